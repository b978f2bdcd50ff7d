/*
 * Runs world setup in a fixed order. It initializes the sound manager if needed, loads string and
 * game data, creates a fresh player, then loads the local save and rank data, and clears
 * drawLoading last.
 */
package cn.rendafen.project.ninjia;

import cn.rendafen.project.ninjia.rank.Player;
import cn.zx.android.client.engine.GSoundManager;

final class WorldInitTask implements Runnable {

    final World world;

    WorldInitTask(World w) {
        world = w;
    }

    /**
     * The byte argument is ignored.
     */
    WorldInitTask(World w, byte unused) {
        this(w);
    }

    public final void run() {

        if (!GSoundManager.getSoundManager().isInit()) {
            GSoundManager.getSoundManager().init();
        }

        world.loadStrData("str_cn.bin");
        world.loadData("data.bin");

        World.player = new Player();
        // 本地存档
        world.loadRecord();

        // 排行榜数据初始化
        world.initRankData();

        world.drawLoading = false;
    }

}
