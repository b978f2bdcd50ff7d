/*
 * Adds screen-edge removal, straight-line movement and geometry helpers to GActor. Static helpers
 * test overlap using active-box size or collide-box rectangles and give the distance and heading
 * between points or actors. checkDeadByPos flags an actor for removal once its collide box has
 * fully left through an edge enabled in border and it is not moving back.
 */
package cn.rendafen.project.ninjia.scene;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GTools;

public class Actor extends GActor {
	/**
	 * Bit flags OR-ed into border to choose which screen edges remove an actor.
	 */
	public static final int CDPOS_TOP = 1;
	public static final int CDPOS_BOTTOM = 2;
	public static final int CDPOS_LEFT = 4;
	public static final int CDPOS_RIGHT = 8;

	/**
	 * With the default flags, an actor leaving through the bottom edge is not removed.
	 */
	public int border = CDPOS_TOP | CDPOS_LEFT | CDPOS_RIGHT;

	// boxes are laid out as {left, top, right, bottom}
	protected static boolean checkActiveActor(Actor a1, Actor a2) {
		// True when the squared centre distance is below the squared sum of each box's shorter
		// side; shorter sides 40 and 20 give 60, so actors 50 apart pass since 3600 > 2500.
		return GTools.square(Math.min(a1.activeBox[2] - a1.activeBox[0], a1.activeBox[3]
				- a1.activeBox[1])
				+ Math.min(a2.activeBox[2] - a2.activeBox[0], a2.activeBox[3]
						- a2.activeBox[1])) > GTools.square(a1.posX - a2.posX)
				+ GTools.square(a1.posY - a2.posY);
	}

	protected static boolean collideActor(GActor a1, GActor a2) {
		// collideBox holds offsets from the position, so each rectangle starts at position plus
		// left and top, with width right - left and height bottom - top.
		return GTools.collideRects(a1.getPosX() + a1.collideBox[0], a1.getPosY() + a1.collideBox[1],
				a1.collideBox[2] - a1.collideBox[0], a1.collideBox[3]
						- a1.collideBox[1], a2.getPosX() + a2.collideBox[0], a2.getPosY()
						+ a2.collideBox[1], a2.collideBox[2] - a2.collideBox[0],
				a2.collideBox[3] - a2.collideBox[1]);
	}

	public static int getDistanceBetweenActors(float x1, float y1, float x2, float y2) {
		return (int) Math.sqrt(GTools.square(x1 - x2) + GTools.square(y1 - y2));
	}

	public static int getDistanceBetweenActors(Actor a1, Actor a2) {
		return (int) Math.sqrt(GTools.square(a1.getPosX() - a2.getPosX())
				+ GTools.square(a1.getPosY() - a2.getPosY()));
	}

	public static int getFocusActorAngle(float currX, float currY, float actorX, float actorY) {
		// Degrees truncated toward zero, in -180..180: a target at dx 10, dy 10 gives 45, and one
		// straight to the left gives 180.
		return (int) (Math.atan2(actorY - currY, actorX - currX) / Math.PI * 180);
	}

	public static int getFocusActorAngle(Actor currActor, Actor actor) {
		return getFocusActorAngle(currActor.posX, currActor.posY, actor.posX, actor.posY);
	}

	public Actor() {
		super();
		layer = 1;
	}

	protected void checkDeadByPos() {
		int screenW = World.getWorldInstance().screenSize.width;
		int screenH = World.getWorldInstance().screenSize.height;

		// Each check needs the whole collide box past the edge (for the top, its bottom above y 0)
		// and a velocity not heading back; needRemove is set here but never cleared.
		if ((border & CDPOS_TOP) != 0 && posY + collideBox[3] < 0 && vY <= 0) {
			needRemove = true;
		}

		if ((border & CDPOS_BOTTOM) != 0 && posY + collideBox[1] > screenH && vY >= 0) {
			needRemove = true;
		}

		if ((border & CDPOS_LEFT) != 0 && posX + collideBox[2] < 0 && vX <= 0) {
			needRemove = true;
		}

		if ((border & CDPOS_RIGHT) != 0 && posX + collideBox[0] > screenW && vX >= 0) {
			needRemove = true;
		}
	}

	@Override
	public void updatePos() {
		if (vX != 0) {
			posX += vX;
		}
		if (vY != 0) {
			posY += vY;
		}
	}
}
