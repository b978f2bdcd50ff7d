/*
 * Runs the pre-game screen: it slides in the role art, fades in the item choices, level target and
 * buttons, charges for the chosen items, then plays a countdown from three and starts the level.
 * Control passes from stage to stage when engine animations finish and fire GEvents back into
 * onCallBack, so most stages are chained end events rather than direct calls. initAI and initEvent
 * must run before initComponents, which adds components to the animations and reads the start
 * button's event. The list renders and buyItem share itemInfos, and its order fixes what each row
 * buys.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.scene.Splash;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.rendafen.project.ninjia.ui.component.MainVListButton;
import cn.rendafen.project.ninjia.ui.component.SubVListButton;
import cn.rendafen.project.ninjia.ui.component.ai.GAIShow;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.GVListButton;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

import java.util.Vector;

public class GameStartPage extends BasePage implements PayOnCallBack,ConfirmCallBack{

	/** 切割目标页进入 ai */
	GAIComMoveLimit aiTargetPanelMoveIn = null;
	/** 切割目标页下出来 ai */
	GAIComMoveLimit aiTargetPanelMoveOut = null;
	/** 数字缩小淡出 ai */
	GAIObjectZoomIn aiCDNumZoomOut = null;
	/** 数字放大淡出 ai */
	GAIObjectZoomIn aiCDNumZoomIn = null;
	/** 数字缩小淡出 ai2 */
	GAIObjectZoomIn aiCDNumZoomOut2 = null;
	/** 数字进入 ai */
	GAIComMoveLimit aiNumMoveIn;
	/** 数字淡出 ai */
	GAIPanelFade aiNumFadeIn;
	/** 数字淡出 ai2 */
	GAIPanelFade aiNumFadeIn2;
	/** 切割标题提示框 淡入 ai */
	GAIPanelFade aiCutTipFadeIn;
	/** 切割标题提示框 淡出 ai */
	GAIPanelFade aiCutTipFadeOut;
	/** 界面组件淡入 ai */
	GAIPanelFade aiComsFadeIn;
	/** 界面组件淡出 ai */
	GAIPanelFade aiComsFadeOut;
	
	/** 界面出场展示ai */
	GAIShow aiShow;
	
	/** 关闭切割目标页面 */
	public static final int CMD_CLOSETARGETPANEL = 10017;
	/** 显示倒数计时 */
	public static final int CMD_SHOWCD = 10018;
	
	/** 关闭切割目标页面 */
	GEvent eventCloseTargetPanel = null;
	/** 倒数计时器 */
	GEvent eventCountDown = null;
	/** 打开无限清屏 */
	GEvent eventOpenUnlimitClear = null;
	/** 点击开始 */
	GEvent eventClickStartGame = null;
	/** 显示切割目标 */
	GEvent eventShowCutTarget = null;
	
	
	
	/** 背景 */
	GTransComponent panelBg = null;
	/** 准备开始 */
	GButton btnStartGame = null;
	/** 取消 */
	GButton btnCancelGame = null;
	/** 倒数计时 */
	GPanel panelCountDown = null;
	/**
	 * Kept as a field so the countdown steps can swap the digit it draws through updateNum.
	 */
	GameStartCountDownRender cdRender = null;
	/** 倒数计时数值 */
	int countValue = CD_TIME;
	public static final int CMD_COUNTDOWN = 10019;
	public static final int CMD_STARTGAME = 10020;
	public static final int CMD_ZOOMOUTNUM = 10021;
	
	/** 点击开始 */
	public static final int CMD_CLICKSTARTGAME = 10022;
	/** 无限清屏 */
	public static final int CMD_OPENUNLIMITCLEAR = 10023;
	/** 显示切割目标 */
	public static final int CMD_SHOWCUTTARGET = 10024;
	/** 选中某一项 */
	public static final int CMD_SELITEM = 10025;
	/** 淡入组件 */
	public static final int CMD_FADEINCOMS = 10026;
	/** 移除前景 */
	public static final int CMD_REMOVEFG = 10027;
	
	/** 取消 */
	public static final int CMD_EXITPREGAME	= 10028;
	/** 退出 */
	public static final int CMD_END	= 10029;
	
	
	
	/**
	 * Starting countdown value; it also indexes the countdown render's four images and
	 * COUNTDOWN_SOUND at CD_TIME - 1, so it can't exceed 3 without a longer image table.
	 */
	private static final int CD_TIME = 3;
	/**
	 * Steps for the role panel's slide in, from -1024 to 0 with ever smaller gaps so the move
	 * slows as it arrives; TARGET_MOVEOUT_POSX mirrors it out to 1024.
	 */
	private static final int TARGET_MOVEIN_POSX[] = new int[]{
		-1024,
		-512,
		-256,
		-32,
		-4,
		-3,
		-2,
		-1,
		0
		};
	
	private static final int TARGET_MOVEOUT_POSX[] = new int[]{
			0, 1, 2, 3, 4, 32, 256, 512, 1024
	};
	
	
	
	/**
	 * Steps for the countdown digit's slide, easing from 64 down to 0 and holding 0 for the last
	 * seven steps.
	 */
	private static final int MOVE_NUM_POSX[] = new int[]{
		64,48,32,24,16,12,8,6,4,3,2,1,0,0,0,0,0,0,0
	};	
	
	/**
	 * All zero, so every slide built with it moves only horizontally.
	 */
	private static final int MOVE_POSY[] = new int[]{
		0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0
	};	
	
	/**
	 * Alpha steps from 0 to 255, held at 255 for the last six; FADEOUT_ARRAY runs the same curve
	 * the other way.
	 */
	private static final int FADEIN_ARRAY[] = new int[]{
		0,1,2,4,8,16,32,64,96,128,160,192,224,255,255,255,255,255,255,
	};
	private static final int FADEOUT_ARRAY[] = new int[]{
		255,255,255,255,255,255,224,192,160,128,96,64,32,16,8,4,2,1,0,
	};
	
	/**
	 * Scale steps for a digit landing: it starts at 1.8, dips to 0.9 and settles at 1.0; ZOOM_OUT2
	 * is the same landing cut short.
	 */
	private static final float ZOOM_OUT[] = new float[]{
		1.80f,1.40f,1.20f,1.10f,1.00f,0.9f,1.00f,1.00f,1.00f,1.00f,1.00f,1.00f,1.00f,1.00f,1.00f
	};
	private static final float ZOOM_OUT2[] = new float[]{
		1.80f,1.40f,1.20f,1.10f,1.00f,0.9f,1.00f
	};
	/**
	 * Scale steps that grow the last digit from 1.0 to 4.2 as it leaves.
	 */
	private static final float ZOOM_IN[] = new float[]{
		1.00f,1.10f,1.20f,1.40f,1.80f,2.6f,4.20f
	};
	
	/**
	 * Alpha halves each step from 255, so the digit is almost gone after a few steps.
	 */
	private static final int FADEOUT_ARRAY2[] = new int[]{
		255,128,64,32,16,8,4,2,1,0
	};
	
	GPanel panelRole = null;
	
	GPanel panelCutTargetDesc = null;
	
	GPanel panelItemBottom = null;
	
	MainVListButton itemList = null;
	SubVListButton addItemList = null;
	
	GPanel panelScoreTarget = null;
	

	GTransComponent panelFg = null;
	
	
	
	/**
	 * Three GameStartItemInfo rows in fixed order: index 0 is the unlimited clear, 1 the rented
	 * gold sword, 2 the defence bomb, matching the cases in buyItem.
	 */
	Vector itemInfos = new Vector();
	
	GPanel cutTargetContent = null;
	GPanel cutTargetTitle = null;
	
	/**
	 * Total price of the selected rows, worked out when start is clicked and kept so a retry
	 * through the offer page charges the same amount.
	 */
	int costMoney = 0;
	
	/**
	 * Prices are 60, 20 and 15; each usage percentage is a fixed base plus a GTools.random result.
	 */
	public GameStartPage(){
		itemInfos.addElement(new GameStartItemInfo(this, World.getImg(665), false, World.getStr(208), GTools.random(1)+56, 60));
		itemInfos.addElement(new GameStartItemInfo(this, World.getImg(120), false, World.getStr(209), GTools.random(1)+82, 20));
		itemInfos.addElement(new GameStartItemInfo(this, World.getImg(187), false, World.getStr(210), GTools.random(1)+41, 15));
	}
	
	/** 购买道具 */
	private void buyItem(){
		// With nothing selected costMoney is 0, so this branch always runs and the page goes
		// straight to the fade-out; with too little money nothing is charged and the offer page
		// opens with the full cost.
		if(World.getWorldInstance().getMoney() >= costMoney){
			World.getWorldInstance().setMoney(World.getWorldInstance().getMoney() - costMoney);
			// Runs in index order, so row i is handled by case i of the switch.
			for(int i = 0; i < itemInfos.size(); i++){
				GameStartItemInfo info = (GameStartItemInfo)itemInfos.elementAt(i);
				if(info.selected == false)
					continue;
				GameScene scene;
				switch(i){
				case 0://无限清屏
					World.getWorldInstance().scene.openUnlimitedClearFunc();
					AnalyticsDataTool.addEventParam("行为", "关卡道具_无限清屏");
					AnalyticsDataTool.onLevelEvent("关卡道具");
					AnalyticsDataTool.buy("关卡道具_无限清屏",1,info.money);
					AnalyticsDataTool.use("关卡道具_无限清屏",1,info.money);
					break;
				case 1://出租金刀
					scene = World.getWorldInstance().scene;
					// Assigns 5 rather than adding, and swaps in a new Splash after marking the
					// old one for removal.
					scene.cutBombNum = 5;
					scene.selSwardIndex = 4;
					scene.splash.needRemove = true;
					scene.splash = new Splash();
					scene.addActor(scene.splash);
					AnalyticsDataTool.addEventParam("行为", "关卡道具_出租金刀");
					AnalyticsDataTool.onLevelEvent("关卡道具");
					AnalyticsDataTool.buy("关卡道具_出租金刀",1,info.money);
					AnalyticsDataTool.use("关卡道具_出租金刀",1,info.money);
					break;
				case 2://防御炸弹
					// Adds 3 through the page's own scene field, while the cases above go through
					// the world instance.
					this.scene.cutBombNum += 3;
					AnalyticsDataTool.addEventParam("行为", "关卡道具_防御炸弹");
					AnalyticsDataTool.onLevelEvent("关卡道具");
					AnalyticsDataTool.buy("关卡道具_防御炸弹",1,info.money);
					AnalyticsDataTool.use("关卡道具_防御炸弹",1,info.money);
					break;
				}
			}
			// When the move-out ends, CMD_CLOSETARGETPANEL starts the countdown; the fade-out's
			// end fires command 10008 carrying the move-out animation, a command this class's
			// switch leaves to super.onCallBack.
			aiTargetPanelMoveOut.setEndEvent(GEvent.make(this, CMD_CLOSETARGETPANEL, null));
			aiComsFadeOut.setEndEvent(GEvent.make(this, 10008, new Object[]{aiTargetPanelMoveOut}));
			aiComsFadeOut.start();
			GSoundManager.getSoundManager().playSound(GameConfig.DAZHAO_SOUND[World.getWorldInstance().gameData.getSelRoleIndex()], 2);
		}else{
			// Removes the foreground panel added on click before opening the offer page; type 0 in
			// onCallBackConfirm and onCallBackCancel is this purchase path.
			removeFGPanel();
			addPage(new ShowOfferPage(0, this, costMoney));
		}
	}
	
	/**
	 * Sums the price of each selected row, e.g. rows 0 and 2 selected give 60 + 15 = 75; none
	 * selected gives 0.
	 */
	private int getTotalCost(Vector itemInfos){
		int allTotalCost = 0;
		for(GameStartItemInfo info : (Vector<GameStartItemInfo>)itemInfos){
			if(info.selected)
				allTotalCost += info.money;
		}
		return allTotalCost;
	}
	
	/** 开始游戏 */
	private void startGame(){
		aiTargetPanelMoveOut.start();
	}
	
	/**
	 * 添加组件
	 */
	public void addComponents() {
		addComponent(panelBg, 
				PagePosConfig.GAMESTARTPAGE_PANELBG_X,PagePosConfig.GAMESTARTPAGE_PANELBG_Y,
				PagePosConfig.GAMESTARTPAGE_PANELBG_W,PagePosConfig.GAMESTARTPAGE_PANELBG_H);
		addComponent(panelRole, 
				-50, 0);
		addComponent(panelCutTargetDesc, 
				0, 
				World.getWorldInstance().screenSize.height - 240, 
				357, 240); 
		// Anchored bottom-right by subtracting its own size, so panelItemBottom's rect must
		// already be set when this runs.
		addComponent(panelItemBottom, 
				World.getWorldInstance().screenSize.width - panelItemBottom.rect.size.width, 
				World.getWorldInstance().screenSize.height - panelItemBottom.rect.size.height); 
		addComponent(panelScoreTarget, 
				World.getWorldInstance().screenSize.width - 404,
				-25, 
				404, 172); 
		addComponent(itemList, 
				400, 180, 	
				359,	
				300);
		// Placed at x 625, inside the 400 to 759 span of the item list it belongs to.
		addComponent(addItemList, 
				625, 180, 	
				90,	
				300);
		addComponent(panelCountDown, 
				PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_X, 
				PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_Y,
				PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_W, 
				PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_H);
		addComponent(btnStartGame,
				PagePosConfig.GAMESTARTPAGE_STARTGAME_X + 160, 
				PagePosConfig.GAMESTARTPAGE_STARTGAME_Y, 
				PagePosConfig.GAMESTARTPAGE_STARTGAME_W, 
				PagePosConfig.GAMESTARTPAGE_STARTGAME_H);
		addComponent(btnCancelGame,
				PagePosConfig.GAMESTARTPAGE_STARTGAME_X, 
				PagePosConfig.GAMESTARTPAGE_STARTGAME_Y, 
				PagePosConfig.GAMESTARTPAGE_STARTGAME_W, 
				PagePosConfig.GAMESTARTPAGE_STARTGAME_H);
		
		// The day-life panel joins the fade-out and show animations, which is why
		// disposeComponents restores its alpha and visibility.
		addDayLifePanel();
		aiComsFadeOut.addComponent(panelDayLife);
		aiShow.addComponent(panelDayLife);
		// The entrance starts here: when the role panel finishes sliding in, CMD_FADEINCOMS brings
		// in the rest.
		aiTargetPanelMoveIn.setEndEvent(GEvent.make(this, CMD_FADEINCOMS, null));
		aiTargetPanelMoveIn.start();
	}
	/**
	 * 移除组件
	 */
	public void disposeComponents() {
		// panelDayLife is not declared here, and the fade-out may have left it transparent or
		// hidden, so it is reset before the page lets go of its components.
		panelDayLife.setCurAlpha(255);
		panelDayLife.setVisible(true);
		panelBg = null;
		btnStartGame = null;
		panelCountDown = null;
		cdRender =null;
		
		panelFg = null;
		
		panelRole = null;
		
		panelCutTargetDesc = null;
		
		panelItemBottom = null;
		
		itemList = null;
		addItemList = null;
		
		panelScoreTarget = null;
	}
	/**
	 * 初始化AI
	 */
	public void initAI() {
		// Created here because initComponents adds components to these animations, so initAI must
		// run first.
		aiTargetPanelMoveIn = new GAIComMoveLimit(TARGET_MOVEIN_POSX, MOVE_POSY, true);
		aiTargetPanelMoveOut = new GAIComMoveLimit(TARGET_MOVEOUT_POSX, MOVE_POSY, true);
		
		aiList.add(aiTargetPanelMoveIn);
		aiList.add(aiTargetPanelMoveOut);
		
		aiNumMoveIn = new GAIComMoveLimit(MOVE_NUM_POSX, MOVE_POSY, true);
		aiList.add(aiNumMoveIn);
		
		// Uses the fade-out table, so the digit fades away while it slides in.
		aiNumFadeIn = new GAIPanelFade(true, FADEOUT_ARRAY);
		aiList.add(aiNumFadeIn);

		aiNumFadeIn2 = new GAIPanelFade(true, FADEOUT_ARRAY2);
		aiList.add(aiNumFadeIn2);
		
		aiCDNumZoomOut = new GAIObjectZoomIn(ZOOM_OUT, 20);
		aiList.add(aiCDNumZoomOut);

		aiCDNumZoomOut2 = new GAIObjectZoomIn(ZOOM_OUT2, 8);
		aiList.add(aiCDNumZoomOut2);
		
		aiCDNumZoomIn = new GAIObjectZoomIn(ZOOM_IN, 20);
		aiList.add(aiCDNumZoomIn);
		
		aiCutTipFadeIn = new GAIPanelFade(true, FADEIN_ARRAY);
		aiList.add(aiCutTipFadeIn);
		aiCutTipFadeOut = new GAIPanelFade(true, FADEOUT_ARRAY);
		aiList.add(aiCutTipFadeOut);

		aiComsFadeIn = new GAIPanelFade(true, FADEIN_ARRAY);
		aiList.add(aiComsFadeIn);
		aiComsFadeOut = new GAIPanelFade(true, FADEOUT_ARRAY);
		aiList.add(aiComsFadeOut);
		
		aiShow = new GAIShow();
		aiList.add(aiShow);
	}
	/**
	 * 初始化组件
	 */
	public void initComponents() {
		//背景
		panelBg = new GTransComponent();
		panelBg.setMode(9);
		
		//准备开始
		btnStartGame = new GButton();
		btnStartGame.cr = GImgButtonRender.createRender(btnStartGame, 4, GameConfig.FILE_IMG[397]);
		// eventClickStartGame is read here, so initEvent must already have run or the button gets
		// a null event.
		btnStartGame.setClickEvent(eventClickStartGame);
		btnStartGame.setVisible(false);

		//取消
		btnCancelGame = new GButton();
		btnCancelGame.cr = GImgButtonRender.createRender(btnCancelGame, 4, GameConfig.FILE_IMG[186]);
		btnCancelGame.setClickEvent(GEvent.make(this, CMD_EXITPREGAME, null));
		btnCancelGame.setVisible(false);
		
		int selRoleIndex = World.getWorldInstance().gameData.getSelRoleIndex();
		//角色
		panelRole = new GPanel();
		panelRole.cr = new GImgPanelRender(panelRole, World.getImg(GameConfig.ROLE_IMG_LIST[selRoleIndex]));
		aiTargetPanelMoveIn.addComponent(panelRole);
		aiTargetPanelMoveOut.addComponent(panelRole);
		
		//文字叙述
		panelCutTargetDesc = new GPanel();
		panelCutTargetDesc.cr = new GameStartPageRender(this, panelCutTargetDesc);
		panelCutTargetDesc.setVisible(false);
		
		
		panelItemBottom = new GPanel();
		panelItemBottom.cr = new GImgPanelRender(panelItemBottom, World.getImg(786));
		panelItemBottom.setVisible(false);
		
		addItemList = new SubVListButton(3, 1, 3, 0, 60, 90, 100, 0, 62, 3);
		addItemList.cr = new GameStartSelectRender(this, addItemList, itemInfos);
		// Both lists send CMD_SELITEM with themselves as the parameter, so the handler reads the
		// clicked list's selItemIndex.
		addItemList.setClickEvent(GEvent.make(this, CMD_SELITEM, new Object[]{addItemList}));
		addItemList.setClickYseSoundID(15);
		addItemList.setVisible(false);
		
		itemList = new MainVListButton(3, 1, 3, 0, 0, 359, 100, 0, 4, 3, new SubVListButton[]{addItemList});
		itemList.cr = new GameStartItemRender(this, itemList, itemInfos);
		itemList.setClickEvent(GEvent.make(this, CMD_SELITEM, new Object[]{itemList}));
		itemList.setClickYseSoundID(15);
		itemList.setVisible(false);
		
		panelScoreTarget = new GPanel();
		panelScoreTarget.cr = new GameStartTargetPanelRender(this, panelScoreTarget);
		panelScoreTarget.setVisible(false);
		
		
		// The same seven components fade in, fade out and take part in aiShow; a new component
		// must join all three to behave like the rest.
		aiComsFadeIn.addComponent(
				btnStartGame,btnCancelGame,
				panelCutTargetDesc,	panelItemBottom, 
				addItemList, itemList, panelScoreTarget);
		aiComsFadeOut.addComponent(
				btnStartGame,btnCancelGame, 
				panelCutTargetDesc,	panelItemBottom, 
				addItemList, itemList, panelScoreTarget);
		aiShow.addComponent(
				btnStartGame, btnCancelGame, 
				panelCutTargetDesc,	panelItemBottom, 
				addItemList, itemList, panelScoreTarget);
		
		//倒数计时
		panelCountDown = new GPanel();
		cdRender = new GameStartCountDownRender(this, panelCountDown, countValue);
		panelCountDown.cr = cdRender;
		panelCountDown.setVisible(false);
		
		// The transform point is the panel centre, which the countdown render passes to drawRegion
		// along with the scale, so zooms grow and shrink around the digit's middle.
		panelCountDown.setComTransPoint(PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_X + PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_W / 2,
				PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_Y + PagePosConfig.GAMESTARTPAGE_PANELCOUNTDOWN_H / 2);

		panelCountDown.setVisible(false);
		// All six digit animations drive this one panel; the countdown commands choose which of
		// them runs.
		aiNumMoveIn.addComponent(panelCountDown);
		aiNumFadeIn.addComponent(panelCountDown);
		aiCDNumZoomOut.addComponent(panelCountDown);
		aiCDNumZoomIn.addComponent(panelCountDown);
		aiNumFadeIn2.addComponent(panelCountDown);
		aiCDNumZoomOut2.addComponent(panelCountDown);
		
		panelFg = new GTransComponent();
		panelFg.setMode(9);
	}
	/**
	 * 初始化事件
	 */
	public void initEvent() {
		eventCloseTargetPanel = GEvent.make(this, CMD_CLOSETARGETPANEL, null);
		eventCountDown = GEvent.make(this, CMD_COUNTDOWN, null);
		eventOpenUnlimitClear = GEvent.make(this, CMD_OPENUNLIMITCLEAR, null);
		eventClickStartGame = GEvent.make(this, CMD_CLICKSTARTGAME, null);
		eventShowCutTarget = GEvent.make(this, CMD_SHOWCUTTARGET, null);
	}

	public void onCallBack(int commandId, Object[] params) {
		// Called first so commands this switch doesn't handle, such as 10008, still reach the base
		// page.
		super.onCallBack(commandId, params);
		switch(commandId){
		
		// After the 0 image lands it grows and fades at once, and when the growth ends
		// CMD_STARTGAME launches the level.
		case CMD_ZOOMOUTNUM:
			aiCDNumZoomIn.setEndEvent(GEvent.make(this, CMD_STARTGAME, null));
			aiCDNumZoomIn.start();
			aiNumFadeIn2.start();
			break;
			
		// Fires each time aiNumMoveIn ends, because CMD_CLOSETARGETPANEL set it as that
		// animation's end event. From 3 the value goes to 2 and 1, each playing
		// COUNTDOWN_SOUND[countValue - 1] and sliding the new digit in, which fires this again; at
		// 0 no slide restarts, so the chain ends with the landing zoom.
		case CMD_COUNTDOWN:
			countValue--;
			if(countValue <= 0){
				GSoundManager.getSoundManager().playSound(42);
				panelCountDown.setCurAlpha(255);
				aiCDNumZoomOut2.setEndEvent(GEvent.make(this, CMD_ZOOMOUTNUM, null));
				aiCDNumZoomOut2.start();
				cdRender.updateNum(countValue);
			}else{
				GSoundManager.getSoundManager().playSound(GameConfig.COUNTDOWN_SOUND[countValue - 1]);
				aiNumMoveIn.resetMoveDir(true);
				aiNumMoveIn.start();
				aiNumFadeIn.start();
				cdRender.updateNum(countValue);
			}
			break;
		// Hides the digit, takes the day-life panel off this page, closes the page and starts
		// play; the new-user event is sent and its flag cleared the first time only.
		case CMD_STARTGAME:
			panelCountDown.setVisible(false);
			getChildren().remove(panelDayLife);
			exit();
			if(World.freshUser){
				AnalyticsDataTool.onEvent("新用户", "新用户_游戏开始");
				World.freshUser = false;
			}
			AnalyticsDataTool.startLevel();
			World.getWorldInstance().runGame();
			break;
		case CMD_CLICKSTARTGAME:
			addFGPanel();
			// Computed before buyItem so both its branches and a later retry use the same total.
			costMoney = getTotalCost(itemInfos);
			buyItem();
			break;
		case CMD_OPENUNLIMITCLEAR:
			World.getWorldInstance().setPayParam(13, this);
			break;
		// Reached when the cut-target tips finish fading out, directly when the level has no
		// conditions, or when the role panel's move-out ends.
		case CMD_CLOSETARGETPANEL:
			if(cutTargetTitle != null){
				cutTargetTitle.setVisible(false);
				children.remove(cutTargetTitle);
			}
			if(cutTargetContent != null){
				cutTargetContent.setVisible(false);
				children.remove(cutTargetContent);
			}
			panelCountDown.setVisible(true);
			// Reset to 3 so the render shows its 3 image and COUNTDOWN_SOUND[2] plays; the slide's
			// end event then starts the CMD_COUNTDOWN chain.
			countValue = CD_TIME;
			aiNumMoveIn.setEndEvent(eventCountDown);
			aiNumMoveIn.start();
			aiNumFadeIn.start();
			cdRender.updateNum(countValue);
			//倒计时音效
			GSoundManager.getSoundManager().playSound(GameConfig.COUNTDOWN_SOUND[countValue - 1]);
			break;
		case CMD_SHOWCUTTARGET:
			String cutTargetDesc = World.getWorldInstance().gameData.resetCondition(World.getWorldInstance().getTotalLevel());
			// A conNum of 0 means the level has no conditions, so the tips are skipped and the
			// countdown handler is called at once.
			if(World.getWorldInstance().gameData.conNum == 0){
				eventCloseTargetPanel.getTarget().onCallBack(
						eventCloseTargetPanel.getEventID(), 
						eventCloseTargetPanel.getParams());
				return;
			}
			cutTargetTitle = new GPanel();
			cutTargetTitle.cr = new GTextPanelRender(cutTargetTitle, "本关切割目标|", 
					3, 2, 0x00, 48, new Object[]{0x00ffffff});
			addComponent(cutTargetTitle, 
					0,150, 
					World.getWorldInstance().screenSize.width, 50);
			cutTargetContent = new GPanel();
			cutTargetContent.cr = new GTextPanelRender(cutTargetContent, cutTargetDesc, 
					3, 2, 0x00ff0000, 36, new Object[]{0x00ffffff});
			addComponent(cutTargetContent, 
					0, 220, 
					World.getWorldInstance().screenSize.width, 100);
			aiCutTipFadeIn.addComponent(cutTargetTitle);
			aiCutTipFadeIn.addComponent(cutTargetContent);
			aiCutTipFadeOut.addComponent(cutTargetTitle);
			aiCutTipFadeOut.addComponent(cutTargetContent);
			aiCutTipFadeIn.start();
			// The fade-out is started with an argument of 50 right after the fade-in; its end
			// event, set next, removes the tips and starts the countdown.
			aiCutTipFadeOut.start(50);
			aiCutTipFadeOut.setEndEvent(eventCloseTargetPanel);
			break;
		case CMD_SELITEM:
			GVListButton btn = (GVListButton)params[0];
			GameStartItemInfo info = (GameStartItemInfo)itemInfos.elementAt(btn.selItemIndex);
			// A second click unselects the row; the total is only worked out when start is
			// clicked.
			info.selected = !info.selected;
			break;
		case CMD_FADEINCOMS:
			aiShow.start();
			// The foreground panel is added on top while the components fade in, and CMD_REMOVEFG
			// takes it off when the fade ends.
			addComponent(panelFg, 0, 0);
			aiComsFadeIn.setEndEvent(GEvent.make(this, CMD_REMOVEFG, null));
			aiComsFadeIn.start();
			break;
		case CMD_REMOVEFG:
			children.remove(panelFg);
			break;
		case CMD_EXITPREGAME:
			addFGPanel();
			// Type 1 marks this as the cancel prompt, which onCallBackConfirm turns into leaving
			// for the map.
			addPage(new ConfirmTextPage("取消后，消耗的体力值不会恢复，是否继续？", 1, this));
			break;
		}
	}

	public void onCallBackCancel(int type, Object[] param) {
		removeFGPanel();
		// Type 0 is the purchase offer; cancelling it shows text 212 and leaves the choices as
		// they were.
		if(type == 0){
			addTextMsg(World.getStr(212));
		}
	}

	public void onCallBackConfirm(int type, Object[] param) {
		removeFGPanel();
		// Type 0 retries buyItem with the stored costMoney; type 1 ends the scene and opens the
		// map page.
		if(type == 0){
			buyItem();
		}else if(type == 1){
			exit();
			World.getWorldInstance().scene.finishScene();
			addPageByPageID(BasePage.PAGE_ID.PAGE_MAP, new Object[]{BasePage.PAGE_ID.PAGE_MAP});
		}
	}

	/**
	 * A successful payment turns on the unlimited clear and starts the role panel's move-out
	 * without charging in-game money.
	 */
	public void onPaySuccess(int ID) {
		addComponent(panelFg, 0, 0);
		World.getWorldInstance().scene.openUnlimitedClearFunc();
		aiTargetPanelMoveOut.start();
	}

	public void onPayFail(int ID) {
	}
}
