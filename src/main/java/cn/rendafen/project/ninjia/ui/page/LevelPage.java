/*
 * Level-selection page for the chosen scene, with a scrollable level list, a companion rank list,
 * a scene picture, a star grade, a description and shop, back and start buttons. initComponents
 * uses the events from initEvent and the animators from initAI, so both must run first.
 * addComponents hides everything until the first move animation fires CMD_LEVELREADY, which
 * reveals the components and starts the fades. Every button and list routes back through
 * onCallBack by command id. Starting a level goes through clickLevelItem, which asks for star
 * confirmation when needed. After that, gotoStartGame checks lives before the life-reduce
 * animation leads to CMD_STARTGAME, and the selection state is kept in the shared gameData.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.rank.Player;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.rendafen.project.ninjia.ui.component.MainVListButton;
import cn.rendafen.project.ninjia.ui.component.ShopBtnRender;
import cn.rendafen.project.ninjia.ui.component.SubVListButton;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GVListButton;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

import java.util.Vector;

public class LevelPage extends MainFlowPage implements PayOnCallBack, ConfirmCallBack {
	/**
	 * Command ids carried by this page's GEvents and dispatched in onCallBack; CMD_CHANGELEVEL and
	 * CMD_END fall through as no-ops.
	 */
	public static final int CMD_CHANGELEVEL = 10020;;
	public static final int CMD_END = 10028;
	public static final int CMD_EXITPAGE = 10021;
	public static final int CMD_GOTOSTARTGAME = 10024;
	public static final int CMD_LEVELREADY = 10019;
	public static final int CMD_SELECTLEVEL = 10017;
	public static final int CMD_SELECTLEVELLIST = 10025;
	public static final int CMD_SHOWRANK = 10027;
	public static final int CMD_SHOWREDUCELIFE = 10026;
	public static final int CMD_STARTGAME = 10018;
	public static final int CMD_TRANS2SCENE = 10023;
	public static final int CMD_TRANS2SHOP = 10022;
	private static final int COMID_CHECKSTARS = 0;
	GEvent eventChangeLevel;
	GEvent eventGotoStartGame;
	GEvent eventLevelReady;
	GEvent eventShowReduceLife;
	GEvent eventStartGame;
	GEvent eventTrans2Scene;
	GEvent eventTrans2Shop;
	
	GAIComMoveLimit[] aiMoveArray;
	GAIComMoveLimit aiTitleMove;
	GAIPanelFade aiComsFade;
	GAIPanelFade aiTitleFade;
	GAIPanelFade aiPanelPicFade;
	
	private static final int LEVEL_COUNT = 8;
	/**
	 * Filled in the static block; index 0 keeps its default 0.
	 */
	private static final int[] DELAY_TIME = new int[LEVEL_COUNT];
	/**
	 * Per-step offset tables handed to each GAIComMoveLimit; the values shrink step by step toward
	 * the final position.
	 */
	private static final int[] MOVE_POSX = new int[]{1024, 1024, 256, 32, 4, 3 , 2, 1};
	private static final int[] MOVE_POSY = new int[]{-128, -32, -32, -4, 0, 0, 0, 0};
	private static final int[] MOVE_TITLE_POSX = new int[]{64, 32, 16, 8, 4, 2 , 1};
	private static final int[] MOVE_TITLE_POSY = new int[]{-8, -4, -2, -1, 0, 0, 0};
	/**
	 * Alpha steps from fully transparent to 256 used by all three GAIPanelFade instances.
	 */
	private static final int[] ALPHA_ARRAY = new int[]{0, 8, 64, 128, 256};
	/**
	 * Offsets of up to three stars from the star background's anchor; drawStar indexes this by
	 * star count, so the count must not exceed 3.
	 */
	private static final int[][] STAR_POS = new int[][]{
		{-31, 8},
		{0, 0},
		{30, -9}
	};
	GTextPanelRender textRender;
	GPanel panelAssess;
	GPanel panelLevelDesc;
	GPanel panelLevelPic;
	GPanel panelTitle;
	GButton btnBack;
	GButton btnShop;
	GButton btnStart;
	LevelSelectRender listRender;
	SubVListButton levelRankList;
	MainVListButton levelList;
	
	/**
	 * Viewing a scene other than the one in progress resets the selection to its first level;
	 * otherwise the selection starts at the furthest reached level.
	 */
	public LevelPage(){
		GSoundManager.getSoundManager().playBgMusic(3, true);
		if(World.getWorldInstance().gameData.getSelSceneIndex() != World.getWorldInstance().gameData.getCurSceneIndex()){
			World.getWorldInstance().gameData.setSelLevelIndex(0);
		} else {
			World.getWorldInstance().gameData.setSelLevelIndex(World.getWorldInstance().gameData.getCurLevelIndex());
		}
	}
	
	/**
	 * Converts scene and level into a global level number. Levels listed in needStarOpenLevel open
	 * a star-requirement confirm page, whose answer returns through onCallBackConfirm with id 0;
	 * any other level goes straight to the life check.
	 */
	private void clickLevelItem(){
		int levelIndex = World.getWorldInstance().getTotalLevel(World.getWorldInstance().gameData.getSelSceneIndex(), World.getWorldInstance().gameData.getSelLevelIndex());
		if(!World.getWorldInstance().needStarOpenLevel.contains(Integer.valueOf(levelIndex)))
			gotoStartGame();
		else
			addPage(new ConfirmTextPage(1, getNeedStarStr(), 0, this));
	}
	
	private void drawStar(GGraphics g, int starNum, int posx, int posy) {
		GImage imgStarBG = World.getImg(693);
		GImage imgStar = World.getImg(694);
		g.drawImage(imgStarBG, posx, posy, 3);
		for(int i = 0; i < starNum; i++){
			g.drawImage(imgStar, posx + STAR_POS[i][0], posy + STAR_POS[i][1], 3);
		}
	}
	
	/**
	 * Fires the event at once by calling its target's onCallBack with the event's own id and
	 * params.
	 */
	private void exitPage(GEvent e){
		e.getTarget().onCallBack(e.getEventID(), e.getParams());
	}
	
	/**
	 * Fills string 215 with the stars this level needs and the stars the scene currently has.
	 */
	private String getNeedStarStr(){
		String str = World.getStr(215);
		int levelIndex = World.getWorldInstance().getTotalLevel(World.getWorldInstance().gameData.getSelSceneIndex(), World.getWorldInstance().gameData.getSelLevelIndex());
		return GTools.repVarStr(str, 
				new String[]{String.valueOf(GameData.LEVEL_UNLOCK[levelIndex]), 
						String.valueOf(World.getWorldInstance().gameData.getSceneStar(World.getWorldInstance().gameData.getSelSceneIndex()))});
	}
	
	/**
	 * A finished scene lists all its levels, while any other scene lists the levels up to the
	 * current one: curLevelIndex 4 gives 5 rows.
	 */
	private int getSceneLevelCount() {
		int levelCount;
		int selScene = World.getWorldInstance().gameData.getSelSceneIndex();
		if (selScene < World.getWorldInstance().gameData.getCurSceneIndex()) {
			levelCount = World.getWorldInstance().gameData.levelStatus[selScene].length;
		} else {
			levelCount = World.getWorldInstance().gameData.getCurLevelIndex() + 1;
		}
		return levelCount;
	}
	
	/**
	 * Earlier scenes allow any level, and the current scene allows levels up to the current one; a
	 * later level only plays sound 27. With no lives left, a refill page is opened with
	 * eventShowReduceLife. Otherwise that event fires at once.
	 */
	private void gotoStartGame(){
		if (World.getWorldInstance().gameData.getSelSceneIndex() < World.getWorldInstance().gameData.getCurSceneIndex()) {
			if (World.getWorldInstance().dayLife.lifeCount <= 0){
				FullfillHeartPage fullfillHeartPage = new FullfillHeartPage(eventShowReduceLife);
				BasePage.addPage(fullfillHeartPage);
			} else {
				GSoundManager.getSoundManager().playSound(70);
				exitPage(eventShowReduceLife);
			}
		} else if (World.getWorldInstance().gameData.getSelSceneIndex() == World.getWorldInstance().gameData.getCurSceneIndex()) {
			if (World.getWorldInstance().gameData.getSelLevelIndex() <= World.getWorldInstance().gameData.getCurLevelIndex()) {
				if (World.getWorldInstance().dayLife.lifeCount <= 0){
					FullfillHeartPage fullfillHeartPage = new FullfillHeartPage(eventShowReduceLife);
					BasePage.addPage(fullfillHeartPage);
				} else {
					GSoundManager.getSoundManager().playSound(70);
					exitPage(eventShowReduceLife);
				}
			} else {
				GSoundManager.getSoundManager().playSound(27);
			}
		}
	}
	
	/**
	 * Exits this page before handing control to World.startGame.
	 */
	private void startGame() {
		if (World.freshUser)
			AnalyticsDataTool.onEvent("新用户", "新用户_关卡选择通过");
		exit();
		World.getWorldInstance().startGame();
	}
	
	/**
	 * Lists sit 60 pixels either side of screen centre at a fixed 400x280. btnRank and btnEgg are
	 * used right after addRankButton and addEggButton, so those calls must come first. Everything
	 * is hidden here until CMD_LEVELREADY.
	 */
	public void addComponents() {
		addComponent(panelLevelPic, PagePosConfig.LEVELPAGE_PANELLEVELPIC_X,
				PagePosConfig.LEVELPAGE_PANELLEVELPIC_Y, PagePosConfig.LEVELPAGE_PANELLEVELPIC_W, PagePosConfig.LEVELPAGE_PANELLEVELPIC_H);
		addComponent(panelLevelDesc, PagePosConfig.LEVELPAGE_PANELLEVELDESC_X,
				PagePosConfig.LEVELPAGE_PANELLEVELDESC_Y, PagePosConfig.LEVELPAGE_PANELLEVELDESC_W, PagePosConfig.LEVELPAGE_PANELLEVELDESC_H);
		addComponent(panelAssess, PagePosConfig.LEVELPAGE_PANELLEVELASSESS_X,
				PagePosConfig.LEVELPAGE_PANELLEVELASSESS_Y, PagePosConfig.LEVELPAGE_PANELLEVELASSESS_W, PagePosConfig.LEVELPAGE_PANELLEVELASSESS_H);
		addComponent(panelTitle,
				PagePosConfig.LEVELPAGE_PANELTITLE_X, PagePosConfig.LEVELPAGE_PANELTITLE_Y,
				PagePosConfig.LEVELPAGE_PANELTITLE_W, PagePosConfig.LEVELPAGE_PANELTITLE_H);
		addComponent(btnShop, PagePosConfig.LEVELPAGE_BTNSHOP_X, PagePosConfig.LEVELPAGE_BTNSHOP_Y, PagePosConfig.LEVELPAGE_BTNSHOP_W, PagePosConfig.LEVELPAGE_BTNSHOP_H);
		addComponent(btnBack, PagePosConfig.LEVELPAGE_BTNBACK_X, PagePosConfig.LEVELPAGE_BTNBACK_Y, PagePosConfig.LEVELPAGE_BTNBACK_W, PagePosConfig.LEVELPAGE_BTNBACK_H);
		addComponent(btnStart, PagePosConfig.LEVELPAGE_BTNSTART_X, PagePosConfig.LEVELPAGE_BTNSTART_Y, PagePosConfig.LEVELPAGE_BTNSTART_W, PagePosConfig.LEVELPAGE_BTNSTART_H);
		addComponent(levelList, World.getWorldInstance().screenSize.width / 2 - levelList.rect.size.width / 2 - 60, 120, 400, 280);
		addComponent(levelRankList, World.getWorldInstance().screenSize.width / 2 + levelRankList.rect.size.width / 2 + 60, 120 + 5, 400, 280);
		
		aiComsFade.addComponent(levelList, levelRankList);
		addRankButton();
		
		addEggButton();
		aiComsFade.addComponent(btnRank, btnEgg);
		hideComponents();
		aiComsFade.start();
	}
	
	/**
	 * Pay id 14 is answered in onPaySuccess by adding one egg and running the lottery.
	 */
	protected void buyEggLottery() {
		World.getWorldInstance().setPayParam(14, this, true);
	}

	/**
	 * Always 12 colour holders for the list render, whatever the level count.
	 */
	Vector createLevelList(){
		Vector vector = new Vector();
		for (int i = 0; i < 12; i++)
			vector.addElement(new LevelPageColorHolder(this));
		return vector;
	}

	public void disposeComponents() {
		panelTitle = null;
		panelLevelDesc = null;
		panelLevelPic = null;
		panelAssess = null;
		btnShop = null;
		eventTrans2Shop = null;
		btnBack = null;
		eventTrans2Scene = null;
		btnStart = null;
		eventStartGame = null;
		levelRankList = null;
	}
	
	/**
	 * Status -1 draws image 627 anchored at the cell's right edge, 0 draws nothing, and any
	 * positive value draws that many stars centred near the cell bottom.
	 */
	public void drawStatus(GGraphics g, int status, int x, int y, int w, int h) {
		switch (status) {
		case -1:
			g.drawImage(World.getImg(627), w + x, y, 24);
			break;
		case 0:
			
			break;
			
		default:
			drawStar(g, status, w / 2 + x + 5, y + h - 10);
			break;
		}
	}
	
	public void hideComponents() {
		panelLevelPic.setVisible(false);
		btnShop.setVisible(false);
		btnBack.setVisible(false);
		btnStart.setVisible(false);
		panelAssess.setVisible(false);
		levelList.setVisible(false);
		levelRankList.setVisible(false);
		
		btnEgg.setVisible(false);
		btnRank.setVisible(false);
	}
	
	/**
	 * Eight move animators and the title animators are registered in aiList; only the first move
	 * animator is started, in initComponents.
	 */
	protected void initAI() {
		aiMoveArray = new GAIComMoveLimit[8];
		for (int i=0; i<aiMoveArray.length; i++) {
			aiMoveArray[i] = new GAIComMoveLimit(MOVE_POSX, MOVE_POSY, true);
			aiList.add(aiMoveArray[i]);
		}
		
		aiTitleMove = new GAIComMoveLimit(MOVE_TITLE_POSX, MOVE_TITLE_POSY, true);
		aiList.add(aiTitleMove);
		
		aiTitleFade = new GAIPanelFade(true, ALPHA_ARRAY);
		aiList.add(aiTitleFade);
		
		aiComsFade = new GAIPanelFade(true, ALPHA_ARRAY);
		aiList.add(aiComsFade);
		
		aiPanelPicFade = new GAIPanelFade(true, ALPHA_ARRAY);
		aiList.add(aiPanelPicFade);
	}
	
	public void initComponents() {
		panelTitle = new GPanel();
		panelTitle.cr = new GImgPanelRender(panelTitle, World.getImg(708));
		
		aiTitleMove.addComponent(panelTitle);
		aiTitleFade.addComponent(panelTitle);
		// The end of this animation fires eventLevelReady, which is what reveals the rest of the
		// page.
		aiMoveArray[0].setEndEvent(eventLevelReady);
		aiMoveArray[0].start();
		aiTitleMove.start();
		aiTitleFade.start();
		
		panelLevelPic = new GPanel();
		panelLevelPic.cr = new GImgPanelRender(panelLevelPic, World.getImg(GameConfig.SCENE_CARTOON_LIST[World.getWorldInstance().gameData.getSelSceneIndex()]));
		panelLevelPic.setVisible(false);
		aiPanelPicFade.addComponent(panelLevelPic);

		panelAssess = new GPanel();
		panelAssess.cr = new LevelPage$AssessPanelRender(this, panelAssess, World.getWorldInstance().gameData.getSelSceneIndex());
		panelAssess.setVisible(false);
		aiPanelPicFade.addComponent(panelAssess);

		btnShop = new GButton();
		btnShop.cr = new ShopBtnRender(btnShop);
		btnShop.setClickEvent(eventTrans2Shop);
		btnShop.setClickYseSoundID(59);
		aiComsFade.addComponent(btnShop);
		
		btnBack = new GButton();
		btnBack.cr = GImgButtonRender.createRender(btnBack, 4, GameConfig.FILE_IMG[188]);
		btnBack.setClickEvent(eventTrans2Scene);
		btnBack.setClickYseSoundID(34);
		aiComsFade.addComponent(btnBack);
		
		btnStart = new GButton();
		btnStart.cr = GImgButtonRender.createRender(btnStart, 4, GameConfig.FILE_IMG[752]);
		btnStart.setClickEvent(eventGotoStartGame);
		btnStart.setClickYseSoundID(70);
		aiComsFade.addComponent(btnStart);
		
		int levelCount = getSceneLevelCount();
		
		// Built with the same level count and the same 95-pixel row height as levelList, so rows
		// line up; levelList receives it as a sub-list.
		levelRankList = new SubVListButton(levelCount, 1, 3, 0, 10, 90, 95,
				0, 0, 12, 40, 0);
		levelRankList.cr = new LevelPage$LevelListRankRender(this, levelRankList, levelCount);
		levelRankList.setClickEvent(GEvent.make(this, CMD_SHOWRANK, null));
		
		levelList = new MainVListButton(levelCount, 1, 3, 0, 0, 368, 95,
				0, 5, 12, 40, 0, new GVListButton[]{levelRankList});
		listRender = new LevelSelectRender(this, levelList, createLevelList());
		levelList.cr = listRender;
		levelList.setClickEvent(GEvent.make(this, CMD_SELECTLEVELLIST, null));
		
		// With more than three levels the list scrolls so startIndex is the top row: startIndex 5
		// gives listOffY -475. setSelIndex is relative to that window, while selItemIndex holds
		// the absolute level.
		if(levelCount > 3){
			if(World.getWorldInstance().gameData.getSelSceneIndex() < World.getWorldInstance().gameData.getCurSceneIndex()){
				levelList.startIndex = 0;
			} else {
				levelList.startIndex = World.getWorldInstance().gameData.getCurLevelIndex();
			}
			levelList.setSelIndex(0);
			levelList.selItemIndex = levelList.startIndex;
			levelList.listOffY = 0 - (levelList.startIndex * 95);
		} else {
			levelList.startIndex = 0;
			levelList.setSelIndex(World.getWorldInstance().gameData.getCurLevelIndex());
			levelList.selItemIndex = levelList.getSelIndex();
		}
		// The rank list copies the level list's scroll and selection so both show the same rows.
		levelRankList.startIndex = levelList.startIndex;
		levelRankList.selItemIndex = levelList.selItemIndex;
		levelRankList.setSelIndex(levelList.getSelIndex());
		World.getWorldInstance().gameData.setSelLevelIndex(World.getWorldInstance().gameData.getSelLevelIndex());
		
		panelLevelDesc = new GPanel();
		textRender = new GTextPanelRender(panelLevelDesc, World.getStr(World.getWorldInstance().gameData.getSelLevelDesc()), 20, 0, 0, 24, null);
		panelLevelDesc.cr = textRender;
		panelLevelDesc.setVisible(false);
	}

	/**
	 * In the shop event, the inner assignment first stores the CMD_TRANS2SHOP event; the outer
	 * assignment then replaces it with the CMD_EXITPAGE wrapper that carries it as params[0], and
	 * CMD_EXITPAGE unwraps and fires that event.
	 */
	public void initEvent() {
		eventLevelReady = GEvent.make(this, CMD_LEVELREADY, null);
		eventChangeLevel = GEvent.make(this, CMD_CHANGELEVEL, null);
		eventTrans2Shop = GEvent.make(this, CMD_EXITPAGE, new Object[]{
				eventTrans2Shop = GEvent.make(this, CMD_TRANS2SHOP, new Object[0])});
		eventTrans2Scene = GEvent.make(this, CMD_EXITPAGE, new Object[]{
				GEvent.make(this, CMD_TRANS2SCENE, new Object[0])});
		eventShowReduceLife = GEvent.make(this, CMD_SHOWREDUCELIFE, null);
		eventStartGame = GEvent.make(this, CMD_STARTGAME, new Object[0]);
		eventGotoStartGame = GEvent.make(this, CMD_GOTOSTARTGAME,
				new Object[]{eventStartGame});
	}
	
	public void onCallBack(int cmdID, Object[] params) {
		// The superclass handles the command first; this switch then adds the page's own handling.
		super.onCallBack(cmdID, params);
		switch (cmdID) {
		case CMD_TRANS2SHOP:
			// The shop page receives its own id and the scene page's id, which is read before
			// scenePage is cleared.
			exit();
			addPageByPageID(PAGE_ID.PAGE_SHOP, new Object[]{PAGE_ID.PAGE_SHOP,
					World.getWorldInstance().scenePage.getPageID()});
			World.getWorldInstance().scenePage = null;
			break;
		case CMD_TRANS2SCENE:
			exit();
			addPageByPageID(PAGE_ID.PAGE_STORY, null);
			World.getWorldInstance().scenePage.showComponents();
			break;
		case CMD_SELECTLEVEL:
			// a click on the already selected level starts it
			if (World.getWorldInstance().gameData.getSelLevelIndex() != ((Integer) params[0]).intValue())
				World.getWorldInstance().gameData.setSelLevelIndex(((Integer) params[0]).intValue());
			else
				clickLevelItem();
			break;
		case CMD_STARTGAME:
			// Level index 0 opens PAGE_GIRL_SHOW instead of starting the game directly.
			if (World.getWorldInstance().gameData.getSelLevelIndex() == 0) {
				exit();
				addPageByPageID(PAGE_ID.PAGE_GIRL_SHOW, null);
			} else {
				startGame();
			}
			break;
		case CMD_LEVELREADY:
			// Reveals the hidden components and starts the component and picture fades.
			World.getWorldInstance().gameData.setSelLevelIndex(World.getWorldInstance().gameData.getSelLevelIndex());
			panelLevelPic.setVisible(true);
			btnShop.setVisible(true);
			btnBack.setVisible(true);
			btnStart.setVisible(true);
			panelAssess.setVisible(true);
			btnEgg.setVisible(true);
			btnRank.setVisible(true);
			levelList.setVisible(true);
			levelRankList.setVisible(true);
			
			aiComsFade.start();
			panelLevelPic.setVisible(true);
			panelLevelDesc.setVisible(true);
			panelAssess.setVisible(true);
			aiPanelPicFade.start();
			break;
		case CMD_GOTOSTARTGAME:
			clickLevelItem();
			break;
		case CMD_CHANGELEVEL:
			break;
		case CMD_EXITPAGE:
			exitPage((GEvent) params[0]);
			break;
		case CMD_SHOWREDUCELIFE:
			// The life-reduce animation sits 86 and 39 pixels from the bottom-right corner and is
			// given eventStartGame.
			addReduceLifeAnimPanel(eventStartGame, World.getWorldInstance().screenSize.width - 86, World.getWorldInstance().screenSize.height - 39);
			addFGPanel();
			break;
		case CMD_SELECTLEVELLIST:
			// The first tap on a level selects it and swaps the description text; a tap on the
			// already selected level starts it.
			int preLevel = World.getWorldInstance().gameData.getSelLevelIndex();
			int dstLevel = levelList.selItemIndex;
			if (preLevel != dstLevel) {
				World.getWorldInstance().gameData.setSelLevelIndex(dstLevel);
				textRender.setDesc(World.getStr(World.getWorldInstance().gameData.getSelLevelDesc()));
			} else
				clickLevelItem();
			break;
		case CMD_SHOWRANK:
			// The tapped row is relative to the visible window, so startIndex is added: startIndex
			// 2 with selection 1 gives level 3. The rank page opens only for the level that is
			// already selected.
			int clickLevel = levelRankList.getSelIndex() + levelRankList.startIndex;
			if (clickLevel == World.getWorldInstance().gameData.getSelLevelIndex()) {
				int index = World.getWorldInstance().getTotalLevel(World.getWorldInstance().gameData.getSelSceneIndex(), clickLevel);
				addPage(new ShowRankPage(Player.getRankList(index), index));
			}
			break;
		case CMD_END:
			break;
		}
	}
	
	public void onPayFail(int payID) {
	}

	public void onPaySuccess(int payID) {
		if (payID == 14) {
			World.getWorldInstance().gameData.addEgg(1);
			lotteryEgg();
		} else if (payID == 10) {
			clickLevelItem();
		}
	}
	
	public void onCallBackConfirm(int id, Object[] param) {
		// Id 0 comes from the star confirm page; if the scene's stars now reach the level's
		// LEVEL_UNLOCK value, the list render's star animation is switched on.
		if (id == 0) {
			int levelID = World.getWorldInstance().getTotalLevel(World.getWorldInstance().gameData.getSelSceneIndex(), World.getWorldInstance().gameData.getSelLevelIndex());
			if (GameData.LEVEL_UNLOCK[levelID] <= World.getWorldInstance().gameData.getSceneStar(World.getWorldInstance().gameData.getSelSceneIndex())) {
				listRender.starAnimating = true;
				addFGPanel();
			}
		}
	}

	public void onCallBackCancel(int id, Object[] param) {
	}
	
	public void showComponents() {
	}
	
	/**
	 * Drag gestures go only to the level list, and the event is always reported as consumed.
	 */
	public boolean slip(GMotionEvent e) {
		levelList.slip(e);
		return true;
	}
	
	static {
		// DELAY_TIME gets an interleaved order: even slots 2, 4, 6 and odd slots 1, 3, 5, 7.
		DELAY_TIME[1] = 2;
		DELAY_TIME[2] = 4;
		DELAY_TIME[3] = 6;
		DELAY_TIME[4] = 1;
		DELAY_TIME[5] = 3;
		DELAY_TIME[6] = 5;
		DELAY_TIME[7] = 7;
		ALPHA_ARRAY[1] = 8;
		ALPHA_ARRAY[2] = 64;
		ALPHA_ARRAY[3] = 128;
		ALPHA_ARRAY[4] = 256;
	}

}
