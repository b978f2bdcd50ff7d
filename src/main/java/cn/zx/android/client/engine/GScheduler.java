/*
 * A single shared instance. unschedule only sets a Timer's cancelled flag and does nothing else,
 * so whoever holds the Timer has to check that flag.
 */
package cn.zx.android.client.engine;

/**
 * 计时器调度：GWorld 与 GView 取消长按、双击等待的计时器
 */
public class GScheduler {

	private static final GScheduler scheduler = new GScheduler();

	public static GScheduler sharedScheduler() {
		return scheduler;
	}

	/**
	 * 取消计时器，null 时不做任何事
	 */
	public void unschedule(Timer timer) {
		if (timer != null) {
			timer.cancelled = true;
		}
	}

	public static class Timer {
		boolean cancelled = false;
	}
}
