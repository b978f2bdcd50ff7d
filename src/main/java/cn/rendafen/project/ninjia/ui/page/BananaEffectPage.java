/*
 * Base for pages that hold one effect panel. Each subclass supplies the panel's render through
 * getEffPanelRender, which initComponents calls, and the panel is added at the origin with zero
 * size.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public abstract class BananaEffectPage extends BasePage{
	
	GPanel panel = null;
	
	public BananaEffectPage(){
	}
	
	@Override
	public void addComponents() {
		addComponent(panel, 0, 0, 0, 0);
	}

	@Override
	public void disposeComponents() {
		panel = null;
	}

	protected abstract GComponentRender getEffPanelRender(GPanel panel);
	
	@Override
	public void initComponents() {
		panel = new GPanel();
		panel.cr = this.getEffPanelRender(panel);
	}

	@Override
	public void initEvent() {
	}
	
	
}
