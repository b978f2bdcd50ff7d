/*
 * Plays a fixed bounce on the components' vertical offset, setting moveOffY to LEN[time] times the
 * sine of ANGLE[time] degrees. update advances the inherited time and ends once it reaches the
 * table length of 12.
 */
package cn.zx.android.client.engine.ui.component.ai;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GComponent;

import java.util.Iterator;

/**
 * 屏幕返回 时的效果 由于经过特殊计算 因此 要求 移动时间为 11帧
 * 
 * 
 */
public class GAIPanelBackMove extends GAIComBase {

	public final static int CMD_EXCUTE_END_METHOD = 10000;
	public final static int CMD_END = 10001;
	/**
	 * Traced, the offset goes 0, 2, 8, 11, 0, -90, then -512 for the rest: a small rise, then a
	 * drop away.
	 */
	public final static int[] LEN = new int[] { 2, 4, 8, 16, 32, 128, 512, 512,
			512, 512, 512, 512 };
	public final static int[] ANGLE = new int[] { 180, 135, 90, 45, 0, -45, -90,
			-90, -90, -90, -90, -90 };
	GEvent endEvent = null;

	@Override
	public void onCallBack(int cmd, Object[] objs) {
		super.onCallBack(cmd, objs);
		// CMD_EXCUTE_END_METHOD ends the animation at once; other commands are only passed to the
		// parent handler.
		switch (cmd) {
		case CMD_EXCUTE_END_METHOD:

			end();
			break;
		}
	}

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
