/*
 * Base particle that moves a point by one of four motion rules and then recycles or retires
 * itself; a subclass sets the starting values from the params array in initParam. init marks the
 * particle active but waiting. Each updateMe then counts delayStart down before the logic starts,
 * and after that every tick moves the particle and checks the rule's end condition. Recycling
 * calls init again with the stored params, so the delay runs again, and only ring motion turns
 * active off for good. The two screen-bound modes read bounds from particleSystem, which must be
 * set before they run.
 */
package cn.zx.android.client.engine.partical;

import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.base.GColor;

public abstract class GParticle extends GObject {

	public static enum MoveMode {
		LINE_MOVE, // 匀速直线运动
		RINGLUNCH_MOVE, // 沿固定角度匀速向外扩散
		LINEWITHGRAVITYACC_MOVE,// Y轴受重力加速度影响的运动
		LINE_Y_SIN_MOVE
		// 匀速直线运动并且X轴按sin摆动
	}

	public static enum RenderType {
		GRAPHICS, IMAGE, ANIM
	}

	public boolean active;
	public boolean activeLogic;

	public float posX = 0;
	public float posY = 0;

	/**
	 * Drawing offsets added to the truncated position; they do not affect movement or the bounds
	 * checks.
	 */
	public int offx;
	public int offy;

	/**
	 * Box edges relative to posX and posY, used for the off-screen test; IMAGE drawing also adds
	 * left and top.
	 */
	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;

	public int startPosX = 0;
	public int startPosY = 0;

	public float size;
	public float deltaSize;

	public GColor color = new GColor(0);
	public GColor deltaColor = new GColor(0);

	public int rotation;
	public int deltaRotation;

	public int angle;
	public int deltaAngle;

	public int velocity = 0;
	public float vX = 0;
	public float vY = 0;
	public float radian;// 弧度
	public float deltaRadian;// 弧度

	public int timeToLive;
	public int delayStart = 0;

	public int gravityAcc = 0;// 直线运动的时候,重力加速度

	public int radius;
	public int deltaRadius;

	public int tangentialAccel;
	public int radialAccel;

	public GParticleSystem particleSystem = null;

	public MoveMode moveMode = MoveMode.LINE_MOVE;

	public GImage img = null;
	public GActor actor = null;

	public RenderType renderType = RenderType.GRAPHICS;

	public Object[] params;
	
	public void dispose(){
		particleSystem = null;
		img = null;
		actor = null;
	}

	public abstract void initParam(Object[] params);

	/**
	 * Nothing is drawn before the delay ends, and GRAPHICS draws nothing. Positions are truncated
	 * to int, and ANIM advances one frame per draw call.
	 */
	public void drawMe(GGraphics g) {
		if (activeLogic) {
			switch (renderType) {
			case GRAPHICS:
				break;
			case IMAGE:
				g.drawImage(img, (int) posX + left + offx, (int) posY + top
						+ offy, 20);
				break;

			case ANIM:
				actor.drawActor(g, (int) posX + offx, (int) posY + offy);
				actor.nextFrame();
				break;
			}
		}

	}

	public void init(Object[] params) {
		this.active = true;
		this.activeLogic = false;
		this.params = params;
		initParam(params);
	}

	/**
	 * Once active is false, the inherited update is skipped.
	 */
	public void update() {
		if (active) {
			super.update();
		}
	}

	protected void updateLogic() {
		if (!activeLogic)
			return;

		switch (moveMode) {
		// Recycled only once the whole box lies outside the system's active rectangle; for
		// example, with right 8 and posX -9 against activeLeft 0, the right edge is -1 < 0.
		case LINE_MOVE:
			// Rect上下左右越屏回收
			if (posX + right < particleSystem.activeLeft
					|| posX + left > particleSystem.activeRight
					|| posY + bottom < particleSystem.activeTop
					|| posY + top > particleSystem.activeBottom) {
				init(params);
				return;
			}
			break;
		// One tick is counted per call; with timeToLive 3, the fourth call drops it below zero.
		case RINGLUNCH_MOVE:
			timeToLive--;

			// timeToLive为负数的时候标志着粒子运动结束
			// 目前简单的处理方式是active = false;
			if (timeToLive < 0) {
				active = false;
				return;
			}
			break;
		case LINEWITHGRAVITYACC_MOVE:
			timeToLive--;

			// timeToLive为负数的时候重新初始化粒子
			if (timeToLive < 0) {
				init(params);
				return;
			}
			break;
		case LINE_Y_SIN_MOVE:
			// Rect上下越屏回收
			if (posY + bottom < particleSystem.activeTop
					|| posY + top > particleSystem.activeBottom) {
				init(params);
				return;
			}
			break;
		}
	}

	@Override
	public void updateMe() {
		// With delayStart 2, three calls (2 to 1, 1 to 0, 0 to -1) pass before activeLogic turns
		// on, and movement starts on the call after that.
		if (!activeLogic) {
			delayStart--;
			if (delayStart < 0) {
				activeLogic = true;
			}
		} else {
			// Moving first means the bounds and lifetime checks see the new position.
			updatePos();
			updateLogic();
		}
	}

	protected void updatePos() {
		if (!activeLogic)
			return;

		switch (moveMode) {
		case LINE_MOVE:
			posX += vX;
			posY += vY;
			break;
		// The position is recomputed each tick from startPos and the growing radius, with angle in
		// degrees. The cast truncates, so angle 90 and radius 10 give an x offset of 0 and a y
		// offset of 10.
		case RINGLUNCH_MOVE:
			radius += velocity;
			posX = startPosX + (int) (radius * Math.cos(angle * Math.PI / 180));
			posY = startPosY + (int) (radius * Math.sin(angle * Math.PI / 180));
			break;
		case LINEWITHGRAVITYACC_MOVE:
			// Gravity is added to vY before moving, so each tick's drop grows by gravityAcc.
			vY = vY + gravityAcc;
			posX += vX;
			posY += vY;
			break;
		// x swings around startPosX with amplitude radius while y moves at a steady rate.
		case LINE_Y_SIN_MOVE:
			posY += vY;
			angle += deltaAngle;
			posX = startPosX
					+ (int) (radius * Math.sin(angle * Math.PI / 180));
			break;
		}
	}

	private void drawGraphics(int i, int j) {
	}
}
