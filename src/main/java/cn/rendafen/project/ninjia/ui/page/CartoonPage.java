/*
 * Holds one full-screen panel whose CartoonPanelRender plays the selected scene's cartoon, then
 * exits this page and starts the game.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.ui.GPanel;

public class CartoonPage extends BasePage{
	GPanel panel = null;
	
	@Override
	public void addComponents() {
		addComponent(this.panel, 0, 0, World.getWorld().screenSize.width, World.getWorld().screenSize.height);
	}

	@Override
	public void disposeComponents() {
		this.panel = null;
	}

	@Override
	public void initComponents() {
		this.panel = new GPanel();
		this.panel.cr = new CartoonPanelRender(this, this.panel);
	}

	@Override
	public void initEvent() {
		
	}

	
}
