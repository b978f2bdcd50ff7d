package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.ui.component.CutFruitPanelRender;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

/**
 * 引导引发大招页
 * World.addGuidePage has already shown the power bar. Cutting the guide fruits ends the step
 * first (scene back to SS_PLAY), then splits them, so their power fills the bar and fires the
 * skill.
 */
public class GuideAddPowerPage extends GuidePage {

	public GuideAddPowerPage(BasePage page, int x, int y) {
		super(page, x, y);
	}

	@Override
	protected GComponentRender getContentPanelRender(GPanel panel) {
		// The hint text is action World.guideStep (5) of the guide text animation.
		return new CutFruitPanelRender(panel, fruitPosX, fruitPosY, eventNextStep);
	}

}
