/*
 * Command codes and the single callback method through which commands such as sound, music and
 * exit handling are sent.
 */
package cn.zx.android.client.engine;

public interface GCallBack {

	// 声音增大
	public static final int CMD_SOUND_UP = 1;
	// 声音减小
	public static final int CMD_SOUND_DOWN = 2;
	// 执行命令组
	public static final int CMD_EXCUTE_CMDS = 3;
	// 下一条命令
	public static final int CMD_NEXT_CMD = 4;
	// 播放音效
	public static final int CMD_PLAY_SOUND = 5;
	// 播放音乐
	public static final int CMD_PLAY_MUSIC = 6;

	// 退出游戏
	public static final int CMD_EXIT_GAME = 7;
	// 退出游戏的确认
	public static final int CMD_EXIT_GAME_CONFIRM = 8;
	// 空命令
	public static final int CMD_NOTHING = 0;

	public static final int CMD_END = 10000;

	/**
	 * Receives one of the CMD_ codes together with its arguments.
	 */
	void onCallBack(final int cmd, final Object[] ps);
}
