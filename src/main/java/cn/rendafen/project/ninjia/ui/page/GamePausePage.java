/*
 * Shows the in-game pause screen: four main buttons (continue, restart, sound, quit) slide and
 * fade in, and a centred panel offers item and sword purchases plus a help button. initAI must run
 * before initComponents, which reads aiMoveArray and the fade objects, and initEvent must run
 * before it too, since buttons take the event fields as they are at that moment. A main-button
 * click goes to CMD_CLICKBTN, which plays the exit animation and defers the real action as the end
 * event of aiMoveArray[0]. Purchase clicks hand a pay point ID and this page to World.setPayParam,
 * and onPaySuccess applies the result for that same ID.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.scene.Splash;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

/**
 * 游戏暂停页面
 */
public class GamePausePage extends BasePage implements PayOnCallBack,ConfirmCallBack{
	/**
	 * Sizes aiMoveArray, which is indexed in step with btnArray, so it must be at least the number
	 * of main buttons (four).
	 */
	private final static int  BTN_COUNT =  4;			// 按钮数量
	/**
	 * These values are case labels in onCallBack, so they must stay distinct; 10006, used for the
	 * help event, is not among them and is only seen by super.onCallBack.
	 */
	public final static int CMD_CONTINUE=			10017;	// 继续游戏
	public final static int CMD_RESTART=			10018;	// 重新开始
	public final static int CMD_SWITCHSOUND = 		10019;	// 开关声音
	public final static int CMD_BACKCOVER =	   		10020;	// 回封面
	public final static int CMD_CLICKBTN =			10021;	// 点击按钮
	public final static int CMD_BACKCOVERCONFIRM =  10022;  // 返回封面确认
	public final static int CMD_FULLFILLRESTART = 	10023;	// 补满体力后重新开始
	public final static int CMD_CLICKDOUBLE = 		10024;	// 点击双倍积分
	public final static int CMD_CLICKCLEAR =		10025;	// 点击清除
	public final static int CMD_CLICKTIME = 		10026;  // 点击时间卡
	public final static int CMD_BUYSWARD = 			10027;  // 点击购买刀
	public final static int CMD_END = 				10028;  //  END
	/**
	 * Passed along when the confirm image page is opened; onCallBackConfirm ignores the ID it gets
	 * back.
	 */
	public final static int CONFIRM_ID_PAUSE = 0;
	
	/**
	 * Each button's start delay is its index times this value, so 0 starts all four together; with
	 * 2, entry delays would be 0, 2, 4, 6 and exit delays 8, 6, 4, 2.
	 */
	private final static int DELAY_PARAM = 0;
	/**
	 * Row e pairs with row e of MOVE_POSY and drives btnArray[e]: continue moves on X from +1024,
	 * restart on Y from +1024, sound on Y from -1024, quit on X from -1024, each halving step by
	 * step to 0.
	 */
	private final static int[][] MOVE_POSX = {
		{1024,1024,512,256,128,64,32,16,8,4,2,1,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0},
		{-1024,-1024,-512,-256,-128,-64,-32,-16,-8,-4,-2,-1,0},
	};
	private final static int[][] MOVE_POSY = {
		{0,0,0,0,0,0,0,0,0,0,0,0,0},
		{1024,1024,512,256,128,64,32,16,8,4,2,1,0},
		{-1024,-1024,-512,-256,-128,-64,-32,-16,-8,-4,-2,-1,0},
		{0,0,0,0,0,0,0,0,0,0,0,0,0},
	};
	/**
	 * ALPHA_ARRAY is shared by every fade object; IMG_ICON_ID[e] picks the image for sword button
	 * e, which maps to pay point e + 1.
	 */
	private final static int[] ALPHA_ARRAY = {0,8,64,128,256},IMG_ICON_ID = {260,177,218,355};
			
	/**
	 * Action events carry the real command; the click events further down wrap one of them in
	 * params[0] so it runs only after the exit animation.
	 */
	GEvent eventBack2Scene=null;		// 继续游戏
	GEvent eventRestartGame = null;		// 重新开始
	GEvent eventSwitchSound = null;		// 设置音乐
	GEvent eventBack2Cover = null;		// 返回封面
	GEvent eventClickContinue = null;	// 点击继续
	GEvent eventClickRestart = null;	// 点击重新开始
	GEvent eventClickBack2Cover = null; // 点击返回封皮
	GEvent eventBack2CoverConfirm = null; // 返回封皮确认
	GEvent eventClose = null;			// 关闭
	GEvent eventExitPage = null;		// 关闭页面
	
