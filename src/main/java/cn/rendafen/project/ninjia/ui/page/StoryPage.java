/*
 * Runs the story screen where the player picks a scene from groups of four before going on to
 * level selection. Events built in initEvent are bound to buttons in initComponents and come back
 * through onCallBack, which updates the selected scene in the shared game data and starts page
 * transitions. The four scene buttons slide in with staggered delays, and the last one to start
 * fires CMD_SCENEREADY, which brings in the role panel and starts any pending unlock animation.
 * Leaving the page plays the slide-out first and switches pages only from the event chained onto
 * its end.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.ui.component.SelButton;
import cn.rendafen.project.ninjia.ui.component.ShopBtnRender;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

/** 剧情页面 负责：选关的显示与显示逻辑； */
public class StoryPage extends MainFlowPage implements PayOnCallBack {

	public static final int CMD_SELECTSCENE = 10017;// 选择场景
	public static final int CMD_TRANS2LEVEL = 10018;// 转换到关卡页面
	public static final int CMD_GOTOLEVEL = 10025;// 转换到关卡页面
	public static final int CMD_SCENEREADY = 10019;// 所有场景准备完毕
	public static final int CMD_CHANGESCENE = 10020;// 切换场景
	public static final int CMD_EXITPAGE = 10021;// 退出页面
	public static final int CMD_TRANS2SHOP = 10022;// 转换到商店页面
	public static final int CMD_TRANS2MAIN = 10023;// 转换到主界面
	public static final int CMD_REMOVEFG = 10024;// 移除前景
	public static final int CMD_NEXTSCENEGROUP = 10026;
	public static final int CMD_PREVSCENEGROUP = 10027;
	public static final int CMD_UPDATESTARTSCENE = 10028;

	public static final int CMD_END = 10029;

	/**
	 * Also the step of startScene and the divisor that finds a scene's group; aiMoveArray is sized
	 * by it and indexed in step with btnScenes, so the two must keep the same length.
	 */
	private static final int SCENE_COUNT = 4;//一屏显示的场景数量
	/**
	 * Scene being unlocked on this visit, read from game data in the constructor; -1 means none.
	 * It indexes btnScenes directly, so it must be 0..3 when set.
	 */
	int openNewScene = -1;
	GEvent eventSelectScene1 = null;
	GEvent eventSelectScene2 = null;
	GEvent eventSelectScene3 = null;
	GEvent eventSelectScene4 = null;
	GEvent eventGotoLevel = null;
	GEvent eventTrans2Level = null;
	GEvent eventSceneReady = null;
	GEvent eventChangeScene = null;
	GEvent eventExitPage = null;
	GEvent eventTrans2Shop = null;
	GEvent eventTrans2Main = null;
	GEvent eventRemoveFG = null;
	GEvent eventNextSceneGroup = null;
	GEvent eventPrevSceneGroup = null;
	GEvent eventUpdateStartScene = null;

	GPanel panelTitle = null;
	SelButton btnScene1 = null;
	SelButton btnScene2 = null;
	SelButton btnScene3 = null;
	SelButton btnScene4 = null;
	GPanel panelRole = null;
	GButton btnStart = null;
	SelButton[] btnScenes = null;

	GButton btnShop = null;
	GButton btnBack = null;

	GTransComponent fgPanel = null;
	/**
	 * Button i shows scene startScene+i; only CMD_UPDATESTARTSCENE changes it, by +4 or -4.
	 */
	int startScene = 0;//第一屏场景开始的场景index
	/**
	 * Per-step offset tables for the scene buttons' slide, shrinking to 0.
	 */
	private static final int[] MOVE_POSX = new int[] { 32, 16, 8, 4, 0 };
	private static final int[] MOVE_POSY = new int[] { 512, 128, 32, 8, 0 };

	/**
	 * Role panel slide tables: nine steps in for the move-in and five for the move-out, with
	 * horizontal offsets only.
	 */
	private static final int[] MOVEIN_ROLE_POSX = new int[] { 256, 32, 8, 6, 4,
			3, 2, 1, 0 };
	private static final int[] MOVEIN_ROLE_POSY = new int[] { 0, 0, 0, 0, 0, 0,
			0, 0, 0 };
	private static final int[] MOVEOUT_ROLE_POSX = new int[] { 512, 64, 8, 1, 0 };
	private static final int[] MOVEOUT_ROLE_POSY = new int[] { 0, 0, 0, 0, 0 };

