/*
 * Base for end-of-level result pages: it builds a background, a title, a star-score panel, a stats
 * panel, a menu button and three purchase buttons, slides them in, then routes taps and payment
 * results. initEvent and initAI must run before initComponents, which reads their events and AI
 * objects, and initComponents must run before addComponents. When the slide-in ends, its end event
 * starts the star-score animation. exitPage reverses the slide with a new end event, so leaving
 * for the menu or restarting happens only after the slide-out. Subclasses supply the title image
 * and may replace the background render.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.rendafen.project.ninjia.ui.component.LightZoomInPanelRender;
import cn.rendafen.project.ninjia.ui.component.StarScorePanelRender;
import cn.rendafen.project.ninjia.ui.component.ai.GAIShow;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

/**
 * 结果页基类
 */
public abstract class ResultPage extends BasePage implements PayOnCallBack
{
	/**
	 * Command IDs handled in onCallBack; CMD_CLICKBTN carries a follow-up event in its data, while
	 * the others act directly.
	 */
	public static final int CMD_CLICKBTN = 10024;
	public static final int CMD_CLICKCLOSEBTN = 10017;
	public static final int CMD_CLICKCLEAR = 10026;
	public static final int CMD_CLICKDOUBLE = 10025;
	public static final int CMD_CLICKTIME = 10027;
	public static final int CMD_CLOSE = 10018;
	public static final int CMD_END = 10030;
	public static final int CMD_EXITPAGE = 10021;
	public static final int CMD_RETRY = 10023;
	public static final int CMD_START = 10028;
	public static final int CMD_STARTANIM = 10019;
	public static final int CMD_STOPANIM = 10020;
	public static final int CMD_TRANSMENU = 10022;
	public static final int CMD_UNLOCKSCREEN = 10029;
	/**
	 * Slide offsets for aiMove: X stays 0 (array defaults) while Y halves from -512 to 0, so
	 * components start 512 pixels off their place and settle over 12 steps.
	 */
	private static final int[] MOVE_POSX = new int[12];
	private static final int[] MOVE_POSY = new int[] { -512, -512, -256, -128, -64, -32, -16, -8, -4, -2, -1, 0 };
	GAIPanelFade aiFadeIn;
	GAIPanelFade aiFadeOut;
	GAIComMoveLimit aiMove;
	protected static final int ANIMSHOW_TITLE = 0;
	protected static final int ANIMSHOW_DOUBLE = 1;
	protected static final int ANIMSHOW_CLEAR = 2;
	protected static final int ANIMSHOW_TIME = 3;
	protected static final int ANIMSHOW_FUNC1 = 4;
	protected static final int ANIMSHOW_FUNC2 = 5;
	protected static final int ANIMSHOW_FUNC3 = 6;
	protected static final int ANIMSHOW_COUNT = 7;
	GAIShow[] animShow = null;
	GAIObjectZoomIn[] animZoom = null;
	GEvent eventClickBtn = null;
	GEvent eventClosePanel = null;
	GEvent eventStartAnim = null;
	GEvent eventStopAnim = null;
	GEvent eventUnlockScreen = null;
	GEvent eventExitPage = null;
	GEvent eventMenu = null;
	GEvent eventRetry = null;
	GEvent eventClickDouble = null;
	GEvent eventClickClear = null;
	GEvent eventClickTime = null;
	GPanel panelBg = null;
	GPanel panelStarScore = null;
	GPanel panelRecord = null;
	GPanel panelTitle = null;
	GButton btnMenu = null;
	GButton btnRetry = null;
	GTransComponent bgPanel = null;
	GTransComponent fgPanel = null;
	GButton btnDouble = null;
	GButton btnClear = null;
	GButton btnTime = null;
	LightZoomInPanelRender titleImgRender = null;
	StarScorePanelRender starScorePanelRender = null;
	RecordPanelRender recordPanelRender = null;
	private static final int[] ALPHA_ARRAY;
	private static final int[] ALPHA_ARRAY1;
	/**
	 * Fade-in alphas rise from 0 (index 0 left at its default) to 256; ALPHA_ARRAY1 mirrors them,
	 * falling from 256 to 0 at index 11, for the fade-out.
	 */
	static
	{
		ALPHA_ARRAY = new int[12];
		ResultPage.ALPHA_ARRAY[1] = 8;
		ResultPage.ALPHA_ARRAY[2] = 16;
		ResultPage.ALPHA_ARRAY[3] = 32;
		ResultPage.ALPHA_ARRAY[4] = 64;
		ResultPage.ALPHA_ARRAY[5] = 80;
		ResultPage.ALPHA_ARRAY[6] = 96;
		ResultPage.ALPHA_ARRAY[7] = 128;
		ResultPage.ALPHA_ARRAY[8] = 160;
		ResultPage.ALPHA_ARRAY[9] = 192;
		ResultPage.ALPHA_ARRAY[10] = 224;
		ResultPage.ALPHA_ARRAY[11] = 256;
		ALPHA_ARRAY1 = new int[12];
		ResultPage.ALPHA_ARRAY1[0] = 256;
		ResultPage.ALPHA_ARRAY1[1] = 224;
		ResultPage.ALPHA_ARRAY1[2] = 192;
		ResultPage.ALPHA_ARRAY1[3] = 160;
		ResultPage.ALPHA_ARRAY1[4] = 128;
		ResultPage.ALPHA_ARRAY1[5] = 96;
		ResultPage.ALPHA_ARRAY1[6] = 80;
		ResultPage.ALPHA_ARRAY1[7] = 64;
		ResultPage.ALPHA_ARRAY1[8] = 32;
		ResultPage.ALPHA_ARRAY1[9] = 16;
		ResultPage.ALPHA_ARRAY1[10] = 8;
	}
	public ResultPage()
	{
	}
	@Override
	public void addComponents()
	{
		// bgPanel is added without a size; the other panels take their frames from PagePosConfig.
		addComponent(bgPanel, 0, 0);
		addComponent(panelBg, PagePosConfig.RESULTPAGE_PANELBG_X, PagePosConfig.RESULTPAGE_PANELBG_Y, PagePosConfig.RESULTPAGE_PANELBG_W, PagePosConfig.RESULTPAGE_PANELBG_H);
		addComponent(panelStarScore, PagePosConfig.RESULTPAGE_PANELSTARSCORE_X, PagePosConfig.RESULTPAGE_PANELSTARSCORE_Y, PagePosConfig.RESULTPAGE_PANELSTARSCORE_W, PagePosConfig.RESULTPAGE_PANELSTARSCORE_H);
		addComponent(panelRecord, PagePosConfig.RESULTPAGE_PANELRECORD_X, PagePosConfig.RESULTPAGE_PANELRECORD_Y, PagePosConfig.RESULTPAGE_PANELRECORD_W, PagePosConfig.RESULTPAGE_PANELRECORD_H);
		addComponent(btnMenu, PagePosConfig.RESULTPAGE_BTNMENU_X, PagePosConfig.RESULTPAGE_BTNMENU_Y, PagePosConfig.RESULTPAGE_BTNMENU_W, PagePosConfig.RESULTPAGE_BTNMENU_H);
		// The slide-in starts as soon as components are added; its end event, set in
		// initComponents, fires CMD_STARTANIM.
		aiMove.start();
		// The three purchase buttons share one row 75 pixels below screen centre: btnClear is
		// centred and the other two sit 30 pixels to either side. With an 800-wide screen and
		// 100-wide buttons, their x values are 220, 350 and 480.
		int y = World.getWorldInstance().screenSize.height / 2 + 75;
		addComponent(btnDouble, World.getWorldInstance().screenSize.width / 2 - btnClear.rect.size.width / 2 - 30 - btnDouble.rect.size.width, y);
		addComponent(btnClear, World.getWorldInstance().screenSize.width / 2 - btnClear.rect.size.width / 2, y);
		addComponent(btnTime, World.getWorldInstance().screenSize.width / 2 + btnClear.rect.size.width / 2 + 30, y);
		// They start hidden and are registered with animShow and animZoom slots 1 to 3
		// (ANIMSHOW_DOUBLE, _CLEAR, _TIME); the title goes to slot 0 and slots 4 to 6 get nothing
		// here.
		btnDouble.setVisible(false);
		btnClear.setVisible(false);
		btnTime.setVisible(false);
		animShow[0].addComponent(panelTitle);
		animShow[1].addComponent(btnDouble);
		animShow[2].addComponent(btnClear);
		animShow[3].addComponent(btnTime);
		animZoom[1].addComponent(btnDouble);
		animZoom[2].addComponent(btnClear);
		animZoom[3].addComponent(btnTime);
		// Each transform point's y is the button row plus half the button's height, which is the
		// button's vertical middle; x is worked out from screen centre, the 30-pixel gap and
		// btnDouble's width.
		btnDouble.setComTransPoint(World.getWorldInstance().screenSize.width / 2 - 30 - btnDouble.rect.size.width, btnDouble.rect.size.height / 2 + y);
		btnClear.setComTransPoint(World.getWorldInstance().screenSize.width / 2, btnClear.rect.size.height / 2 + y);
		btnTime.setComTransPoint(World.getWorldInstance().screenSize.width / 2 + 30 + btnDouble.rect.size.width, y + btnTime.rect.size.height / 2);
	}
	/**
	 * Overridable hook; the default fills panelBg with one fixed image.
	 */
	protected GComponentRender createBGPanelRender(GPanel bgPanel2)
	{
		return new GImgPanelRender(bgPanel2, World.getImg(337));
	}
	/**
	 * Drops references to the built panels, buttons and renders so initComponents can build them
	 * again.
	 */
	@Override
	public void disposeComponents()
	{
		panelBg = null;
		panelStarScore = null;
		panelRecord = null;
		panelTitle = null;
		btnMenu = null;
		btnRetry = null;
		eventClickBtn = null;
		bgPanel = null;
		titleImgRender = null;
		starScorePanelRender = null;
		recordPanelRender = null;
	}
	/**
	 * Reverses aiMove so its components slide back out, and swaps its end event for the given one
	 * so that event fires only when the slide-out finishes; the stats panel is not in aiMove, so
	 * it fades out at the same time.
	 */
	protected void exitPage(GEvent event)
	{
		aiMove.resetMoveDir(false);
		aiMove.setEndEvent(event);
		aiMove.start();
		aiFadeOut.start();
	}
	/**
	 * Image shown in the zooming title panel; each subclass supplies its own.
	 */
	protected abstract GImage getTitleImg();
	/**
	 * Creates one mover, two faders and seven show/zoom pairs, and adds all of them to aiList so
	 * the page drives them.
	 */
	@Override
	protected void initAI()
	{
		aiMove = new GAIComMoveLimit(ResultPage.MOVE_POSX, ResultPage.MOVE_POSY, true);
		aiFadeIn = new GAIPanelFade(true, ResultPage.ALPHA_ARRAY);
		aiFadeOut = new GAIPanelFade(true, ResultPage.ALPHA_ARRAY1);
		animShow = new GAIShow[ANIMSHOW_COUNT];
		animZoom = new GAIObjectZoomIn[ANIMSHOW_COUNT];
		aiList.add(aiMove);
		aiList.add(aiFadeIn);
		aiList.add(aiFadeOut);
		for (int i = 0; i < animShow.length; i++)
		{
			animShow[i] = new GAIShow();
			aiList.add(animShow[i]);
		}
		for (int i = 0; i < animZoom.length; i++)
		{
			animZoom[i] = new GAIObjectZoomIn();
			aiList.add(animZoom[i]);
		}
	}
	@Override
	public void initComponents()
	{
		// Tapping fgPanel sends CMD_STOPANIM to cut the star-score animation short; unlockScreen
		// later changes its mode.
		bgPanel = new GTransComponent();
		bgPanel.setMode(10);
		fgPanel = new GTransComponent();
		fgPanel.setMode(9);
		// Click events are read here, so initEvent must already have run or these components get
		// null events.
		fgPanel.setClickEvent(eventStopAnim);
		panelBg = new GPanel();
		panelBg.cr = createBGPanelRender(panelBg);
		panelStarScore = new GPanel();
		starScorePanelRender = new StarScorePanelRender(panelStarScore, 30, eventUnlockScreen);
		panelStarScore.cr = starScorePanelRender;
		panelRecord = new GPanel();
		// The stats rows are, in order, combo count, cut-banana count and active-skill count, read
		// once from the current scene at build time.
		recordPanelRender = new RecordPanelRender(this, panelRecord, new int[] { World.getWorldInstance().scene.comboNum, World.getWorldInstance().scene.cutBananaNum,
				World.getWorldInstance().scene.activeSkillNum });
		panelRecord.cr = recordPanelRender;
		// The stats panel fades instead of sliding: it is registered with the two faders, not with
		// aiMove.
		aiFadeIn.addComponent(panelRecord);
		aiFadeOut.addComponent(panelRecord);
		panelTitle = new GPanel();
		titleImgRender = new LightZoomInPanelRender(panelTitle, getTitleImg());
		panelTitle.cr = titleImgRender;
		btnMenu = new GButton();
		btnMenu.cr = GImgButtonRender.createRender(btnMenu, 4, GameConfig.FILE_IMG[334]);
		btnMenu.setClickEvent(eventMenu);
		btnRetry = new GButton();
		btnRetry.cr = GImgButtonRender.createRender(btnRetry, 4, GameConfig.FILE_IMG[335]);
		btnRetry.setClickEvent(eventRetry);
		btnDouble = new GButton();
		btnDouble.cr = GImgButtonRender.createRender(btnDouble, 4, GameConfig.FILE_IMG[566]);
		btnDouble.setClickEvent(eventClickDouble);
		btnClear = new GButton();
		btnClear.cr = GImgButtonRender.createRender(btnClear, 4, GameConfig.FILE_IMG[555]);
		btnClear.setClickEvent(eventClickClear);
		btnTime = new GButton();
		btnTime.cr = GImgButtonRender.createRender(btnTime, 4, GameConfig.FILE_IMG[563]);
		btnTime.setClickEvent(eventClickTime);
		// These move together in aiMove; its end event starts the star animation once the slide-in
		// is done.
		aiMove.addComponent(panelBg, panelTitle, panelStarScore, btnMenu, btnRetry, btnDouble, btnClear, btnTime);
		aiMove.setEndEvent(eventStartAnim);
	}
	@Override
	public void initEvent()
	{
		eventClosePanel = GEvent.make(this, CMD_CLOSE, null);
		eventStartAnim = GEvent.make(this, CMD_STARTANIM, null);
		eventStopAnim = GEvent.make(this, CMD_STOPANIM, null);
		eventUnlockScreen = GEvent.make(this, CMD_UNLOCKSCREEN, null);
		// Menu and retry don't act directly: CMD_CLICKBTN carries the real event in datas[0], so
		// onCallBack can decide whether to spend a life first.
		eventMenu = GEvent.make(this, CMD_CLICKBTN, new Object[] { GEvent.make(this, CMD_TRANSMENU, null) });
		eventRetry = GEvent.make(this, CMD_CLICKBTN, new Object[] { GEvent.make(this, CMD_RETRY, null) });
		eventClickDouble = GEvent.make(this, CMD_CLICKDOUBLE, null);
		eventClickClear = GEvent.make(this, CMD_CLICKCLEAR, null);
		eventClickTime = GEvent.make(this, CMD_CLICKTIME, null);
	}
	@Override
	public void onCallBack(int cmd, Object[] datas)
	{
		// Base handling runs first; commands not listed below do nothing more here.
		super.onCallBack(cmd, datas);
		GEvent event = null;
		switch (cmd)
		{
		case CMD_CLICKCLOSEBTN:
			panelTitle.cr = titleImgRender;
			break;
		case CMD_STARTANIM:
			startAnim();
			break;
		case CMD_STOPANIM:
			starScorePanelRender.stopAnim();
			break;
		case CMD_TRANSMENU:
			trans2LevelPage();
			break;
		case CMD_CLICKBTN:
			// datas[0] is the follow-up event wrapped in initEvent.
			event = (GEvent) datas[0];
			if (event.getEventID() == CMD_RETRY)
			{
				// Retrying costs a life. With lives left, a life-loss animation starts from the
				// retry button's centre and the foreground panel is added; with none, a refill
				// page is opened and given the same event to continue with.
				if (World.getWorldInstance().dayLife.lifeCount > 0)
				{
					addReduceLifeAnimPanel(event, btnRetry.rect.origin.x + btnRetry.rect.size.width / 2, btnRetry.rect.origin.y + btnRetry.rect.size.height / 2);
					addFGPanel();
				}
				else
				{
					addPage(new FullfillHeartPage(event));
				}
			}
			else
			{
				// Any other wrapped event, such as CMD_TRANSMENU from the menu button, runs after
				// the slide-out.
				exitPage(event);
			}
			break;
		case CMD_RETRY:
			// A retry also slides out first; CMD_START then restarts the scene.
			exitPage(GEvent.make(this, CMD_START, null));
			break;
		case CMD_CLICKDOUBLE:
			// Each buy button logs a click analytics event and opens payment with a code (5 double
			// score, 6 clear screen, 7 time card) that onPaySuccess matches back.
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("道具", "道具_双倍积分");
			World.getWorldInstance().setPayParam(5, this, true);
			break;
		case CMD_CLICKCLEAR:
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("道具", "道具_清屏卡");
			World.getWorldInstance().setPayParam(6, this, true);
			break;
		case CMD_CLICKTIME:
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			AnalyticsDataTool.onEvent("道具", "道具_时间卡");
			World.getWorldInstance().setPayParam(7, this, true);
			break;
		case CMD_START:
			World.getWorldInstance().scene.restart();
			break;
		case CMD_UNLOCKSCREEN:
			unlockScreen();
			break;
		}
	}
	/**
	 * A failed payment changes nothing.
	 */
	@Override
	public void onPayFail(int code)
	{
	}
	@Override
	public void onPaySuccess(int code)
	{
		// Grants the item for the code: a clear-screen purchase gives 5 cards, the others 1. The
		// amount sent to analytics is ten times the configured price, so a price of 2 reports 20.
		switch (code)
		{
		case 5:
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_双倍积分");
			AnalyticsDataTool.buy("双倍积分", 1, 10 * World.getPay().getPrice(code));
			World.getWorldInstance().addDoubleScoreCardCount(1);
			break;
		case 6:
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_清屏卡");
			AnalyticsDataTool.buy("清屏卡", 5, 10 * World.getPay().getPrice(code));
			World.getWorldInstance().addClearScreenCardsCount(5);
			break;
		case 7:
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_时间卡");
			AnalyticsDataTool.buy("时间卡", 1, 10 * World.getPay().getPrice(code));
			World.getWorldInstance().addDelayTimeCardCount(1);
			break;
		}
		// The record is saved after every success callback, including codes not matched above.
		World.getWorldInstance().saveRecord();
	}
	protected void startAnim()
	{
		starScorePanelRender.startAnim();
	}
	protected void unlockScreen()
	{
		// Reached through eventUnlockScreen, which was handed to the star-score render; it changes
		// the foreground mode and shows the title.
		fgPanel.setMode(33);
		panelTitle.setVisible(true);
	}
}
