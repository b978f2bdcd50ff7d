/*
 * Shows the about screen, where a title image, a text panel and a back button fade in together
 * while the title also slides into place. initAI must run before initComponents, which registers
 * each component with the fade and move animations. initEvent must also run before it, since the
 * back button keeps whatever event object exists at that moment. Components stay hidden until
 * showComponents makes them visible and starts both animations. Pressing back sends
 * CMD_TRANS2MAINCOVER, and onCallBack answers it by clearing the pages and opening the main cover.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.channel.GameActivity;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

public class AboutPage extends MainFlowPage{
	public static final int CMD_TRANS2MAINCOVER = 10017;
	public static final int CMD_END = 10018;
	
	/**
	 * Alpha steps for the fade, from fully transparent up to 256.
	 */
	private static final int[] ALPHA_ARRAY = new int[]{0,8,64,128,256};
	/**
	 * Title offsets per animation step: x halves from 64 down to 1 while y goes from -8 to 0 and
	 * stays there, so each step moves less than the one before.
	 */
	private static final int[] MOVE_TITLE_POSX  = new int[]{64,32,16,8,4,2,1};
	private static final int[] MOVE_TITLE_POSY  = new int[]{-8,-4,-2,-1,0,0,0};
	
	GAIPanelFade aiComsFade;
	GAIComMoveLimit aiTitleMove;

	GEvent eventTrans2Main = null;
	
	
	GPanel panelText = null; 
	GButton btnBack = null;
	GPanel panelTitle = null;
	
	public AboutPage(){
	}

	/**
	 * Returns the installed app's versionName, falling back to "1.0.0" when the package lookup
	 * throws NameNotFoundException.
	 */
	private String getVenderStr() {
		String version = "1.0.0";
        try {
            PackageInfo info = GameActivity.getActivity().getPackageManager().getPackageInfo(
            		GameActivity.getActivity().getApplication().getPackageName(), 
            		0
            );
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return version;
	}
	@Override
	public void addComponents() {
		addComponent(panelText, 
				PagePosConfig.ABOUTPAGE_PANELTEXT_X, PagePosConfig.ABOUTPAGE_PANELTEXT_Y, PagePosConfig.ABOUTPAGE_PANELTEXT_W, PagePosConfig.ABOUTPAGE_PANELTEXT_H);
		addComponent(btnBack, PagePosConfig.HELPPAGE_BTNBACK_X, PagePosConfig.HELPPAGE_BTNBACK_Y, PagePosConfig.HELPPAGE_BTNBACK_W, PagePosConfig.HELPPAGE_BTNBACK_H);
		addComponent(panelTitle, PagePosConfig.STORYPAGE_PANELTITLE_X, PagePosConfig.STORYPAGE_PANELTITLE_Y, PagePosConfig.STORYPAGE_PANELTITLE_W, PagePosConfig.STORYPAGE_PANELTITLE_H);
	}

	@Override
	public void disposeComponents() {
		panelText = null;
		btnBack = null;
		eventTrans2Main = null;
	}

	@Override
	public void hideComponents() {
		panelTitle.setVisible(false);
		panelText.setVisible(false);
		btnBack.setVisible(false);
	}

	@Override
	protected void initAI() {
		aiComsFade = new GAIPanelFade(true, ALPHA_ARRAY);
		this.aiList.add(aiComsFade);
		aiTitleMove = new GAIComMoveLimit(MOVE_TITLE_POSX, MOVE_TITLE_POSY, true);
		this.aiList.add(aiTitleMove);
	}

	@Override
	public void initComponents() {
		panelTitle = new GPanel();
		panelTitle.cr = new GImgPanelRender(panelTitle, World.getImg(751));
		aiTitleMove.addComponent(panelTitle);
		aiComsFade.addComponent(panelTitle);

		panelText = new GPanel();
		World.getStr(110);
		// The %vender placeholder in string 185 becomes the version, e.g. "v%vender" turns into
		// "v1.0.0" under the fallback.
		String str = World.getStr(185).replaceAll("%vender", getVenderStr());
		panelText.cr = new GTextPanelRender(panelText, str, 6, 1, 0, 20, new Object[]{0xFFFFFF}, true);
		aiComsFade.addComponent(panelText);
		
		btnBack = new GButton(); 
		btnBack.cr = GImgButtonRender.createRender(btnBack, 4, GameConfig.FILE_IMG[188]);
		btnBack.setClickYseSoundID(34);
		// This is still null unless initEvent has already run.
		btnBack.setClickEvent(this.eventTrans2Main);
		aiComsFade.addComponent(btnBack);
		
		// Kept hidden so nothing is drawn before showComponents starts the animations.
		hideComponents();
	}

	@Override
	public void initEvent() {
		this.eventTrans2Main = GEvent.make(this, CMD_TRANS2MAINCOVER, new Object[]{PAGE_ID.PAGE_MAINCOVER});
	}

	@Override
	public void onCallBack(int cmd, Object[] params) {
		super.onCallBack(cmd, params);
		switch (cmd) {
		case CMD_TRANS2MAINCOVER:
			// params is the {PAGE_MAINCOVER} array built in initEvent, passed on unchanged to the
			// new page.
			removeAllPage();
			addPageByPageID(PAGE_ID.PAGE_MAINCOVER, params);
			break;
		}
	}

	@Override
	public void showComponents() {
		panelTitle.setVisible(true);
		panelText.setVisible(true);
		btnBack.setVisible(true);
		aiTitleMove.start();
		aiComsFade.start();
	}
}