	GEvent eventClickDouble = null;			// 双倍积分
	GEvent eventClickClear = null;			// 清除
	GEvent eventClickTime = null;			// 时间
	GEvent eventShowHelp = null;			// 帮助信息
	
	GTransComponent panelBg = null;			// 背景
	GButton btnGameContinue = null;			// 继续游戏
	GButton btnRestartGame = null;			// 重新开始游戏
	GButton btnGameSound = null;			// 游戏音效开关
	 GButton btnQuit = null;			// 退出
	 /**
	  * Order matters: index e pairs with aiMoveArray[e] and the MOVE tables, and index 0
	  * (continue) carries the deferred end event.
	  */
	 GButton[] btnArray = null;
	 /**
	  * Both renders are built once and swapped on btnGameSound.cr, so toggling never creates new
	  * renders.
	  */
	 GImgButtonRender btnSoundOnRender = null;
	 GImgButtonRender btnSoundOffRender = null;
	 GPanel panelBottom = null;
	 GButton btnDouble = null;
	 GButton btnClear = null;
	 GButton btnTime = null;
	 GButton[] btnBuySward = null;
	 /**
	  * Made visible when the exit animation starts and hidden again in onCallBackCancel.
	  */
	 GTransComponent panelFg = null;			// 遮盖背景
	 GButton btnHelp = null;
	 
	 /**
	  * The "coms" pair fades the four main buttons; the "items" pair fades the bottom panel, its
	  * item buttons, the sword buttons and help.
	  */
	 GAIPanelFade aiComsFadeIn = null;
	 GAIPanelFade aiComsFadeOut = null;
	 GAIPanelFade aiItemsFadeIn = null;
	 GAIPanelFade aiItemsFadeOut = null;
	 GAIComMoveLimit[] aiMoveArray = null;

	public GamePausePage(){
    }

	
	/**
	 * 返回封面
	 */
	private void backCover(){
		// Closes this page before ending the scene and opening the cover page; reached from
		// CMD_BACKCOVER and from onCallBackConfirm.
		exit();
		World.getWorld().scene.finishScene();
		World.getWorld().addPage(new MainCoverPage());
		World.getWorld().setGameStatus(2);
	}
	

