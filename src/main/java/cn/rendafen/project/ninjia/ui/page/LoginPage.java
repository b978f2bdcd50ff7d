/*
 * Runs the daily sign-in award dialog. The constructor turns the consecutive-login count into a
 * slot of the seven-day award table and reports it to analytics. The panel and confirm button then
 * zoom in, and clicking confirm starts the zoom-out with eventSure as its end event. When that
 * event arrives, the award for the slot is granted, the login time and flags are saved, and the
 * page closes and opens the lottery page.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

/**
 * 签到页面
 * 
 * 
 */
public class LoginPage extends BasePage {
	// 签到奖励每日的金钱与道具数量
	public static final int[] LOGIN_AWARD_MONEY_COUNT = {10, 15, 20, 25, 30, 40, 50};
	/**
	 * These tables and LOGIN_AWARD_MONEY_COUNT are parallel and indexed by selIndex, 0 to 6.
	 */
	public static final int[] LOGIN_AWARD_ITEM_COUNT  = {3, 10, 10, 10, 15, 20, 25};		
	public static final int[] LOGIN_ITEM_NAME_ID = {239,240,241,242,243,244,245};
	public static final String[] LOGIN_ITEM_UNIT = { "枚", "张" ,"张" , "张", "张", "张", "张"};

	
	public static final int CMD_CLICK_SURE = 10017;
	public static final int CMD_CLICK_CANCEL = 10018;
	public static final int CMD_SURE = 10019; // 一段时间后确认事件
	public static final int CMD_CANCEL = 10020;
	public static final int CMD_END = 10021;
	
	static final int[] ITEM_ICON_IMG  = { 163, 170, 171, 103, 104, 106, 107 };
	static final int[] ITEM_NAME      = { 249, 250, 251, 252, 253, 254, 255 };
	static final int[] ITEM_NAME_COLOR = {0xFFFFFF, 0xFFFFFF, 0xFFFFFF,
		0xff36, 0xb4ff, 0xff00ea, 0xffa800};
	
	//选中物品
	private static final int ITEM_EGGS = 0;
	private static final int ITEM_CLEARSCREEN = 1;
	private static final int ITEM_DOUBLESCORE = 2;
	private static final int ITEM_ROLE1 = 3;
	private static final int ITEM_ROLE2 = 4;
	private static final int ITEM_ROLE3 = 5;
	private static final int ITEM_ROLE4 = 6;
	int lastingDays = 1;
	int selIndex = 0;

	GEvent eventSure = null;
	GEvent eventClickSure = null;
	GEvent eventClose = null;

	GButton btnSure = null;

	GTransComponent panelBg = null;
	GPanel panelMsg = null;
	GAIObjectZoomIn aiZoomIn = null;
	GAIObjectZoomIn aiZoomOut = null;

	private static final int SPAN_X = -20;
	private static final int TEXT_OFFX = 75;
	private static final int TEXT_OFFY = 180;

	public LoginPage() {
		super();
		lastingDays = World.getWorld().getLastingLogin();
		// Days cycle through the seven slots: day 1 gives slot 0, day 7 gives slot 6, and day 9
		// gives (9-1)%7 = 1, the clear-screen card slot.
		selIndex = (lastingDays - 1) % 7;		
		String dayStr = "连续"+lastingDays+"天";
		// Only a count of exactly 7 gets the suffix in the analytics label; other counts are
		// reported as they are.
		if (lastingDays == 7){
			dayStr += "及以上";
		}
		AnalyticsDataTool.onEvent("每日签到", dayStr);
	}
	
	@Override
	public void addComponents() {
		aiZoomIn.clearComponent();
		aiZoomIn.addComponent(panelMsg, btnSure);
		aiZoomOut.clearComponent();
		aiZoomOut.addComponent(panelMsg, btnSure);
		aiZoomIn.start();

		int sw = World.getWorld().screenSize.width;
		int sh = World.getWorld().screenSize.height;
		
		addComponent(panelBg, 0, 0);
		addComponent(panelMsg, sw / 2 - panelMsg.rect.size.width / 2, sh / 2
				- panelMsg.rect.size.height / 2);
		
		// Right-aligns the button inside the centred panel, inset by SPAN_X and placed 40 above
		// the panel's bottom edge: with sw 800, panel width 600 and button width 100, x = 700 - 20
		// - 100 = 580.
		addComponent(btnSure, (sw + panelMsg.rect.size.width) / 2 + SPAN_X - btnSure.rect.size.width , sh / 2
				+ panelMsg.rect.size.height / 2 - btnSure.rect.size.height - 40 );
	}

