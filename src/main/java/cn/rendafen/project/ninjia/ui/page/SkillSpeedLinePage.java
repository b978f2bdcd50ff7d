/*
 * Holds one panel whose SpeedLinePanelRender draws speed lines at the screen edges, sizing itself
 * from the screen, so the panel is only 1×1.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.ui.GPanel;

//技能速度线页面
public class SkillSpeedLinePage extends BasePage {
	//panel
	GPanel panelSpeedLine = null;

	public void addComponents() {
		addComponent(panelSpeedLine, 0, 0, 1, 1);
	}

	public void disposeComponents() {
		panelSpeedLine = null;
	}

	public void initComponents() {
		panelSpeedLine = new GPanel();
		panelSpeedLine.cr = new SpeedLinePanelRender(this,panelSpeedLine);
	}

	public void initEvent() {
	}
}
