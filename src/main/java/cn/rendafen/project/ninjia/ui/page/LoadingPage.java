/*
 * Shows one empty panel on the loading screen: initComponents creates it, addComponents places it
 * at the configured rectangle, and disposeComponents drops it, so initComponents must run before
 * addComponents.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.ui.GPanel;

/**
 * 加载页面
 *
 */
public class LoadingPage extends BasePage {
	
	GPanel panelBg = null;

	@Override
	public void addComponents() {
		addComponent(panelBg, PagePosConfig.LOADINGPAGE_PANELBG_X, PagePosConfig.LOADINGPAGE_PANELBG_Y, 
				PagePosConfig.LOADINGPAGE_PANELBG_W, PagePosConfig.LOADINGPAGE_PANELBG_H);
	}

	@Override
	public void disposeComponents() {
		panelBg = null;
	}

	@Override
	public void initComponents() {
		panelBg = new GPanel();
	}

	@Override
	public void initEvent() {
	}
}
