/*
 * Counts timer down by one on each updateMe, fires timerEvent a single time once it reaches zero,
 * then stays at -1.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTimer;

public class TimerPanel extends GPanel implements GTimer {

	int timer = 0;
	GEvent timerEvent = null;

	public TimerPanel(int timer, GEvent timerEvent) {
		super();
		this.timer = timer;
		this.timerEvent = timerEvent;
	}

	public void excuteTimerCmd() {
		if (timerEvent != null) {
			timerEvent.getTarget().onCallBack(timerEvent.getEventID(), timerEvent.getParams());
		}
	}

	public void updateMe() {
		super.updateMe();
		updateTimer();
	}

	public void updateTimer() {
		if (timer > 0) {
			timer--;
		} else if (timer == 0) {
			excuteTimerCmd();
			// With timer 3, updates one to three count down to 0 and the fourth fires; -1 stops
			// any further calls.
			timer = -1;
		}
	}
}