	@Override
	public void addComponents() {
		addComponent(this.panelBg, 0, 0);
		int sw = World.getWorld().screenSize.width, sh = World.getWorld().screenSize.height;
		// Centres the bottom panel: with sw 800 and a panel 600 wide, x = 400 - 300 = 100.
		addComponent(this.panelBottom, sw / 2 - this.panelBottom.rect.size.width / 2, sh / 2 - this.panelBottom.rect.size.height / 2);
		// The three item buttons sit 70 below the panel top, with btnClear centred and the others
		// 20 away on each side; with sw 800 and all widths 100: double at 230, clear at 350, time
		// at 470.
		addComponent(this.btnDouble, sw / 2 - this.btnClear.rect.size.width / 2 - 20 - this.btnDouble.rect.size.width, sh / 2 - this.panelBottom.rect.size.height / 2 + 70);
		addComponent(this.btnClear, sw / 2 - this.btnClear.rect.size.width / 2, sh / 2 - this.panelBottom.rect.size.height / 2 + 70);
		addComponent(this.btnTime, sw / 2 + this.btnClear.rect.size.width / 2 + 20, sh / 2 - this.panelBottom.rect.size.height / 2 + 70);
		// The four sword buttons form a 2x2 grid 10 either side of centre, rows at 160 and 240
		// below the panel top; both left cells use the width of sword 0.
		addComponent(this.btnBuySward[0], sw / 2 - 10 - this.btnBuySward[0].rect.size.width, sh / 2 - this.panelBottom.rect.size.height / 2 + 160);
		addComponent(this.btnBuySward[1], sw / 2 + 10, sh / 2 - this.panelBottom.rect.size.height / 2 + 160);
		addComponent(this.btnBuySward[2], sw / 2 - 10 - this.btnBuySward[0].rect.size.width, sh / 2 - this.panelBottom.rect.size.height / 2 + 240);
		addComponent(this.btnBuySward[3], sw / 2 + 10, sh / 2 - this.panelBottom.rect.size.height / 2 + 240);
		// The main buttons use fixed PagePosConfig coordinates rather than screen-relative ones.
		addComponent(this.btnGameContinue, PagePosConfig.GAMEPAUSEPAGE_BTNGAMECONTINUE_X, PagePosConfig.GAMEPAUSEPAGE_BTNGAMECONTINUE_Y,
				PagePosConfig.GAMEPAUSEPAGE_BTNGAMECONTINUE_W, PagePosConfig.GAMEPAUSEPAGE_BTNGAMECONTINUE_H);
		addComponent(this.btnRestartGame, PagePosConfig.GAMEPAUSEPAGE_BTNRESTARTGAME_X, PagePosConfig.GAMEPAUSEPAGE_BTNRESTARTGAME_Y,
				PagePosConfig.GAMEPAUSEPAGE_BTNRESTARTGAME_W, PagePosConfig.GAMEPAUSEPAGE_BTNRESTARTGAME_H);
		addComponent(this.btnGameSound, PagePosConfig.GAMEPAUSEPAGE_BTNGAMESETTING_X, PagePosConfig.GAMEPAUSEPAGE_BTNGAMESETTING_Y,
				PagePosConfig.GAMEPAUSEPAGE_BTNGAMESETTING_W, PagePosConfig.GAMEPAUSEPAGE_BTNGAMESETTING_H);
		addComponent(this.btnQuit, PagePosConfig.GAMEPAUSEPAGE_BTNQUIT_X, PagePosConfig.GAMEPAUSEPAGE_BTNQUIT_Y,
				PagePosConfig.GAMEPAUSEPAGE_BTNQUIT_W, PagePosConfig.GAMEPAUSEPAGE_BTNQUIT_H);
		// Help is centred horizontally and placed 20 below the quit button's Y.
		addComponent(this.btnHelp, World.getWorld().screenSize.width / 2 - this.btnHelp.rect.size.width / 2, PagePosConfig.GAMEPAUSEPAGE_BTNQUIT_Y + 20);
	}
	
	@Override
	public void disposeComponents() {
		// Once btnGameSound is null, update skips its icon check.
		panelBg = null;
		btnGameContinue = null;
		eventBack2Scene = null;
		btnRestartGame = null;
		eventRestartGame = null;
		btnGameSound = null;
		eventSwitchSound = null;
		btnQuit = null;
		eventBack2Cover = null;
		
		this.panelBottom = null;
		this.btnDouble = null;
		this.btnClear = null;
		this.btnTime = null;
		this.btnBuySward = null;
		this.btnHelp = null;
		
	}
	
	@Override
	protected void initAI() {
		// The true flag matches resetMoveDir(true), which onCallBackCancel uses to replay the
		// entry motion.
		this.aiMoveArray = new GAIComMoveLimit[BTN_COUNT];
		for(int e = 0; e < this.aiMoveArray.length; ++e){
			this.aiMoveArray[e] = new GAIComMoveLimit(MOVE_POSX[e], MOVE_POSY[e], true);
			this.aiList.add(this.aiMoveArray[e]);
		}
		// Both fades share ALPHA_ARRAY; the boolean alone picks the direction.
		this.aiComsFadeIn = new GAIPanelFade(true, ALPHA_ARRAY);
		this.aiComsFadeOut = new GAIPanelFade(false, ALPHA_ARRAY);
		this.aiList.add(this.aiComsFadeIn);
		this.aiList.add(this.aiComsFadeOut);
		
		this.aiItemsFadeIn = new GAIPanelFade(true, ALPHA_ARRAY);
		this.aiItemsFadeOut = new GAIPanelFade(false, ALPHA_ARRAY);
		this.aiList.add(this.aiItemsFadeIn);
		this.aiList.add(this.aiItemsFadeOut);
	}
	
