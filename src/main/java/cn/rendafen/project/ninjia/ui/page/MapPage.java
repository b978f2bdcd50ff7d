/*
 * Shows the scrolling level map: a tall background of stacked tiles, with level buttons, buildings
 * and a small role figure placed by map coordinates, plus shop, back and role panels. Map y counts
 * upward from the background bottom, and each placed item's screen y comes from bgHeight - posY +
 * mapStartY. Whenever dragging or the entry animation changes mapStartY, updateDecorationPos must
 * move those items. The special constructor opens in animation mode, scrolling from the previous
 * level to the current one. It then hands off to LevelButtonRender and MapSmallRolePanelRender,
 * which set pageStatus back to normal. Tapping an unlocked level checks lives, then shows a
 * life-loss panel that is given eventStartGame.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.data.MapBuildingTable;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.rendafen.project.ninjia.ui.component.ShopBtnRender;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class MapPage extends MainFlowPage implements ConfirmCallBack {
	public static final int CMD_TRANS2SHOP = 10018;
	public static final int CMD_TRANS2MAIN = 10019;
	public static final int CMD_SHOWREDUCELIFE = 10020;
	public static final int CMD_STARTGAME = 10021;
	public static final int CMD_GOTOSTARTGAME = 10022;
	public static final int CMD_ANIMOVER = 10023;
	public static final int CMD_STARTLEVEL = 10017;
	public static final int CMD_END = 10024;

	private static final int MAP_MOVE_SPEED = 5;
	public static final int LEVEL_COUNT_PER_MAP = 10;
	private static final int COMID_CHECKSTARS = 0;
	private static final int COMID_UNLOCKLEVEL = 1;
	public static final int PS_NORMAL = 0;
	public static final int PS_ANIM = 1;

	GEvent eventTrans2Shop = null;
	GEvent eventTrans2Main = null;
	GEvent eventShowReduceLife = null;
	GEvent eventStartGame = null;
	GEvent eventGotoStartGame = null;

	/**
	 * Per-step values handed to the role panel's move-in AI; X falls from 256 to 0 and Y stays 0.
	 */
	private static final int[] MOVEIN_ROLE_POSX = { 256, 32, 8, 6, 4, 3, 2, 1,
			0 };
	private static final int[] MOVEIN_ROLE_POSY = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Scale steps for the zoom AI that is applied to a level button after its light ends.
	 */
	private static final float[] SCALE_LEVEL = { 1.0f, 1.2f, 1.1f, 1.0f, 0.9f,
			1.0f };
	// star offsets around a level point
	static final int[][] OFF_STAR_POS = { { -15, -20 }, { 0, -25 }, { 15, -20 } };

	/**
	 * Background tile images; MapPanelRender cycles through them from the bottom tile upward.
	 */
	public final int MAP_ARRAY[] = { 450, 451, 452 };
	/**
	 * Screen y of the background's top edge, kept between screenHeight - bgHeight and maxMapStartY
	 * by focusMapLevel and touchesMoved.
	 */
	int mapStartX = 0;
	int mapStartY = 0;
	int mapCount = 0;
	int bgHeight = 0;
	int maxMapStartY = 0;
	/**
	 * Where the entry animation's scroll stops.
	 */
	int destMapStartY = 0;
	/**
	 * Flat level index, scene * 12 + level within the scene; scene 2, level 3 gives 27.
	 */
	int curLevel = 0;
	/**
	 * Only used in animation mode, as the level the scroll and the small role start from.
	 */
	int prevLevel = 0;
	/**
	 * Set only when a tapped level is unlocked; later used to place the life-loss panel.
	 */
	int selLevel = 0;

	int pageStatus = 0;

	GPanel panelMap = null;
	GPanel panelRole = null;

	GButton[] btnLevel = null;
	GButton btnShop = null;
	GButton btnBack = null;
	GPanel panelSmallRole = null;
	GPanel[] panelBuildings = null;
	/**
	 * False only while the entry animation is still scrolling; update stops stepping once it is
	 * true.
	 */
	private boolean triggerMoveOver = true;
	/**
	 * Small role position in map coordinates, kept so that updateDecorationPos can re-place the
	 * role after scrolling.
	 */
	int smallRolePosX = 0;
	int smallRolePosY = 0;

	GAIComMoveLimit aiRoleMoveIn;
	GAIObjectZoomIn aiZoomIn;

	public MapPage() {
		initMapPage();
	}

	private void initMapPage() {
		initMap();
		// The default entry centres the view on the current level at once, and no scroll animation
		// runs.
		mapStartY = focusMapLevel();
		destMapStartY = mapStartY;
		curLevel = World.getWorldInstance().gameData.getCurSceneIndex()
				* 12
				+ World.getWorldInstance().gameData.getCurLevelIndex();
		pageStatus = PS_NORMAL;
	}

	public MapPage(boolean speical) {
		if (!speical) {
			initMapPage();
		} else {
			initMap();
			curLevel = World.getWorldInstance().gameData.getCurSceneIndex()
					* 12
					+ World.getWorldInstance().gameData.getCurLevelIndex();
			// Level 0 falls back to itself. Start and destination then match, and update finishes
			// the scroll on its first call.
			prevLevel = curLevel - 1;
			if (prevLevel < 0) {
				prevLevel = 0;
			}
			// The view starts on the previous level, and update scrolls it toward the current
			// level's position.
			destMapStartY = focusMapLevel();
			mapStartY = focusMapLevel(prevLevel);
			triggerMoveOver = false;
			pageStatus = PS_ANIM;
		}
	}

	private void initMap() {
		int levelCount = GameData.LEVEL_COUNT;
		// Leaves 150 pixels of margin above the topmost level point.
		int totalHeight = GameData.LEVEL_POSY[levelCount - 1] + 150;
		int screenHeight = World.getWorldInstance().screenSize.height;
		// Example with totalHeight 2000 and screenHeight 480: mod 4, mapCount 5, bgHeight 2400 and
		// maxMapStartY -400. At that limit, map y 2000 sits at screen y 0. At the lower limit, 480
		// - 2400 = -1920, map y 0 sits at the screen bottom.
		int mod = totalHeight / screenHeight;
		mapCount = (int) Math
				.ceil((double) totalHeight / (double) screenHeight);
		maxMapStartY = totalHeight - screenHeight * mod - screenHeight;
		bgHeight = mapCount * screenHeight;

		GSoundManager.getSoundManager().playBgMusic(2, true);
	}

	private int focusMapLevel() {
		int cl = World.getWorldInstance().gameData.getCurSceneIndex()
				* 12
				+ World.getWorldInstance().gameData.getCurLevelIndex();
		return focusMapLevel(cl);
	}

	private int focusMapLevel(int targetLevel) {
		// 定位到当前关卡点
		int screenHeight = World.getWorldInstance().screenSize.height;
		// Puts the target at the vertical screen centre, then clamps. Example with bgHeight 2400,
		// screen 480 and maxMapStartY -400: posY 100 gives 100 - 2400 + 240 = -2060, which is
		// below the lower limit, so -1920 is used.
		int my = GameData.LEVEL_POSY[targetLevel];
		int ty = my - bgHeight + screenHeight / 2;
		if (ty > maxMapStartY) {
			ty = maxMapStartY;
		} else if (ty + bgHeight < screenHeight) {
			ty = screenHeight - bgHeight;
		}
		// Buttons exist only after initComponents, so calls made from the constructors skip
		// repositioning.
		if (btnLevel != null) {
			updateDecorationPos();
		}
		return ty;
	}

	@Override
	public void initComponents() {
		panelMap = new GPanel();
		panelMap.cr = new MapPanelRender(this, panelMap, mapCount, 608, 480);

		btnLevel = new GButton[GameData.LEVEL_COUNT];
		for (int i = 0; i < btnLevel.length; i++) {
			btnLevel[i] = new GButton();
			btnLevel[i].cr = new LevelButtonRender(this, btnLevel[i], i);
			btnLevel[i].setClickEvent(GEvent.make(this, CMD_STARTLEVEL,
					new Object[] { Integer.valueOf(i) }));
		}

		panelBuildings = new GPanel[MapBuildingTable.s_count];
		for (int i = 0; i < panelBuildings.length; i++) {
			panelBuildings[i] = new GPanel();
			panelBuildings[i].cr = new BuildingsPanelRender(this,
					panelBuildings[i], MapBuildingTable.getBuildPath(i));
		}

		// The scene index picks the small role's animation. In animation mode the role starts at
		// the previous level, so that level's scene is used.
		int levelIndex = curLevel / 12;
		if (pageStatus == PS_ANIM) {
			levelIndex = prevLevel / 12;
		}
		panelSmallRole = new GPanel();
		panelSmallRole.cr = new MapSmallRolePanelRender(this,
				panelSmallRole, levelIndex);

		btnShop = new GButton();
		btnShop.cr = new ShopBtnRender(btnShop);
		// These events come from initEvent, which must run first; otherwise the buttons get null
		// click events.
		btnShop.setClickEvent(eventTrans2Shop);
		btnShop.setClickYseSoundID(59);

		btnBack = new GButton();
		btnBack.cr = GImgButtonRender.createRender(btnBack, 4,
				GameConfig.FILE_IMG[188]);
		btnBack.setClickEvent(eventTrans2Main);
		btnBack.setClickYseSoundID(34);

		panelRole = new GPanel();
		panelRole.cr = new RolePanelRender(this, panelRole);
		// aiRoleMoveIn is created in initAI, which must have run before this.
		aiRoleMoveIn.addComponent(panelRole);
	}

	@Override
	protected void initAI() {
		aiRoleMoveIn = new GAIComMoveLimit(MOVEIN_ROLE_POSX, MOVEIN_ROLE_POSY,
				true);
		aiList.add(aiRoleMoveIn);

		aiZoomIn = new GAIObjectZoomIn(SCALE_LEVEL, 8);
		aiList.add(aiZoomIn);
	}

	@Override
	public void initEvent() {
		eventTrans2Shop = GEvent.make(this, CMD_TRANS2SHOP, new Object[] {});
		eventTrans2Main = GEvent.make(this, CMD_TRANS2MAIN, new Object[] {});
		// These params are null; the handler uses only selLevel and page fields.
		eventShowReduceLife = GEvent.make(this, CMD_SHOWREDUCELIFE, null);
		eventStartGame = GEvent.make(this, CMD_STARTGAME, new Object[] {});
		eventGotoStartGame = GEvent.make(this, CMD_GOTOSTARTGAME,
				new Object[] { eventStartGame });
	}

	@Override
	public void addComponents() {
		addComponent(panelMap, 0, 0, World.getWorldInstance().screenSize.width,
				World.getWorldInstance().screenSize.height);

		for (int i = 0; i < panelBuildings.length; i++) {
			GPanel gp = panelBuildings[i];
			// A building's rect is sized to its image, so this puts its bottom-centre on the
			// table's map point. updateDecorationPos uses the same formula.
			addComponent(
					gp,
					MapBuildingTable.getPosx(i) - gp.rect.size.width / 2,
					bgHeight - MapBuildingTable.getPosy(i) + mapStartY
							- gp.rect.size.height);
		}

		for (int i = 0; i < btnLevel.length; i++) {
			// Each level button is centred on its map point.
			addComponent(btnLevel[i], GameData.LEVEL_POSX[i]
					- btnLevel[i].rect.size.width / 2, bgHeight
					- GameData.LEVEL_POSY[i] + mapStartY
					- btnLevel[i].rect.size.height / 2);
		}

		addSmallRole();

		addComponent(panelRole, PagePosConfig.STORYPAGE_PANELROLE_X + 100,
				PagePosConfig.STORYPAGE_PANELROLE_Y, 1, 1);

		addComponent(btnShop, PagePosConfig.STORYPAGE_BTNSHOP_X,
				PagePosConfig.STORYPAGE_BTNSHOP_Y,
				PagePosConfig.STORYPAGE_BTNSHOP_W,
				PagePosConfig.STORYPAGE_BTNSHOP_H);
		addRankButton();
		addEggButton();
		addShowOfferBtn();
		addDayLifePanel();
		addComponent(btnBack, PagePosConfig.STORYPAGE_BTNBACK_X,
				PagePosConfig.STORYPAGE_BTNBACK_Y,
				PagePosConfig.STORYPAGE_BTNBACK_W,
				PagePosConfig.STORYPAGE_BTNBACK_H);

		// The role panel's move-in starts only after every component has been added.
		aiRoleMoveIn.start();
	}

	@Override
	public void disposeComponents() {
		panelMap = null;
	}

	@Override
	public void hideComponents() {
	}

	@Override
	public void showComponents() {
	}

	private void exitPage(GEvent event) {
		// Calls the target's onCallBack directly with the event's id and params. With
		// eventShowReduceLife, this re-enters this page's onCallBack at once.
		event.getTarget().onCallBack(event.getEventID(), event.getParams());
	}

	private void startGame() {
		if (World.freshUser) {
			// 新用户
			AnalyticsDataTool.onEvent("新用户", "新用户_关卡选择通过");
		}
		exit();
		World.getWorldInstance().startGame();
	}

	private void clickLevelItem() {
		gotoStartGame();
	}

	private void gotoStartGame() {
		// A level above curLevel only plays a sound and goes no further.
		if (selLevel > curLevel) {
			GSoundManager.getSoundManager().playSound(27);
			return;
		}
		// With no lives left, the heart refill page is given eventShowReduceLife. Otherwise the
		// life-loss step runs immediately.
		if (World.getWorldInstance().dayLife.lifeCount <= 0) {
			BasePage.addPage(new FullfillHeartPage(eventShowReduceLife));
		} else {
			GSoundManager.getSoundManager().playSound(70);
			exitPage(eventShowReduceLife);
		}
	}

	@Override
	public boolean slip(GMotionEvent event) {
		return touchesMoved(event);
	}

	@Override
	public boolean touchesMoved(GMotionEvent event) {
		// While the entry animation runs, drags do not scroll the map.
		if (pageStatus == PS_ANIM) {
			return super.touchesMoved(event);
		}
		triggerMoveOver = true;
		if (event.getMoveDisY() > 0) {
			// down
			int old = mapStartY;
			// The drag distance is doubled. Example: mapStartY -500 and a 60 pixel drag give -380,
			// which is clamped to the -400 limit from the initMap example.
			mapStartY += event.getMoveDisY() * 2;
			if (mapStartY > maxMapStartY) {
				mapStartY = maxMapStartY;
			}
			// Positions are rebuilt only when the clamp left a change, so drags at a limit do no
			// work.
			if (old != mapStartY) {
				updateDecorationPos();
			}
		} else if (event.getMoveDisY() < 0) {
			// up
			int old = mapStartY;
			mapStartY += event.getMoveDisY() * 2;
			// The background's bottom edge may not rise above the screen bottom.
			if (mapStartY + bgHeight < World.getWorldInstance().screenSize.height) {
				mapStartY = World.getWorldInstance().screenSize.height - bgHeight;
			}
			if (old != mapStartY) {
				updateDecorationPos();
			}
		}
		return super.touchesMoved(event);
	}

	private void updateDecorationPos() {
		for (int i = 0; i < panelBuildings.length; i++) {
			GPanel gp = panelBuildings[i];
			gp.rect.origin = GPoint.makeOrigin(
					MapBuildingTable.getPosx(i) - gp.rect.size.width / 2,
					bgHeight - MapBuildingTable.getPosy(i) + mapStartY
							- gp.rect.size.height);
		}

		// Button x never changes with scrolling, so only y is rewritten; buildings and the small
		// role get new origin points.
		for (int i = 0; i < btnLevel.length; i++) {
			btnLevel[i].rect.origin.y = bgHeight - GameData.LEVEL_POSY[i]
					+ mapStartY - btnLevel[i].rect.size.height / 2;
		}
		panelSmallRole.rect.origin = GPoint.makeOrigin(smallRolePosX
				- panelSmallRole.rect.size.width / 2, bgHeight - smallRolePosY
				+ mapStartY - panelSmallRole.rect.size.height / 2);
	}

	private void addSmallRole() {
		if (pageStatus == PS_NORMAL) {
			smallRolePosX = GameData.LEVEL_POSX[curLevel];
			smallRolePosY = GameData.LEVEL_POSY[curLevel];
		} else {
			smallRolePosX = GameData.LEVEL_POSX[prevLevel];
			smallRolePosY = GameData.LEVEL_POSY[prevLevel];
		}
		addComponent(panelSmallRole, smallRolePosX
				- panelSmallRole.rect.size.width / 2, bgHeight - smallRolePosY
				+ mapStartY - panelSmallRole.rect.size.height / 2);
	}

	final void appearSmallRole() {
		int levelIndex = curLevel / 12;
		// A fresh render is made for the current level's scene, so crossing into a new scene
		// switches the role animation. Its fog reveals the role and then sets pageStatus to
		// PS_NORMAL.
		panelSmallRole.cr = new MapSmallRolePanelRender(this,
				panelSmallRole, levelIndex);
		((MapSmallRolePanelRender) panelSmallRole.cr)
				.addFogEffect(true);
		smallRolePosX = GameData.LEVEL_POSX[curLevel];
		smallRolePosY = GameData.LEVEL_POSY[curLevel];
		panelSmallRole.rect.origin = GPoint.makeOrigin(smallRolePosX
				- panelSmallRole.rect.size.width / 2, bgHeight - smallRolePosY
				+ mapStartY - panelSmallRole.rect.size.height / 2);
	}

	/**
	 * Plays the fog with showRole false, so the role stays hidden once the fog ends.
	 */
	private void disappearSmallRole() {
		((MapSmallRolePanelRender) panelSmallRole.cr)
				.addFogEffect(false);
	}

	private String getNeedStarStr(int level) {
		// Fills a template string with the stars the level needs and the stars earned in the
		// selected scene.
		return GTools.repVarStr(
				World.getStr(215),
				new String[] {
						String.valueOf(GameData.LEVEL_UNLOCK[level]),
						String.valueOf(World.getWorldInstance().gameData
								.getSceneStar(World.getWorldInstance().gameData
										.getSelSceneIndex())) });
	}

	public void update() {
		super.update();
		// Steps 5 pixels per update toward destMapStartY and snaps once within 5. A gap of 12
		// takes two updates: after the first, 7 remain; after the second, 2 remain, which snaps.
		if (pageStatus == PS_ANIM && !triggerMoveOver) {
			mapStartY += (destMapStartY > mapStartY ? MAP_MOVE_SPEED
					: -MAP_MOVE_SPEED);
			if (Math.abs(mapStartY - destMapStartY) <= MAP_MOVE_SPEED) {
				mapStartY = destMapStartY;
				triggerMoveOver = true;
				// Reaching the destination lights the current level's button and fogs out the
				// small role.
				focusMapLevelOver();
			}
			updateDecorationPos();
		}
	}

	private void focusMapLevelOver() {
		lightNewLevelBtn();
	}

	private void lightNewLevelBtn() {
		disappearSmallRole();
		((LevelButtonRender) btnLevel[curLevel].cr).addShiningEffect();
	}

	public void onCallBack(int eventID, Object[] params) {
		super.onCallBack(eventID, params);
		switch (eventID) {
		case CMD_GOTOSTARTGAME:
			gotoStartGame();
			break;
		case CMD_STARTGAME:
			// Level index 0 within the selected scene opens the cartoon page; other levels go to
			// startGame.
			if (World.getWorldInstance().gameData.getSelLevelIndex() == 0) {
				exit();
				BasePage.addPageByPageID(PAGE_ID.PAGE_CARTOON_SHOW, null);
			} else {
				startGame();
			}
			break;
		case CMD_STARTLEVEL:
			// The local selLevel shadows the field, and the field is set only for unlocked levels.
			// Example: 25 splits into scene 2, level 1.
			int selLevel = (Integer) (params[0]);
			if (selLevel <= curLevel) {
				this.selLevel = selLevel;
				World.getWorldInstance().gameData
						.setSelSceneIndex(selLevel / 12);
				World.getWorldInstance().gameData
						.setSelLevelIndex(selLevel % 12);
				gotoStartGame();
			} else {
				addPage(new ConfirmTextPage(1, "关卡尚未开启", 1, this));
			}
			break;
		case CMD_SHOWREDUCELIFE:
			// The panel is placed at the selected level's screen position and is given
			// eventStartGame.
			addReduceLifeAnimPanel(eventStartGame,
					GameData.LEVEL_POSX[this.selLevel], bgHeight
							- GameData.LEVEL_POSY[this.selLevel] + mapStartY);
			addFGPanel();
			break;
		case CMD_TRANS2SHOP:
			exit();
			// Clears the world's scene page, then pushes the level choose background and the shop,
			// passing the shop and map page ids.
			World.getWorldInstance().scenePage = null;
			addPageByPageID(PAGE_ID.PAGE_LEVELCHOOSEBG, params);
			addPageByPageID(PAGE_ID.PAGE_SHOP,
					new Object[] { PAGE_ID.PAGE_SHOP, PAGE_ID.PAGE_MAP });
			break;
		case CMD_TRANS2MAIN:
			// Removes every page before showing role choice.
			removeAllPage();
			addPageByPageID(PAGE_ID.PAGE_CHOOSEROLE, params);
			break;
		case CMD_END:
			break;
		}
	}

	public void onCallBackCancel(int modleID, Object[] params) {

	}

	public void onCallBackConfirm(int modleID, Object[] params) {

		// Only the star-check confirmation is handled. The start goes ahead only if the selected
		// scene's stars reach the level's unlock requirement.
		if (modleID == COMID_CHECKSTARS) {
			int cl = World.getWorldInstance().getTotalLevel(
					World.getWorldInstance().gameData.getSelSceneIndex(),
					World.getWorldInstance().gameData.getSelLevelIndex());
			if (GameData.LEVEL_UNLOCK[cl] <= World.getWorldInstance().gameData
					.getSceneStar(World.getWorldInstance().gameData
							.getSelSceneIndex())) {
				addFGPanel();
				gotoStartGame();
			}
		}
	}

}
