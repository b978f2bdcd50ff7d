/*
 * Shows a page asking whether to turn sound on, with a confirm button at bottom-left and a cancel
 * button at bottom-right, each 5 pixels from the screen edges. Each button's CLICK event is a
 * command 3 event on this page that carries two sub-events: a sound manager command (10001 for
 * confirm, 10002 for cancel) and CMD_CLOSEPAGE on this page.
 */
package cn.zx.android.client.engine.layer;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;

public class GSoundOnPage extends GPage {

	GButton btnOK = null;
	GButton btnCancel = null;

	public GSoundOnPage() {
		GEvent changesound = GEvent.make(GSoundManager.soundManager,
				10001, null);
		GEvent changesound2 = GEvent.make(GSoundManager.soundManager,
				10002, null);

		GEvent gevnt = GEvent.make(this, GPage.CMD_CLOSEPAGE, null);

		btnOK = new GButton();
		btnOK.cr = GImgButtonRender.createRender(btnOK, 2,
				GConfig.ICON_CONFIRM_PATH);
		btnOK.getEventManager().put(
				"CLICK",
				GEvent.make(this, 3, new GEvent[] {
						changesound, gevnt }));
		// The button's size comes from its render, so its bottom edge ends 5 pixels above the
		// screen bottom.
		this.addComponent(btnOK, 5, GWorld.getWorld().screenSize.height
				- btnOK.rect.size.height - 5);

		btnCancel = new GButton();
		btnCancel.cr = GImgButtonRender.createRender(btnCancel, 2,
				GConfig.ICON_CANCEL_PATH);
		btnCancel.getEventManager().put(
				"CLICK",
				GEvent.make(this, 3, new GEvent[] {
						changesound2, gevnt }));
		this.addComponent(btnCancel, GWorld.getWorld().screenSize.width
				- btnCancel.rect.size.width - 5,
				GWorld.getWorld().screenSize.height
						- btnCancel.rect.size.height - 5);
	}

	@Override
	public void drawMe(GGraphics graphics) {
		// Clears to white before drawing the prompt, so nothing from a previous frame shows behind
		// it.
		graphics.clearScreen(0xFFFFFF);
		graphics.setTextSize(GConfig.TEXT_SIZE_DEFAULT);
		graphics.setColor(0x000000);
		graphics.drawString("是否打开声音？", graphics.getWidth() / 2,
				graphics.getHeight() / 2, 33);
	}
}