	@Override
	public void initComponents() {
		this.panelBg = new GTransComponent();
		this.panelBg.setMode(10);
		
		this.panelBottom = new GPanel();
		this.panelBottom.cr = new GImgPanelRender(this.panelBottom, World.getImg(344));
		
		this.btnDouble = new GButton();
		this.btnDouble.cr = GImgButtonRender.createRender(this.btnDouble, 4, GameConfig.FILE_IMG[566]);
		// eventClickDouble, like the other event fields, must already have been made by initEvent
		// here.
		this.btnDouble.setClickEvent(eventClickDouble);
		this.btnClear = new GButton();
		this.btnClear.cr = GImgButtonRender.createRender(this.btnClear, 4, GameConfig.FILE_IMG[555]);
		this.btnClear.setClickEvent(eventClickClear);
		this.btnTime = new GButton();
		this.btnTime.cr = GImgButtonRender.createRender(this.btnTime, 4, GameConfig.FILE_IMG[563]);
		this.btnTime.setClickEvent(eventClickTime);
		
		// Each click event carries its index e, and CMD_BUYSWARD adds 1 to turn it into the sword
		// and pay point ID 1 to 4.
		this.btnBuySward = new GButton[4];
		for(int e = 0; e < this.btnBuySward.length; ++e){
			this.btnBuySward[e] = new GButton();
			this.btnBuySward[e].cr = GImgButtonRender.createRender(this.btnBuySward[e], 4
					, GameConfig.FILE_IMG[IMG_ICON_ID[e]]);
			this.btnBuySward[e].setClickEvent(GEvent.make(this, GamePausePage.CMD_BUYSWARD, new Object[]{e}));
			// A nonzero status gets the same component status 2 that onPaySuccess sets after a
			// sword purchase.
			if(World.getWorld().gameData.getSwardStatus(e + 1) != 0){
				this.btnBuySward[e].setComStatus(2);
			}
		}
		this.btnHelp = new GButton();
		this.btnHelp.cr = GImgButtonRender.createRender(this.btnHelp, 4, GameConfig.FILE_IMG[200]);
		this.btnHelp.setClickEvent(this.eventShowHelp);
		
		// The panel group joins both item fades, and the sword array is added through the array
		// overload.
		this.aiItemsFadeIn.addComponent(this.panelBottom, this.btnDouble, this.btnClear, this.btnTime, this.btnHelp);
		this.aiItemsFadeIn.addComponent(this.btnBuySward);
		
		this.aiItemsFadeOut.addComponent(this.panelBottom, this.btnDouble, this.btnClear, this.btnTime, this.btnHelp);
		this.aiItemsFadeOut.addComponent(this.btnBuySward);
		
		this.btnGameContinue = new GButton();
		this.btnGameContinue.cr = GImgButtonRender.createRender(this.btnGameContinue, 4, GameConfig.FILE_IMG[359]);
		this.btnGameContinue.setClickEvent(eventClickContinue);
		
		this.btnRestartGame = new GButton();
		this.btnRestartGame.cr = GImgButtonRender.createRender(this.btnRestartGame, 4, GameConfig.FILE_IMG[86]);
		this.btnRestartGame.setClickEvent(this.eventClickRestart);
		
		this.btnGameSound = new GButton();
		// Both renders are bound to btnGameSound, and the one shown follows the music flag, not
		// the sound flag.
		this.btnSoundOnRender = GImgButtonRender.createRender(this.btnGameSound, 4, GameConfig.FILE_IMG[585]);
		this.btnSoundOffRender = GImgButtonRender.createRender(this.btnGameSound, 4, GameConfig.FILE_IMG[586]);
		this.btnGameSound.cr = GSoundManager.getSoundManager().isMusicOn()?this.btnSoundOnRender:this.btnSoundOffRender;
		this.btnGameSound.setClickEvent(eventSwitchSound);
		
		this.btnQuit = new GButton();
		this.btnQuit.cr = GImgButtonRender.createRender(this.btnQuit, 4, GameConfig.FILE_IMG[312]);
		this.btnQuit.setClickEvent(this.eventClickBack2Cover);
		
		// Entry starts immediately: each move AI gets its button and the delay e * DELAY_PARAM,
		// and the fade-in starts alongside, while the fade-out is only registered for later.
		this.btnArray = new GButton[]{this.btnGameContinue, this.btnRestartGame, this.btnGameSound, this.btnQuit};	
		for(int e = 0; e < this.btnArray.length; ++e){
			this.aiMoveArray[e].addComponent(this.btnArray[e]);
			this.aiMoveArray[e].start(e * DELAY_PARAM);
		}
		this.aiComsFadeIn.addComponent(this.btnArray);
		this.aiComsFadeIn.start();
		this.aiComsFadeOut.addComponent(this.btnArray);
		
		this.panelFg = new GTransComponent();
		this.panelFg.setMode(10);
	}

