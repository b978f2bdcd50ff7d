/*
 * Models one sliceable item in the game scene: it rises and falls under speed-dependent gravity
 * and reacts to a slash according to its item id. getSplashCut and getSplashMustCut pick a cut
 * path. Ids in SPECIAL_LIST freeze for a hit-count phase and then burst into pieces and stars. Ids
 * in BANANA_LIST start banana time. Item 45 is deflected or removed, and item 50 takes time off
 * runTime. Every other id splits into two halves, scores and charges sword power. doAI advances
 * the FRUIT_STATUS state machine each tick, updatePos moves the item and drawAnim renders by
 * status, all reading and writing shared scene fields on the World instance.
 */
package cn.rendafen.project.ninjia.scene;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.SoundConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.FruitTable;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;

public class Fruit extends Actor {

	/**
	 * Of these, doAI has per-tick work only for FS_NORMAL, FS_STAY, FS_SUSPEND, FS_BOMB and
	 * FS_FLYSTAR; the constructor moves straight from FS_ENTER to FS_NORMAL.
	 */
	public enum FRUIT_STATUS {
		FS_ENTER,
		FS_NORMAL,
		FS_CUT,
		FS_EXIT,
		FS_STAY,
		FS_SUSPEND,
		FS_ZOOMOUT,
		FS_BOMB,
		FS_FLYSTAR
	}

	protected static final int COLOR_COUNT = 5;
	/**
	 * getFruitFragmentCount compares table.fragment - 1 against this, so fragment values 1 to 5
	 * get the larger burst of 10 pieces.
	 */
	private static final int FRUIT_FRAGMENT_COUNT = 5;
	/**
	 * Rows are {itemId, animation id} pairs searched top to bottom by getFruitAnim, so the first
	 * matching row wins; ids missing here get animation 80, the same one item 0 uses.
	 */
	public static final int[][] KEY_ID_ANIM = { { 4, 99 }, { 0, 80 },
			{ 1, 53 }, { 2, 57 }, { 3, 68 }, { 5, 7 }, { 7, 93 }, { 6, 44 },
			{ 14, 72 }, { 8, 51 }, { 10, 56 }, { 12, 70 }, { 11, 112 },
			{ 9, 59 }, { 13, 105 }, { 15, 100 }, { 16, 3 }, { 19, 73 },
			{ 20, 41 }, { 17, 96 }, { 18, 65 }, { 21, 21 }, { 22, 67 },
			{ 23, 17 }, { 24, 95 }, { 25, 114 }, { 26, 38 }, { 27, 108 },
			{ 28, 26 }, { 29, 81 }, { 30, 19 }, { 31, 97 }, { 32, 66 },
			{ 33, 82 }, { 34, 106 }, { 35, 54 }, { 36, 75 }, { 45, 23 },
			{ 46, 55 }, { 47, 5 }, { 48, 86 }, { 50, 79 }, { 37, 9 },
			{ 38, 111 } };

	// column indices of a fruitBombStarParam row
	private static final int STAR_INDEX = 0;
	private static final int STAR_ANGLE = 1;
	private static final int STAR_SELFANGLE = 2;
	private static final int STAR_POSX = 3;
	private static final int STAR_POSY = 4;
	private static final int STAR_DESTX = 5;
	private static final int STAR_DESTY = 6;
	private static final int STAR_ALPHA = 7;

	/**
	 * Row width of fruitBombStarParam, one past STAR_ALPHA; it must grow if a column is added.
	 */
	private static final int STAR_COUNT = 8;
	/**
	 * Added to vY on every updatePos and then recomputed there from initGrav according to the
	 * current speed.
	 */
	protected float grav = 0;
	/**
	 * Base that updatePos scales grav from; splitFruit, hitCutBeforeSkill and updateSuspendAI
	 * multiply it or the current grav to make cut pieces fall faster.
	 */
	protected float initGrav = 0;
	protected int itemId = 0;
	GImage shadow = null;

	/**
	 * Sword power granted by a normal cut through addSwardPower; the second half made by
	 * splitFruit gets 0.
	 */
	int power = 1;

	/**
	 * Glow stage 0 to 5 computed during FS_STAY and passed to lightAnim.draw as lightFrame * 6.
	 */
	int lightFrame = 0;

	/**
	 * Base points for a normal cut, multiplied by getAwardTimes; the spawned half from splitFruit
	 * gets 0 so one slice is not paid twice.
	 */
	int fruitScore = 10;
	/**
	 * Blocks only the random +5 sword power bonus for swords 3 and 4; the base
	 * addSwardPower(power) still runs.
	 */
	public boolean cantAddPower = false;

	/**
	 * Rotation in degrees used for the animation in drawAnim; FS_NORMAL keeps it wrapped into
	 * 0..359.
	 */
	public int angle = 0;

	protected FRUIT_STATUS status = FRUIT_STATUS.FS_ENTER;
	private int statusTick = 0;

	public boolean beenCut = false;

	public float criticalRadious = 10;
	/**
	 * When true, getSplashNormalCut adds the critical effect, four scattered imprints, a
	 * critical-hit count and rolePropTable.breakAdd points.
	 */
	public boolean isCritical = false;