	GAIComMoveLimit[] aiMoveArray;// 场景按钮移动动画
	/**
	 * Start delay multipliers: on the way in, button i waits sceneMoveSpeed*i, so button 3 starts
	 * last; on the way out the delay is 4-i, so button 0 starts last.
	 */
	private int[] sceneDelayTime = new int[] { 0, 1, 2, 3 };
	private int sceneMoveSpeed = 1;
	GAIComMoveLimit aiRoleMoveIn;
	GAIComMoveLimit aiRoleMoveOut;

	private static final int[] MOVE_TITLE_POSX = new int[] { 64, 32, 16, 8, 4,
			2, 1 };
	private static final int[] MOVE_TITLE_POSY = new int[] { -8, -4, -2, -1, 0,
			0, 0 };
	GAIComMoveLimit aiTitleMove;

	/**
	 * Alpha steps from 0 up to 256, shared by both fades.
	 */
	private static final int[] ALPHA_ARRAY = new int[] { 0, 8, 64, 128, 256 };
	GAIPanelFade aiPanelFade;
	GAIPanelFade aiComsFade;
	GButton btnPrevSceneGroup = null;
	GButton btnNextSceneGroup = null;
	

	/**
	 * If a scene was just unlocked, it becomes the selected scene with level 0, so the highlight
	 * and level choice start from it.
	 */
	public StoryPage() {
		super();
		openNewScene = World.getWorldInstance().gameData.getOpenNewScene();
		if (openNewScene != -1) {
			World.getWorldInstance().gameData.setSelSceneIndex(openNewScene);
			World.getWorldInstance().gameData.setSelLevelIndex(0);
		}
		GSoundManager.getSoundManager().playBgMusic(2,true);

	}

	/**
	 * Shared exit sequence: slide the buttons out with the given event chained to the end, and
	 * hide the role panel and the faded controls at once.
	 */
	private void exitPageAnim(GEvent event) {
		moveOutSceneGroup(event);
		panelRole.setVisible(false);
		hideComponents();
	}

	/**
	 * A scene is open when startScene plus the selected index does not exceed getCurSceneIndex;
	 * e.g. startScene 0, selected 3, current 2 gives 3 > 2, so only the locked sound plays and the
	 * page stays.
	 */
	private void gotoLevel() {
		if (startScene+World.getWorldInstance().gameData.getSelSceneIndex() > World
				.getWorldInstance().gameData.getCurSceneIndex()) {
			//未开启场景
			GSoundManager.getSoundManager().playSound(27);	
		} else {
			//进入关卡选择页面
			GSoundManager.getSoundManager().playSound(70);
			if( World.freshUser){
				AnalyticsDataTool.onEvent("新用户", "新用户_场景选择通过");
			}
			exitPageAnim(eventTrans2Level);
		}

	}

	/**
	 * Only the last button, which starts last, carries the end event; the other end events are
	 * cleared so a leftover event from an earlier slide cannot fire.
	 */
	private void moveInSceneGroup(GEvent event){
		for (int i = 0; i < btnScenes.length; i++) {
			aiMoveArray[i].resetMoveDir(true);
			aiMoveArray[i].start(sceneMoveSpeed * sceneDelayTime[i]);
			aiMoveArray[i].setEndEvent(null);
		}
		aiMoveArray[btnScenes.length - 1].setEndEvent(event);
	}
	/**
	 * Delays are 4,3,2,1 times sceneMoveSpeed for buttons 0..3, so button 0 starts last and
	 * carries the event.
	 */
	private void moveOutSceneGroup(GEvent event) {
		for (int i = 0; i < btnScenes.length; i++) {
			aiMoveArray[i].resetMoveDir(false);
			aiMoveArray[i].start(sceneMoveSpeed
					* (sceneDelayTime.length - sceneDelayTime[i]));
			aiMoveArray[i].setEndEvent(null);
		}
		aiMoveArray[0].setEndEvent(event);
	}

	private void trans2Level() {
		exit();
		World.getWorldInstance().scenePage = null;
		addPageByPageID(PAGE_ID.PAGE_LEVEL, null);
	}

