/*
 * Runs the title screen: the constructor starts a zoom centred on the screen and the background
 * music, initEvent builds the click events, initComponents makes the panels and buttons that carry
 * them, and addComponents lays them out with a full-screen foreground panel. Clicks come back
 * through onCallBack, which first passes each command to the parent and then switches pages,
 * toggles sound or opens the more-games view. The static World.allowShowQuitGame is set while this
 * page is in use and cleared again in exit. Buying the egg lottery goes through World.setPayParam
 * with this page as the pay callback, and a successful pay with id 14 grants one egg.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.cmgame.billing.api.GameInterface;
import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.ui.component.ShopBtnRender;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;

//封面界面
public class MainCoverPage extends MainFlowPage implements PayOnCallBack
{
	/**
	 * Command ids this page sends to itself with GEvent.make and handles in onCallBack.
	 */
	public static final int CMD_TRANS2STORY = 10017;
	public static final int CMD_TRANS2ENDLESS = 10018;
	public static final int CMD_SWITCHSOUND = 10019;
	public static final int CMD_TRANS2HELP = 10020;
	public static final int CMD_TRANS2ABOUT = 10021;
	public static final int CMD_TRANS2SHOP = 10022;
	public static final int CMD_REMOVEFG = 10023;
	public static final int CMD_SHOWRANK = 10024;
	public static final int CMD_MOREGAME = 10025;
	public static final int CMD_ACTIVITY_CODE = 10026;
    public static final String egameAppPackageName = "com.egame";

	public static final int CMD_TEST = 10027;

	public static final int CMD_END = 10028;
	
	String userName="";

	/**
	 * Click events built in initEvent and handed to the buttons in initComponents; each button
	 * keeps whatever the field holds at that moment.
	 */
	GEvent eventTrans2Story = null;
	GEvent eventTrans2About = null;
	GEvent eventTrans2Help = null;
	GEvent eventSwitchSound = null;
	GEvent eventQuitGame = null;
	GEvent eventTrans2Shop = null;
	GEvent eventTest = null;

	GPanel panelCover = null;
	GPanel panelTitle = null;
	GButton btnStoryGame = null;
	GButton btnAbout = null;
	GButton btnHelp = null;
	GButton btnSetting = null;
	GButton btnQuitGame = null;
	GButton btnTest = null;
	GImgButtonRender btnSoundOnRender = null;
	GImgButtonRender btnSoundOffRender = null;
	GButton btnShop = null;

	GTransComponent fgPanel = null;
	
	GButton  btnActiveCode = null;//激活码按钮
	
	/**
	 * Sets the shared quit flag that exit clears, aims the canvas scale focus at the screen centre
	 * (400,240 on an 800 by 480 screen), and starts the zoom with a CMD_REMOVEFG event, which
	 * onCallBack uses to drop the foreground panel.
	 */
	public MainCoverPage()
	{
		//前景动画
		World.allowShowQuitGame = true;
		World.getWorld().canvas.setScaleFocusPos(
				World.getWorld().screenSize.width / 2,
				World.getWorld().screenSize.height / 2);
		World.getWorld().zoom(3, 1.5f, 1.0f, GEvent.make(this, CMD_REMOVEFG, null));
		// Starts background music 0; CMD_TRANS2STORY stops it again before leaving the cover.
		GSoundManager.getSoundManager().playBgMusic(0, true);
		
		this.userName = "";
	}

	/**
	 * Places the more-games button relative to the shop button, 240 to the right and 30 below it,
	 * so moving the shop button moves this one too; its click is handled as CMD_MOREGAME.
	 */
	private void addMoreGameButton() {
		GButton moreGameBtn = new GButton();
		moreGameBtn.cr = GImgButtonRender.createRender(moreGameBtn, 4, GameConfig.FILE_IMG[209] );
		moreGameBtn.setClickEvent(GEvent.make(this,CMD_MOREGAME,null));
		this.addComponent(moreGameBtn, PagePosConfig.LEVELPAGE_BTNSHOP_X+240, PagePosConfig.LEVELPAGE_BTNSHOP_Y+30);
	}

	@Override
	public void addComponents()
	{
		// fgPanel is added after the cover, title and menu buttons and spans the whole screen, and
		// it leaves children only when CMD_REMOVEFG arrives; the rank, egg and more-games buttons
		// come after it, all placed as offsets from the shop button.
		addComponent(panelCover, PagePosConfig.MAINCOVERPAGE_PANELCOVER_X,
				PagePosConfig.MAINCOVERPAGE_PANELCOVER_Y,
				PagePosConfig.MAINCOVERPAGE_PANELCOVER_W,
				PagePosConfig.MAINCOVERPAGE_PANELCOVER_H);
		addComponent(panelTitle, PagePosConfig.MAINCOVERPAGE_PANELTITLE_X,
				PagePosConfig.MAINCOVERPAGE_PANELTITLE_Y,
				PagePosConfig.MAINCOVERPAGE_PANELTITLE_W,
				PagePosConfig.MAINCOVERPAGE_PANELTITLE_H);

		addComponent(btnStoryGame, PagePosConfig.MAINCOVERPAGE_BTNSTORYGAME_X,
				PagePosConfig.MAINCOVERPAGE_BTNSTORYGAME_Y,
				PagePosConfig.MAINCOVERPAGE_BTNSTORYGAME_W,
				PagePosConfig.MAINCOVERPAGE_BTNSTORYGAME_H);

		addComponent(btnAbout, PagePosConfig.MAINCOVERPAGE_BTNABOUT_X,
				PagePosConfig.MAINCOVERPAGE_BTNABOUT_Y,
				PagePosConfig.MAINCOVERPAGE_BTNABOUT_W,
				PagePosConfig.MAINCOVERPAGE_BTNABOUT_H);

		addComponent(btnHelp, PagePosConfig.MAINCOVERPAGE_BTNHELP_X,
				PagePosConfig.MAINCOVERPAGE_BTNHELP_Y,
				PagePosConfig.MAINCOVERPAGE_BTNHELP_W,
				PagePosConfig.MAINCOVERPAGE_BTNHELP_H);
		
		addComponent(btnSetting, PagePosConfig.MAINCOVERPAGE_BTNSETTING_X,
				PagePosConfig.MAINCOVERPAGE_BTNSETTING_Y,
				PagePosConfig.MAINCOVERPAGE_BTNSETTING_W,
				PagePosConfig.MAINCOVERPAGE_BTNSETTING_H);

		addComponent(btnQuitGame, PagePosConfig.MAINCOVERPAGE_BTNQUITGAME_X,
				PagePosConfig.MAINCOVERPAGE_BTNQUITGAME_Y,
				PagePosConfig.MAINCOVERPAGE_BTNQUITGAME_W,
				PagePosConfig.MAINCOVERPAGE_BTNQUITGAME_H);
		addComponent(btnShop, PagePosConfig.LEVELPAGE_BTNSHOP_X,
				PagePosConfig.LEVELPAGE_BTNSHOP_Y,
				PagePosConfig.LEVELPAGE_BTNSHOP_W,
				PagePosConfig.LEVELPAGE_BTNSHOP_H);
		addShowOfferBtn();

		addComponent(fgPanel, 0, 0, World.getWorld()
				.screenSize.width, World.getWorld().screenSize.height);
		
		//增加排行榜按钮
		addRankButton(PagePosConfig.LEVELPAGE_BTNSHOP_X+140, PagePosConfig.LEVELPAGE_BTNSHOP_Y+10);
		addEggButton();

		//添加更多游戏按钮
		addMoreGameButton();
	}

	/**
	 * Starts the pay flow for item 14 with this page passed as the PayOnCallBack, which is the id
	 * onPaySuccess checks for.
	 */
	@Override
	protected void buyEggLottery() {
		World.getWorld().setPayParam(14, this, true);
	}

	@Override
	public void disposeComponents()
	{
		// Drops the references to the panels, buttons and events once the page is done with them.
		panelCover = null;
		panelTitle = null;
		btnStoryGame = null;
		eventTrans2Story = null;
		btnAbout = null;
		eventTrans2About = null;
		btnHelp = null;
		eventTrans2Help = null;
		btnSetting = null;
		eventSwitchSound = null;
		btnQuitGame = null;
		eventQuitGame = null;
		btnTest= null;
		btnOffer = null;
		this.btnActiveCode = null;
		
	}

	@Override //退出 离开封面界面
	public void exit()
	{
		super.exit();
		// Undoes the constructor's World.allowShowQuitGame = true, after the parent's exit has
		// run.
		World.allowShowQuitGame = false;
	}

	@Override
	public void hideComponents()
	{
		
	}

	@Override
	public void initComponents()
	{
		// Reads the event fields, so initEvent has to run before this; otherwise the buttons get
		// null click events.
		panelCover = new GPanel();
		panelCover.cr = new GImgPanelRender(panelCover, World
				.getImg(395));
		panelTitle = new GPanel();
		panelTitle.cr = new GImgPanelRender(panelTitle,
				World.getImg(396));

		btnStoryGame = new GButton();
		btnStoryGame.cr = GImgButtonRender.createRender(btnStoryGame,
				4, GameConfig.FILE_IMG[201]);
		btnStoryGame.setClickEvent(eventTrans2Story);

		btnAbout = new GButton();
		btnAbout.cr = GImgButtonRender.createRender(btnAbout,
				4, GameConfig.FILE_IMG[750]);
		btnAbout.setClickEvent(eventTrans2About);

		btnHelp = new GButton();
		btnHelp.cr = GImgButtonRender.createRender(btnHelp,
				4, GameConfig.FILE_IMG[200]);
		btnHelp.setClickEvent(eventTrans2Help);

		btnSetting = new GButton();
		// The sound button keeps two renders and swaps its cr between them; the one shown follows
		// the music flag only, both here and in CMD_SWITCHSOUND.
		btnSoundOnRender = GImgButtonRender.createRender(btnSetting,
				4, GameConfig.FILE_IMG[198]);
		btnSoundOffRender = GImgButtonRender.createRender(btnSetting,
				4, GameConfig.FILE_IMG[199]);
		btnSetting.cr = GSoundManager.getSoundManager()
				.isMusicOn() ? btnSoundOnRender : btnSoundOffRender;
		btnSetting.setClickEvent(eventSwitchSound);

		btnQuitGame = new GButton();
		btnQuitGame.cr =  GImgButtonRender.createRender(btnQuitGame,
				4, GameConfig.FILE_IMG[652]);
		btnQuitGame.setClickEvent(eventQuitGame);

		btnShop = new GButton();
		btnShop.cr = new ShopBtnRender(btnShop);
		btnShop.setClickEvent(eventTrans2Shop);
		btnShop.setClickYseSoundID(59);

		fgPanel = new GTransComponent();
		fgPanel.setMode(9);
		
		btnTest = new GButton();
		btnTest.setClickEvent(eventTest);
		
		
		this.btnActiveCode = new GButton();
		btnActiveCode.cr = GImgButtonRender.createRender(btnActiveCode,4, GameConfig.FILE_IMG[2]);//激活码按钮
		btnActiveCode.setClickEvent(GEvent.make(this, CMD_ACTIVITY_CODE, new Object[]{}));
	}

	@Override
	public void initEvent()
	{
		// The about and help events carry their page id as params, and onCallBack forwards those
		// params to the background page it adds.
		eventTrans2Story = GEvent.make(this, CMD_TRANS2STORY, new Object[]{});
		eventTrans2About = GEvent.make(this, CMD_TRANS2ABOUT, new Object[]{ BasePage.PAGE_ID.PAGE_ABOUT });
		eventTrans2Help = GEvent.make(this, CMD_TRANS2HELP, new Object[]{ BasePage.PAGE_ID.PAGE_HELP });
		eventSwitchSound = GEvent.make(this, CMD_SWITCHSOUND, new Object[]{});
		// Command 8 is not in this class's switch, so only super.onCallBack acts on it.
		eventQuitGame = GEvent.make(this, 8, new Object[]{});
		eventTrans2Shop = GEvent.make(this, CMD_TRANS2SHOP, new Object[]{});
		eventTest = GEvent.make(this, CMD_TEST, null);
	}

	@Override
	public void onCallBack(int cmd, Object[] params)
	{
		// The parent sees every command first, including those this switch also handles.
		super.onCallBack(cmd, params);
		switch (cmd)
		{
		case CMD_TRANS2STORY:
			// Counted only for users World marks as fresh.
			if (World.freshUser)
			{
				/** 统计新用户通过封面数据 */
				AnalyticsDataTool.onEvent("新用户", "新用户_封面通过");
			}
			
			// Music is stopped and its id set to -1 before the page exits and the role choice page
			// is added.
			GSoundManager.getSoundManager().stopBgMusic();
			GSoundManager.getSoundManager().setBgMId(-1);
			exit();
			addPageByPageID(BasePage.PAGE_ID.PAGE_CHOOSEROLE, null);
			break;
			
			
		case CMD_SWITCHSOUND:
			// Sound and music are each inverted on their own: sound on with music off becomes
			// sound off with music on, and the button then shows the on render because it tracks
			// music.
			GSoundManager.getSoundManager().setSoundOn(!GSoundManager.getSoundManager().isSoundOn());
			GSoundManager.getSoundManager().setMusicOn(!GSoundManager.getSoundManager().isMusicOn());
			btnSetting.cr = GSoundManager.getSoundManager()
					.isMusicOn() ? btnSoundOnRender : btnSoundOffRender;
			break;
			
		case CMD_TRANS2HELP:
			exit();
			// params is eventTrans2Help's array holding PAGE_HELP, passed to the background page;
			// the help page is added after it.
			addPageByPageID(BasePage.PAGE_ID.PAGE_LEVELCHOOSEBG, params);
			addPageByPageID(BasePage.PAGE_ID.PAGE_HELP, null);
			break;
			
		case CMD_TRANS2ABOUT:
			exit();
			addPageByPageID(BasePage.PAGE_ID.PAGE_LEVELCHOOSEBG, params);
			addPageByPageID(BasePage.PAGE_ID.PAGE_ABOUT, null);
			break;
			
		case CMD_TRANS2SHOP:
			exit();
			// params is the empty array from eventTrans2Shop; the shop page itself is given its
			// own id and PAGE_MAINCOVER.
			addPageByPageID(BasePage.PAGE_ID.PAGE_LEVELCHOOSEBG, params);
			
			addPageByPageID(BasePage.PAGE_ID.PAGE_SHOP , new Object[]{BasePage.PAGE_ID.PAGE_SHOP ,
					BasePage.PAGE_ID.PAGE_MAINCOVER });
			break;
			
		case CMD_REMOVEFG:
			// Removes the full-screen foreground panel that addComponents placed above the menu.
			children.remove(fgPanel);
			
			
		
			break;
			
			
		case CMD_MOREGAME:
			// Opens the billing SDK's more-games view on the current activity.
			GameInterface.viewMoreGames(GActivity.getActivity());
			break;
			
		}
	}

	/**
	 * A failed pay changes nothing on this page.
	 */
	@Override
	public void onPayFail(int ID) {

	}

	@Override
	public void onPaySuccess(int ID) {
		// Only pay id 14, the one buyEggLottery requests, is acted on; the egg is added to
		// gameData before lotteryEgg runs.
		if(ID == 14)
		{
			World.getWorld().gameData.addEgg(1);
			lotteryEgg();
		}
	}

	@Override
	public void showComponents()
	{
		

	}

	@Override
	public void update()
	{
		super.update();
		
		
		// Runs after the parent update, so the camera zoom started in the constructor is updated
		// on every frame this page runs.
		World.getWorld().updateCameraZoom();
	}

}