	@Override
	public void initEvent() {
		this.eventBack2Scene=GEvent.make(this, CMD_CONTINUE, new Object[] {});
		this.eventRestartGame = GEvent.make(this, CMD_RESTART, new Object[]{});
		this.eventSwitchSound = GEvent.make(this, CMD_SWITCHSOUND, new Object[]{});
		this.eventBack2Cover = GEvent.make(this, CMD_BACKCOVER, new Object[]{});
		this.eventBack2CoverConfirm = GEvent.make(this, CMD_BACKCOVERCONFIRM, new Object[]{});
		// All three wrappers share CMD_CLICKBTN and differ only in the action event in params[0];
		// quit wraps the confirm step, not CMD_BACKCOVER itself.
		this.eventClickContinue = GEvent.make(this, CMD_CLICKBTN, new Object[]{this.eventBack2Scene});
		this.eventClickRestart = GEvent.make(this, CMD_CLICKBTN, new Object[]{this.eventRestartGame});
		this.eventClickBack2Cover =  GEvent.make(this, CMD_CLICKBTN, new Object[]{this.eventBack2CoverConfirm});
		// No params, since their handlers read none.
		this.eventClickDouble = GEvent.make(this, CMD_CLICKDOUBLE, null);
		this.eventClickClear = GEvent.make(this, CMD_CLICKCLEAR, null);
		this.eventClickTime = GEvent.make(this, CMD_CLICKTIME, null);
		
		// 打开暂停帮助页面
		this.eventShowHelp = GEvent.make(this, 10006, 
				new Object[]{BasePage.PAGE_ID.PAGE_PAUSEHELP});
	}
	