	/**
	 * Each component gets its position and size from PagePosConfig.
	 */
	@Override
	public void addComponents() {
		addComponent(panelRole, PagePosConfig.STORYPAGE_PANELROLE_X,
				PagePosConfig.STORYPAGE_PANELROLE_Y,
				PagePosConfig.STORYPAGE_PANELROLE_W,
				PagePosConfig.STORYPAGE_PANELROLE_H);
		addComponent(btnScene1, PagePosConfig.STORYPAGE_BTNSCENE1_X,
				PagePosConfig.STORYPAGE_BTNSCENE1_Y,
				PagePosConfig.STORYPAGE_BTNSCENE1_W,
				PagePosConfig.STORYPAGE_BTNSCENE1_H);
		addComponent(btnScene2, PagePosConfig.STORYPAGE_BTNSCENE2_X,
				PagePosConfig.STORYPAGE_BTNSCENE2_Y,
				PagePosConfig.STORYPAGE_BTNSCENE2_W,
				PagePosConfig.STORYPAGE_BTNSCENE2_H);
		addComponent(btnScene3, PagePosConfig.STORYPAGE_BTNSCENE3_X,
				PagePosConfig.STORYPAGE_BTNSCENE3_Y,
				PagePosConfig.STORYPAGE_BTNSCENE3_W,
				PagePosConfig.STORYPAGE_BTNSCENE3_H);
		addComponent(btnScene4, PagePosConfig.STORYPAGE_BTNSCENE4_X,
				PagePosConfig.STORYPAGE_BTNSCENE4_Y,
				PagePosConfig.STORYPAGE_BTNSCENE4_W,
				PagePosConfig.STORYPAGE_BTNSCENE4_H);
		addComponent(btnShop, PagePosConfig.STORYPAGE_BTNSHOP_X,
				PagePosConfig.STORYPAGE_BTNSHOP_Y,
				PagePosConfig.STORYPAGE_BTNSHOP_W,
				PagePosConfig.STORYPAGE_BTNSHOP_H);
		addComponent(btnBack, PagePosConfig.STORYPAGE_BTNBACK_X,
				PagePosConfig.STORYPAGE_BTNBACK_Y,
				PagePosConfig.STORYPAGE_BTNBACK_W,
				PagePosConfig.STORYPAGE_BTNBACK_H);
		addComponent(btnStart, PagePosConfig.STORYPAGE_BTNSTART_X,
				PagePosConfig.STORYPAGE_BTNSTART_Y,
				PagePosConfig.STORYPAGE_BTNSTART_W,
				PagePosConfig.STORYPAGE_BTNSTART_H);
		// The group arrows use fixed coordinates with no size arguments.
		addComponent(btnPrevSceneGroup,270,60);
		addComponent(btnNextSceneGroup,380,415);
		addRankButton();
		addEggButton();
		// Egg and rank buttons join the controls' fade, so they appear with the fade-in from
		// showComponents.
		aiComsFade.addComponent(btnEgg, btnRank);
		// The foreground panel goes in only while an unlock is pending; CMD_REMOVEFG takes it out
		// when the lock animation ends.
		if (openNewScene != -1) {
			addComponent(fgPanel, 0, 0);
		}
		// The controls start hidden and stay so until showComponents.
		hideComponents();
	}

	/**
	 * Pay ID 14 is the one onPaySuccess turns into an egg and a lottery draw.
	 */
	@Override
	protected void buyEggLottery() {
		World.getWorldInstance().setPayParam(14, this,true);
	}
	
	@Override
	public void disposeComponents() {
		panelTitle = null;
		btnScene1 = null;
		eventSelectScene1 = null;
		btnScene2 = null;
		eventSelectScene2 = null;
		btnScene3 = null;
		eventSelectScene3 = null;
		btnScene4 = null;
		eventSelectScene4 = null;
		panelRole = null;
		btnStart = null;
		eventTrans2Level = null;
		eventGotoLevel = null;
		btnScenes = null;
		btnShop = null;
		eventTrans2Shop = null;
		btnBack = null;
		eventTrans2Main = null;

	}

	@Override
	public void hideComponents() {
		btnShop.setVisible(false);
		btnBack.setVisible(false);
		btnStart.setVisible(false);
		panelTitle.setVisible(false);
		btnEgg.setVisible(false);
		btnRank.setVisible(false);
		btnPrevSceneGroup.setVisible(false);
		btnNextSceneGroup.setVisible(false);
	}