	/**
	 * Grants the item for the current slot and, for every slot, the money from
	 * LOGIN_AWARD_MONEY_COUNT; each grant is also reported to analytics.
	 */
	private void getItems() {
		switch (selIndex) {
		case ITEM_EGGS:
			World.getWorld().gameData.addEgg(LOGIN_AWARD_ITEM_COUNT[selIndex]);
			AnalyticsDataTool.bonus("彩蛋", LOGIN_AWARD_ITEM_COUNT[selIndex], 0, 0);//签到统计方法
			break;
		case ITEM_CLEARSCREEN:
			World.getWorld().addClearScreenCardsCount(LOGIN_AWARD_ITEM_COUNT[selIndex]);
			AnalyticsDataTool.bonus("清屏卡", LOGIN_AWARD_ITEM_COUNT[selIndex], 0, 0);
			break;
		case ITEM_DOUBLESCORE:
			World.getWorld().addDoubleScoreCardCount(LOGIN_AWARD_ITEM_COUNT[selIndex]);
			AnalyticsDataTool.bonus("双倍积分", LOGIN_AWARD_ITEM_COUNT[selIndex], 0, 0);
			break;
		case ITEM_ROLE1:
		case ITEM_ROLE2:
		case ITEM_ROLE3:
		case ITEM_ROLE4:
			// Role slots 3 to 6 map to fragment indexes 0 to 3, which also select the analytics
			// item name.
			World.getWorld().addFragmentCount(selIndex - ITEM_ROLE1, LOGIN_AWARD_ITEM_COUNT[selIndex]);
			AnalyticsDataTool.bonus(AnalyticsDataTool.ITEM_人物碎片[selIndex - ITEM_ROLE1], LOGIN_AWARD_ITEM_COUNT[selIndex], 0, 0);
			break;
		default:
			break;
		}
		
		World.getWorld().setMoney(World.getWorld().getMoney() + LOGIN_AWARD_MONEY_COUNT[selIndex]);
		AnalyticsDataTool.bonus("金钱", LOGIN_AWARD_MONEY_COUNT[selIndex], 0, 0);
	}

	protected void clickCancelBtn() {
	}

	protected void clickSureBtn() {
		// The award is not granted here; it waits for the zoom-out to finish and fire eventSure,
		// which comes back as CMD_SURE.
		aiZoomOut.setEndEvent(eventSure);
		aiZoomOut.start();

	}

	@Override
	public void disposeComponents() {
		// Only these three are cleared; eventClickSure must be rebuilt by initEvent before
		// initComponents runs again.
		panelBg = null;
		btnSure = null;
		eventClickSure = null;
	}

	@Override
	public void initAI() {
		aiList.clear();
		// Zoom in scales from 0.1 up past full size to 1.1 and settles at 1; zoom out overshoots
		// to 1.1 and then shrinks to 0.
		aiZoomIn = new GAIObjectZoomIn(new float[] { 0.1f, 0.3f, 0.6f, 1f, 1.1f, 1f }, 7);
		aiZoomOut = new GAIObjectZoomIn(new float[] { 1f, 1.1f, 1f, 0.9f, 0.7f, 0.4f,
				0.1f, 0.05f, 0f }, 12);
		aiZoomOut.setStartEvent(GEvent.make(this, 10009, null));
		aiList.add(aiZoomIn);
		aiList.add(aiZoomOut);
	}

	@Override
	public void initComponents() {
		panelBg = new GTransComponent();
		panelBg.setMode(9);

		panelMsg = new GPanel();
		panelMsg.cr = new LoginAwardRender(this, panelMsg);

		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure,
				4,
				GameConfig.FILE_IMG[169]);

		// The button gets whatever eventClickSure holds at this point, so initEvent must have run
		// first for it to be set.
		btnSure.setClickEvent(eventClickSure);

		int sw = World.getWorld().screenSize.width;
		int sh = World.getWorld().screenSize.height;

		// Panel and button share the screen centre as their transform point, so the zoom
		// animations act on both about one point.
		panelMsg.setComTransPoint(sw / 2, sh / 2);
		btnSure.setComTransPoint(sw / 2, sh / 2);

	}

	@Override
	public void initEvent() {
		eventClose = GEvent.make(this, 10002, null);
		eventClickSure = GEvent.make(this, CMD_CLICK_SURE, null);
		eventSure = GEvent.make(this, CMD_SURE, null);
	}

	@Override
	public void onCallBack(int eventID, Object[] objects) {
		super.onCallBack(eventID, objects);
		switch (eventID) {
		case CMD_CLICK_SURE:   //点击“确认”，完成签到奖励发放
			clickSureBtn();
			break;

		case CMD_CLICK_CANCEL:	
			clickCancelBtn();
			break;
		case CMD_SURE:
			getItems();
			// The save comes after the award, the time and the flag are set, so all of them go
			// into one record.
			World.getWorld().setLastLoginTime(System.currentTimeMillis());
			World.getWorld().isFristLottery = false;
			World.getWorld().saveRecord();
			exit();
			World.getWorld().initShowCover = false;
			addPage(new LotteryPage());
			break;
		case CMD_CANCEL:
			exit();
			break;
		default:
			break;
		}
	}
}