	@Override
	public void onCallBack(int eventID, Object[] params) {
		// Super runs first for every ID, including ones this switch does not handle.
		super.onCallBack(eventID, params);
		GEvent event = null;
		switch(eventID){
		// Reached as the deferred end event after the exit animation.
		case CMD_CONTINUE:
			exit();
			World.getWorld().scene.pauseBackGame();
			break;
		case CMD_RESTART:
			// Life is reduced before the restart; CMD_CLICKBTN ensures lifeCount is above 1 first
			// or routes through FullfillHeartPage.
			World.getWorld().dayLife.reduceLife();
			exit();
			World.getWorld().scene.restart();
			break;
		case CMD_SWITCHSOUND:
			// Sound and music are each flipped from their own state, so if sound is on and music
			// off, the result is sound off and music on, and the icon shows the "on" render.
			GSoundManager.getSoundManager().setSoundOn(!GSoundManager.getSoundManager().isSoundOn());
			GSoundManager.getSoundManager().setMusicOn(GSoundManager.getSoundManager().isMusicOn()?false:true);
			this.btnGameSound.cr = GSoundManager.getSoundManager().isMusicOn()?
					this.btnSoundOnRender:this.btnSoundOffRender;
			break;
		case CMD_BACKCOVER:
			backCover();
			break;
		case CMD_CLICKBTN:
			// With a restart and lifeCount 1 or less, the heart page opens with a
			// CMD_FULLFILLRESTART event wrapping the original, and break leaves the switch with no
			// exit animation.
			event = (GEvent)params[0];
			if(event.getEventID() == GamePausePage.CMD_RESTART){
				if(World.getWorld().dayLife.lifeCount <= 1){
					BasePage.addPage(new FullfillHeartPage(GEvent.make(this, 
							GamePausePage.CMD_FULLFILLRESTART, new Object[]{event})));
					break;
				}
			}
			// Exit plays in reverse: direction false and delays (length - e) * DELAY_PARAM, so the
			// last button would leave first.
			for(int e = 0; e < this.btnArray.length; ++e){
				this.aiMoveArray[e].resetMoveDir(false);
				this.aiMoveArray[e].start((this.btnArray.length - e) * DELAY_PARAM);
			}
			// The action is never called here; it runs only through this end event, which
			// onCallBackCancel clears with null.
			this.aiMoveArray[0].setEndEvent(event);
			this.aiComsFadeOut.start();
			this.panelFg.setVisible(true);
			break;
		case CMD_BACKCOVERCONFIRM:
			// This page is passed as the ConfirmCallBack: confirm leads to backCover, and cancel
			// replays the entry animation, since the quit click already played the exit.
			this.addPageByPageID(BasePage.PAGE_ID.PAGE_CONFIRMIMG, 
					new Object[]{PAGE_ID.PAGE_CONFIRMIMG, GamePausePage.CONFIRM_ID_PAUSE,
					World.getImg(190), this});
			break;
		case CMD_FULLFILLRESTART:
			// Plays the same exit animation as CMD_CLICKBTN and adds one life, so the deferred
			// CMD_RESTART's reduceLife starts from at least one more life.
			event = (GEvent)params[0];
			for(int e = 0; e < this.btnArray.length; ++e){
				this.aiMoveArray[e].resetMoveDir(false);
				this.aiMoveArray[e].start((this.btnArray.length - e) * DELAY_PARAM);
			}
			this.aiMoveArray[0].setEndEvent(event);
			this.aiComsFadeOut.start();
			World.getWorld().dayLife.addLife(1, true);
			break;
		case CMD_CLICKDOUBLE:
			// Logs the click, then requests pay point 5 with this page as callback; the result
			// returns through onPaySuccess or onPayFail with the same ID.
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("道具", "道具_双倍积分");
			World.getWorld().setPayParam(5, this, true);
			break;
		case CMD_CLICKCLEAR:
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("道具", "道具_清屏卡");
			World.getWorld().setPayParam(6, this, true);
			break;
		case CMD_CLICKTIME:
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("道具", "道具_时间卡");
			World.getWorld().setPayParam(7, this, true);
			break;
		case CMD_BUYSWARD:
			// Index 0 to 3 becomes sword ID 1 to 4, used both for analytics and as the pay point.
			int index = ((Integer)params[0]).intValue();
			this.updateBuySwardEvent(index + 1, "点击购买");
			World.getWorld().setPayParam(index + 1, this, true);
			break;
		}
	}
	
	@Override
	public void onCallBackCancel(int eventID, Object[] params) {
		// Undoes an exit: direction true, forward delays, end event cleared so the deferred action
		// does not fire, fade-in replayed and cover hidden; eventID is not checked.
		for(int e = 0; e < this.btnArray.length; ++e){
			this.aiMoveArray[e].resetMoveDir(true);
			this.aiMoveArray[e].start(e * DELAY_PARAM);
		}
		this.aiMoveArray[0].setEndEvent(null);
		this.aiComsFadeIn.start();
		this.panelFg.setVisible(false);
	}
	@Override
	public void onCallBackConfirm(int eventID, Object[] params) {
		// Any confirmation returns to the cover, whatever eventID arrives.
		this.backCover();
	}
	
	@Override
	public void update(){
		super.update();
		// 音乐开关
		if(null!=btnGameSound){
			if(GSoundManager.getSoundManager().isMusicOn()&&this.btnGameSound.cr==btnSoundOffRender){
				this.btnGameSound.cr = btnSoundOnRender;
			}else if(!GSoundManager.getSoundManager().isMusicOn()&&this.btnGameSound.cr==btnSoundOnRender){
				this.btnGameSound.cr = btnSoundOffRender;
			}
		}
	}

	@Override
	public void onPayFail(int payPointID) {
	}