	/**
	 * initComponents attaches components to these objects, so this must run before it.
	 */
	@Override
	protected void initAI() {
		aiMoveArray = new GAIComMoveLimit[SCENE_COUNT];
		for (int i = 0; i < aiMoveArray.length; i++) {
			aiMoveArray[i] = new GAIComMoveLimit(MOVE_POSX, MOVE_POSY, true);
			aiList.add(aiMoveArray[i]);
		}
		aiRoleMoveIn = new GAIComMoveLimit(MOVEIN_ROLE_POSX, MOVEIN_ROLE_POSY,true);
		aiList.add(aiRoleMoveIn);
		aiRoleMoveOut = new GAIComMoveLimit(MOVEOUT_ROLE_POSX,MOVEOUT_ROLE_POSY, false);
		aiList.add(aiRoleMoveOut);
		aiPanelFade = new GAIPanelFade(true, ALPHA_ARRAY);
		aiList.add(aiPanelFade);

		// A second fade with the same table, for the title and page controls, kept apart from the
		// role panel's fade so each starts on its own event.
		aiComsFade = new GAIPanelFade(true, ALPHA_ARRAY);
		aiList.add(aiComsFade);

		aiTitleMove = new GAIComMoveLimit(MOVE_TITLE_POSX, MOVE_TITLE_POSY,true);
		aiList.add(aiTitleMove);
	}

	/**
	 * Events from initEvent are bound here by reference, so they must already exist.
	 */
	@Override
	public void initComponents() {
		panelTitle = new GPanel();
		panelTitle.cr = new GImgPanelRender(panelTitle,
				World.getImg(269));
		aiTitleMove.addComponent(panelTitle);
		aiComsFade.addComponent(panelTitle);

		// 初始化场景按钮
		btnScene1 = new SelButton();
		btnScene1.cr = new StoryPageSceneButtonRender(this, // 绑定类句柄
				btnScene1, startScene+0);
		btnScene1.setClickEvent(eventSelectScene1);

		btnScene2 = new SelButton();
		btnScene2.cr = new StoryPageSceneButtonRender(this, // 绑定类句柄
				btnScene2, startScene+1);
		btnScene2.setClickEvent(eventSelectScene2);

		btnScene3 = new SelButton();
		btnScene3.cr = new StoryPageSceneButtonRender(this, // 绑定类句柄
				btnScene3, startScene+2);
		btnScene3.setClickEvent(eventSelectScene3);

		btnScene4 = new SelButton();
		btnScene4.cr = new StoryPageSceneButtonRender(this, // 绑定类句柄
				btnScene4, startScene+3);
		btnScene4.setClickEvent(eventSelectScene4);

		btnScenes = new SelButton[] { btnScene1, btnScene2, btnScene3,
				btnScene4 };
		// The unlocked scene's render gets the one-shot lock animation and reports to CMD_REMOVEFG
		// when it ends.
		if (openNewScene != -1) {
			StoryPageSceneButtonRender render = (StoryPageSceneButtonRender) btnScenes[openNewScene].cr;
			render.initOpenNewScene();
			render.setPlayOverEvent(eventRemoveFG);
		}
		// Slides start at once with delays 0..3; the last button's end event triggers
		// CMD_SCENEREADY.
		for (int i = 0; i < btnScenes.length; i++) {
			btnScenes[i].setClickYseSoundID(-1);
			aiMoveArray[i].addComponent(btnScenes[i]);
			aiMoveArray[i].start(sceneMoveSpeed * sceneDelayTime[i]);
		}
		aiMoveArray[aiMoveArray.length - 1].setEndEvent(eventSceneReady);

		panelRole = new GPanel();
		int selScene = World.getWorldInstance().gameData.getSelSceneIndex();
		int roleIndex = World.getWorldInstance().gameData.getSelRoleIndex();
		panelRole.cr = new StoryPageRolePanelRender(this, panelRole,
				roleIndex);
		// selScene is used as a button index, so the stored selection must be 0..3 here.
		btnScenes[selScene].setClickSelected(true);
		// Stays hidden until CMD_SCENEREADY slides it in.
		panelRole.setVisible(false);
		aiRoleMoveIn.addComponent(panelRole);
		aiRoleMoveOut.addComponent(panelRole);
		aiPanelFade.addComponent(panelRole);

		btnShop = new GButton();
		btnShop.cr = new ShopBtnRender(btnShop);
		btnShop.setClickEvent(eventTrans2Shop);
		btnShop.setClickYseSoundID(59);
		aiComsFade.addComponent(btnShop);

		btnBack = new GButton();
		btnBack.cr = GImgButtonRender.createRender(btnBack, 4,
				GameConfig.FILE_IMG[188]);
		btnBack.setClickEvent(eventTrans2Main);
		btnBack.setClickYseSoundID(34);
		aiComsFade.addComponent(btnBack);

		btnStart = new GButton();
		btnStart.cr = GImgButtonRender.createRender(btnStart, 4,
				GameConfig.FILE_IMG[752]);
		btnStart.setClickEvent(eventGotoLevel);
		btnStart.setClickYseSoundID(70);
		aiComsFade.addComponent(btnStart);

		// The sound set just above is cleared, so the start click is silent itself and gotoLevel
		// plays 70 or 27 depending on whether the scene is open.
		btnStart.setClickYseSoundID(-1);
		
		fgPanel = new GTransComponent();
		fgPanel.setMode(9);
		
		btnPrevSceneGroup = new GButton();
		btnPrevSceneGroup.cr = GImgButtonRender.createRender(btnPrevSceneGroup, 4, GameConfig.FILE_IMG[258]);
		btnPrevSceneGroup.setClickEvent(eventPrevSceneGroup);
		aiComsFade.addComponent(btnPrevSceneGroup);
		
		btnNextSceneGroup = new GButton();
		btnNextSceneGroup.cr = GImgButtonRender.createRender(btnNextSceneGroup, 4, GameConfig.FILE_IMG[259]);
		btnNextSceneGroup.setClickEvent(eventNextSceneGroup);
		aiComsFade.addComponent(btnNextSceneGroup);

	}