	/**
	 * Wall-clock millisecond of the last countdown step, so FS_STAY and FS_SUSPEND count down real
	 * elapsed time rather than frames.
	 */
	protected long lastStayTime = 0;
	protected int stayLastingTime = 2000;
	/**
	 * Full length of the current stay; it is the denominator when lightFrame is derived from the
	 * time left.
	 */
	protected int initStayLastingTime = 2000;

	/**
	 * One row per burst star, laid out by the STAR_ columns; filled by addBigFruitBombEffect and
	 * moved in FS_BOMB and FS_FLYSTAR.
	 */
	private float fruitBombStarParam[][] = null;
	/**
	 * Ticks left in FS_FLYSTAR before the item is marked for removal.
	 */
	private int flyFrame = 10;
	/**
	 * Six burst pieces as {x, y, dx, dy}, built when a stay ends and moved each FS_BOMB tick.
	 */
	private float fruitBombParam[][] = null;
	/**
	 * Ticks left in FS_BOMB before the stars start flying toward the top-right corner.
	 */
	private int bombFrame = 0;

	/**
	 * Degrees added to angle each FS_NORMAL tick; a cut doubles it and gives the other half the
	 * negated value so the halves spin apart.
	 */
	public int deltaAngle;
	/**
	 * Gravity and spin saved by setFruitStay; only updateSuspendAI restores them, while the end of
	 * FS_STAY leads to FS_BOMB instead.
	 */
	protected float savedGrav = 0;
	protected int savedDeltaAngle = 0;
	public float collideRadious;

	/**
	 * Four diagonal offsets, 100 px on each axis, where critical-cut imprints land before a random
	 * jitter of about 25 px.
	 */
	private static final int[][] CRITICAL_OFFPOS = { { -100, -100 },
			{ 100, -100 }, { 100, 100 }, { -100, 100 } };
	/**
	 * Glow loaded on the first special hit and drawn behind the item while non-null; cleared when
	 * the stay ends.
	 */
	GAnimation lightAnim = null;
	/**
	 * Hits taken during the special stay; it numbers each addHit call, sets the burst star count
	 * and is added to score when the stay ends.
	 */
	private int hitNum = 0;

	/**
	 * Ids at or beyond FruitTable.s_count reuse table 0 with fragment and imPrint set to 0, so
	 * such items give no fragments and no imprints. table must be set before playFlyInSound, whose
	 * default branch reads table.flyInSound. The boxes come out as {-43, -46, 44, 46} and are set
	 * before initParam so item 45 can replace them. splitFruit and hitCutBeforeSkill run this
	 * whole constructor for the second half, so each half also plays the fly-in sound and gets a
	 * random rotation.
	 */
	public Fruit(int itemId, float initPosX, float initPosY, float vx, float vy,
			float initGrav, int deltaAngle, int fruitScore, int addPower) {
		super();
		enabled = true;
		this.itemId = itemId;
		if (this.itemId < FruitTable.s_count) {
			table = FruitTable.createTable(this.itemId);
		} else {
			table = FruitTable.createTable(0);
			table.fragment = 0;
			table.imPrint = 0;
		}
		playFlyInSound();
		anim = getFruitAnim(this.itemId);
		anim.setRotate(true);
		anim.setRotateAngle(GTools.random(359));
		posX = initPosX;
		posY = initPosY;
		this.vX = vx;
		this.vY = vy;
		this.grav = initGrav;
		this.initGrav = initGrav;
		setAction(0, true);
		setStatus(FRUIT_STATUS.FS_NORMAL);

		border = 15;
		activeBox = new int[] { -5 - 38, -7 - 39, 4 + 40, 7 + 39 };
		collideBox = new int[] { -5 - 38, -7 - 39, 4 + 40, 7 + 39 };
		angle = 180;
		this.deltaAngle = deltaAngle;
		beenCut = false;
		collideRadious = 50;

		layer = 1;
		shadow = World.getImg(745);
		power = addPower;
		this.fruitScore = fruitScore;
		initParam(this.itemId);

	}

	/**
	 * Adds the two burst effects, then builds starSum stars spread evenly round the burst point,
	 * each aiming 200 px outward. With starSum 4 the angles are 0, 90, 180 and 270, so the
	 * 90-degree star aims at (posX, posY + 200). Integer division makes starSum 7 give 0, 51, 102
	 * and so on. The images go into a static cache shared by every instance and loaded once. With
	 * starSum 0 no star array is built.
	 */
	private void addBigFruitBombEffect(int starSum, float posX, float posY) {
		World.getWorldInstance().scene.addEffect(112, (int) posX, (int) posY, 5, 5,
				new int[0]);
		World.getWorldInstance().scene.addEffect(113, (int) posX, (int) posY, 0, 0,
				new int[] { starSum, 32, -8 });
		if (starSum > 0) {
			if (imgFruitBombStars == null) {
				imgFruitBombStars = new GImage[GameConfig.BIGFRUIT_BOMBSTAR.length];
				for (int i = 0; i < imgFruitBombStars.length; i++) {
					imgFruitBombStars[i] = World
							.getImg(GameConfig.BIGFRUIT_BOMBSTAR[i]);
				}
			}
			fruitBombStarParam = new float[starSum][STAR_COUNT];
			for (int i = 0; i < starSum; i++) {
				fruitBombStarParam[i][Fruit.STAR_INDEX] = GTools
						.random(imgFruitBombStars.length - 1);
				int angle = i * 360 / starSum;
				fruitBombStarParam[i][Fruit.STAR_ANGLE] = angle;
				fruitBombStarParam[i][Fruit.STAR_SELFANGLE] = GTools
						.random(359);
				fruitBombStarParam[i][Fruit.STAR_POSX] = posX;
				fruitBombStarParam[i][Fruit.STAR_POSY] = posY;
				fruitBombStarParam[i][Fruit.STAR_DESTX] = (float) (posX + 200
						* Math.cos(angle * Math.PI / 180));
				fruitBombStarParam[i][Fruit.STAR_DESTY] = (float) (posY + 200
						* Math.sin(angle * Math.PI / 180));
				fruitBombStarParam[i][Fruit.STAR_ALPHA] = 255;
			}
		}

	}

