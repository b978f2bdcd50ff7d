/*
 * Resets the game data's condition for the given level when the page is constructed; all lifecycle
 * methods are empty.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;

public class LevelConditionPage extends BasePage {
    public LevelConditionPage(int level) {
        World.getWorldInstance().gameData.resetCondition(level);
    }
    @Override
    public void addComponents() {
    }

    @Override
    public void disposeComponents() {
    }

    @Override
    public void initComponents() {
    }

    @Override
    public void initEvent() {
    }
}