	/**
	 * Every event targets this page and comes back through onCallBack with its params; the four
	 * scene events carry button indexes 0..3.
	 */
	@Override
	public void initEvent() {
		eventSelectScene1 = GEvent.make(this,CMD_SELECTSCENE,new Object[] { 0 });
		eventSelectScene2 = GEvent.make(this,CMD_SELECTSCENE,new Object[] { 1 });
		eventSelectScene3 = GEvent.make(this,CMD_SELECTSCENE,new Object[] { 2 });
		eventSelectScene4 = GEvent.make(this,CMD_SELECTSCENE,new Object[] { 3 });
		eventTrans2Level = GEvent.make(this, CMD_TRANS2LEVEL, new Object[] {});
		// Carries eventTrans2Level as a parameter, though CMD_GOTOLEVEL calls gotoLevel, which
		// uses the field directly.
		eventGotoLevel = GEvent.make(this, CMD_GOTOLEVEL,new Object[] { eventTrans2Level });
		eventSceneReady = GEvent.make(this, CMD_SCENEREADY, null);
		eventChangeScene = GEvent.make(this, CMD_CHANGESCENE, null);
		// Shop and main-menu clicks are wrapped in CMD_EXITPAGE; the inner event goes to
		// exitPageAnim and fires only after the slide-out ends.
		eventTrans2Shop = GEvent.make(this, CMD_EXITPAGE,new Object[] { GEvent.make(this, CMD_TRANS2SHOP,new Object[] {}) });
		eventTrans2Main = GEvent.make(this, CMD_EXITPAGE, new Object[] { GEvent.make(this, CMD_TRANS2MAIN, new Object[] {}) });
		eventRemoveFG = GEvent.make(this, CMD_REMOVEFG, null);
		eventNextSceneGroup = GEvent.make(this,CMD_NEXTSCENEGROUP,null);
		eventPrevSceneGroup = GEvent.make(this,CMD_PREVSCENEGROUP,null);
		// Its params are set to +4 or -4 just before each group change.
		eventUpdateStartScene = GEvent.make(this,CMD_UPDATESTARTSCENE,null);
	}

