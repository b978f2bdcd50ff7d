/*
 * Builds and runs the in-game HUD. It creates the panels and buttons with their renderers, places
 * them, and slides them in and out with one move AI per component. The pause, double-score, clear
 * and unlimited-clear buttons send GEvent commands to onCallBack. Using a card when none is held
 * starts a payment through setPayParam with this page as the PayOnCallBack; onPaySuccess then
 * grants cards and retries the use. initComponents reads the event fields and aiMoveArray, so
 * initEvent and initAI must run before it. The page also draws an AK47 actor when sword index 5 is
 * selected, and shares eggAdding and addingScale with EggPanelRender.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.data.RolePropTable;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;

public class GameBarPage extends BasePage implements PayOnCallBack {
	GEvent eventPause = null;
	/**
	 * Command codes passed to GEvent.make in initEvent and matched in onCallBack.
	 */
	public static final int CMD_INTERRUPTGAME = 10017;
	GEvent eventDoubleScore = null;
	public static final int CMD_DOUBLESCORE = 10018;
	GEvent eventClear = null;
	public static final int CMD_CLEAR = 10019;
	GEvent eventUnlimitedClear = null;
	public static final int CMD_UNLIMITEDCLEAR = 10020;
	public static final int CMD_END = 10021;
	GPanel panelSwardPower = null;
	GPanel panelTime = null;
	GPanel panelScore = null;
	GButton btnPause = null;
	GPanel panelBestScore = null;
	/**
	 * Number of move AIs built in initAI; it equals the length of comArray, and initComponents
	 * pairs the two by index.
	 */
	private static final int COM_COUNT = 11;
	/**
	 * Index order here is the AI index, so component i slides along row i of MOVE_POSX and
	 * MOVE_POSY.
	 */
	GComponent[] comArray = null;
	GAIComMoveLimit[] aiMoveArray;
	GButton btnDoubleScore = null;
	GButton btnClear = null;
	GPanel panelLightEffect = null;
	/**
	 * Kept so showScreenLightEffect can restart the effect on the same renderer.
	 */
	ClearScreenEffectPanelRender effectPanelRender = null;
	GButton btnUnlimitedClear = null;
	GPanel panelBomb = null;
	GPanel panelEgg = null;
	GPanel panelCutCon = null;
	GPanel panelRoleProp = null;
	/**
	 * Null unless sword index 5 is selected; drawMe checks for null before drawing.
	 */
	GActor actorAK47 = null;
	int ak47PosX = 0;
	int ak47PosY = 0;
	// 火焰粒子参数
	private final int FIRE_VY_STAR = -2;
	private final int FIRE_VY_CICLE = -4;
	private final int DELTA_ANGLE = 5;
	private final int LENX = 10;
	private final int STAR_COUNT = 0;
	private final int PARTICLE_COUNT = 20;
	private final int LEFT = 20;
	private final int TOP = 0;
	private final int RIGHT = 80;
	private final int BOTTOM = 100;
	private final int VY = -4;
	/**
	 * Set by addEgg and cleared by EggPanelRender on its next draw.
	 */
	boolean eggAdding = false;
	/**
	 * Current egg icon scale, eased back to 1 by EggPanelRender.
	 */
	float addingScale = 1.5f;
	private static final int MOVE_TICK = 3;
	/**
	 * Row i is handed, with the matching MOVE_POSY row, to the GAIComMoveLimit for component i in
	 * initAI. Non-zero rows shrink to 0, e.g. -60, -32, -16 down to 0, and the 13-zero rows hold
	 * that axis at zero.
	 */
	private static final int[][] MOVE_POSX = {
		{ -60, -32, -16, -8, -4, -3, -2, -1, 0 },
		new int[13],
		new int[13],
		new int[13],
		new int[13],
		new int[13],
		new int[13],
		new int[13],
		{ 256, 128, 64, 32, 16, 8, 4, 2, 0 },
		new int[13],
		new int[13],
		{ 256, 128, 64, 32, 16, 8, 4, 2, 0 }
	};
	/**
	 * Vertical counterpart of MOVE_POSX; rows starting negative run from above, rows starting
	 * positive from below, each ending at 0.
	 */
	private static final int[][] MOVE_POSY = {
		new int[13],
		{ -128, -64, -32, -16, -8, -4, -3, -2, -1, 0 },
		{ -128, -64, -32, -16, -8, -4, -3, -2, -1, 0 },
		{ 128, 64, 32, 16, 8, 4, 3, 2, 1, 0 },
		{ -128, -64, -32, -16, -8, -4, -3, -2, -1, 0 },
		{ -128, -64, -32, -16, -8, -4, -3, -2, -1, 0 },
		{ 128, 64, 32, 16, 8, 4, 3, 2, 1, 0 },
		{ -128, -64, -32, -16, -8, -4, -3, -2, -1, 0 },
		new int[13],
		{ 128, 64, 32, 16, 8, 4, 3, 2, 1, 0 },
		{ 128, 64, 32, 16, 8, 4, 3, 2, 1, 0 },
		{ 256, 128, 64, 32, 16, 8, 4, 2, 0 }
	};
	private static final int[][] LIGHT_STARTPOS = {
		{ 100, 0 },
		{ 300, 480 },
		{ 800, 300 },
		{ 650, 0 },
	};
	private static final int[][] LIGHT_ENDPOS = {
		{ 0, 400 },
		{ 0, 160 },
		{ 400, 0 },
		{ 500, 480 },
	};
	private static final int[][] LIGHT_POINTPOS = {
		{},
		{},
		{},
		{},
	};

	/**
	 * With sword index 5 the AK47 actor starts looping action 0 at the bottom-centre of the
	 * screen; otherwise actorAK47 stays null until updateAK47.
	 */
	public GameBarPage() {
		if (World.getWorldInstance().scene.selSwardIndex == 5) {// AK47
			actorAK47 = new GActor(GameConfig.FILE_ANIM[0]);
			actorAK47.setVisible(true);
			actorAK47.enabled = true;
			actorAK47.setAction(0, true);
			actorAK47.actionCycle = true;
			ak47PosX = World.getWorldInstance().screenSize.width / 2;
			ak47PosY = World.getWorldInstance().screenSize.height;
		}
	}

	// roleprop
	final String getRoleProp(RolePropTable rt) {
		StringBuffer sb = new StringBuffer();
		if (rt.calcAddRate > 0) {
			sb.append(
					World.getStr(203).replace("%a",
							String.valueOf(rt.calcAddRate))).append("|");
		}
		if (rt.breakAdd > 0) {
			sb.append(
					World.getStr(204).replace("%a",
							String.valueOf(rt.breakAdd))).append("|");
		}
		if (rt.comboAdd > 0) {
			sb.append(
					World.getStr(205).replace("%a",
							String.valueOf(rt.comboAdd))).append("|");
		}
		if (rt.initAdd > 0) {
			sb.append(
					World.getStr(206).replace("%a",
							String.valueOf(rt.initAdd))).append("|");
		}
		// 去掉末尾的分隔符
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
	}

	/**
	 * 使用清屏卡 道具
	 */
	private void useClearScreenCard() {
		// A card is consumed only when one is held. With none, it opens payment for item 6, and a
		// success grants five cards and re-enters here.
		if (World.getWorldInstance().getClearScreenCardsCount() > 0) {
			// 事件分析
			AnalyticsDataTool.addEventParam("行为", "关卡道具_清屏卡");
			AnalyticsDataTool
					.onLevelEvent("关卡道具");
			AnalyticsDataTool.use("关卡道具_清屏卡", 1, World.getPay().getPrice(6)*10);
			// The clear and light effect run before the count drops, so the count goes from n to
			// n-1 only after the card has taken effect.
			World.getWorldInstance().scene.clearFruitsByClick();
			showScreenLightEffect();
			World.getWorldInstance().setClearScreenCardsCount(
					World.getWorldInstance().getClearScreenCardsCount() - 1);
		} else {
			World.getWorldInstance().setPayParam(6, this, true);
		}
	}

	/**
	 * Hiding the button stops a second use in the same round. The award multiplier doubles from
	 * the 1 set in initComponents, giving 2.
	 */
	private void useDoubleScoreCard() {
		if (World.getWorldInstance().getDoubleScoreCardsCount() > 0) {
			// 事件分析
			AnalyticsDataTool.addEventParam("行为", "关卡道具_双倍卡");
			AnalyticsDataTool
					.onLevelEvent("关卡道具");
			AnalyticsDataTool.use("关卡道具_双倍卡", 1, World.getPay().getPrice(5)*10);
			btnDoubleScore.setVisible(false);
			World.getWorldInstance().scene.drawDoubleScore = true;
			World.getWorldInstance().scene.showDoubleScoreTick = 0;
			World.getWorldInstance().setAwardTimes(
					World.getWorldInstance().getAwardTimes() * 2);
			World.getWorldInstance().setDoubleScoreCardCount(
					World.getWorldInstance().getDoubleScoreCardsCount() - 1);
		} else {
			// With no card, payment for item 5 starts; onPaySuccess adds one card and calls this
			// method again.
			World.getWorldInstance().setPayParam(5, this, true);
		}
	}

	@Override
	public void addComponents() {
		// The light effect panel covers the whole screen and starts hidden until
		// showScreenLightEffect shows it.
		addComponent(panelLightEffect, 0, 0, World.getWorldInstance().screenSize.width,
				World.getWorldInstance().screenSize.height);
		panelLightEffect.setVisible(false);
		addComponent(panelSwardPower, PagePosConfig.GAMEBARPAGE_PANELSWARDPOWER_X,
				PagePosConfig.GAMEBARPAGE_PANELSWARDPOWER_Y, PagePosConfig.GAMEBARPAGE_PANELSWARDPOWER_W,
				PagePosConfig.GAMEBARPAGE_PANELSWARDPOWER_H);
		addComponent(panelTime, PagePosConfig.GAMEBARPAGE_PANELTIME_X,
				PagePosConfig.GAMEBARPAGE_PANELTIME_Y, PagePosConfig.GAMEBARPAGE_PANELTIME_W,
				PagePosConfig.GAMEBARPAGE_PANELTIME_H);
		addComponent(panelScore, PagePosConfig.GAMEBARPAGE_BTNSCORE_X,
				PagePosConfig.GAMEBARPAGE_BTNSCORE_Y, PagePosConfig.GAMEBARPAGE_BTNSCORE_W, PagePosConfig.GAMEBARPAGE_BTNSCORE_H);
		addComponent(panelCutCon, 10, 40, 1, 1);
		addComponent(panelBestScore, PagePosConfig.GAMEBARPAGE_PANELBESTSCORE_X,
				PagePosConfig.GAMEBARPAGE_PANELBESTSCORE_Y, PagePosConfig.GAMEBARPAGE_PANELBESTSCORE_W,
				PagePosConfig.GAMEBARPAGE_PANELBESTSCORE_H);
		// In unlimited-clear mode a full-screen button with a null renderer is added instead of
		// btnClear, so the CMD_UNLIMITEDCLEAR command comes from that screen-sized button.
		if (World.getWorldInstance().scene.isOpenUnlimitedClear()) {
			addComponent(btnUnlimitedClear, 0, 0, World.getWorldInstance().screenSize.width,
					World.getWorldInstance().screenSize.height);
		} else {
			addComponent(btnClear, PagePosConfig.GAMEBARPAGE_BTNCLEAR_X,
					PagePosConfig.GAMEBARPAGE_BTNCLEAR_Y, PagePosConfig.GAMEBARPAGE_BTNCLEAR_W,
					PagePosConfig.GAMEBARPAGE_BTNCLEAR_H);
		}
		addComponent(btnPause, PagePosConfig.GAMEBARPAGE_BTNPAUSE_X,
				PagePosConfig.GAMEBARPAGE_BTNPAUSE_Y, PagePosConfig.GAMEBARPAGE_BTNPAUSE_W,
				PagePosConfig.GAMEBARPAGE_BTNPAUSE_H);
		addComponent(btnDoubleScore, PagePosConfig.GAMEBARPAGE_BTNDOUBLESCORE_X,
				PagePosConfig.GAMEBARPAGE_BTNDOUBLESCORE_Y,
				PagePosConfig.GAMEBARPAGE_BTNDOUBLESCORE_W,
				PagePosConfig.GAMEBARPAGE_BTNDOUBLESCORE_H);
		// Two-argument form: only the position is given, 60 pixels in from the right edge and 10
		// up from the bottom, and BombPanelRender sets the size to 1x1.
		addComponent(panelBomb, World.getWorldInstance().screenSize.width - 60,
				World.getWorldInstance().screenSize.height - 10);
		addComponent(panelRoleProp,
				PagePosConfig.GAMEBARPAGE_BTNSCORE_X + 20,
				PagePosConfig.GAMEBARPAGE_BTNSCORE_Y + 60, 1, 1);
		addComponent(panelEgg, 190, 5, 32, 36);
	}

	/**
	 * Updates the scene's egg count and flags EggPanelRender to play its pop scale on the next
	 * frame.
	 */
	public void addEgg() {
		World.getWorldInstance().scene.addEgg();
		eggAdding = true;
	}

	@Override
	public void disposeComponents() {
		panelSwardPower = null;
		panelTime = null;
		panelScore = null;
		btnPause = null;
		eventPause = null;
		btnDoubleScore = null;
		btnClear = null;
	}

	@Override
	public void drawMe(GGraphics g) {
		if (actorAK47 != null) {
			actorAK47.drawActor(g, ak47PosX, World.getWorldInstance().screenSize.height);
			actorAK47.nextFrame();
			if (actorAK47.actionOver) {
				if (actorAK47.actionIDNow == 1) {//发射
					actorAK47.setAction(0, true);
					actorAK47.actionCycle = true;
				}
			}
		}
	}

	public GPanel getAddPowerPanel() {
		return panelSwardPower;
	}

	public GButton getClearScreenButton() {
		return btnClear;
	}

	public GButton getDoubleScoreButton() {
		return btnDoubleScore;
	}

	/**
	 * Screen-space centre of the egg panel, built from the same offset sum the renderers use plus
	 * half the rect size.
	 */
	public int getEggPanelCenterX() {
		return panelEgg.offx + panelEgg.rect.origin.x + panelEgg.moveOffX
				+ panelEgg.rect.size.width / 2;
	}

	public int getEggPanelCenterY() {
		return panelEgg.offy + panelEgg.rect.origin.y + panelEgg.moveOffY
				+ panelEgg.rect.size.height / 2;
	}

	@Override
	public void initAI() {
		aiMoveArray = new GAIComMoveLimit[COM_COUNT];
		for (int i = 0; i < aiMoveArray.length; i++) {
			aiMoveArray[i] = new GAIComMoveLimit(MOVE_POSX[i], MOVE_POSY[i], true);
			aiList.add(aiMoveArray[i]);
		}
	}

	@Override
	public void initComponents() {
		panelLightEffect = new GPanel();
		effectPanelRender = new ClearScreenEffectPanelRender(this, panelLightEffect);
		panelLightEffect.cr = effectPanelRender;
		panelSwardPower = new GPanel();
		panelSwardPower.cr = new PowerSwardPanelRender(this, panelSwardPower);
		panelTime = new GPanel();
		panelTime.cr = new SceneTimePanelRender(this, panelTime);
		panelScore = new GPanel();
		panelScore.cr = new SceneScorePanelRender(this, panelScore);
		btnPause = new GButton();
		btnPause.cr = GImgButtonRender.createRender(btnPause,
				4,
				GameConfig.FILE_IMG[759]);
		btnPause.setClickEvent(eventPause);
		panelBestScore = new GPanel();
		panelBestScore.cr = new BestScorePanelRender(this, panelBestScore);
		btnDoubleScore = new GButton();
		btnDoubleScore.cr = new DoubleScoreBtnRender(this, btnDoubleScore);
		btnDoubleScore.setClickEvent(eventDoubleScore);
		btnClear = new GButton();
		btnClear.cr = new ClearBtnRender(this, btnClear);
		btnClear.setClickEvent(eventClear);
		btnUnlimitedClear = new GButton();
		btnUnlimitedClear.cr = null;
		btnUnlimitedClear.setClickEvent(eventUnlimitedClear);
		panelBomb = new GPanel();
		panelBomb.cr = new BombPanelRender(this, panelBomb);
		panelEgg = new GPanel();
		panelEgg.cr = new EggPanelRender(this, panelEgg,
				World.getImg(749));
		panelCutCon = new GPanel();
		panelCutCon.cr = new CutConPanelRender(this, panelCutCon);
		panelRoleProp = new GPanel();
		panelRoleProp.cr = new RolePropPanelRender(this, panelRoleProp);
		// Resets the award multiplier to 1 for each new bar, so a double-score card always doubles
		// from the base value.
		World.getWorldInstance().setAwardTimes(1);
		// aimove
		comArray = new GComponent[] {
		panelSwardPower, panelTime, panelScore, btnPause, panelBestScore,// 5
				panelCutCon, panelBomb, panelEgg, panelRoleProp, btnDoubleScore,// 10
				btnClear };
		// Relies on initAI having filled aiMoveArray; entry i controls comArray[i].
		for (int i = 0; i < comArray.length; i++) {
			aiMoveArray[i].addComponent(comArray[i]);
		}
		moveInComponents();
		int level = World.getWorldInstance().scene.getLevel();
		// Levels 0 and 1 hide the power gauge and both card buttons, and level 2 hides only the
		// card buttons. Any other level leaves all three visible.
		switch (level) {
		case 0:
		case 1:
			panelSwardPower.setVisible(false);
			btnDoubleScore.setVisible(false);
			btnClear.setVisible(false);
			break;
		case 2:
			btnDoubleScore.setVisible(false);
			btnClear.setVisible(false);
			break;
		}
	}

	@Override
	public void initEvent() {
		eventPause = GEvent.make(this, CMD_INTERRUPTGAME, null);
		eventDoubleScore = GEvent.make(this, CMD_DOUBLESCORE, null);
		eventClear = GEvent.make(this, CMD_CLEAR, null);
		eventUnlimitedClear = GEvent.make(this, CMD_UNLIMITEDCLEAR, null);
	}

	public void moveInComponents() {
		moveInComponents(aiMoveArray.length);
	}

	/**
	 * Starts the first exceptCount AIs in the inward direction; moveInComponents(5), for example,
	 * moves the sword power, time, score, pause and best-score components.
	 */
	public void moveInComponents(int exceptCount) {
		for (int i = 0; i < exceptCount; i++) {
			aiMoveArray[i].resetMoveDir(true);
			aiMoveArray[i].start();
		}
	}

	public void moveOutComponents() {
		moveOutComponents(aiMoveArray.length);
	}

	/**
	 * Same as moveInComponents but with the outward direction set before starting each AI.
	 */
	public void moveOutComponents(int exceptCount) {
		for (int i = 0; i < exceptCount; i++) {
			aiMoveArray[i].resetMoveDir(false);
			aiMoveArray[i].start();
		}
	}

	@Override
	public void onCallBack(int cmd, Object[] data) {
		// The base class handles the command first, then the switch acts on this page's own codes.
		super.onCallBack(cmd, data);
		switch (cmd) {
		case CMD_INTERRUPTGAME:
			World.getWorldInstance().pauseScene();
			break;
		case CMD_DOUBLESCORE:
			useDoubleScoreCard();
			break;
		case CMD_CLEAR:
			useClearScreenCard();
			break;
		case CMD_UNLIMITEDCLEAR:
			// Unlimited clear skips the card count and payment and clears directly.
			World.getWorldInstance().scene.clearFruitsByClick();
			showScreenLightEffect();
			break;
		}
	}

	@Override
	public void onPayFail(int payID) {
	}

	@Override
	public void onPaySuccess(int payID) {
		switch (payID) {
		case 5://双倍
			World.getWorldInstance().setDoubleScoreCardCount(
					World.getWorldInstance().getDoubleScoreCardsCount() + 1);
			useDoubleScoreCard();
			break;
		case 6://清屏
			World.getWorldInstance().setClearScreenCardsCount(
					World.getWorldInstance().getClearScreenCardsCount() + 5);
			useClearScreenCard();
			break;
		}
	}

	/**
	 * The lines are re-initialised before starting, so each clear plays a fresh effect even if the
	 * panel is already visible.
	 */
	public void showScreenLightEffect() {
		panelLightEffect.setVisible(true);
		effectPanelRender.initLines();
		effectPanelRender.startLightEffect();
	}

	/**
	 * Creates the actor only if it does not exist yet, keeping a running animation, and drops it
	 * when another sword is selected.
	 */
	public void updateAK47() {
		if (World.getWorldInstance().scene.selSwardIndex == 5) {// AK47
			if (actorAK47 == null) {
				actorAK47 = new GActor(
						GameConfig.FILE_ANIM[0]);
				actorAK47.setVisible(true);
				actorAK47.enabled = true;
				actorAK47.setAction(0, true);
				actorAK47.actionCycle = true;
				ak47PosX = World.getWorldInstance().screenSize.width / 2;
				ak47PosY = World.getWorldInstance().screenSize.height;
			}
		} else {
			actorAK47 = null;
		}
	}

	/**
	 * Switches to the non-looping action 1, which drawMe turns back into looping action 0 once it
	 * ends. The position is stored even when there is no actor.
	 */
	public void updateAK47Pos(int x, int y) {
		if (actorAK47 != null) {
			actorAK47.setAction(1, false);
			actorAK47.actionCycle = false;
			actorAK47.actionOver = false;
		}
		ak47PosX = x;
		ak47PosY = y;
	}
}
