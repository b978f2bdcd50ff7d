/*
 * Builds an achievement page with a list drawn by AchieveListRender, inset 40 pixels on each side,
 * and a quit button in the top-left corner.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GVListButton;

public class AchievementPage extends BasePage{
	GEvent eventQuit = null;
	GVListButton achieveList = null;
	GButton btnQuit = null;

	@Override
	public void addComponents() {
		addComponent(achieveList, 40, 80, World.getWorld().screenSize.width-80, 320);
		addComponent(btnQuit, 0, 0, 80, 80);
	}

	@Override
	public void disposeComponents() {
		
	}

	@Override
	public void drawMe(GGraphics g) {
		
	}

	@Override
	public void initComponents() {
		achieveList = new GVListButton(4, 1, 4, 0, 0, World.getWorld().screenSize.width-80, 80, 0, 0, 6);
		achieveList.cr = new AchieveListRender(this, achieveList);
		btnQuit = new GButton();
		// Uses the event from initEvent, which must therefore run first; it sends command 10005
		// with the main cover page ID.
		btnQuit.setClickEvent(eventQuit);
	}

	@Override
	public void initEvent() {
		eventQuit = GEvent.make(this, 10005, new Object[]{PAGE_ID.PAGE_MAINCOVER});
	}
}
