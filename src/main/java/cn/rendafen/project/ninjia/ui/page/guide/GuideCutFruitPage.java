/*
 * Guide step that shows the standard cut-fruit panel at the given position and ends through
 * GuidePage's next-step event.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.ui.component.CutFruitPanelRender;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

/**
 * 引导切水果页
 */
public class GuideCutFruitPage extends GuidePage {

	public GuideCutFruitPage(BasePage page, int x, int y) {
		super(page, x, y);
	}
	@Override
	public void initComponents() {
		super.initComponents();
	}
	@Override
	protected GComponentRender getContentPanelRender(GPanel panel) {
		// The fruit position comes from the constructor. eventNextStep is passed as the end event,
		// so initEvent must have run first.
		return new CutFruitPanelRender(panel, fruitPosX, fruitPosY, eventNextStep);
	}

}
