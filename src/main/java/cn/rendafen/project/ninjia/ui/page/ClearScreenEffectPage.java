/*
 * Covers the whole screen with one panel whose ClearScreenEffectPanelRender draws the light streak
 * flash and then hides the panel.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.ui.GPanel;

public class ClearScreenEffectPage extends BasePage{
	GPanel panelEffect = null;
	
	private static final int MOVE_TICK = 5; 
	final static int[][] LIGHT_STARTPOS = new int[][]{
		new int[]{100,0},
		new int[]{300,480},
		new int[]{800,300},
		new int[]{650,0},
	};
	
	final static int[][] LIGHT_ENDPOS = new int[][]{
		new int[]{0,400},
		new int[]{0,160},
		new int[]{400,0},
		new int[]{500,480},
	};
	
	@Override
	public void addComponents() {
		this.addComponent(this.panelEffect, 0, 0, World.getWorld().screenSize.width, World.getWorld().screenSize.height);
	}

	@Override
	public void disposeComponents() {
		this.panelEffect = null;
	}

	@Override
	public void initComponents() {
		this.panelEffect = new GPanel();
		// The render is made here, so its random streaks are picked again each time initComponents
		// runs.
		this.panelEffect.cr = new ClearScreenEffectPanelRender(this, this.panelEffect);
	}

	@Override
	public void initEvent() {
		
	}
}
