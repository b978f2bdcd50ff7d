/*
 * Quit-game confirmation page. It layers a translucent background, a bottom panel drawn by
 * QuitGamePanelRender, confirm and cancel image buttons, and a five-image list drawn by
 * ListSwardRender. initComponents creates every component, and addComponents then places them at
 * fixed coordinates, so it depends on initComponents having run. enter raises World.showQuitGame
 * and plays sound 71, and exit clears the flag again.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.GVListButton;

public class QuitGamePage extends BasePage {

	/**
	 * 背景面板
	 */
	GTransComponent bgPanel = null;

	GPanel panelBottom = null;// 底部面板

	GVListButton listSward = null;// 剑列表

	GButton btnSure = null;// 确定

	GButton btnCancel = null;// 取消

	GImage[] imgSward = null;

	@Override
	public void addComponents() {
		int screenW = World.getWorld().screenSize.width;
		int screenH = World.getWorld().screenSize.height;

		addComponent(bgPanel, 0, 0);

		addComponent(panelBottom, 0, 0);

		addComponent(btnSure, 360, 397);

		addComponent(btnCancel, 610, 397);

		// The list sits at (585, 90) with a 136x210 area.
		addComponent(listSward, 585, 90, 136, 210);
	}

	@Override
	public void disposeComponents() {

	}

	@Override
	public void enter() {
		super.enter();
		World.showQuitGame = true;
		GSoundManager.getSoundManager().playSound(71);
	}

	@Override
	public void exit() {
		super.exit();
		World.showQuitGame = false;
	}

	@Override
	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setMode(10);

		panelBottom = new GPanel();
		panelBottom.cr = new QuitGamePanelRender(this, panelBottom);

		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure, 4, GameConfig.FILE_IMG[533]);
		// Confirm fires event id 7 and cancel fires 10002 back to this page. This class does not
		// override onCallBack, so both go to the inherited handling.
		btnSure.setClickEvent(GEvent.make(this, 7, null));

		btnCancel = new GButton();
		btnCancel.cr = GImgButtonRender.createRender(btnCancel, 4, GameConfig.FILE_IMG[531]);
		btnCancel.setClickEvent(GEvent.make(this, 10002, null));

		// The list's item count is taken from this array's length, so adding an image here adds a
		// row.
		imgSward = new GImage[] { World.getImg(260), World.getImg(177), World.getImg(218), World.getImg(355), World.getImg(4) };

		listSward = new GVListButton(imgSward.length, 1, 3, 0, 0, 136, 71, 136, 72, 4, 0, 0);
		// The id array pairs each image position with a status id, image 0 with 1 through image 4
		// with 5. It must stay as long as imgSward.
		listSward.cr = new ListSwardRender(this, listSward, imgSward, new int[] { 1, 2, 3, 4, 5 });

	}

	@Override
	public void initEvent() {

	}

}