	@Override
	public void onPaySuccess(int payPointID) {
		switch(payPointID){
		// Swords 1 to 3 are recorded as bought and selected, then the slash effect is rebuilt for
		// the new sword.
		case 1:
		case 2:
		case 3:
			updateBuySwardEvent(payPointID, "成功购买");
			GSoundManager.getSoundManager().playSound(13);
			World.getWorld().gameData.setSelSwardIndex(payPointID);
			World.getWorld().gameData.buySward();
			// selSwardIndex is set before the new Splash is built. The old splash is marked for
			// removal before the new one is added.
			World.getWorld().scene.selSwardIndex = World.getWorld().gameData.getSelSwardIndex();
			World.getWorld().scene.children.remove(World.getWorld().scene.splash);
			World.getWorld().scene.splash.needRemove = true;
			World.getWorld().scene.splash = new Splash();
			World.getWorld().scene.addActor(World.getWorld().scene.splash);
			// Swords 2 and 4 raise cutBombNum to at least 5: 3 becomes 5, 8 stays 8.
			if(World.getWorld().scene.selSwardIndex == 2
					|| World.getWorld().scene.selSwardIndex == 4){
				World.getWorld().scene.cutBombNum = Math.max(World.getWorld().scene.cutBombNum, 5);
			}
			// The ID minus 1 gives the sword button's array index.
			this.btnBuySward[payPointID - 1].setComStatus(2);
			World.getWorld().saveRecord();
			break;
		// Pay point 4 rebuilds the splash the same way but uses gameData's selected index as it
		// stands.
		case 4:
			updateBuySwardEvent(payPointID, "成功购买");
			GSoundManager.getSoundManager().playSound(13);
			World.getWorld().scene.selSwardIndex = World.getWorld().gameData.getSelSwardIndex();
			World.getWorld().scene.children.remove(World.getWorld().scene.splash);
			World.getWorld().scene.splash.needRemove = true;
			World.getWorld().scene.splash = new Splash();
			World.getWorld().scene.addActor(World.getWorld().scene.splash);
			if(World.getWorld().scene.selSwardIndex == 2
					|| World.getWorld().scene.selSwardIndex == 4){
				World.getWorld().scene.cutBombNum = Math.max(World.getWorld().scene.cutBombNum, 5);
			}
			this.btnBuySward[payPointID - 1].setComStatus(2);
			break;
		case 5:
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_双倍积分");
			// The price is multiplied by 10 before it is reported as the purchase value.
			AnalyticsDataTool.buy("双倍积分", 1, World.getPay().getPrice(payPointID) * 10);
			World.getWorld().addDoubleScoreCardCount(1);
			World.getWorld().saveRecord();
			break;
		case 6:
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_清屏卡");
			AnalyticsDataTool.buy("清屏卡", 5, World.getPay().getPrice(payPointID) * 10);
			// The clear-screen pay point grants five cards; the double score and time pay points
			// grant one each.
			World.getWorld().addClearScreenCardsCount(5);
			World.getWorld().saveRecord();
			break;
		case 7:
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_时间卡");
			AnalyticsDataTool.buy("时间卡", 1, World.getPay().getPrice(payPointID) * 10);
			World.getWorld().addDelayTimeCardCount(1);
			World.getWorld().saveRecord();
			break;
		}
	}
	
	private void updateBuySwardEvent(int swardID, String type){
		// Maps sword ID 1 to 4 to its analytics item name and always logs the event with type; a
		// buy is recorded only when type equals "成功购买", and any other ID does nothing.
		switch(swardID){
		case 1:
			AnalyticsDataTool.addEventParam("行为", type);
			AnalyticsDataTool.onEvent("道具", "道具_幽冥鬼爪");
			if("成功购买".equals(type)){
				AnalyticsDataTool.buy("幽冥鬼爪", 1, World.getPay().getPrice(1) * 10);
			}
			break;
		case 2:
			AnalyticsDataTool.addEventParam("行为", type);
			AnalyticsDataTool.onEvent("道具", "道具_德州电锯");
			if("成功购买".equals(type)){
				AnalyticsDataTool.buy("德州电锯", 1, World.getPay().getPrice(2) * 10);
			}
			break;
		case 3:
			AnalyticsDataTool.addEventParam("行为", type);
			AnalyticsDataTool.onEvent("道具", "道具_光芒神剑");
			if("成功购买".equals(type)){
				AnalyticsDataTool.buy("光芒神剑", 1, World.getPay().getPrice(3) * 10);
			}
			break;
		case 4:
			AnalyticsDataTool.addEventParam("行为", type);
			AnalyticsDataTool.onEvent("道具", "道具_土豪金刀");
			if("成功购买".equals(type)){
				AnalyticsDataTool.buy("土豪金刀", 1, World.getPay().getPrice(4) * 10);
			}
			break;
		}
	}
}
