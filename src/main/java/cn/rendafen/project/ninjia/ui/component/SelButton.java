/*
 * Button holding a selected flag plus a change flag that setClickSelected always raises. The
 * change flag stays set until setOnChangeSel clears it, so callers can poll it for changes.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.ui.GButton;

/**
 * 功  能：选择按钮
 */
public class SelButton extends GButton {
	private boolean clickSelected = false;
	private boolean onChangeSel = false; 
	public boolean isClickSelected() {
		return clickSelected;
	}
	public boolean isOnChangeSel() {
		return onChangeSel;
	}
	public void setClickSelected(boolean clickSelected) {
		this.clickSelected = clickSelected; 
		onChangeSel = true;
	}
	public void setOnChangeSel(boolean onChangeSel) {
		this.onChangeSel = onChangeSel;
	}
	
}