	@Override
	public void onCallBack(int eventID, Object[] param) {
		super.onCallBack(eventID, param);
		switch (eventID) {
		// 选择了场景（修改当前选中的场景）
		case CMD_SELECTSCENE:
			
			// Integer division rounds the clicked index down to the start of its group; e.g. index
			// 2 with selection 1 gives 0 <= 1, so the click is handled.
			if((Integer)param[0]/SCENE_COUNT*SCENE_COUNT <=World.getWorldInstance().gameData.getSelSceneIndex()) {
				// 判断是否为同一场景
				if (World.getWorldInstance().gameData.getSelSceneIndex() != ((Integer) param[0]).intValue()) {
					for (int i = 0; i < btnScenes.length; i++) {
						btnScenes[i].setClickSelected(false);
					}
					btnScenes[(Integer) param[0]].setClickSelected(true);
					World.getWorldInstance().gameData.setSelSceneIndex((Integer) param[0]);
				} else {
					// 跳转到关卡选择页面
					gotoLevel();
				}
			}
			break;
		case CMD_GOTOLEVEL:
			gotoLevel();
			break;
		case CMD_TRANS2LEVEL:
			trans2Level();
			break;
		// Fired when the last scene button finishes sliding in.
		case CMD_SCENEREADY:
			panelRole.setVisible(true);
			aiRoleMoveIn.start();
			aiPanelFade.start();
			if (openNewScene != -1) {
				((StoryPageSceneButtonRender)btnScenes[openNewScene].cr).playAnim = true;
			}
			break;
		// Stores the scene from param[0] and replays the role slide-in from the start.
		case CMD_CHANGESCENE:
			// 设置选中的场景
			World.getWorldInstance().gameData.setSelSceneIndex(((Integer) param[0]).intValue());
			aiRoleMoveIn.resetMoveDir(true);
			aiRoleMoveIn.start();
			break;
		case CMD_EXITPAGE:// 退出页面
			exitPageAnim((GEvent) param[0]);

			break;
		case CMD_TRANS2SHOP:// 开启商店页面
			exit();
			// The shop gets its own ID and this page's ID, read from World.scenePage, so clearing
			// that reference must stay after this call.
			addPageByPageID( PAGE_ID.PAGE_SHOP , new Object[] { PAGE_ID.PAGE_SHOP, World.getWorldInstance().scenePage.getPageID() });

			// 释放页面句柄
			World.getWorldInstance().scenePage = null;
			break;
		case CMD_TRANS2MAIN:// 回到主页
			// param here is the empty array of the inner CMD_TRANS2MAIN event.
			removeAllPage();
			addPageByPageID( PAGE_ID.PAGE_CHOOSEROLE , param);
			break;
		case CMD_REMOVEFG:
			children.removeElement(fgPanel);
			break;
		// Slides the current group out; when button 0's slide ends, CMD_UPDATESTARTSCENE shifts
		// startScene by four.
		case CMD_NEXTSCENEGROUP:
			eventUpdateStartScene.setParams(new Object[]{4});
			moveOutSceneGroup(eventUpdateStartScene);
			break;
		case CMD_PREVSCENEGROUP:
			// The guard keeps startScene from going below 0, since it moves in steps of 4.
			if(startScene>0){
				eventUpdateStartScene.setParams(new Object[]{-4});
				moveOutSceneGroup(eventUpdateStartScene);
			}
			break;
		// Rebuilds each render and click event for the new group; e.g. 0 + 4 gives scenes 4..7,
		// and clicks then carry those absolute indexes. The new group slides in with no end event,
		// so CMD_SCENEREADY is not repeated.
		case CMD_UPDATESTARTSCENE:
			startScene += ((Integer)param[0]).intValue();
			for (int i = 0; i < btnScenes.length; i++) {
				btnScenes[i].cr = new StoryPageSceneButtonRender(this, // 绑定类句柄
						btnScenes[i], startScene + i);
				btnScenes[i].setClickEvent(GEvent.make(this, CMD_SELECTSCENE,new Object[] { startScene+i }));
			}
			moveInSceneGroup(null);
			break;
		}
	}

	@Override
	public void onPayFail(int payID) {
		
	}

	@Override
	public void onPaySuccess(int payID) {
		// Only pay ID 14, requested by buyEggLottery, is handled.
		if (payID==14) {
			World.getWorldInstance().gameData.addEgg(1);
			lotteryEgg();
		}
	}

	/**
	 * Besides making the controls visible, starts the title slide and the shared fade-in.
	 */
	@Override
	public void showComponents() {
		btnShop.setVisible(true);
		btnBack.setVisible(true);
		btnStart.setVisible(true);
		panelTitle.setVisible(true);
		btnEgg.setVisible(true);
		btnRank.setVisible(true);
		btnPrevSceneGroup.setVisible(true);
		btnNextSceneGroup.setVisible(true);
		aiTitleMove.start();
		aiComsFade.start();

	}
}
