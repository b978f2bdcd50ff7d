/*
 * Plays a fixed settling bounce on the components' vertical offset, setting moveOffY to LEN[time]
 * times the sine of ANGLE[time] degrees; update ends it once time reaches 11.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.ui.GComponent;

import java.util.Iterator;

/**
 * 屏幕点击按钮时 pop出的效果 由于经过特殊计算 因此 要求 移动时间为 11帧
 * 
 *
 */
public class GAIPanelPopMove extends GAIComBase {

	/**
	 * Traced, the offset goes -512, -90, 0, 22, 16, 5, 0, -2, -3, -1, 0, ending at rest.
	 */
	public final static int[] LEN = new int[] { 512, 128, 64, 32, 16, 8, 6, 4,
			3, 2, 1 };
	public final static int[] ANGLE = new int[] { -90, -45, 0, 45, 90, 135, 180,
			225, 270, 315, 360 };

	@Override
	public void start() {
		super.start();
		Iterator it = coms.iterator();

		while (it.hasNext()) {
			GComponent c = (GComponent) it.next();

			c.moveOffY = (int) (LEN[time] * Math.sin(Math.PI
					* ANGLE[time] / 180));

		}
	}

	@Override
	public void syncData() {
		if (runAI) {

			Iterator it = coms.iterator();

			while (it.hasNext()) {
				GComponent c = (GComponent) it.next();

				c.moveOffY = (int) (LEN[time] * Math.sin(Math.PI
						* ANGLE[time] / 180));

			}
		}
	}

	@Override
	public void update() {
		super.update();
		if (runAI) {
			if (time < LEN.length) {
				time++;
				if (time >= LEN.length) {
					end();
				}
			}
		}
	}
}