	/**
	 * Star images shared by all instances; they are filled on first use by addBigFruitBombEffect.
	 */
	private static GImage imgFruitBombStars[] = null;

	/**
	 * Draws each star at its own alpha, rotated about its centre, and restores the previous alpha
	 * after each star so later draws are unaffected. Star positions are used as they stand, with
	 * no view offset, and are shifted by half the image size.
	 */
	private void drawBigFruitBombStar(GGraphics g) {

		for (int i = 0; i < fruitBombStarParam.length; i++) {
			GImage img = imgFruitBombStars[(int) fruitBombStarParam[i][Fruit.STAR_INDEX]];
			int iw = img.getWidth();
			int ih = img.getHeight();
			int oldAlpha = g.getAlpha();
			g.setAlpha((int) fruitBombStarParam[i][Fruit.STAR_ALPHA]);
			GGraphics.drawRotateSelfImage(g.getCanvas(), img, iw / 2, ih / 2,
					(int) fruitBombStarParam[i][Fruit.STAR_SELFANGLE], iw / 2
							+ (int) fruitBombStarParam[i][Fruit.STAR_POSX], ih
							/ 2 + (int) fruitBombStarParam[i][Fruit.STAR_POSY],
					g.getPaint());
			g.setAlpha(oldAlpha);

		}

	}

	/**
	 * Searches KEY_ID_ANIM row by row; for example, item 47 matches {47, 5} and gets animation 5,
	 * while an id not in the table gets animation 80.
	 */
	public static GAnimation getFruitAnim(int itemId) {

		for (int i = 0; i < KEY_ID_ANIM.length; i++) {
			if (itemId == KEY_ID_ANIM[i][0]) {
				return World.getAnim(KEY_ID_ANIM[i][1]);
			}
		}
		return World.getAnim(80);

	}

	private void getSplashBananaCut(Splash splash, float x1, float y1, float x2,
			float y2) {
		int bananaEffId = 0;
		int cutAngle = Splash.getFocusPointAngle(x1, y1, x2, y2);

		// splitFruit sets grav to initGrav * 4, so both banana halves start with a gravity of 10.
		initGrav = 2.5f;
		splitFruit(cutAngle);
		World.getWorldInstance().gameData.addCutBanana();
		// Item 47 selects banana effect 1 and item 48 selects 2; any other BANANA_LIST id keeps 0.
		switch (itemId) {
		case 47:
			bananaEffId = 1;
			break;
		case 48:
			bananaEffId = 2;
			break;
		}
		// A banana cut while banana time runs starts no second one: a new AI and effect page would
		// replace the running ones and leave them behind.
		if (World.getWorldInstance().scene.getSceneStatus() != GameScene.SCENE_STATUS.SS_BANANA_TIME) {
			World.getWorldInstance().gameData.setBananaEffID(bananaEffId);
			World.getWorldInstance().scene
					.setSceneStatus(GameScene.SCENE_STATUS.SS_BANANA_TIME);
		}
		// Counted on every banana cut, including those made while banana time is already running.
		World.getWorldInstance().scene.cutBananaNum++;
	}

	/**
	 * While scene.cutBombNum is above 0, one charge is used and the item is knocked along the
	 * slash at twice its vector. For example, a slash from (0,0) to (10,-5) gives vX 20 and vY
	 * -10, and effect 107 shows the charges left. With no charges the item is removed, and unless
	 * sword 5 is selected, sword power drops by 20 (floored at 0) and trigBombNum rises. The third
	 * trigger sets runTime to GameScene.scene_time.
	 */
	private void getSplashBombCut(Splash splash, float x1, float y1, float x2,
			float y2) {

		beenCut = true;
		if (World.getWorldInstance().scene.cutBombNum > 0) {
			World.getWorldInstance().scene.cutBombNum--;
			if (World.getWorldInstance().scene.selSwardIndex == 2) {
				GSoundManager.getSoundManager().playSound(33);
			}
			vX = (x2 - x1) * 2;
			vY = (y2 - y1) * 2;
			World.getWorldInstance().scene
					.addEffect(107, (int) posX, (int) posY, 0, 0, new int[] {
							World.getWorldInstance().scene.cutBombNum, 16, -16 });
		} else {
			needRemove = true;
			playSwardHitSound();
			GSoundManager.getSoundManager().playSound(10);
			World.getWorldInstance().scene.addEffect(108, (int) posX, (int) posY, 0,
					0, null);
			World.getWorldInstance().scene.addEffect(3, (int) posX, (int) posY, 0, 0,
					null);
			if (World.getWorldInstance().scene.selSwardIndex != 5) {
				World.getWorldInstance().scene.score = Math.max(0,
						World.getWorldInstance().scene.score);
				World.getWorldInstance().scene.swardPower -= 20;
				World.getWorldInstance().scene.swardPower = Math.max(0,
						World.getWorldInstance().scene.swardPower);
				World.getWorldInstance().scene.trigBombNum++;
				if (World.getWorldInstance().scene.trigBombNum >= 3) {
					World.getWorldInstance().scene.runTime = GameScene.scene_time;
				}
			}

		}

	}

