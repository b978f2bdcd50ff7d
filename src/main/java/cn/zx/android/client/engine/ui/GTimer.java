package cn.zx.android.client.engine.ui;

/**
 * Two hooks, updateTimer and excuteTimerCmd; this interface sets no order between them.
 */
public interface GTimer {
	public void updateTimer();

	public void excuteTimerCmd();
}
