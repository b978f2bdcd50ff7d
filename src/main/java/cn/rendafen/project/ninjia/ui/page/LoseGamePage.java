/*
 * Builds the game-over result screen on top of ResultPage. It places the retry button, title and
 * foreground panel, adds a shop button in the next-level slot, and hides the menu, retry and shop
 * buttons until their show and zoom animations start in unlockScreen. Clicking the shop button
 * leaves through exitPage with eventShop. When that event comes back, the page exits and opens the
 * level-choice background and the shop.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;

/**
 * 闯关失败描述界面
 */
public class LoseGamePage extends ResultPage {
	public final static int CMD_TRANS2SHOP = 10030;
	public final static int CMD_CLICKSHOP = 10031;
	public final static int CMD_END = 10032;
	GEvent eventClickShop = null;
	GEvent eventShop = null;
	GButton btnShop = null;
	
	@Override
	public void addComponents() {
		super.addComponents();
		addComponent(btnRetry, PagePosConfig.LOSEGAMEPAGE_BTNRETRY_X, PagePosConfig.LOSEGAMEPAGE_BTNRETRY_Y, 
				PagePosConfig.LOSEGAMEPAGE_BTNRETRY_W, PagePosConfig.LOSEGAMEPAGE_BTNRETRY_H);
		addComponent(panelTitle, PagePosConfig.RESULTPAGE_PANELTITLE_X, PagePosConfig.RESULTPAGE_PANELTITLE_Y,
				PagePosConfig.RESULTPAGE_PANELTITLE_W, PagePosConfig.RESULTPAGE_PANELTITLE_H);
		addComponent(fgPanel, 0, 0);
		// The shop button is built here, not in initComponents, so eventClickShop from initEvent
		// must already exist when addComponents runs.
		btnShop = new GButton();
		btnShop.cr = GImgButtonRender.createRender(btnShop,
				4,
				GameConfig.FILE_IMG[560]);
		btnShop.setClickEvent(eventClickShop);
		aiMove.addComponent(btnShop);
		addComponent(btnShop, PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_X, PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_Y);
		
		btnShop.setVisible(false);
		btnRetry.setVisible(false);
		btnMenu.setVisible(false);
		// Slots 4, 5 and 6 of animShow and animZoom hold the menu, retry and shop buttons;
		// unlockScreen skips slot 6 by reference.
		animShow[5].addComponent(btnRetry);
		animShow[4].addComponent(btnMenu);
		animShow[6].addComponent(btnShop);
		
		animZoom[5].addComponent(btnRetry);
		animZoom[4].addComponent(btnMenu);
		animZoom[6].addComponent(btnShop);
		
		// 设置动画点
		btnRetry.setComTransPoint(PagePosConfig.WINGAMEPAGE_BTNRETRY_X + PagePosConfig.WINGAMEPAGE_BTNRETRY_W / 2, 
				PagePosConfig.WINGAMEPAGE_BTNRETRY_Y + PagePosConfig.WINGAMEPAGE_BTNRETRY_H / 2);
		btnShop.setComTransPoint(PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_X + btnShop.rect.size.width / 2,
				PagePosConfig.WINGAMEPAGE_BTNNEXTLEVEL_Y + btnShop.rect.size.height / 2);
		btnMenu.setComTransPoint(PagePosConfig.RESULTPAGE_BTNMENU_X + PagePosConfig.RESULTPAGE_BTNMENU_W / 2, 
				PagePosConfig.RESULTPAGE_BTNMENU_Y + PagePosConfig.RESULTPAGE_BTNMENU_H / 2);
		addDayLifePanel();
	}

	@Override
	protected GComponentRender createBGPanelRender(GPanel panel) {
		return new LoseGamePanelRender(this, panel);
	}

	@Override
	protected GImage getTitleImg() {
		return World.getImg(587);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		eventClickShop = GEvent.make(this, CMD_CLICKSHOP, null);
		eventShop = GEvent.make(this, CMD_TRANS2SHOP, null);
	}

	@Override
	public void onCallBack(int eventID, Object[] objects) {
		super.onCallBack(eventID, objects);
		switch(eventID) {
		case CMD_CLICKSHOP:
			exitPage(eventShop);
			break;
		case CMD_TRANS2SHOP:
			exit();
			// The level-choice background is added before the shop, and the shop gets its own ID
			// and the level page ID as parameters.
			addPageByPageID(PAGE_ID.PAGE_LEVELCHOOSEBG, objects);
			addPageByPageID(PAGE_ID.PAGE_SHOP, new Object[]{PAGE_ID.PAGE_SHOP, PAGE_ID.PAGE_LEVEL});
			break;
		}
	}
	@Override
	protected void startAnim() {
		super.startAnim();
		GSoundManager.getSoundManager().playSound(74);
	}

	@Override
	protected void unlockScreen() {
		fgPanel.setMode(33);
		titleImgRender.startZoom();
		// index counts only started slots, so a skipped slot leaves no gap: on a scene's last
		// level slot 6 is skipped, and any later slot starts at index 6 instead of 7.
		int index = 0;
		// 场景最后一关时不播放商店按钮的动画
		for (int i = 0; i < animShow.length; i++) {
			if(World.getWorld().gameData.isSceneLastLevel() && (animShow[i] == animShow[6])){
				continue;
			}
			animShow[i].start(index);
			animZoom[i].start(index);
			index ++;
		}
	}
}
