/*
 * Runs the game's top-level world. It configures the engine, loads the data tables on a background
 * thread while a loading screen animates, manages the page stack through command callbacks, and
 * drives the per-frame loop. It also holds the persistent player record: money, cards, fragments,
 * role ranks and the lottery sequence, with most counters stored XORed with secKey, which is
 * derived from the device-bound recordKey. The record is written to a main file and a backup file,
 * and it is read back through version-numbered extension blocks. A purchase is queued by
 * setPayParam and carried out on the next updateMe, which either charges in-game money or shows
 * the payment dialog, then grants rewards through updateSuccessLogic and saves.
 */
package cn.rendafen.project.ninjia;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;

import cn.cmgame.billing.api.GameInterface;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.data.FruitTable;
import cn.rendafen.project.ninjia.data.LevelTable;
import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.rendafen.project.ninjia.data.MapBuildingTable;
import cn.rendafen.project.ninjia.data.RolePropTable;
import cn.rendafen.project.ninjia.daylife.DayLife;
import cn.rendafen.project.ninjia.pay.ChinaMobilePay;
import cn.rendafen.project.ninjia.pay.Pay;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.rank.Player;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.rendafen.project.ninjia.ui.page.AnnouncePage;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.BasePage.PAGE_ID;
import cn.rendafen.project.ninjia.ui.page.FreshUserAwardPage;
import cn.rendafen.project.ninjia.ui.page.GameBarPage;
import cn.rendafen.project.ninjia.ui.page.LevelChooseBGPage;
import cn.rendafen.project.ninjia.ui.page.LevelChooseFGPage;
import cn.rendafen.project.ninjia.ui.page.LoginPage;
import cn.rendafen.project.ninjia.ui.page.LotAwardTimesPage;
import cn.rendafen.project.ninjia.ui.page.MainCoverPage;
import cn.rendafen.project.ninjia.ui.page.MainFlowPage;
import cn.rendafen.project.ninjia.ui.page.ShowAwardMsgPage;
import cn.rendafen.project.ninjia.ui.page.WelcomePage;
import cn.fenroto.android.client.manager.MyFileManager;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GCanvas;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;
import cn.zx.android.client.engine.layer.GPage;
import cn.zx.android.client.engine.map.GBackGround;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class World extends GWorld {

	public static final int ADD_PLAYER_DAYS = 2;

	/**
	 * Command ids handled by onCallBack; addPage, removePage, insertPage and removeAllPage all
	 * route through these so page changes share one path.
	 */
	public static final int	CMD_ADDPAGE = 10004;
	public static final int	CMD_REMOVEPAGE = 10005;
	public static final int	CMD_INSERTPAGE = 10006;
	public static final int	CMD_REMOVEALLPAGE = 10007;
	public static final int	CMD_END = 10000 + 8;
	public static final int FAST_INTERVAL = 25;
	/**
	 * Copied into GConfig.FRAME_INTERVAL by both initGameConfig and loadPlayData.
	 */
	public static final int GAME_INTERVAL = 25;
	/**
	 * Base record version; each version above it, up to RECORD_VERCODE, adds one extension block
	 * (currently 101 and 102) handled by loadExtendRecord, initExtendRecord and writeExtendRecord.
	 */
	private static final int INIT_RECORD_VERCODE = 100;
	/**
	 * Each logo image is shown for LOGO_TICK frames, fading in over the first LOGO_FADETICK frames
	 * and out over the last ones; see getLogoAlpha.
	 */
	private static final int LOGO_FADETICK = 10;
	private static final int LOGO_TICK = 40;
	public static final int MAX_ROLE_COUNT = 8;
	public static final int MAX_ROLE_RANK = 6;
	public static final int OPEN_LEVEL = 4;
	private static final int RECORD_VERCODE = 102;
	public static final long SECOND_PERDAY = 24 * 60 * 60;
	/**
	 * Used both as the fixed seed of the ranking Random and as the starting point for counting
	 * elapsed days in initRankData.
	 */
	public static final long START_TIME = 1407456000000L;
	/**
	 * Persisted in the record; addPopPage shows WelcomePage while this is false and the
	 * announce/login flow once it is true.
	 */
	public static boolean isRegisted = false;

	/**
	 * saveRecord writes identical content to both files, and loadRecord falls back to the backup
	 * when the main file fails to parse.
	 */
	public static final String SAVE_BAKE_FILE = "ninjia_bake.gamesave";
	public static final String SAVE_FILE = "ninjia.gamesave";
	/**
	 * Per-update counts passed to Player.updateData during initRankData.
	 */
	public static final int	UPDATE_ACTIVE_PLAYER_COUNT_PERDAY = 5;
	public static final int	UPDATE_PLAYER_COUNT_PERDAY = 5;

	/**
	 * Saved and loaded as part of the record and added to the ranking in initRankData, so it must
	 * be set before saveRecord or loadRecordData runs.
	 */
	public static Player	player	= null;
	/**
	 * Created lazily by getPay and reused afterwards.
	 */
	private static Pay		pay	= null;
	public static boolean isBuyGoldGift = false;
    public static boolean isBuyGift = false;
    /**
     * Base reward amounts for the purchasable packs; updateSuccessLogic multiplies each by
     * payAwardTimes before granting it.
     */
    public static int VIPMoney = 1000;
    public static int VIPClearCard = 20;
    public static int giftMoney = 200;
    public static int giftClearCard = 10;
    public static int giftEnergy = 10;
    public static int goldGiftMoney = 400;
    public static int goldGiftDoubleCard = 15;
    public static int goldGiftClearCard = 15;
    public static int playGiftMoney = 120;
    public static int playGiftRoleFragments = 20;
    public static int playGiftClearCard = 5;

	public static boolean	isFirstRun	= true;
	/**
	 * isGuideRunning stops updateSceneGuideLogic from adding a second guide page; guideStep
	 * indexes STEP_PAGE and must stay within its bounds.
	 */
	public static boolean isGuideRunning = false;
	public static int guideStep = 0;
	/**
	 * Guide pages in the order they are shown; addGuidePage and its analytics events key off these
	 * entries.
	 */
	public static final PAGE_ID[] STEP_PAGE = new PAGE_ID[] {
		PAGE_ID.PAGE_GUIDE_CUT_FRUIT,
		PAGE_ID.PAGE_GUIDE_CUT_FRUITS,
		PAGE_ID.PAGE_GUIDE_CUT_BANANA,
		PAGE_ID.PAGE_SWAP_AK47,
		PAGE_ID.PAGE_GUIDE_CUT_BOMB,
		PAGE_ID.PAGE_GUIDE_ADDPOWER,
		PAGE_ID.PAGE_GUIDE_SHOW_DOUBLECARD,
		PAGE_ID.PAGE_GUIDE_SHOW_CLEARCARD,
		PAGE_ID.PAGE_GUIDE_END,
	};
	
	/**
	 * Passed as extra parameters to each guide page created by addGuidePage.
	 */
	public static int guidePosX = 0;
	public static int guidePosY = 0;

	/**
	 * XOR key for the encoded counters. It changes in initSecKey, so any field initialised from it
	 * at construction decodes to zero only until initRecord or loadRecordData reassigns it after
	 * the key is set.
	 */
	public static int		secKey		= 0;
	
	private static boolean isBuyPlayGift = false;

	public static boolean allowShowQuitGame = false;
	public static boolean showQuitGame = false;
	public static boolean freshUser = false;
	public static String    channelID="B";

	/**
	 * Returns 1 when the channel is "B" and 0 for any other channel; the "A" branch leaves the
	 * default.
	 */
	public static int getTestMode(){
		int testMode = 0;
		if(channelID.equals("B"))
		{
			testMode = 1;
		}
		else if(channelID.equals("A"))
		{
		}
		return testMode;
	}

	/**
	 * One entry per role (MAX_ROLE_COUNT after initRecord), each stored XORed with secKey; null
	 * until a record is initialised or loaded.
	 */
	private int	[]		fragmentCount	= null;


	private int	[]		roleRank	= null;
	/**
	 * runPlaying sleeps while this is true; onPause sets it and onResume clears it.
	 */
	boolean isPause = false;
	public GameData		gameData		= null;
	public DayLife dayLife = null;
	public boolean initShowCover = true;
	/**
	 * Encoded with secKey like the other counters; addLoginPage reads both values to compute the
	 * login streak.
	 */
	private long lastLoginTime = secKey;
	private int lastingLogin = secKey;
	public boolean isFristLottery = true;
	/**
	 * Static, persisted in the record, and set true by a successful purchase of item 0.
	 */
	private static boolean isVIP = false;
	
	public static boolean isVIP() {
		return isVIP;
	}

	public static void setVIP(boolean isVIP) {
		World.isVIP = isVIP;
	}

	public static boolean isBuyPlayGift() {
		return isBuyPlayGift;
	}

	public static void setBuyPlayGift(boolean isBuyPlayGift) {
		World.isBuyPlayGift = isBuyPlayGift;
	}

	public static boolean isBuyGift() {
		return isBuyGift;
	}

	public static void setBuyGift(boolean isBuyGift) {
		World.isBuyGift = isBuyGift;
	}

	public static boolean isBuyGoldGift() {
		return isBuyGoldGift;
	}

	/**
	 * Index into GameConfig.GAME_TIP shown on the loading screen; drawLoadingPage picks a new one
	 * every 9 frames.
	 */
	int	tipID	= 0;



	/**
	 * Pending purchase request. setPayParam fills these fields and updateMe consumes them on its
	 * next frame, then resets them.
	 */
	boolean	payLoop	= false;
	int		payIndex	= -1;
	boolean	forceShowTip	= false;
	PayOnCallBack			payTarget		= null;

	/**
	 * Reward multiplier for the current paid purchase, set by updatePayAwardTimes before
	 * updateSuccessLogic scales every granted amount by it.
	 */
	public int payAwardTimes = 1;

	/**
	 * Picks the scene status from the level: level 0 with no fresh-user award yet shows the
	 * newcomer gift, the guide level runs the guide, and anything else plays. It then resets the
	 * run time and adds the game bar. In the gift case the award page is added after the bar, so
	 * getTopPage returns the award page.
	 */
	public void runGame() {
		if (World.getWorldInstance().scene.getLevel() == 0  && !World.getWorldInstance().isFreshUserAward()) {
			scene.setSceneStatus(GameScene.SCENE_STATUS.SS_SHOWFRESHERGIFT);
		} else if(isGuideScene()) {
			scene.setSceneStatus(GameScene.SCENE_STATUS.SS_GUIDE);
		} else {
			scene.setSceneStatus(GameScene.SCENE_STATUS.SS_PLAY);
		}
		scene.runTime = 0;
		scene.startCmd();

		gameBarPage = (GameBarPage) BasePage.createPageByPageID(
				PAGE_ID.PAGE_GAMEBAR, null);
		addPage(World.getWorldInstance().gameBarPage);
		if (World.getWorldInstance().scene.getLevel() == 0 && !World.getWorldInstance().isFreshUserAward()) {
			addPage(new FreshUserAwardPage(false));
		}
	}
	
	/**
	 * The guide runs on total level index 2, as computed by getTotalLevel.
	 */
	public boolean isGuideScene() {
		return World.getWorldInstance().scene.getLevel() == 2;
	}

	public GameBarPage gameBarPage = null;
	GBackGround	bg				= null;

	public GameScene	scene				= null;
	public int			levelID			= 0;
	public int			baseID			= 0;
	/**
	 * loadGameData keeps drawing loading frames until this becomes false; volatile so that a write
	 * from the loading thread is seen by the drawing loop.
	 */
	volatile boolean	drawLoading		= true;

	/**
	 * Tuning values read last from the data file; getRotateAngle uses entries 4 and 5 as its
	 * range.
	 */
	public int[] varList = null;
	
	public LevelChooseFGPage chooseFGPage = null;
	public LevelChooseBGPage chooseBGPage = null;
	public MainFlowPage scenePage = null;

	/**
	 * Encoded counters: each holds the real value XORed with secKey, and awardTimes starts at an
	 * encoded 1.
	 */
	private int				money			= secKey;
	private int				awardTimes	= secKey ^ 1;
	private int				doubleScoreCardsCount = secKey;
	private int				clearScreenCardsCount = secKey;
	private int				delayTimeCardCount = secKey;
	/**
	 * Empty until getLotteryArray builds it with createLotteryArray; each entry is a role id drawn
	 * in order, with curLotArrayIndex as the encoded position.
	 */
	private int[]	lotteryArray	= new int[0];
	private int				curLotArrayIndex = secKey;
	
	/**
	 * Holds Integer indices of levels whose GameData.LEVEL_UNLOCK entry is nonzero; saved as a
	 * count followed by the values.
	 */
	public Vector		needStarOpenLevel	= new Vector();

	private int		recordVerCode	= INIT_RECORD_VERCODE;
	/**
	 * Replaced by the device string in initRecord; on load it must equal the current device string
	 * or the record is rejected.
	 */
	private String recordKey = "rendafen";
	private boolean freshUserAward = false;
	private long firstLoginTime = 0;
	private boolean firstCharge = false;
	private int[][] levelStatus = new int[0][];
	
	/**
	 * When auto adaptation is on, the scale factors are screen size over default size; a screen
	 * twice the default width gives WIDTH_SCALE 2. An exact size match turns adaptation off and
	 * forces both scales to 1. Lives are filled before any record is loaded.
	 */
	public World(SurfaceHolder holder) {
		super(holder);
		if (GameConfig.AUTO_ADAPT_SCREEN) {
			GameConfig.WIDTH_SCALE = (float) screenSize.width / GameConfig.DEFAULT_SCREEN_WIDTH;
			GameConfig.HEIGHT_SCALE = (float) screenSize.height / GameConfig.DEFAULT_SCREEN_HEIGHT;
		}
		if (GameConfig.DEFAULT_SCREEN_WIDTH == screenSize.width && GameConfig.DEFAULT_SCREEN_HEIGHT == screenSize.height) {
			GameConfig.AUTO_ADAPT_SCREEN = false;
			GameConfig.WIDTH_SCALE = 1;
			GameConfig.HEIGHT_SCALE = 1;
		}
		gameData = new GameData();
		dayLife = new DayLife();
		dayLife.fullfillLifes();
	}

	@Override
	public GCanvas createCanvas(SurfaceHolder holder) {
		return new GCanvas(holder);
	}

	@Override
	protected void initGameConfig() {
		GConfig.DEFAULT_SCREEN_WIDTH = 800;
		GConfig.DEFAULT_SCREEN_HEIGHT = 480;
		GConfig.DEBUG = false;
		GConfig.SHOW_LOGO = true;
		GConfig.SHOW_SOUNDCONFIRM = false;
		GConfig.AUTO_SCALE_SCREEN = true;
		GConfig.FRAME_INTERVAL = GAME_INTERVAL;
		GConfig.FILE_BGM = MusicConfig.FILE_BGM;
		GConfig.FILE_BGS = SoundConfig.FILE_BGS;
		GConfig.DRAW_DEBUGRECT = false;
		GConfig.COM_CLICK_OK_SOUND = 15;
		GConfig.SOUND_MAX_STREAMS = 10;
		GConfig.SCREEN_ORIENTATION = 2;
		GConfig.AUTO_SCALE_SUCHAS = false;
		CLICK_INTERVAL_TIME = 0;
		GameConfig.LOAD_SDDATA = false;
		GConfig.useTTF = true;
		GConfig.FONT_RATE = 1.1f;
		GSoundManager.getSoundManager().setSoundOn(GameInterface.isMusicEnabled());
		GSoundManager.getSoundManager().setMusicOn(GameInterface.isMusicEnabled());
	}

	/**
	 * Scans children from the end, so it returns the most recently added BasePage, or null if none
	 * is present.
	 */
	public BasePage getTopPage() {
		BasePage result = null;
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.elementAt(i) instanceof BasePage) {
				result = (BasePage)children.elementAt(i);
				break;
			}
		}
		return result;
	}
	
	/**
	 * Builds a weighted draw sequence: each id from LotPropTable appears as many times as its
	 * rate, then the whole array is shuffled. For example, rates 3 and 2 for ids 7 and 9 give five
	 * slots holding three 7s and two 9s in random order. The read position is reset to an encoded
	 * 0.
	 */
	public void createLotteryArray() {
		int count = 0;
		for (int i = 0; i < LotPropTable.s_count; i++) {
			count += LotPropTable.getLotRate(i);
		}
		lotteryArray = new int[count];
		int startIndex = 0;
		for (int i = 0; i < LotPropTable.s_count; i++) {
			int len =LotPropTable.getLotRate(i);
			int roleId = LotPropTable.getId(i);
			for (int j = 0; j < len; j++) {
				lotteryArray[j + startIndex] = roleId; 
			}
			startIndex += len;
		}
	
		lotteryArray = GTools.washArray(lotteryArray);
		curLotArrayIndex = secKey;
	}

	@Override
	public void draw(GGraphics g) {
		// Fixed pages are drawn after the world's own children, so they appear on top of every
		// page.
		super.draw(g);
		for (BasePage page:(Vector<BasePage>)fixedPageList) {
			page.draw(g);
		}
	}

	/**
	 * Shows the cover page, plays the opening sound, then adds whichever welcome, announce or
	 * login page addPopPage chooses.
	 */
	public void enterGame() {
		{
			addPage(new MainCoverPage());
			GSoundManager.getSoundManager().playSound(77);
			addPopPage();
			setGameStatus(2);
		}
	}

	@Override
	protected void drawLogo() {
		{
			{
				// Draws two logo images in turn, each for LOGO_TICK frames on a white background,
				// blocking on flushAndWait every frame.
				int cx = screenSize.width;

				{
					{
						GImage imgLogo = World.getImg(617);
						for (int i = 0; i < LOGO_TICK; i++) {
							g.clearScreen(0xffffffff);
							g.setAlpha(getLogoAlpha(i));
							g.drawImage(imgLogo, cx / 2, screenSize.height / 2, 3);
							canvas.flushAndWait();
						}
					}
				}
				{
					g.setAlpha(255);
					GImage img2 = World.getImg(124);
					for (int i = 0; i < LOGO_TICK; i++) {
						g.clearScreen(0xffffffff);
						g.setAlpha(getLogoAlpha(i));
						g.drawImage(img2, cx / 2, screenSize.height / 2, 3);
						canvas.flushAndWait();
					}
				}
				g.setAlpha(255);
			}
		}
	}

	/**
	 * Ramps alpha linearly. For example, tick 0 gives 0 and tick 5 gives 127; ticks 10 through 30
	 * give 255; tick 31 gives 8*255/10 = 204, and tick 39 gives 0.
	 */
	private int getLogoAlpha(int tick) {
		int result = 255;
		if (tick < LOGO_FADETICK) {
			result = tick * 255 / LOGO_FADETICK;
		} else if (tick > LOGO_TICK - LOGO_FADETICK) {
			result = ((LOGO_TICK - tick - 1) * 255) / LOGO_FADETICK;
		}
		return result;
	}

	// 活动码错误码对应的提示信息
	private String getActiveCodeError(int game_id) {
    	String err;
	    switch (game_id)
	    {
	        case 21185:err = "活动码不得为空";break;
	        case 21186:err = "发货失败";break;
	        case 21187:err = "活动码不存在或不可用";break;
	        case 21188:err = "活动码已过期";break;
	        case 21189:err = "活动码未领取";break;
	        case 21190:err = "活动码已使用";break;
	        case 21191:err = "该用户已兑换过活动码";break;
	        case 21192:err = "该设备已兑换过活动码";break;
	        case 21193:err = "活动暂停中";break;
	        case 21194:err = "活动码已经用完";break;
	        case 21195:err = "网络异常，请稍后再试";break;
	        case 21196:err = "服务内部错误";break;
	        case 21197:err = "传入的礼包码有错误";break;
	        default:err = "活动码错误";
	    }
    	return err;
    }

	public void checkActivityCode() {
	}

	/**
	 * Grants a fixed bundle (50 gold, 20 clear-screen cards, 100 fragments for role 2), shows it
	 * as '|'-separated items and saves at once.
	 */
	public void getActivityCodeGift() {
		getWorldInstance().setMoney(getWorldInstance().getMoney() + 50);
		getWorldInstance().addClearScreenCardsCount(20);
		getWorldInstance().addFragmentCount(2, 100);
		StringBuffer buffer = new StringBuffer();
		buffer.append("金币50枚");
		buffer.append("|");
		buffer.append("清屏卡20张");
		buffer.append("|");
		buffer.append("苍井小百合碎片100张");
		getWorldInstance().addPage(new ShowAwardMsgPage(buffer.toString(), 1));
		getWorldInstance().saveRecord();
	}

	private static Pay createPay() {
		return new ChinaMobilePay();
	}

	/**
	 * Concatenates the Android id, subscriber id and device id. The result becomes recordKey, so a
	 * save file loads only on a device that produces the same string; a null part appears as the
	 * text "null".
	 */
	private String getDeviceMsg()
	{
		String androidId = Settings.Secure.getString(GActivity.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		TelephonyManager telephonyManager = ((TelephonyManager) GActivity.getActivity().getSystemService(Context.TELEPHONY_SERVICE));
		String msg = androidId+telephonyManager.getSubscriberId()+telephonyManager.getDeviceId();
		return msg;
	}

	public static Pay getPay() {
		if (pay == null) {
			pay = createPay();
		}
		return pay;
	}

	/**
	 * Field order here must match loadRecordData exactly. Counters are written in their encoded
	 * form, so reading them back needs the same secKey, which comes from recordKey written first.
	 * Extension blocks come last, in version order.
	 */
	private void writeRecordData(GDataOutputStream dout) throws IOException {
		dout.writeInt(recordVerCode);
		dout.writeString(recordKey);
		gameData.save(dout);
		dayLife.save(dout);
		dout.writeBoolean(isFirstRun);
		dout.writeInt(money);
		dout.writeInt(awardTimes);
		dout.writeInt(doubleScoreCardsCount);
		dout.writeInt(clearScreenCardsCount);
		dout.writeInt(delayTimeCardCount);
		dout.writeIntArray(fragmentCount);
		dout.writeIntArray(roleRank);
		dout.writeIntArray(lotteryArray);
		dout.writeInt(curLotArrayIndex);
		int size = needStarOpenLevel.size();
		dout.writeInt(size);
		for (int i = 0; i < size; i++) {
			dout.writeInt(((Integer)needStarOpenLevel.elementAt(i)).intValue());
		}
		dout.writeBoolean(isVIP);
		dout.writeBoolean(isBuyGift);
		dout.writeLong(lastLoginTime);
		dout.writeInt(lastingLogin);
		dout.writeBoolean(isFristLottery);
		dout.writeBoolean(isRegisted);
		player.save(dout);
		writeExtendRecords(dout);
	}

	final void initRankData() {
		// The fixed seed makes every device generate the same 100 players and the same update
		// sequence. Only the number of update rounds depends on the current date, and the last
		// argument alternates 1, 0, 1, and so on.
		Random random = new Random(START_TIME);
		Player.createPlayers(random, 100);
		long curTime = System.currentTimeMillis();
		int isOverDays = GTools.isOverDays(START_TIME, curTime);
		int count = getUpdateCount(isOverDays);
		for (int i = 0; i < count; i++ ) {
			Player.updateData(random, UPDATE_PLAYER_COUNT_PERDAY, UPDATE_ACTIVE_PLAYER_COUNT_PERDAY, i % 2 == 0 ? 1 : 0);
		}
		Player.addPlayer(player);
	}
	
	/**
	 * Fewer rounds per day as time passes, and continuous at the boundaries: 20 days gives 20, 60
	 * gives 45, 120 gives 65, 200 gives 77; 30, 90 and 180 days give 30, 60 and 75.
	 */
	private int getUpdateCount(int days) {
		if (days < 30) {
			return days;
		}
		if (days < 90) {
			return (days - 30) / 2 + 30;
		}
		if (days < 180) {
			return (days - 90) / 6 + 60;
		}
		return (days - 180) / 10 + 75;
	}

	final void loadData(String fileName) {
		// Reads from an "ninjia" folder on external storage when LOAD_SDDATA is set, otherwise
		// from the named bundled file.
		readBin(GameConfig.LOAD_SDDATA ? new GDataInputStream(1, Environment.getExternalStorageDirectory().getPath() + "/ninjia/" + fileName) : new GDataInputStream(fileName));
	}

	/**
	 * Tables are read in the fixed order the data file uses. An exception is only printed, so
	 * every table after the failing one stays unread and varList may stay null.
	 */
	private void readBin(GDataInputStream din) {
			try {
				LevelTable.readBin(din);
				RolePropTable.readBin(din);
				LotPropTable.readBin(din);
				MapBuildingTable.readBin(din);
				FruitTable.readBin(din);
				GameData.loadLevelProp(din);
				varList = din.readIntArray();
				din.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Override
	public void loadGameData() {
		drawLoading = true;
		new Thread(new WorldInitTask(this)).start();
		for (int i = 0; drawLoading; i++) {
			drawLoadingPage(g, i);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void loadPlayData() {
		{
			super.loadPlayData();
			setGameStatus(2);
			GConfig.FRAME_INTERVAL = GAME_INTERVAL;
		}
	}

	@Override
	public void loadPlayData(int taskId) {
	}

	@Override
	public void loadPlayDataOver() {
	}

	private boolean loadRecord(String fileName)
	{
		boolean result = false;
		// When the file is absent, a fresh record is created and saved immediately and the load
		// counts as successful; otherwise the result depends on parsing.
		GDataInputStream din = new GDataInputStream(MyFileManager.readFile(fileName, 2));
		if (din.getDataInputStream() == null) {
			initRecord();
			saveRecord();
			result = true;
		}
		else {
			result = loadRecordData(din);
		}
		return result;
	}

	/**
	 * A key mismatch throws and is caught, returning false so that loadRecord tries the backup and
	 * then a fresh record. initSecKey must run after reading the key and before decoding anything,
	 * because the stored counters are encoded with it.
	 */
	private boolean loadRecordData(GDataInputStream din) {
		boolean result = false;
		try {
			recordVerCode = din.readInt();
			recordKey = din.readString();
			if (!recordKey.equals(getDeviceMsg())) {
				throw new IOException();
			}
			initSecKey();
			gameData.load(din);
			dayLife.load(din);
			isFirstRun = din.readBoolean();
            money = din.readInt();
		    awardTimes = din.readInt();
            doubleScoreCardsCount = din.readInt();
            clearScreenCardsCount = din.readInt();
            delayTimeCardCount = din.readInt();
			fragmentCount = din.readIntArray();
			roleRank = din.readIntArray();
			lotteryArray = din.readIntArray();
			curLotArrayIndex = din.readInt();
			needStarOpenLevel.clear();
			int size = din.readInt();
			for (int i = 0; i < size; i++) {
				needStarOpenLevel.addElement(din.readInt());
			}
            isVIP = din.readBoolean();
			isBuyGift = din.readBoolean();
			lastLoginTime = din.readLong();
			lastingLogin = din.readInt();
			isFristLottery = din.readBoolean();
			isRegisted = din.readBoolean();
			player.load(din);
			loadExtendRecords(din);
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads every block the file's version contains, initialises the newer ones, then raises the
	 * version so the next save writes all blocks. For example, a version-101 file reads block 101,
	 * initialises block 102 and ends at 102.
	 */
	private void loadExtendRecords(GDataInputStream din) throws IOException {
		int i = 0;
		for (i = INIT_RECORD_VERCODE + 1; i <= recordVerCode; i++) {
			loadExtendRecord(din, i);
		}
		for (; i <= RECORD_VERCODE; i++) {
			initExtendRecord(i);
		}
		recordVerCode = RECORD_VERCODE;
	}

	private void writeExtendRecords(GDataOutputStream dout) throws IOException {
		for (int i = INIT_RECORD_VERCODE + 1; i <= RECORD_VERCODE; i++) {
			writeExtendRecord(dout, i);
		}
	}

	/**
	 * Each case must read exactly what the matching case in writeExtendRecord writes, in the same
	 * order.
	 */
	private void loadExtendRecord(GDataInputStream din, int verCode) throws IOException {
		switch (verCode) {
			case 101:
				freshUserAward = din.readBoolean();
				break;
			case 102:
				firstLoginTime = din.readLong();
				firstCharge = din.readBoolean();
				isBuyPlayGift = din.readBoolean();
				isBuyGoldGift = din.readBoolean();
				getPay().loadRecord(din);
				break;
			default:
				break;
		}
	}

	/**
	 * Uses recordVerCode, which initRecord has already set to RECORD_VERCODE, so every known block
	 * gets default values.
	 */
	private void initExtendRecords() {
		for (int i = INIT_RECORD_VERCODE + 1; i <= recordVerCode; i++) {
			initExtendRecord(i);
		}
	}

	private void initExtendRecord(int verCode) {
		switch (verCode) {
			case 101:
				freshUserAward = false;
				break;
			case 102:
				firstLoginTime = 0;
				firstCharge = false;
				isBuyPlayGift = false;
				isBuyGoldGift = false;
				getPay().initRecord();
				break;
			default:
				break;
		}
	}

	private void writeExtendRecord(GDataOutputStream dout, int verCode) throws IOException {
		switch (verCode) {
			case 101:
				dout.writeBoolean(freshUserAward);
				break;
			case 102:
				dout.writeLong(firstLoginTime);
				dout.writeBoolean(firstCharge);
				dout.writeBoolean(isBuyPlayGift);
				dout.writeBoolean(isBuyGoldGift);
				getPay().saveRecord(dout);
				break;
			default:
				break;
		}
	}

    @Override
	public void onCallBack(int id, Object[] params) {
		super.onCallBack(id, params);
		Object temp = null;
		int len = 0;
		switch (id) {
			case CMD_ADDPAGE:
				len = params.length;
				for (int i = 0; i < len; i++) {
					temp = params[i];
					if (temp instanceof GPage) {
						GPage page = (GPage) temp;
						addChild(page);
						page.enter();
					}
				}
				break;
			case CMD_REMOVEPAGE:
				len = params.length;
				for (Object obj : params) {
					if (obj instanceof GPage) {
						((GPage) obj).exit();
					}
				}
				break;
			case CMD_INSERTPAGE:
				GPage page = (GPage) params[0];
				addChild(page, ((Integer)params[1]).intValue());
				page.enter();
				break;
			case CMD_REMOVEALLPAGE:
				for (Object obj : children) {
					if (obj instanceof GPage) {
						((GPage) obj).exit();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPause = true;
		pauseScene();
	}

	public void pauseScene() {
		if (scene != null) {
			if (scene.getSceneStatus() == GameScene.SCENE_STATUS.SS_PLAY) {
				scene.pauseGame();
				BasePage.addPageByPageID(PAGE_ID.PAGE_GAMEPAUSE, new Object[]{PAGE_ID.PAGE_GAMEPAUSE});
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();;
		isPause = false;
	}

	public void removeAllPage() {
		onCallBack(CMD_REMOVEALLPAGE, null);
	}

	public void removePage(GPage... pages) {
		onCallBack(CMD_REMOVEPAGE, pages);
	}

	@Override
	protected void runPlaying() {
		GTools.log("running...");
		isRunning = true;
		while (isRunning) {
			updateTouchEvent();
			updateFrameBegin();
			update();
			draw(canvas.g);
			canvas.flushAndWait();
			updateFrameEnd();
			while (isPause) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The same data is written to the main and backup files in turn; an IOException on the first
	 * file skips the backup.
	 */
	public void saveRecord() {
		try {
			GDataOutputStream dout = new GDataOutputStream(
					MyFileManager.write(SAVE_FILE));
			writeRecordData(dout);
			dout.close();
			dout = new GDataOutputStream(MyFileManager.write(SAVE_BAKE_FILE));
			writeRecordData(dout);
			dout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override 
	protected void showCover(GCanvas canvas) {
		if (!GSoundManager.getSoundManager().isInit()) {
			GSoundManager.getSoundManager().init();
		}
		enterGame();
	} 

	/**
	 * Stops music and clears every page before creating the scene for the selected level, so the
	 * new scene starts without any leftover pages.
	 */
	public void startGame() {
		GSoundManager.getSoundManager().stopBgMusic();
		removeAllPage();
		scene = new GameScene(
				World.getWorldInstance().getTotalLevel());
		addChild(scene);
		scene.setSceneStatus(GameScene.SCENE_STATUS.SS_PREVPLAY);
	}

	/**
	 * Called per frame. It adds zoomRate to the canvas scale until the target is reached or
	 * passed, then snaps to destScale, stops, and fires eventEndZoom if one is set.
	 */
	public void updateCameraZoom() {
		if (zoomRate != 0.0f) {
			World.getWorldInstance().canvas.scale += zoomRate;
			if (zoomRate > 0 && World.getWorldInstance().canvas.scale >= destScale) {
				zoomRate = 0.0f;
				World.getWorldInstance().canvas.scale = destScale;
				if (eventEndZoom != null) {
					eventEndZoom.getTarget().onCallBack(eventEndZoom.getEventID(),
							eventEndZoom.getParams());
				}
			}
			else if (zoomRate < 0 && World.getWorldInstance().canvas.scale <= destScale) {
				zoomRate = 0.0f;
				World.getWorldInstance().canvas.scale = destScale;
				if (eventEndZoom != null) {
					eventEndZoom.getTarget().onCallBack(eventEndZoom.getEventID(),
							eventEndZoom.getParams());
				}
			}
		}
	}

	@Override
	public void updateMe() {
		super.updateMe();
		if (payLoop) {
			if (getPay().canPayByMoney(payIndex)) {
				if (forceShowTip) {
					if (getPay().showMoneyCost(payIndex)) {
						costByMoney(payIndex);
					} else {
						payTarget.onPayFail(payIndex);
					}
				} else {
					costByMoney(payIndex);
				}
			}
			else {
				boolean payResult = false;
				payResult = getPay().showPay(payIndex, forceShowTip);
				if (payResult) {
					payAwardTimes = updatePayAwardTimes();
					String str = updateSuccessLogic(payIndex);
					getPay().addPayCount(payIndex);
					payTarget.onPaySuccess(payIndex);
					World.getWorldInstance().saveRecord();
					if (payAwardTimes > 1) {
						// A multiplier of 2 or 3 uses the first animation set and 4 to 6 the
						// second, matching the ranges updatePayAwardTimes can return.
						LotAwardTimesPage page = new LotAwardTimesPage(payAwardTimes, payAwardTimes < 4 ? new int[]{2, 3} : new int[]{4, 5, 6});
						page.enter();
						page.show(World.getWorldInstance().canvas);
						page.exit();
					}
					ShowAwardMsgPage page = new ShowAwardMsgPage(str, payAwardTimes);
					page.enter();
					page.show(World.getWorldInstance().canvas);
					page.exit();
				} else {
					payTarget.onPayFail(payIndex);
				}
			}
			payIndex = -1;
			payLoop = false;
			forceShowTip = false;
		}
	}

	public void setPayParam(int payIndex, PayOnCallBack payTarget) {
		setPayParam(payIndex, payTarget, false);
	}

	/**
	 * Only queues the request; nothing is charged until the next updateMe.
	 */
	public void setPayParam(int payIndex, PayOnCallBack payTarget, boolean forceShowTip) {
		payLoop = true;
		this.payIndex = payIndex;
		this.payTarget = payTarget;
		this.forceShowTip = forceShowTip;
	}
	
	/**
	 * Each bonus condition adds 2, or 3 when GTools.random(99) is not below 80. No bonus gives 1,
	 * one bonus gives 2 or 3, and both the first-day and first-charge bonuses give 4 to 6.
	 */
	public int updatePayAwardTimes() {
		int result = 0;
		updateAwardTimesEvent();
		if (isFirstDay()) {
			result += (GTools.random(99) < 80 ? 2 : 3);
		}
		if (!isFirstCharge()) {
			result += (GTools.random(99) < 80 ? 2 : 3);
		}
		return result == 0 ? 1 : result;
	}

	private void updateAwardTimesEvent() {
		if (isFirstDay() && !isFirstCharge()) {
			AnalyticsDataTool.onEvent("返利", "首日首充");
		} else if (isFirstDay()) {
			AnalyticsDataTool.onEvent("返利", "首日");
		} else if (!isFirstCharge()) {
			AnalyticsDataTool.onEvent("返利", "首充");
		}
	}

	@Override
	public void updateScene(int passMillisSecond) {
		super.updateScene(passMillisSecond);
	}
	
	/**
	 * Adds the current guide step only if none is showing, so calling it every frame adds one
	 * page.
	 */
	public void updateSceneGuideLogic() {
		if (!isGuideRunning) {
			addGuidePage(null);
		}
	}
	
	private void updateAddGuideEvent(PAGE_ID pageId) {
		if (pageId.equals(PAGE_ID.PAGE_GUIDE_CUT_FRUIT)) {
			AnalyticsDataTool.onEvent("引导", "引导_切单个水果");
		} else if (pageId.equals(PAGE_ID.PAGE_GUIDE_CUT_FRUITS)) {
			AnalyticsDataTool.onEvent("引导", "引导_切多个水果");
		} else if (pageId.equals(PAGE_ID.PAGE_GUIDE_CUT_BANANA)) {
			AnalyticsDataTool.onEvent("引导", "引导_切香蕉");
		} else if (pageId.equals(PAGE_ID.PAGE_GUIDE_CUT_BOMB)) {
			AnalyticsDataTool.onEvent("引导", "引导_切炸弹");
		} else if (pageId.equals(PAGE_ID.PAGE_SWAP_AK47)) {
			AnalyticsDataTool.onEvent("引导", "引导_替换AK47");
		} else if (pageId.equals(PAGE_ID.PAGE_GUIDE_ADDPOWER)) {
			AnalyticsDataTool.onEvent("引导", "引导_引发大招");
		} else if (pageId.equals(PAGE_ID.PAGE_GUIDE_SHOW_DOUBLECARD)) {
			AnalyticsDataTool.onEvent("引导", "引导_双倍积分");
		} else if (pageId.equals(PAGE_ID.PAGE_GUIDE_SHOW_CLEARCARD)) {
			AnalyticsDataTool.onEvent("引导", "引导_清屏卡");
		} else if (pageId.equals(PAGE_ID.PAGE_GUIDE_END)) {
			AnalyticsDataTool.onEvent("引导", "引导_结束");
		}
	}

	/**
	 * Some steps prepare the game bar first: the power panel is revealed, or one double-score or
	 * clear-screen card is granted and its button shown so the guide can point at it.
	 */
	public void addGuidePage(BasePage parent) {
		isGuideRunning = true;
		updateAddGuideEvent(STEP_PAGE[guideStep]);
		if (STEP_PAGE[guideStep].equals(PAGE_ID.PAGE_GUIDE_ADDPOWER)) {
			 World.getWorldInstance().gameBarPage.getAddPowerPanel().setVisible(true);
		} else if (STEP_PAGE[guideStep].equals(PAGE_ID.PAGE_GUIDE_SHOW_DOUBLECARD)) {
			 addDoubleScoreCardCount(1);
			gameBarPage.getDoubleScoreButton().setVisible(true);
		} else if (STEP_PAGE[guideStep].equals(PAGE_ID.PAGE_GUIDE_SHOW_CLEARCARD)) {
			 addClearScreenCardsCount(1);
			gameBarPage.getClearScreenButton().setVisible(true);
		}
		BasePage.addPageByPageID(STEP_PAGE[guideStep],
				new Object[] { STEP_PAGE[guideStep], parent, guidePosX, guidePosY });
	}

	/**
	 * Applies rewards for purchase index, scaled by payAwardTimes, and returns them as
	 * '|'-separated text. For example, index 0 with multiplier 2 unlocks each locked role among 1
	 * to 3 with 10 fragments, gives 20 fragments to each unlocked one, and adds 2000 gold and 40
	 * clear-screen cards. firstCharge is set for every index, which removes the first-charge bonus
	 * from later purchases.
	 */
	public String updateSuccessLogic(int index) {
		StringBuffer buffer = new StringBuffer();
		if (index == 0) {
			setVIP(true);
			for (int i = 1; i < 4; i++) {
				if (gameData.isLockRole(i)) {
					gameData.unlockRole(i);
					buffer.append("解锁角色：");
					buffer.append(getStr(GameConfig.ROLENAME_STRLIST[i]));
					buffer.append("|");
					if (payAwardTimes > 1) {
						addFragmentCount(i, (payAwardTimes - 1) * 10);
						buffer.append("获得");
						buffer.append(getStr(GameConfig.ROLENAME_STRLIST[i]));
						buffer.append("碎片");
						buffer.append((payAwardTimes - 1) * 10);
						buffer.append("张");
						buffer.append("|");
					}
				} else {
					addFragmentCount(i, 10 * payAwardTimes);
					buffer.append("获得");
					buffer.append(getStr(GameConfig.ROLENAME_STRLIST[i]));
					buffer.append("碎片");
					buffer.append(10 * payAwardTimes);
					buffer.append("张");
					buffer.append("|");
					AnalyticsDataTool.bonus(AnalyticsDataTool.ITEM_人物碎片[i], 10 * payAwardTimes, 0, 0);
				}
			}
			setMoney(getMoney() + VIPMoney * payAwardTimes);
			buffer.append("获得金币：");
			buffer.append(VIPMoney * payAwardTimes);
			buffer.append("枚");
			buffer.append("|");
			AnalyticsDataTool.bonus("金钱", VIPMoney * payAwardTimes, 0, 0);
			addClearScreenCardsCount(VIPClearCard * payAwardTimes);
			buffer.append("获得清屏卡：");
			buffer.append(VIPClearCard * payAwardTimes);
			buffer.append("张");
			AnalyticsDataTool.bonus("清屏卡", VIPClearCard * payAwardTimes, 0, 0);
		} else if (index == 16) {
			isBuyGift = true;
			setMoney(getMoney() + giftMoney * payAwardTimes);
			buffer.append("获得金币：");
			buffer.append(giftMoney * payAwardTimes);
			buffer.append("枚");
			buffer.append("|");
			AnalyticsDataTool.bonus("金钱", giftMoney * payAwardTimes, 0, 0);
			addClearScreenCardsCount(giftClearCard * payAwardTimes);
			buffer.append("获得清屏卡：");
			buffer.append(giftClearCard * payAwardTimes);
			buffer.append("张");
			buffer.append("|");
			AnalyticsDataTool.bonus("清屏卡", giftClearCard * payAwardTimes, 0, 0);
			if (dayLife.maxLifeCount < giftEnergy) {
				dayLife.maxLifeCount = giftEnergy;
				buffer.append("体能上限扩至：");
				buffer.append(dayLife.maxLifeCount);
				buffer.append("|");
			}
			dayLife.fullfillLifes();
			buffer.append("体能补充全满！");
			buffer.append("|");
			// The first copy unlocks the weapon and every further copy converts to 50 gold. With
			// multiplier 3 that is an unlock plus 100 gold, or 150 gold if the weapon is already
			// owned.
			if (gameData.getSwardStatus(1) == 0) {
				gameData.setSelSwardIndex(1);
				gameData.buySward();
				buffer.append("解锁武器：幽冥鬼爪！");
				buffer.append("|");
				if (payAwardTimes > 1) {
					setMoney(getMoney() + (payAwardTimes - 1) * 50);
					buffer.append("获得金币：");
					buffer.append((payAwardTimes - 1) * 50);
					buffer.append("枚（");
					buffer.append(payAwardTimes - 1);
					buffer.append("把幽冥鬼爪兑换）");
					AnalyticsDataTool.bonus("金钱", (payAwardTimes - 1) * 50, 0, 0);
				}
			} else {
				setMoney(getMoney() + payAwardTimes * 50);
				buffer.append("获得金币：");
				buffer.append(payAwardTimes * 50);
				buffer.append("枚（");
				buffer.append(payAwardTimes);
				buffer.append("把幽冥鬼爪兑换）");
				AnalyticsDataTool.bonus("金钱", payAwardTimes * 50, 0, 0);
			}
		} else if (index == 15) {
			isBuyGoldGift = true;
			setMoney(getMoney() + goldGiftMoney * payAwardTimes);
			buffer.append("获得金币：");
			buffer.append(goldGiftMoney * payAwardTimes);
			buffer.append("枚");
			buffer.append("|");
			AnalyticsDataTool.bonus("金钱", goldGiftMoney * payAwardTimes, 0, 0);
			addClearScreenCardsCount(goldGiftClearCard * payAwardTimes);
			buffer.append("获得清屏卡：");
			buffer.append(goldGiftClearCard * payAwardTimes);
			buffer.append("张");
			buffer.append("|");
			AnalyticsDataTool.bonus("清屏卡", goldGiftClearCard * payAwardTimes, 0, 0);
			addDoubleScoreCardCount(goldGiftDoubleCard * payAwardTimes);
			buffer.append("获得双倍积分卡：");
			buffer.append(goldGiftDoubleCard * payAwardTimes);
			buffer.append("张");
			buffer.append("|");
			AnalyticsDataTool.bonus("双倍积分", goldGiftDoubleCard * payAwardTimes, 0, 0);
			// Same conversion as the other weapon pack, at 80 gold per extra copy.
			if (gameData.getSwardStatus(4) == 0) {
				gameData.setSelSwardIndex(4);
				gameData.buySward();
				buffer.append("解锁武器：土豪金刀！");
				buffer.append("|");
				if (payAwardTimes > 1) {
					setMoney(getMoney() + (payAwardTimes - 1) * 80);
					buffer.append("获得金币：");
					buffer.append((payAwardTimes - 1) * 80);
					buffer.append("枚（");
					buffer.append(payAwardTimes - 1);
					buffer.append("把土豪金刀兑换）");
					AnalyticsDataTool.bonus("金钱", (payAwardTimes - 1) * 80, 0, 0);
				}
			} else {
				setMoney(getMoney() +  payAwardTimes * 80);
				buffer.append("获得金币：");
				buffer.append(payAwardTimes * 80);
				buffer.append("枚（");
				buffer.append(payAwardTimes);
				buffer.append("把土豪金刀兑换）");
				AnalyticsDataTool.bonus("金钱", payAwardTimes * 80, 0, 0);
			}
		} else if (index == 21) {
			isBuyPlayGift = true;
			setMoney(getMoney() + playGiftMoney * payAwardTimes);
			buffer.append("获得金币：");
			buffer.append(playGiftMoney * payAwardTimes);
			buffer.append("枚");
			buffer.append("|");
			AnalyticsDataTool.bonus("金钱", playGiftMoney * payAwardTimes, 0, 0);
			addClearScreenCardsCount(playGiftClearCard * payAwardTimes);
			buffer.append("获得清屏卡：");
			buffer.append(playGiftClearCard * payAwardTimes);
			buffer.append("张");
			buffer.append("|");
			AnalyticsDataTool.bonus("清屏卡", playGiftClearCard * payAwardTimes, 0, 0);
			int roleId = GTools.random(3);
			addFragmentCount(roleId, playGiftRoleFragments * payAwardTimes);
			buffer.append("获得");
			buffer.append(getStr(GameConfig.ROLENAME_STRLIST[roleId]));
			buffer.append("碎片");
			buffer.append(playGiftRoleFragments * payAwardTimes);
			buffer.append("张");
			AnalyticsDataTool.bonus(AnalyticsDataTool.ITEM_人物碎片[roleId], playGiftRoleFragments * payAwardTimes, 0, 0);
		} else if (index == 17 || index == 18 || index == 19 || index == 20 || index == 25 || index == 26) {
			// Money packs ask the pay object for their coin amount; this local shadows the money
			// field.
			int money = getPay().getBuyMoney(index);
			setMoney(getMoney() +  payAwardTimes * money);
			buffer.append("获得金币：");
			buffer.append(payAwardTimes * money);
			buffer.append("枚");
			String eventStr = "活动_%a金币".replace("%a", String.valueOf(money));
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("活动", eventStr);
		} else if (index == 4) {
			if (gameData.getSwardStatus(4) == 0) {
				gameData.setSelSwardIndex(4);
				gameData.buySward();
				buffer.append("解锁武器：土豪金刀！");
				buffer.append("|");
				if (payAwardTimes > 1) {
					setMoney(getMoney() + (payAwardTimes - 1) * 80);
					buffer.append("获得金币：");
					buffer.append((payAwardTimes - 1) * 80);
					buffer.append("枚（");
					buffer.append(payAwardTimes - 1);
					buffer.append("把土豪金刀兑换）");
					AnalyticsDataTool.bonus("金钱", (payAwardTimes - 1) * 80, 0, 0);
				}
			}
		} else if (index == 22) {
			int eggCount = 2 * payAwardTimes;
			String eggStr = "彩蛋";
			getWorldInstance().gameData.addEgg(eggCount);
			buffer.append("获得" + eggStr + "：");
			buffer.append(eggCount);
			buffer.append("枚");
			AnalyticsDataTool.buy(eggStr, eggCount, 0);
		} else if (index == 23) {
			int eggCount = 10 * payAwardTimes;
			String eggStr = "彩蛋";
			getWorldInstance().gameData.addEgg(eggCount);
			buffer.append("获得" + eggStr + "：");
			buffer.append(eggCount);
			buffer.append("枚");
			AnalyticsDataTool.buy(eggStr, eggCount, 0);
		}
		
		firstCharge = true;
		return buffer.toString();
	}

    /**
     * Deducts the gold price only after the pay object approves the money payment; on success it
     * also counts the purchase, notifies the target and saves.
     */
    private void costByMoney(int index) {
        int cost = 0;
        if (getPay().costByMoney(payIndex)) {
            cost = getGold(index);
            getWorldInstance().setMoney(getWorldInstance().getMoney()-cost);
            getPay().addPayCount(payIndex);
            payTarget.onPaySuccess(payIndex);
            World.getWorldInstance().saveRecord();
        } else {
            payTarget.onPayFail(payIndex);
        }
    }

	/**
	 * Item 25 is priced directly in gold; every other item costs ten gold per price unit, so a
	 * price of 6 deducts 60 gold.
	 */
	private int getGold(int index) {
		int result = 0;
		if (index == 25) {
			result = getPay().getPrice(index);
		}
		else {
			result = getPay().getPrice(index) * 10;
		}
		return result;
	}

	/**
	 * Sets the scale to srcScale and a per-frame step that reaches destScale in maxTime frames;
	 * for example, zoom(20, 2.0f, 1.0f, e) steps by -0.05 and updateCameraZoom fires e when the
	 * scale drops to 1.0.
	 */
	public void zoom(int maxTime, float srcScale, float destScale,
			GEvent eventEndZoom) {
		this.destScale = destScale;
		float scale = srcScale - this.destScale;
		getWorldInstance().canvas.scale = srcScale;
		zoomRate = -scale / maxTime;
		this.eventEndZoom = eventEndZoom;
	}


	public void addDoubleScoreCardCount(int count) {
		setDoubleScoreCardCount(getDoubleScoreCardsCount() + count);
	}

	public void	addClearScreenCardsCount(int count) {
		setClearScreenCardsCount(getClearScreenCardsCount() + count);
	}
	public void	addDelayTimeCardCount(int count) {
		setDelayTimeCardCount(getDelayTimeCardCount() + count);
	}



	/**
	 * Builds the lottery sequence on first use, and again whenever it is empty.
	 */
	public int[] getLotteryArray() {
		if (lotteryArray.length == 0) {
			createLotteryArray();
		}
		return lotteryArray;
	}

	public int getRotateAngle() {
		// Picks a magnitude in the varList[4]..varList[5] range with a random sign; adding 360
		// before the modulo maps a negative angle into range, so -30 becomes 330.
		return ((GTools.random(1) != 0 ? -1 : 1) * GTools.random(varList[4], getWorldInstance().varList[5]) + 360) % 360;
	}

	/**
	 * Stores the array as given, so its entries must already be encoded with secKey.
	 */
	public void setRoleRank(int[] roleRank) {
		this.roleRank = roleRank;
	}

	public void setRoleRank(int index, int roleRank) {
		this.roleRank[index] = roleRank ^ secKey;
	}

	public int getRoleRank(int index) {
		return roleRank[index] ^ secKey;
	}

	public int[] getRoleRank() {
		return roleRank;
	}

	/**
	 * Getters and setters XOR with secKey, which is its own inverse: with secKey 5, setting 12
	 * stores 9 and getMoney returns 12 again.
	 */
	public int getMoney() {
		return money ^ secKey;
	}

	public void setMoney(int money) {
		this.money = money ^ secKey;
	}

	public int getAwardTimes() {
		return awardTimes ^ secKey;
	}

	public void setAwardTimes(int awardTimes) {
		this.awardTimes = awardTimes ^ secKey;
	}

	/**
	 * Like setRoleRank(int[]), this takes an array whose entries are already encoded.
	 */
	public void setFragmentCount(int[] fragmentCount) {
		this.fragmentCount = fragmentCount;
	}

	/**
	 * Decodes, adds and re-encodes, so callers work only with real counts.
	 */
	public void addFragmentCount(int roleId, int count) {
		setFragmentCount(roleId, getFragmentCount(roleId) + count);
	}

	public void setFragmentCount(int roleId, int count) {
		fragmentCount[roleId] = count ^ secKey;
	}

	public int getFragmentCount(int roleId) {
		return fragmentCount[roleId] ^ secKey;
	}

	public int[] getFragmentCount() {
		return fragmentCount;
	}

	public int getDoubleScoreCardsCount() {
		return doubleScoreCardsCount ^ secKey;
	}

	public void setDoubleScoreCardCount(int doubleScoreCardsCount) {
		this.doubleScoreCardsCount = doubleScoreCardsCount ^ secKey;
	}

	public int getClearScreenCardsCount() {
		return clearScreenCardsCount ^ secKey;
	}

	public void setClearScreenCardsCount(int clearScreenCardsCount) {
		this.clearScreenCardsCount = clearScreenCardsCount ^ secKey;
	}

	public int getDelayTimeCardCount() {
		return delayTimeCardCount ^ secKey;
	}

	public void setDelayTimeCardCount(int delayTimeCardCount) {
		this.delayTimeCardCount = delayTimeCardCount ^ secKey;
	}


	public int getCurLotArrayIndex() {
		return curLotArrayIndex ^ secKey;
	}

	public void setCurLotArrayIndex(int curLotArrayIndex) {
		this.curLotArrayIndex = curLotArrayIndex ^ secKey;
	}

	/**
	 * The id indexes GameConfig's file-name tables, and the loaded resource is fetched from the
	 * engine's manager.
	 */
	public static GAnimation getAnim(int id) {
		return (GAnimation) getWorldInstance().animManager.get(GameConfig.FILE_ANIM[id]);
	}

	public static GImage getImg(int id) {
		return (GImage) getWorldInstance().imgManager.get(GameConfig.FILE_IMG[id]);
	}

	public static World getWorldInstance() {
		return (World) GWorld.getWorld();
	}

	
	public static World getWorld() {
		return getWorldInstance();
	}

	/**
	 * Same scene setup as startGame, but without stopping music or clearing pages.
	 */
	public void loadSceneData() {
		GameScene scene = new GameScene(
				World.getWorldInstance().getTotalLevel());
		World.getWorldInstance().addChild(scene);
		World.getWorldInstance().scene = scene;
		World.getWorldInstance().scene.setSceneStatus(GameScene.SCENE_STATUS.SS_PREVPLAY);
	}

	public int getTotalLevel() {
		return getTotalLevel(gameData.getSelSceneIndex(), gameData.getSelLevelIndex());
	}

	/**
	 * Flattens (scene, level) into one index by summing the level counts of earlier scenes; with
	 * scene sizes 10 and 12, scene 2 level 3 gives 25.
	 */
	public int getTotalLevel(int scene, int level) {
		int ret = 0;
		for (int i = 0; i < scene; i++) {
			ret += gameData.levelStatus[i].length;
		}
		ret += level;
		return ret;
	}

	public int getLevelStatus(int scene, int level) {
		return 0;
	}

	/**
	 * The key and secKey must be set before the counters, because each zero value is stored as 0
	 * XOR secKey. Role arrays get MAX_ROLE_COUNT encoded zeros, the lottery is left to be rebuilt,
	 * and every known extension block gets defaults.
	 */
	public void initRecord() {
		recordVerCode = RECORD_VERCODE;
		recordKey = getDeviceMsg();
		initSecKey();
		money = secKey;
		awardTimes = secKey ^ 1;
		clearScreenCardsCount = secKey;
		delayTimeCardCount = secKey;
		doubleScoreCardsCount = secKey;
		curLotArrayIndex = secKey;
		isFirstRun = true;
		lastLoginTime = secKey;
		lastingLogin = secKey;
		isFristLottery = true;
		fragmentCount = new int[MAX_ROLE_COUNT];
		for (int i = 0; i < fragmentCount.length; i++) {
			fragmentCount[i] = secKey;
		}
		roleRank = new int[MAX_ROLE_COUNT];
		for (int i = 0; i < roleRank.length; i++) {
			roleRank[i] = secKey;
		}

		lotteryArray = new int[0];
		int[] lockLevel = GameData.LEVEL_UNLOCK;
		for (int i = 0; i < lockLevel.length; i++) {
			if (lockLevel[i] != 0) {
				needStarOpenLevel.addElement(i);
			}
		}
		initExtendRecords();
	}

	/**
	 * Falls back from the main file to the backup, then to a fresh record that is not saved here.
	 */
	public void loadRecord() {
		if (!loadRecord(SAVE_FILE)) {
			if (!loadRecord(SAVE_BAKE_FILE)) {
				initRecord();
			}
		}
	}

	float destScale = 1.0f;
	float zoomRate = 0.0f;
	public GEvent eventEndZoom = null;

	/**
	 * Pages drawn by draw after all children, independent of the page stack.
	 */
	public Vector	fixedPageList = new Vector();

	/**
	 * Tiles the background image over the whole screen, draws bands at one and two thirds of the
	 * height plus decorations, then shows "载入中" with 1 to 3 dots cycling on i % 3 (i = 0 gives one
	 * dot, i = 2 gives three) and a tip that changes every 9 frames. It flushes the canvas itself.
	 */
	private void drawLoadingPage(GGraphics graphics, int i) {
		int w = World.getWorldInstance().screenSize.width;
		int h = World.getWorldInstance().screenSize.height;
		GImage img = getImg(47);
		int imgW = img.getWidth();
		int imgH = img.getHeight();
		int rowNum = h / imgH + 1;
		int columnNum = w / imgW + 1;
		for (int row = 0; row < rowNum; row++) {
			for (int column = 0; column < columnNum; column++) {
				graphics.drawImage(img, column * imgW, row * imgH, 20);
			}
		}
		img = getImg(456);
		imgW = img.getWidth();
		imgH = img.getHeight();
		columnNum = w / imgW + 1;
		for (int column = 0; column < columnNum; column++) {
			graphics.drawImage(img, column * imgW, h / 3, 20);
		}
		
		img = getImg(93);
		graphics.setAlpha(63);
		GGraphics.drawImage(graphics.getCanvas(), img, 0, false, false, w / 2 + 160, h / 2 - 90, 3, graphics.getPaint(), w / 2 + 160, h / 2 - 90, 2f, 2f);
		graphics.setAlpha(255);
		
		img = getImg(149);
		GGraphics.drawImage(graphics.getCanvas(), img, 0, false, false, w / 2 - 100, h / 2, 36, graphics.getPaint(), w / 2 + img.getWidth() / 2, h / 2 - img.getHeight() / 2, 0.8f, 0.8f);
		img = getImg(144);
		GGraphics.drawImage(graphics.getCanvas(), img, 0, false, false, w - 10, 20, 24, graphics.getPaint(), w - 10, 20, 1f, 1f);

		img = getImg(537); 
		graphics.drawImage(img, - 80, 0, 20);
		
		img = getImg(298);
		graphics.drawImage(img, w / 2 - 15, 80, 3);
		
		img = getImg(456);
		// Reuses columnNum from the first band, which was computed for the same image.
		for (int column = 0; column < columnNum; column++) {
			graphics.drawImage(img, column * imgW, h * 2 / 3, 20);
		}
		
		img = getImg(428); 
		graphics.drawImage(img, w / 2 - 90, h / 2 - 20, 20);
		
		graphics.setTextSize(32);
		graphics.setColor(0xffffff);
		StringBuffer buffer = new StringBuffer();
		buffer.append("载入中");
		for (int j = 0; j < 1 + i % 3; j++) {
			buffer.append("·");
		}
		graphics.drawString(buffer.toString(),
				getWorldInstance().screenSize.width / 2 - 80,
				getWorldInstance().screenSize.height - 60, 36);
		if (i % 9 == 0) {
			tipID = GTools.random(GameConfig.GAME_TIP.length - 1);
		}
		graphics.setTextSize(24);
		graphics.drawBorderString(
				"小提示：" + GameConfig.GAME_TIP[tipID],
				getWorldInstance().screenSize.width / 2,
				getWorldInstance().screenSize.height - 10, 33,
				0xffffff, 0);
		canvas.flushAndWait();
	}

	public void addPage(GPage... pages) {
		onCallBack(CMD_ADDPAGE, pages);
	}

	/**
	 * Acts only when the cover flow is active and at least one day has passed. A gap of exactly
	 * one day extends the streak; a longer gap resets it to 1. For example, streak 3 after one day
	 * becomes 4, and after three days becomes 1. The last-login time is not updated here.
	 */
	public void addLoginPage() {
		long loginTick = getLastLoginTime();
		long now = System.currentTimeMillis();
		int days = GTools.isOverDays(loginTick, now);
		if (initShowCover && days > 0) {
			int lasting = getLastingLogin();
			if (days == 1) {
				lasting++;
			} else {
				lasting = 1;
			}
			lastingLogin = lasting ^ secKey;
			addPage(new LoginPage());
		}
	}

	public void addAnnouncePage() {
		if (needShowAnnouncePage()) {
			addPage(new AnnouncePage());
		}
		else {
			addLoginPage();
		}
	}

	/**
	 * The announce page is shown until the first charge, and again on the first day.
	 */
	public boolean needShowAnnouncePage() {
		return !isFirstCharge() || isFirstDay();
	}
	
	public boolean isFirstDay() {
		// Compares UTC day numbers (milliseconds divided by a day's worth), so the day boundary
		// falls at UTC midnight rather than local midnight.
		return firstLoginTime / 86400000L == System.currentTimeMillis() / 86400000L;
	}

	public void setLastingLogin(int lastingLogin) {
		this.lastingLogin = lastingLogin ^ secKey;
	}

	public int getLastingLogin() {
		return this.lastingLogin ^ secKey;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime ^ secKey;
	}

	public long getLastLoginTime() {
		return this.lastLoginTime ^ secKey;
	}

	/**
	 * Unregistered players get the welcome page; registered players get the announce page or,
	 * failing that, the login streak check.
	 */
	public void addPopPage() {
		if (isRegisted) {
			addAnnouncePage();
		} else {
			addPage(new WelcomePage());
		}
	}

	public boolean isFreshUserAward() {
		return freshUserAward;
	}

	public void setFreshUserAward(boolean freshUserAward) {
		this.freshUserAward = freshUserAward;
	}

	public void insertPage(GPage page, int index) {
		onCallBack(CMD_INSERTPAGE, new Object[]{page, Integer.valueOf(index)});
	}

	// 用存档 key 的前四个字节生成计数字段的异或密钥
	private void initSecKey() {
		// Bytes are signed, so a byte above 0x7F is sign-extended before the OR and sets every
		// higher bit. Bytes 0x01, 0x02, 0x03, 0x04 give 0x01020304.
		byte[] array = recordKey.getBytes();
		secKey = 0;
		for (int i = 0, len = Math.min(array.length, 4); i < len; i++) {
			secKey <<= 8;
			secKey |= array[i];
		}
	}

	public void setFirstLoginTime(long firstLoginTime) {
		this.firstLoginTime = firstLoginTime;
	}

	/**
	 * Despite the name, true means a paid purchase has already succeeded, since updateSuccessLogic
	 * sets it; a false value earns the first-charge bonus.
	 */
	public boolean isFirstCharge() {
		return firstCharge;
	}

	public void setFirstCharge(boolean firstCharge) {
		this.firstCharge = firstCharge;
	}
}
