/*
 * A lottery page whose title shows image 90 and which overrides saveLotteryTime with an empty
 * body.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.ui.GImgPanelRender;

public class LevelLotteryPage extends LotteryPage {
    @Override
    protected GImgPanelRender getTitleRender() {
        return new GImgPanelRender(panelTitle, World.getImg(90));
    }
    
    @Override
    protected void saveLotteryTime() {
        
    }
}
