/*
 * Static helpers that play button confirm and cancel sounds through the engine's shared sound
 * manager. Both helpers pass -1.
 */
package cn.rendafen.project.ninjia;

import cn.zx.android.client.engine.GSoundManager;

/**
 * 本类负责游戏内所有声音的管理
 */
public class GameSoundManager {

	public static void playBtnYes() {
		GSoundManager.getSoundManager().playSound(-1);
	}

	public static void playBtnNo() {
		GSoundManager.getSoundManager().playSound(-1);
	}
}
