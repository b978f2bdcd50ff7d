/*
 * Shows the selected scene's background with the first four role images from ROLE_IMG_LIST over
 * it, and a button that covers the screen. A tap sends CMD_CONTINUE to onCallBack, which calls
 * exit. initComponents hands btnContinue whatever eventContinue holds at that moment, so initEvent
 * must already have run, or the button gets a null event.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.ScreenButtonRender;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.PagePosConfig;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTileImgPanelRender;

/**
 * 四位忍者展示页
 * The first four roles stand side by side over the scene background; a tap anywhere closes the
 * page.
 */
public class GirlsShowPage extends BasePage {
	/**
	 * Only has to be unique within this page's own onCallBack; ChooseRolePage reuses 10017 in its
	 * own switch.
	 */
	public static final int CMD_CONTINUE = 10017;

	GEvent eventContinue = null;

	GPanel panelBg = null;
	GPanel[] panelGirls = null;
	GButton btnContinue = null;

	public GirlsShowPage() {
	}

	@Override
	public void addComponents() {
		// Components added later are drawn on top. The background goes first, and btnContinue goes
		// last so it lies above all four roles.
		addComponent(panelBg, PagePosConfig.GIRLSSHOWPAGE_PANELBG_X, PagePosConfig.GIRLSSHOWPAGE_PANELBG_Y,
				PagePosConfig.GIRLSSHOWPAGE_PANELBG_W, PagePosConfig.GIRLSSHOWPAGE_PANELBG_H);
		// 从左到右，后加入的在上层
		addComponent(panelGirls[0], PagePosConfig.GIRLSSHOWPAGE_PANELGIRL1_X, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL1_Y,
				PagePosConfig.GIRLSSHOWPAGE_PANELGIRL1_W, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL1_H);
		addComponent(panelGirls[1], PagePosConfig.GIRLSSHOWPAGE_PANELGIRL2_X, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL2_Y,
				PagePosConfig.GIRLSSHOWPAGE_PANELGIRL2_W, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL2_H);
		addComponent(panelGirls[2], PagePosConfig.GIRLSSHOWPAGE_PANELGIRL3_X, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL3_Y,
				PagePosConfig.GIRLSSHOWPAGE_PANELGIRL3_W, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL3_H);
		addComponent(panelGirls[3], PagePosConfig.GIRLSSHOWPAGE_PANELGIRL4_X, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL4_Y,
				PagePosConfig.GIRLSSHOWPAGE_PANELGIRL4_W, PagePosConfig.GIRLSSHOWPAGE_PANELGIRL4_H);
		addComponent(btnContinue, PagePosConfig.GIRLSSHOWPAGE_BTNCONTINUE_X, PagePosConfig.GIRLSSHOWPAGE_BTNCONTINUE_Y,
				PagePosConfig.GIRLSSHOWPAGE_BTNCONTINUE_W, PagePosConfig.GIRLSSHOWPAGE_BTNCONTINUE_H);
	}

	@Override
	public void disposeComponents() {
		// Also clears eventContinue, so initEvent has to run again before initComponents builds
		// another button.
		panelBg = null;
		panelGirls = null;
		btnContinue = null;
		eventContinue = null;
	}

	@Override
	public void initComponents() {
		panelBg = new GPanel();
		panelBg.cr = new GTileImgPanelRender(panelBg,
				GRect.make(0, 0, World.getWorld().screenSize.width, World.getWorld().screenSize.height),
				GameConfig.SCENE_BG_ID[World.getWorld().gameData.getSelSceneIndex()], -1, -1);

		// A fixed count of four uses entries 0 to 3 of ROLE_IMG_LIST's eight roles, whether or not
		// those roles are unlocked.
		panelGirls = new GPanel[4];
		for (int i = 0; i < panelGirls.length; i++) {
			panelGirls[i] = new GPanel();
			panelGirls[i].cr = new GImgPanelRender(panelGirls[i], World.getImg(GameConfig.ROLE_IMG_LIST[i]));
		}

		// 全屏继续按钮，提示图画在右下角
		GImage btnImg = World.getImg(174);
		btnContinue = new GButton();
		btnContinue.cr = new ScreenButtonRender(btnContinue, new GImage[] { btnImg, btnImg, btnImg });
		btnContinue.setClickEvent(eventContinue);
	}

	@Override
	public void initEvent() {
		eventContinue = GEvent.make(this, CMD_CONTINUE, null);
	}

	@Override
	public void onCallBack(int cmd, Object[] params) {
		// The base page handles the command first; exit then closes only this page.
		super.onCallBack(cmd, params);
		switch (cmd) {
		case CMD_CONTINUE:
			exit();
			break;
		}
	}
}
