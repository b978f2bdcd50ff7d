/*
 * Shows a mark image at a point with a fixed rotation and moves it through a timed state machine
 * from enter to normal to fall, then flags it for removal. doAI counts ticks in the current state
 * and setStatus resets that count, so each limit is measured from when its state began. After 50
 * normal ticks it gets a fall speed and, over 30 more ticks, stretches vertically by 0.02 a tick
 * while losing 8 alpha a tick, ending near 1.58 stretch and alpha 23 before removal.
 * drawNoAnimActor draws the image centred and rotated, applying the stretch only while falling.
 */
package cn.rendafen.project.ninjia.scene;

import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;

// 烙印
public class ImPrint extends GActor {
	public enum IMPRINT_STATUS {
		IS_ENTER, IS_NORMAL, IS_FALL, IS_EXIT
	}

	private static final float ENTER_START_SCALE = 1.0f;

	private static final int ENTER_TIME = 1;

	private static final float FALL_SCALE_STEP = 0.02f;
	private static final int FALL_TIME = 30;
	// 下坠的速度
	private static final float FALL_VY = 2f;
	// 正常存在的时间
	private static final int NORMAL_TIME = 50;
	// 图片
	GImage imgImPrint = null;
	// 角度
	int rotateAngle = 0;

	// 当前状态
	private IMPRINT_STATUS status = IMPRINT_STATUS.IS_ENTER;
	// 当前状态的时间
	int statusTick = 0;

	private float fallScale = 1.0f;

	private int fallAlpha = 255;

	public ImPrint(GImage imgImPrint, int x, int y, int angle) {
		anim = null;
		this.imgImPrint = imgImPrint;
		enabled = true;
		scale = ENTER_START_SCALE;
		setStatus(IMPRINT_STATUS.IS_ENTER);

		setVisible(true);
		posX = x;
		posY = y;
		layer = 0;
		this.rotateAngle = angle;
	}

	@Override
	public void doAI() {
		// 状态时间增加
		statusTick++;
		switch (status) {
			case IS_ENTER: {
				// With ENTER_TIME 1, the first tick already reaches the limit, so the mark goes to
				// normal right away.
				if (statusTick >= ENTER_TIME) {
					scale = 1f;
					setStatus(IMPRINT_STATUS.IS_NORMAL);
				} else {
					scale = ENTER_START_SCALE - statusTick * (1f - ENTER_START_SCALE) / ENTER_TIME;
				}

				break;
			}
			case IS_NORMAL: {
				// 正常状态到时后开始下坠
				if (statusTick >= NORMAL_TIME) {
					fallScale = 1f;
					// Fall speed is set only when leaving the normal state and cleared at removal.
					vY = FALL_VY;
					setStatus(IMPRINT_STATUS.IS_FALL);
				}
				break;
			}
			case IS_FALL: {
				if (statusTick >= FALL_TIME) {
					vY = 0f;
					fallAlpha = 255;
					needRemove = true;
				} else {

					fallScale += FALL_SCALE_STEP;
					// 29 steps of 8 take alpha from 255 to 23, so it never goes negative before
					// removal on tick 30.
					fallAlpha -= 8;
				}
				break;
			}
		}
	}

	@Override
	public void drawAnim(GGraphics g, int xOff, int yOff) {

	}

	@Override
	public void drawNoAnimActor(GGraphics g, int xOff, int yOff) {

		switch (status) {
			case IS_FALL: {
				try {
					g.save();
					g.setAlpha(fallAlpha);
					g.translate(xOff, yOff);
					// Horizontal scale stays at the enter value; only the vertical axis stretches
					// while falling.
					g.scale(scale, fallScale);
					g.rotate(rotateAngle, 0, 0);
					// 绘制起始点
					g.drawImage(imgImPrint, 0, 0, 3);
					g.restore();
					g.setAlpha(0xFF);
				} catch (Exception e) {
					// Alpha is reset even when drawing throws, so later drawing is not left faded.
					g.setAlpha(0xFF);
					e.printStackTrace();
				}
				break;
			}
			default: {
				g.save();
				// fallAlpha is still 255 outside the fall state, so the mark draws fully opaque.
				g.setAlpha(fallAlpha);
				g.translate(xOff, yOff);
				g.rotate(rotateAngle, 0, 0);
				// 绘制起始点
				g.drawImage(imgImPrint, 0, 0, 3);
				g.restore();
				g.setAlpha(0xFF);
				break;
			}
		}
	}

	/**
	 * Resetting the tick makes each state's limit count from its own start.
	 */
	public void setStatus(IMPRINT_STATUS status) {
		this.status = status;
		statusTick = 0;
	}
}
