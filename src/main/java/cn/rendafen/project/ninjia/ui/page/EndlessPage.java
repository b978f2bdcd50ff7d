/*
 * Lays out a title panel, a role panel and a start button at PagePosConfig positions.
 * initComponents creates them and gives the button eventTrans2ChoosLevel as its click event, and
 * disposeComponents drops those references along with the event. The show, hide and init-event
 * hooks are empty.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GPanel;

public class EndlessPage extends MainFlowPage {

	GEvent eventTrans2ChoosLevel = null;
	GPanel panelTitle = null;
	GPanel panelRole = null;
	GButton btnStart = null;

	@Override
	public void addComponents() {
		addComponent(panelTitle, PagePosConfig.ENDLESSPAGE_PANELTITLE_X ,PagePosConfig.ENDLESSPAGE_PANELTITLE_Y ,PagePosConfig.ENDLESSPAGE_PANELTITLE_W ,PagePosConfig.ENDLESSPAGE_PANELTITLE_H );
		addComponent(panelRole, PagePosConfig.ENDLESSPAGE_PANELROLE_X ,PagePosConfig.ENDLESSPAGE_PANELROLE_Y ,PagePosConfig.ENDLESSPAGE_PANELROLE_W ,PagePosConfig.ENDLESSPAGE_PANELROLE_H );
		addComponent(btnStart, PagePosConfig.ENDLESSPAGE_BTNSTART_X ,PagePosConfig.ENDLESSPAGE_BTNSTART_Y ,PagePosConfig.ENDLESSPAGE_BTNSTART_W ,PagePosConfig.ENDLESSPAGE_BTNSTART_H);
	}

	@Override
	public void disposeComponents() {
		panelTitle = null;
		panelRole = null;
		btnStart = null;

		eventTrans2ChoosLevel = null;
	}

	@Override
	public void hideComponents() {

	}

	@Override
	public void initComponents() {
		panelTitle = new GPanel();
		panelRole = new GPanel();

		btnStart = new GButton();
		btnStart.setClickEvent(eventTrans2ChoosLevel);
	}

	@Override
	public void initEvent() {

	}

	@Override
	public void showComponents() {

	}

}