	/**
	 * The hitted flag on the Splash limits each slash to one hit here. The first hit switches the
	 * scene to SS_HIT, zooms on the item and holds it for 3000 ms with a glow. Every hit has about
	 * a 30 percent chance of the white flash, raises hitNum, throws fragments and keeps gravity at
	 * 0 so the item stays put.
	 */
	private void getSplashSpecialCut(Splash splash, float x1, float y1,
			float x2, float y2) {

		if (!splash.hitted) {
			splash.hitted = true;
			if (hitNum == 0) {
				World.getWorldInstance().scene
						.setSceneStatus(GameScene.SCENE_STATUS.SS_HIT);
				World.getWorldInstance().canvas.setScaleFocusPos((int) posX,
						(int) posY);
				World.getWorldInstance().scene.zoomIn(5, 1.5f);
				setFruitStay(3000);
				lightAnim = World.getAnim(47);
			}
			if (GTools.random(99) < 30) {
				World.getWorldInstance().scene.isDrawHitWhite = true;
			}
			hitNum++;

			World.getWorldInstance().scene.addHit(hitNum, (int) posX, (int) posY);
			addFruitFragmentEffect(table.fragment, 0, (int) posX, (int) posY);
			playSwardHitSound();
			setGrav(0);

		}
	}

	@Override
	public void doAI() {
		long tempTime = 0;
		switch (status) {
		case FS_ENTER:
			break;
		case FS_EXIT:
			break;
		case FS_NORMAL:
			// Wraps into 0..359: angle 350 with delta 20 gives 370 then 10, and angle 5 with delta
			// -20 gives -15 then 345. The single +360 assumes deltaAngle is above -360.
			angle += deltaAngle;
			if (angle < 0) {
				angle += 360;
			}
			angle = angle % 360;
			break;
		case FS_CUT:
			break;
		case FS_STAY:
			tempTime = System.currentTimeMillis() - lastStayTime;
			// Plays the warning sound once, on the tick where the time left crosses down through
			// 1000 ms.
			if (stayLastingTime > 1000 && stayLastingTime - tempTime <= 1000) {
				GSoundManager.getSoundManager().playSound(80);

			}
			stayLastingTime -= tempTime;
			lastStayTime = System.currentTimeMillis();
			// Integer maths with a 3000 ms stay: 3000 left gives -1, clamped to 0; 1500 left gives
			// 2; 0 left gives 5.
			lightFrame = 5 - stayLastingTime * 6 / initStayLastingTime;
			lightFrame = Math.max(0, lightFrame);
			// When the stay runs out, the item bursts into six pieces 60 degrees apart, starting
			// from the current angle at a radius of 60. Each piece also moves by its own offset
			// every tick, so it flies outward 60 px per tick. The stars match hitNum, the camera
			// zooms out, hitNum is added to score and the scene returns to SS_PLAY.
			if (stayLastingTime <= 0) {
				lightAnim = null;
				beenCut = true;
				playFruitSplitSound();
				setStatus(FRUIT_STATUS.FS_BOMB);
				fruitBombParam = new float[6][4];
				for (int i = 0; i < fruitBombParam.length; i++) {
					float tempX = 60 * (float) Math.cos((angle + i * 60)
							* Math.PI / 180);
					float tempY = 60 * (float) Math.sin((angle + i * 60)
							* Math.PI / 180);
					fruitBombParam[i][0] = posX + tempX;
					fruitBombParam[i][1] = posY + tempY;
					fruitBombParam[i][2] = tempX;
					fruitBombParam[i][3] = tempY;

				}
				bombFrame = 10;
				addBigFruitBombEffect(hitNum, posX, posY);
				World.getWorldInstance().scene.zoomOut(5, 1);
				World.getWorldInstance().scene.score += hitNum;
				World.getWorldInstance().scene.lastFrameTime = System
						.currentTimeMillis();
				World.getWorldInstance().scene
						.setSceneStatus(GameScene.SCENE_STATUS.SS_PLAY);

			}
			break;
		case FS_SUSPEND:
			updateSuspendAI();
			break;
		case FS_BOMB:
			for (int i = 0; i < fruitBombParam.length; i++) {
				fruitBombParam[i][0] += fruitBombParam[i][2];
				fruitBombParam[i][1] += fruitBombParam[i][3];
			}
			// Stars ease one third of the remaining distance per tick: toward a target 200 px away
			// they sit at about 67, 111 and 141 px after three ticks.
			for (int i = 0; i < fruitBombStarParam.length; i++) {
				fruitBombStarParam[i][Fruit.STAR_SELFANGLE] += 5;
				fruitBombStarParam[i][Fruit.STAR_SELFANGLE] %= 360;
				fruitBombStarParam[i][Fruit.STAR_POSX] += (fruitBombStarParam[i][Fruit.STAR_DESTX] - fruitBombStarParam[i][Fruit.STAR_POSX]) / 3;
				fruitBombStarParam[i][Fruit.STAR_POSY] += (fruitBombStarParam[i][Fruit.STAR_DESTY] - fruitBombStarParam[i][Fruit.STAR_POSY]) / 3;
			}
			bombFrame--;
			// After 10 burst ticks every star is retargeted to 50 px from the right edge and 20 px
			// from the top, and FS_FLYSTAR runs 10 more ticks before removal.
			if (bombFrame <= 0) {
				setStatus(FRUIT_STATUS.FS_FLYSTAR);
				flyFrame = 10;
				for (int i = 0; i < fruitBombStarParam.length; i++) {
					fruitBombStarParam[i][Fruit.STAR_DESTX] = World
							.getWorldInstance().screenSize.width - 50;
					fruitBombStarParam[i][Fruit.STAR_DESTY] = 20;

				}
			}
			break;
		case FS_FLYSTAR:
			for (int i = 0; i < fruitBombStarParam.length; i++) {
				fruitBombStarParam[i][Fruit.STAR_SELFANGLE] += 5;
				fruitBombStarParam[i][Fruit.STAR_SELFANGLE] %= 360;
				fruitBombStarParam[i][Fruit.STAR_POSX] += (fruitBombStarParam[i][Fruit.STAR_DESTX] - fruitBombStarParam[i][Fruit.STAR_POSX]) / 3;
				fruitBombStarParam[i][Fruit.STAR_POSY] += (fruitBombStarParam[i][Fruit.STAR_DESTY] - fruitBombStarParam[i][Fruit.STAR_POSY]) / 3;
			}

			flyFrame--;
			if (flyFrame <= 0) {
				needRemove = true;
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void drawAnim(GGraphics g, int viewX, int viewY) {
		// Burst pieces are drawn at their own coordinates plus drawOffX and drawOffY, without
		// viewX or viewY, and each passes i + 1 to anim.draw. The method returns before
		// super.drawAnim, so the whole item is not drawn.
		if (status == FRUIT_STATUS.FS_BOMB) {
			for (int i = 0; i < fruitBombParam.length; i++) {
				anim.setRotateAngle(angle);
				anim.draw(g.getCanvas(),
						(int) fruitBombParam[i][0] + drawOffX,
						(int) fruitBombParam[i][1] + drawOffY, flipX, flipY,
						i + 1, 0, effectID);
				// Runs on every draw of every piece, so while FS_BOMB lasts each frame can add six
				// ImPrint actors.
				if (!GameConfig.LOW_CPU && table.imPrint > 0
						&& table.imPrint <= 5) {
					World.getWorldInstance().scene
							.addActor(new ImPrint(
									World.getImg(GameConfig.IMG_IMPRINT[table.imPrint - 1][GTools
											.random(3)]),
									(int) fruitBombParam[i][0],
									(int) fruitBombParam[i][1], 0));
				}
			}
			drawBigFruitBombStar(g);
			return;
		} else if (status == FRUIT_STATUS.FS_FLYSTAR) {
			drawBigFruitBombStar(g);
		} else {
			if (lightAnim != null) {

				lightAnim.draw(g.getCanvas(), drawOffX + viewX, drawOffY
						+ viewY, flipX, flipY, 0, lightFrame * 6, effectID);
			}
			anim.setRotateAngle(angle);
			// The shadow is drawn 30 px right and 20 px down at the current scale; FS_CUT,
			// FS_ZOOMOUT and other statuses get none.
			switch (status) {
			case FS_ENTER:
			case FS_NORMAL:
			case FS_EXIT:
			case FS_STAY:
			case FS_SUSPEND:
				GGraphics.drawRegion(g.getCanvas(), shadow, 0, 0,
						shadow.getWidth(), shadow.getHeight(), 0, false, false,
						viewX + 30, viewY + 20, 3, g.getPaint(), viewX + 30,
						viewY + 20, scale, scale);
				break;
			}
			super.drawAnim(g, viewX, viewY);
		}

	}

	/**
	 * Adds effect 104 at the cut point and two 103 effects 100 px away on either side, at right
	 * angles to the cut. For angle 0, the sides at 270 and 90 degrees give offsets (0, -100) and
	 * (0, 100). The second side gets angle + 180 and a final 1 in place of 0.
	 */
	protected void addCutEffect(int angle, int posX, int posY) {
		World.getWorldInstance().scene.addEffect(104, posX, posY, posY, 100,
				new int[] { 0, 0, angle, 0 });
		int sideAngle = angle + 270;

		int dx = (int) (100 * Math.cos(sideAngle * Math.PI / 180));
		int dy = (int) (100 * Math.sin(sideAngle * Math.PI / 180));

		World.getWorldInstance().scene.addEffect(103, posX + dx, posY + dy, 0, 0,
				new int[] { dx, dy, angle, 0 });
		sideAngle = angle + 90;
		dx = (int) (100 * Math.cos(sideAngle * Math.PI / 180));
		dy = (int) (100 * Math.sin(sideAngle * Math.PI / 180));

		World.getWorldInstance().scene.addEffect(103, posX + dx, posY + dy, 0, 0,
				new int[] { dx, dy, angle + 180, 1 });
	}

	private static final int MIN_CUT_MONEY = 3;
	private static final int MAX_CUT_MONEY = 5;

	protected FruitTable table;

	/**
	 * fruitType is a 1-based index into ANIM_FRAGMENT_LIST: 0 means no fragments, and values past
	 * the list end are ignored. Each fragment gets a random direction offset by angle and a speed
	 * of 12 to 18, scaled by 100 into velocity components. With sword 4 selected, every fragment
	 * uses the entry second from the end of the list instead.
	 */
	protected void addFruitFragmentEffect(int fruitType, int angle, int posX,
			int posY) {
		if (!GameConfig.LOW_CPU) {
			if (fruitType == 0) {
				return;
			}
			if (fruitType - 1 >= GameConfig.ANIM_FRAGMENT_LIST.length) {
				return;
			}
			int fragmentCount = getFruitFragmentCount();

			for (int i = 0; i < fragmentCount; i++) {
				int frame = GTools.random(4);
				int fragmentAngle = GTools.random(359) + angle;
				int velocity = GTools.random(12, 18);
				int vX = (int) (100 * velocity * Math.cos(fragmentAngle
						* Math.PI / 180));
				int vY = (int) (100 * velocity * Math.sin(fragmentAngle
						* Math.PI / 180));

				if (World.getWorldInstance().scene.selSwardIndex == 4) {
					World.getWorldInstance().scene.addEffect(
							2,
							posX,
							posY,
							0,
							0,
							new int[] {
									GameConfig.ANIM_FRAGMENT_LIST.length - 2,
									frame, vX, vY });
				} else {
					World.getWorldInstance().scene.addEffect(2, posX, posY, 0, 0,
							new int[] { fruitType - 1, frame, vX, vY });
				}

			}
		}

	}

	/**
	 * Gives 10 pieces unless sword 4 is selected or table.fragment is above 5; in those cases it
	 * gives 2 or 3.
	 */
	protected int getFruitFragmentCount() {
		if (World.getWorldInstance().scene.selSwardIndex != 4
				&& table.fragment - 1 < FRUIT_FRAGMENT_COUNT) {
			return 10;
		}
		return GTools.random(2, 3);
	}

	protected void addMoney(int money) {
		World.getWorldInstance().setMoney(World.getWorldInstance().getMoney() + money);
	}

	/**
	 * Charges only outside banana time and while the canvas scale is 1. When the gauge reaches
	 * gameData.getSwardPower(), the threshold is subtracted so the overflow carries: with a
	 * threshold of 100, 98 + 5 leaves 3. The skill then fires with its score bonus, count, sound
	 * and statistic.
	 */
	protected void addSwardPower(int addValue) {

		if (World.getWorldInstance().scene.getSceneStatus() != GameScene.SCENE_STATUS.SS_BANANA_TIME
				&& World.getWorldInstance().canvas.scale == 1) {

			World.getWorldInstance().scene.swardPower += addValue;
			if (World.getWorldInstance().scene.swardPower >= World.getWorldInstance().gameData
					.getSwardPower()) {
				World.getWorldInstance().scene.score += World.getWorldInstance().scene.rolePropTable.killScoreAdd;
				++World.getWorldInstance().scene.activeSkillNum;
				World.getWorldInstance().scene.swardPower -= World.getWorldInstance().gameData
						.getSwardPower();
				World.getWorldInstance().canvas.scale = 1;
				World.getWorldInstance().scene.excuteSkill();
				GSoundManager.getSoundManager().playSound(78);
				World.getWorldInstance().gameData.addStartSkillHit();
			}

		}
	}

	/**
	 * Splits like a normal cut, then takes 5000 off runTime, floored at 0, with no score or sword
	 * power.
	 */
	protected void getSplashClockCut(Splash splash, float x1, float y1,
			float x2, float y2) {
		splitFruit(Splash.getFocusPointAngle(x1, y1, x2, y2));
		World.getWorldInstance().scene.runTime -= 5000;
		World.getWorldInstance().scene.runTime = Math.max(
				World.getWorldInstance().scene.runTime, 0);
		World.getWorldInstance().scene.addEffect(109, (int) posX, (int) posY, 0, 0,
				new int[] { 0, 16, -16 });
	}

	public void getSplashCut(Splash splash, float x1, float y1, float x2,
			float y2) {
		// The order of the checks matters: an id in both SPECIAL_LIST and BANANA_LIST takes the
		// special path, and ids 45 and 50 are only tested after both lists.
		if (GTools.getIntIndex(itemId, GameConfig.SPECIAL_LIST) != -1) {
			getSplashSpecialCut(splash, x1, y1, x2, y2);
		} else if (GTools.getIntIndex(itemId, GameConfig.BANANA_LIST) != -1) {
			getSplashBananaCut(splash, x1, y1, x2, y2);
		} else if (itemId == 45) {
			getSplashBombCut(splash, x1, y1, x2, y2);
		} else if (itemId == 50) {
			getSplashClockCut(splash, x1, y1, x2, y2);
		} else {

			getSplashNormalCut(splash, x1, y1, x2, y2);
		}
	}

	/**
	 * Same dispatch as getSplashCut, but with a fixed slash from (0,0) to (1,1), so the cut angle
	 * is whatever getFocusPointAngle returns for that diagonal.
	 */
	public void getSplashMustCut(Splash splash) {
		if (GTools.getIntIndex(itemId, GameConfig.SPECIAL_LIST) != -1) {
			getSplashSpecialCut(splash, 0, 0, 1, 1);
		} else if (GTools.getIntIndex(itemId, GameConfig.BANANA_LIST) != -1) {
			getSplashBananaCut(splash, 0, 0, 1, 1);
		} else if (itemId != 45) {
			// bombs are never force-cut
			if (itemId == 50) {
				getSplashClockCut(splash, 0, 0, 1, 1);
			} else {
				getSplashNormalCut(splash, 0, 0, 1, 1);
			}
		}
	}

	protected void getSplashNormalCut(Splash splash, float x1, float y1,
			float x2, float y2) {
		int cutAngle = Splash.getFocusPointAngle(x1, y1, x2, y2);

		splitFruit(cutAngle);
		// Records the combo on the slash and moves its combo position to this item, so the last
		// item cut in a combo sets where it shows.
		splash.comboCount++;
		splash.comboPosX = posX;
		splash.comboPosY = posY;
		int tempScore = 0;

		World.getWorldInstance().scene.score += fruitScore
				* World.getWorldInstance().getAwardTimes();
		addSwardPower(power);
		if (isCritical) {
			GSoundManager.getSoundManager().playSound(22);
			World.getWorldInstance().scene.addCriticalEffect(posX, posY);

			if (!GameConfig.LOW_CPU && table.imPrint > 0
					&& table.imPrint <= 5) {
				for (int i = 0; i < 4; i++) {
					World.getWorldInstance()
							.scene
							.addActor(
									new ImPrint(
											World.getImg(GameConfig.IMG_IMPRINT[table.imPrint - 1][GTools
													.random(1, 3)]),
											(int) posX
													+ CRITICAL_OFFPOS[i][0]
													+ GTools.random(50) - 25,
											(int) posY
													+ CRITICAL_OFFPOS[i][1]
													+ GTools.random(50) - 25,
											cutAngle));
				}
			}

			World.getWorldInstance().gameData.addCriticalHit();
			tempScore += World.getWorldInstance().scene.rolePropTable.breakAdd;
		}
		// The bonus adds critical breakAdd, the role bonus, +1 for sword 5 and a 20 percent chance
		// of +5 for swords 1 and 4. For example, a non-critical cut with a role bonus of 2 and
		// sword 5 gives 3; the effect is shown only when the total is nonzero.
		tempScore += World.getWorldInstance().gameData.getRoleAddScore();
		if (World.getWorldInstance().scene.selSwardIndex == 5) {
			tempScore++;
		}
		if ((World.getWorldInstance().scene.selSwardIndex == 1 || World.getWorldInstance().scene.selSwardIndex == 4)
				&& GTools.random(99) < 20) {
			tempScore += 5;
		}

		if (tempScore != 0) {
			World.getWorldInstance()
					.scene
					.addEffect(105, (int) posX, (int) posY, 0, 0,
							new int[] { tempScore, 16, -16 });
			World.getWorldInstance().scene.score += tempScore;
		}

		if (cantAddPower == false
				&& (World.getWorldInstance().scene.selSwardIndex == 3 || World
						.getWorldInstance().scene.selSwardIndex == 4)
				&& GTools.random(99) < 20) {
			World.getWorldInstance().scene.addEffect(106, (int) posX, (int) posY, 0,
					0, new int[] { 0, 16, -16 });
			addSwardPower(5);
		}
		// Only item 38 pays money, between MIN_CUT_MONEY and MAX_CUT_MONEY per cut.
		if (itemId == 38) {
			int addMoney = GTools.random(MIN_CUT_MONEY, MAX_CUT_MONEY);
			World.getWorldInstance().scene
					.addEffect(111, (int) posX, (int) posY, 0, 0, new int[] {
							addMoney, 16, -16 });
			addMoney(addMoney);
		}
	}

	/**
	 * Like splitFruit but with a fixed angle of 315 and gravity of initGrav * 8. The new half
	 * keeps fruitScore and power. It leaves the status unchanged, plays no sounds, throws no
	 * fragments and adds a flat 10 points. The new half's constructor stores the boosted grav as
	 * its initGrav, so updatePos scales that half's gravity from the larger base.
	 */
	public void hitCutBeforeSkill() {

		angle = 315;
		setAction(1, true);
		beenCut = true;
		vX = GTools.random(4, 32);
		vY = -GTools.random(4, 8);
		grav = initGrav * 8;
		deltaAngle *= 2;
		Fruit newFruit2 = new Fruit(itemId, posX, posY, -vX, vY, grav,
				-deltaAngle, fruitScore, power);
		newFruit2.beenCut = true;
		newFruit2.angle = angle;
		newFruit2.setAction(2, true);
		World.getWorldInstance().scene.addActor(newFruit2);
		if (!GameConfig.LOW_CPU) {
			addCutEffect(0, (int) posX, (int) posY);
			if (table.imPrint > 0 && table.imPrint <= 5) {
				World.getWorldInstance()
						.scene
						.addActor(
								new ImPrint(
										World.getImg(GameConfig.IMG_IMPRINT[table.imPrint - 1][GTools
												.random(3)]), (int) posX,
										(int) posY, 0));
			}
		}
		World.getWorldInstance().scene.score += 10;
		World.getWorldInstance().gameData.addItemCut(itemId);
	}

	/**
	 * Only item 45 changes here: its boxes shrink to a 60 by 60 square.
	 */
	private void initParam(int itemId) {
		switch (itemId) {
		case 45:
			activeBox = new int[] { -30, -30, 30, 30 };
			collideBox = new int[] { -30, -30, 30, 30 };
			break;

		}

	}

	public void playFlyInSound() {
		switch (itemId) {
		case 45:
			GSoundManager.getSoundManager().playSound(12);
			break;

		default:
			GSoundManager.getSoundManager().playSound(
					GTools.getStrIndex(table.flyInSound, SoundConfig.FILE_BGS));
			break;
		}

	}

	public void playFruitSplitSound() {
		GSoundManager.getSoundManager().playSound(
				GTools.getRandom(GameConfig.FRUIT_SPLIT_SOUND_LIST));
	}

	/**
	 * Indexed by selSwardIndex, so FRUIT_HIT_SOUND_LIST needs an entry for every sword index.
	 */
	public void playSwardHitSound() {
		GSoundManager.getSoundManager().playSound(
				GameConfig.FRUIT_HIT_SOUND_LIST[World.getWorldInstance().scene.selSwardIndex]);
	}

	/**
	 * Freezes the item in place and saves grav and spin. doAI then counts lastingTime down in
	 * wall-clock time through FS_STAY, or through updateSuspendAI if the status is later changed
	 * to FS_SUSPEND.
	 */
	public void setFruitStay(int lastingTime) {
		savedGrav = grav;
		grav = 0;
		vY = 0;
		vX = 0;
		savedDeltaAngle = deltaAngle;
		deltaAngle = 0;
		setStatus(FRUIT_STATUS.FS_STAY);
		stayLastingTime = lastingTime;
		initStayLastingTime = lastingTime;
		lastStayTime = System.currentTimeMillis();
		lightFrame = 0;
	}

	public void setGrav(float grav) {
		this.grav = grav;
	}

	public void setStatus(FRUIT_STATUS status) {
		this.status = status;
		statusTick = 0;

	}

	/**
	 * This item becomes one half with action 1, and a new Fruit becomes the other half with action
	 * 2, a mirrored vX and the negated doubled spin. deltaAngle is doubled before the new half is
	 * built so that it inherits the doubled value. The second half gets score and power 0. Its
	 * initGrav is this half's boosted grav, while this half keeps its original initGrav.
	 */
	protected void splitFruit(int cutAngle) {
		angle = cutAngle;
		setAction(1, true);
		beenCut = true;
		vX = GTools.random(4, 32);
		vY = -GTools.random(4, 8);
		if (!GameConfig.LOW_CPU) {
			addCutEffect(cutAngle, (int) posX, (int) posY);
		}
		grav = initGrav * 4;
		deltaAngle *= 2;
		setStatus(FRUIT_STATUS.FS_NORMAL);
		effectID = 0;
		Fruit newFruit2 = new Fruit(itemId, posX, posY, -vX, vY, grav,
				-deltaAngle, 0, 0);
		newFruit2.beenCut = true;
		newFruit2.angle = angle;
		newFruit2.setAction(2, true);
		World.getWorldInstance().scene.addActor(newFruit2);
		playSwardHitSound();
		playFruitSplitSound();
		if (!GameConfig.LOW_CPU) {
			addFruitFragmentEffect(table.fragment, cutAngle, (int) posX,
					(int) posY);
			if (table.imPrint > 0 && table.imPrint <= 5) {
				World.getWorldInstance()
						.scene
						.addActor(
								new ImPrint(
										World.getImg(GameConfig.IMG_IMPRINT[table.imPrint - 1][GTools
												.random(3)]), (int) posX,
										(int) posY, cutAngle));
			}
		}
		World.getWorldInstance().gameData.addItemCut(itemId);
	}

	protected void updateSuspendAI() {
		// Counts down like FS_STAY; at expiry it restores the saved gravity and spin, raises
		// initGrav eightfold, doubles the spin and returns to FS_NORMAL.
		stayLastingTime -= (System.currentTimeMillis() - lastStayTime);
		lastStayTime = System.currentTimeMillis();
		if (stayLastingTime <= 0) {
			grav = savedGrav;
			beenCut = true;
			initGrav *= 8;
			deltaAngle = savedDeltaAngle;
			deltaAngle *= 2;
			setStatus(FRUIT_STATUS.FS_NORMAL);
		}
	}

	@Override
	public void updatePos() {
		// grav is applied, then reset from initGrav by speed band: with initGrav 3, |vY| below 10
		// gives 1, below 20 gives 1.5 and below 30 gives 2, and 30 or more keeps the last value.
		// When vY and grav are both 0, as during a stay, gravity stays 0 and the item does not
		// fall.
		vY += grav;

		if (vY != 0 || grav != 0) {
			float tempAbsVal = Math.abs(vY);
			if (tempAbsVal < 10) {
				grav = initGrav / 3;
			} else if (tempAbsVal < 20) {
				grav = initGrav / 2;
			} else if (tempAbsVal < 30) {
				grav = initGrav * 2 / 3;
			}
		}
		super.updatePos();
		checkDeadByPos();
	}

}
