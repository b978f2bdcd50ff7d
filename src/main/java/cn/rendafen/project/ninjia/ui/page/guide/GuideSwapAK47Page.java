/*
 * Guide step that switches the player's weapon to index 5 as soon as it is built. Its content
 * panel uses a CutFruitPanelRender aimed at the given fruit position, which fires eventNextStep.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.CutFruitPanelRender;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public class GuideSwapAK47Page extends GuidePage {

	public GuideSwapAK47Page(BasePage page, int fruit_posX, int fruit_poxY) {
		super(page, fruit_posX, fruit_poxY);
		
		//切换武器
		World.getWorldInstance().scene.splash.setSwardIndex(5);
		World.getWorldInstance().scene.selSwardIndex = 5;
		World.getWorldInstance().gameBarPage.updateAK47();
	}

	@Override
	protected GComponentRender getContentPanelRender(GPanel panel) {
		return new CutFruitPanelRender(panel, fruitPosX, fruitPosY, eventNextStep);
	}

}
