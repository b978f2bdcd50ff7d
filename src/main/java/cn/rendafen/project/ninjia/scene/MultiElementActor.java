/*
 * Moves and draws many independent elements as one actor, where each element is a float row
 * indexed by the PARAM_* constants: active flag, position, velocity and gravity. updatePos
 * advances every active element, retires those that leave the screen past the edges chosen in
 * border, and fires endEvent on each update in which no element is still active. drawMe draws each
 * active element offset by the camera. checkCollideElement tests two elements' boxes against each
 * other.
 */
package cn.rendafen.project.ninjia.scene;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GTools;

public class MultiElementActor extends Actor {
	public static final int PARAM_COUNT = 6;
	public static final int PARAM_ACTIVE = 0;
	public static final int PARAM_POSX = 1;
	public static final int PARAM_POSY = 2;
	public static final int PARAM_VX = 3;
	public static final int PARAM_VY = 4;
	public static final int PARAM_GRAV = 5;
	/**
	 * Every row is read at all PARAM_* indexes, so each row needs at least PARAM_COUNT entries.
	 */
	public float[][] elements = new float[1][0];
	public GEvent endEvent = null;

	/**
	 * Boxes are {left, top, right, bottom} offsets from an element's position and are turned into
	 * x, y, width and height for collideRects; box {-10,-10,10,10} at (50,50) becomes the rect
	 * (40,40,20,20).
	 */
	public static boolean checkCollideElement(float[] element, float[] element2, int collideBox[], int collideBox2[]) {
		float posX = element[PARAM_POSX];
		float posY = element[PARAM_POSY];
		float posX2 = element2[PARAM_POSX];
		float posY2 = element2[PARAM_POSY];
		boolean result = GTools.collideRects(posX + collideBox[0], posY + collideBox[1],
				collideBox[2] - collideBox[0], collideBox[3] - collideBox[1], posX2 + collideBox2[0], posY2
						+ collideBox2[1], collideBox2[2] - collideBox2[0], collideBox2[3] - collideBox2[1]);

		return result;
	}

	@Override
	public void drawMe(GGraphics g) {
		if (!isVisible()) {
			return;
		}
		for (int i = 0; i < elements.length; i++) {
			float[] element = elements[i];
			if (element[PARAM_ACTIVE] != 1) {
				continue;
			}
			float posX = element[PARAM_POSX];
			float posY = element[PARAM_POSY];
			if (element[PARAM_ACTIVE] == 1) {
				posX = element[PARAM_POSX] + camX;
				posY = element[PARAM_POSY] + camY;
			}
			if (this.isDrawExtra()) {
				this.drawExtra(g, posX, posY);
			}
			this.drawActor(g, (int) posX, (int) posY);

			if (this.isDrawExtraUp()) {
				this.drawExtraUp(g, posX, posY);
			}
		}

	};

	/**
	 * border is a bitmask where 1 is top, 2 bottom, 4 left and 8 right. An element is deactivated
	 * only once its whole collide box is past a chosen edge, for example at the top when posY plus
	 * the box's bottom offset drops below 0.
	 */
	public void updateElementDeadByPos(float[] element, int border) {
		int screenW = World.getWorldInstance().screenSize.width;
		int screenH = World.getWorldInstance().screenSize.height;
		// 顶部边界
		if ((border & 0x1) != 0 && element[PARAM_POSY] + collideBox[3] < 0) {
			element[PARAM_ACTIVE] = 0;
		}
		// 底部边界
		if ((border & 0x2) != 0 && element[PARAM_POSY] + collideBox[1] > screenH) {
			element[PARAM_ACTIVE] = 0;
		}
		// 左部边界
		if ((border & 0x4) != 0 && element[PARAM_POSX] + collideBox[2] < 0) {
			element[PARAM_ACTIVE] = 0;
		}
		// 右部边界
		if ((border & 0x8) != 0 && element[PARAM_POSX] + collideBox[0] > screenW) {
			element[PARAM_ACTIVE] = 0;
		}
	}

	protected void updateElementPos(int index) {
		final float[] element = this.elements[index];
		if (element[PARAM_ACTIVE] == 1) {
			// updatePos sets needRemove to true before this loop, so a single active element is
			// enough to keep the end event from firing this frame.
			needRemove = false;
			// 增加重力
			if (element[PARAM_GRAV] != 0) {
				// Gravity changes vy before the position moves, so this frame's step already uses
				// the new speed.
				element[PARAM_VY] += element[PARAM_GRAV];
			}
			if (element[PARAM_VX] != 0) {
				element[PARAM_POSX] += element[PARAM_VX];
			}
			if (element[PARAM_VY] != 0) {
				element[PARAM_POSY] += element[PARAM_VY];
			}
			updateElementDeadByPos(element, this.border);
		}
	}

	@Override
	public void updatePos() {
		needRemove = true;
		for (int i = 0; i < elements.length; i++) {
			updateElementPos(i);
		}
		// This check runs on every update, so the callback repeats each frame while no element is
		// active.
		if (needRemove && endEvent != null) {
			endEvent.getTarget().onCallBack(endEvent.getEventID(), endEvent.getParams());
		}
	}
}
