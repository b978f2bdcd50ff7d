/*
 * Holds one color for a LevelPage, picked at random with GTools.random(0xffffff) once, at
 * construction.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.GTools;

final class LevelPageColorHolder {
    final LevelPage page;
    int color;

    public LevelPageColorHolder(LevelPage page) {
        this.page = page;
        color = 0;
        color = GTools.random(0xffffff);
    }// of LevelPageColorHolder
}
