/*
 * Runs a purchase page that extends ShowOfferPage with a pop-up confirmation dialog and sends each
 * paid item through the payment service. Each purchase method makes this page the only entry in
 * the world's fixed page list and calls showPay with a product id. On success it updates the award
 * multiplier, applies the reward, counts the payment, logs analytics, saves the record and shows
 * the award message. It then removes the page from the list. The dialog parts are built hidden,
 * popped in by one move AI and slid out by another, whose end event reports which button was
 * pressed.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelBackMove;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelPopMove;

/** 弹出样式的购买界面 */
public class PopShowOfferPage extends ShowOfferPage {
	/** 点击确定 */
	public static final int CMD_CLICK_SURE = 10026;
	/** 点击取消 */
	public static final int CMD_CLICK_CANCEL = CMD_CLICK_SURE + 1;
	/** 确定后弹出窗口消失完成，执行消息 */
	public static final int CMD_SURE = CMD_CLICK_SURE + 2;
    /** 取消后弹出窗口消失完成，执行消息 */
	public static final int CMD_CANCEL = CMD_CLICK_SURE + 3;
	/**
	 * CMD_END is 10030, the value after the four consecutive commands 10026 to 10029 that start at
	 * CMD_CLICK_SURE.
	 */
	public static final int CMD_END = CMD_CLICK_SURE + 4;
	/** 确定、取消按钮 */
	public static final int MODE_SURE_CANCEL = 0;
	/** 只有确定按钮 */
	public static final int MODE_ONLYSURE =1;
	/** 文本的偏移量 */
	private static final int  TEXT_OFFX = 75;
	/** 文本的偏移量 */
	private static final int  TEXT_OFFY = 180;
	int comID = 0;
	/** 默认为只有一个确定按钮的模式 */
	int mode=MODE_ONLYSURE;
	/**  确定按钮回调 */
	GEvent eventSure = null;
	/**  取消按钮回调 */
	GEvent eventCancel = null;
	/** 点击确定按钮事件 */
	GEvent eventClickSure = null;
	/** 点击取消按钮事件 */
	GEvent eventClickCancel = null;
	/** 关闭购买事件 */
	GEvent eventClose = null;
	/** 背景 */
	GPanel payBgPanel = null;
	/** 确定按钮 */
	GButton btnSure = null;
	/** 取消按钮 */
	GButton btnCancel = null;
	/** 消息提示 */
	GPanel panelText = null;
	/** 购买确认背景 */
	GTransComponent panelBg = null;
	/** 文字弹出移动AI */
	public GAIPanelPopMove aiPanelPopMove = null;
	/** 文字弹出退出移动AI */
	public GAIPanelBackMove aiPanelBackMove = null;
    /**
     * Construction only forwards its arguments to ShowOfferPage; the components, events and AIs
     * are built in the init methods, not here.
     */
    public PopShowOfferPage(int pageID, ConfirmCallBack callBack, int mode) {
		super(pageID, callBack, mode);
	}

    /**
	 * 隐藏购买对话组件
	 */
	private void hideConfirmComs() {
		// All five dialog parts are hidden together; showConfirmComs reverses this and also starts
		// the pop animation.
		payBgPanel.setVisible(false);
		btnSure.setVisible(false);
		btnCancel.setVisible(false);
		panelText.setVisible(false);
		panelBg.setVisible(false);
	}

	/**
	 * 显示奖励提示框
	 * @param text 文字
	 * @param times 倍数
	 */
	private void showAwardMsg(String text, int times) {
		// A multiplier above one first shows a LotAwardTimesPage: times 2 or 3 gives count 2 and
		// ids {2, 3}, while 4 or more gives ids {4, 5, 6}; times of 1 or less skips straight to
		// the message page.
		if (times > 1) {
			int count = times < 4 ? 2 : 3;
			int[] ids = null;
			if (count == 2) {
				ids = new int[] {2, 3};
			} else {
				ids = new int[] {4, 5, 6};
			}
			LotAwardTimesPage lotAwardTimesPage = new LotAwardTimesPage(times, ids);
			lotAwardTimesPage.enter();
			lotAwardTimesPage.show(World.getWorldInstance().canvas);
			lotAwardTimesPage.exit();
		}
		// Each page is entered, shown on the world canvas and exited in turn, and the message page
		// always follows the optional multiplier page.
		ShowAwardMsgPage msgShow = new ShowAwardMsgPage(text, times);
		msgShow.enter();
		msgShow.show(World.getWorldInstance().canvas);
		msgShow.exit();
	}

	/**
	 * 显示购买对话组件
	 * 
	 */
	private void showConfirmComs() {
		// The parts are made visible before aiPanelPopMove starts, and that AI moves the four
		// components given to it in addComponents.
		payBgPanel.setVisible(true);
		btnSure.setVisible(true);
		btnCancel.setVisible(true);
		panelText.setVisible(true);
		panelBg.setVisible(true);
		// 开启购买提示动画
		aiPanelPopMove.start();
	}

	/**
	 * Buys the coin product with the given id; the page stays in fixedPageList for the duration of
	 * showPay and is removed afterwards whether or not the purchase succeeded.
	 */
	private void updateBuyMoney(int id) {
		World.getWorldInstance().fixedPageList.clear();
		World.getWorldInstance().fixedPageList.add(this);
		// When showPay returns false, nothing is credited, logged or saved.
		if (World.getPay().showPay(id, true)) {
			// 双倍活动
			World.getWorldInstance().payAwardTimes = World.getWorldInstance().updatePayAwardTimes();
			String awardMsg = World.getWorldInstance().updateSuccessLogic(id);
			World.getPay().addPayCount(id);
			int money = World.getPay().getBuyMoney(id);
			// The analytics label is built by putting the coin amount in place of %a, so 100 coins
			// gives 活动_100金币.
			String buyInfo = "活动_%a金币".replace("%a", String.valueOf(money));
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("活动", buyInfo);
			// Analytics records the multiplied amount: money 100 with payAwardTimes 2 logs 200,
			// and addMoney grows by the same 200.
			AnalyticsDataTool.buy("金钱", (World.getWorldInstance().payAwardTimes * money), 0);
			// 最终购买到手的金币，包括倍数
			addMoney += money * World.getWorldInstance().payAwardTimes;
			World.getWorldInstance().saveRecord();
			// updateMoney runs after addMoney has been raised and the record saved.
			updateMoney();
			showAwardMsg(awardMsg, World.getWorldInstance().payAwardTimes);
		}

		World.getWorldInstance().fixedPageList.remove(this);
	}
	@Override
	public void addComponents() {
		super.addComponents();
		// Both AI lists are cleared before adding, so a repeated addComponents call does not
		// register the components twice; panelBg is not given to either AI.
		aiPanelPopMove.clearComponent();
		aiPanelPopMove.addComponent(payBgPanel, btnSure,btnCancel,panelText);
		
		aiPanelBackMove.clearComponent();
		aiPanelBackMove.addComponent(payBgPanel, btnSure,btnCancel,panelText);
		//居中显示
		addComponent(payBgPanel, (GWorld.getWorld().screenSize.width - payBgPanel.rect.size.width) / 2, 120);
		// The text sits 75 right of and 80 below the background's corner (TEXT_OFFY 180 minus
		// 100), and it is 150 narrower than the background.
		addComponent(panelText, payBgPanel.rect.origin.x+TEXT_OFFX, payBgPanel.rect.origin.y+TEXT_OFFY-100,payBgPanel.rect.size.width-150,payBgPanel.rect.size.height);
		
		// Buttons are aligned to the background's bottom edge: y = background y + background
		// height - button height.
		if(mode ==MODE_SURE_CANCEL){
			// In two-button mode each button is centred and then shifted 95 to the left (sure) or
			// 95 to the right (cancel).
			addComponent(btnSure, (GWorld.getWorld().screenSize.width - btnSure.rect.size.width) / 2 - 95,
					(payBgPanel.rect.origin.y + payBgPanel.rect.size.height - btnSure.rect.size.height));
			addComponent(btnCancel, (GWorld.getWorld().screenSize.width - btnCancel.rect.size.width) / 2 + 95,
					(payBgPanel.rect.origin.y + payBgPanel.rect.size.height - btnCancel.rect.size.height));
		}
		else if(mode ==MODE_ONLYSURE){
			// In sure-only mode the cancel button is not added here, so only btnSure is placed,
			// centred.
			addComponent(btnSure, (GWorld.getWorld().screenSize.width - btnSure.rect.size.width) / 2,
					(payBgPanel.rect.origin.y + payBgPanel.rect.size.height - btnSure.rect.size.height));
		}
		
	}

	@Override
	protected void bugGoldGift(int cmd, Object[] args) {
		// The whole purchase is skipped when the gold gift is already owned, so a repeat click
		// does not open the payment.
		if (!World.isBuyGoldGift()) {

			World.getWorldInstance().fixedPageList.clear();
			World.getWorldInstance().fixedPageList.add(this);
			// Product id 15 is used for the gold gift; rewards are applied only when showPay
			// reports success.
			if (World.getPay().showPay(15, true)) {
				AnalyticsDataTool.onEvent("活动_金刀礼包", "成功购买");
				// 双倍活动
				World.getWorldInstance().payAwardTimes = World.getWorldInstance()
						.updatePayAwardTimes();
				AnalyticsDataTool.buy("PUSH金刀礼包",
						World.getWorldInstance().payAwardTimes, 0);
				String awardMsg = World.getWorldInstance().updateSuccessLogic(
						15);

				World.getPay().addPayCount(15);
				World.getWorldInstance().saveRecord();
				payGoldGiftSuccess();
				showAwardMsg(awardMsg, World.getWorldInstance().payAwardTimes);
				// The gift render is changed after the award message has been shown.
				changeGoldGiftRender();

			}

			World.getWorldInstance().fixedPageList.remove(this);
		}
	}
	@Override
	protected void bugPlayGift(int cmd, Object[] args) {
		// Same flow as bugGoldGift with product id 21, guarded by isBuyPlayGift.
		if (!World.isBuyPlayGift()) {

			World.getWorldInstance().fixedPageList.clear();
			World.getWorldInstance().fixedPageList.add(this);
			if (World.getPay().showPay(21, true)) {
				AnalyticsDataTool.onEvent("活动_畅玩礼包", "成功购买");
				// 双倍活动
				World.getWorldInstance().payAwardTimes = World.getWorldInstance()
						.updatePayAwardTimes();
				AnalyticsDataTool.buy("PUSH优惠礼包",
						World.getWorldInstance().payAwardTimes, 0);
				String awardMsg = World.getWorldInstance().updateSuccessLogic(
						21);

				World.getPay().addPayCount(21);
				World.getWorldInstance().saveRecord();
				payPlayGiftSuccess();
				showAwardMsg(awardMsg, World.getWorldInstance().payAwardTimes);
				changePlayGiftRender();

			}

			World.getWorldInstance().fixedPageList.remove(this);
		}
	}
	@Override
	protected void buy10Money() {

		// buy10Money uses product id 26 and buy1Money uses id 25, and both go through
		// updateBuyMoney.
		updateBuyMoney(26);
	}
	@Override
	protected void buy1Money() {
		updateBuyMoney(25);
	}

	@Override
	protected void buyGift(int cmd, Object[] args) {
		// Guarded by the static isBuyGift flag; this purchase uses product id 16.
		if (!World.isBuyGift) {

			World.getWorldInstance().fixedPageList.clear();
			World.getWorldInstance().fixedPageList.add(this);

			// 如果购买成功
			if (World.getPay().showPay(16, true)) {
				AnalyticsDataTool.onEvent("活动_大礼包", "成功购买");
				// 双倍活动
				World.getWorldInstance().payAwardTimes = World.getWorldInstance()
						.updatePayAwardTimes();
				AnalyticsDataTool.buy("PUSH优惠礼包",
						World.getWorldInstance().payAwardTimes, 0);
				String awardMsg = World.getWorldInstance().updateSuccessLogic(
						16);

				World.getPay().addPayCount(16);
				World.getWorldInstance().saveRecord();
				payGiftSuccess();

				showAwardMsg(awardMsg, World.getWorldInstance().payAwardTimes);
				changeGiftRender();

			}

			World.getWorldInstance().fixedPageList.remove(this);
		}
	}

	/**
	 * 充值获取金币
	 * 
	 * @param cmd
	 * @param args
	 */
	@Override
	protected void buyMoney(int cmd, Object[] args) {
		// args[0] must be an Integer amount; a null or a value of another type throws on the cast
		// or the unboxing. getPayIDByRMB maps the amount to the product id passed to
		// updateBuyMoney.
		int money = (Integer) args[0];
		int id = World.getPay().getPayIDByRMB(money);

		updateBuyMoney(id);
	}

	@Override
	protected void buyVIP(int cmd, Object[] args) {

		// The VIP purchase uses product id 0 and is skipped once isVIP is true.
		if (!World.isVIP()) {

			World.getWorldInstance().fixedPageList.clear();
			World.getWorldInstance().fixedPageList.add(this);

			// 如果购买成功
			if (World.getPay().showPay(0, true)) {
				AnalyticsDataTool.onEvent("活动_VIP", "成功购买");
				// VIP analytics logs one unit priced at getPrice(0) times 10, and this is logged
				// before the multiplier is refreshed.
				AnalyticsDataTool.buy("VIP", 1, (World.getPay().getPrice(0) * 10));
				// 双倍活动
				World.getWorldInstance().payAwardTimes = World.getWorldInstance()
						.updatePayAwardTimes();

				String awardMsg = World.getWorldInstance().updateSuccessLogic(
						0);

				// VIP coins are multiplied as well: a VIPMoney of 500 with payAwardTimes 2 adds
				// 1000.
				addMoney += World.VIPMoney * World.getWorldInstance().payAwardTimes;
				// 增加购买次数记录

				World.getPay().addPayCount(0);
				World.getWorldInstance().saveRecord();

				updateMoney();
				showAwardMsg(awardMsg, World.getWorldInstance().payAwardTimes);

			}
			World.getWorldInstance().fixedPageList.remove(this);
		}
	}
	
	/**
	 * Starts the slide-out with eventCancel as its end event, so CMD_CANCEL arrives when the
	 * animation ends rather than on the click.
	 */
	protected  void clickCancelBtn(){
		aiPanelBackMove.setEndEvent(eventCancel);
		aiPanelBackMove.start();
	}
	/**
	 * Same as clickCancelBtn, but the end event is eventSure, which delivers CMD_SURE.
	 */
	protected  void clickSureBtn(){
		aiPanelBackMove.setEndEvent(eventSure);
		aiPanelBackMove.start();
	}

	@Override
	public void disposeComponents() {
		// Drops the component and click-event references; initComponents and initEvent build them
		// again.
		panelBg = null;
		panelText = null;
		btnSure = null;
		eventClickSure = null;
		btnCancel = null;
		eventClickCancel = null;
	}

	@Override
	protected void initAI() {
		// Both move AIs are added to aiList after the base AIs, and they must exist before
		// addComponents fills them.
		super.initAI();
		aiPanelPopMove = new GAIPanelPopMove();
		aiPanelBackMove = new GAIPanelBackMove();
		aiList.add(aiPanelPopMove);
		aiList.add(aiPanelBackMove);
	}

	@Override
	public void initComponents() {
		super.initComponents();
		panelBg = new GTransComponent();
		panelBg.setMode(9);

		payBgPanel = new GPanel();
		payBgPanel.cr = new GImgPanelRender(payBgPanel, World
				.getImg(29));
		
		panelText = new GPanel();
		panelText.cr = new GTextPanelRender(panelText, World.getStr(220), 3, 0, 0, 24, new Object[] {Integer.valueOf(413801) });
		

		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure,
				4, GameConfig.FILE_IMG[530]);
		// eventClickSure and eventClickCancel are read here, so initEvent has to run first or the
		// buttons get null events.
		btnSure.setClickEvent(eventClickSure);
		btnCancel = new GButton();
		btnCancel.cr = GImgButtonRender.createRender(btnCancel,
				4, GameConfig.FILE_IMG[189]);
		btnCancel.setClickEvent(eventClickCancel);

		// The dialog starts hidden until showConfirmComs makes it visible.
		hideConfirmComs();
	}
	@Override
	public void initEvent() {
		super.initEvent();
		// Every event targets this page, so each command id comes back through onCallBack.
		eventClose = GEvent.make(this, 10002, null);
		eventClickSure = GEvent.make(this, CMD_CLICK_SURE, null);
		eventClickCancel = GEvent.make(this, CMD_CLICK_CANCEL, null);
		eventSure = GEvent.make(this, CMD_SURE, null);
		eventCancel = GEvent.make(this, CMD_CANCEL, null);
		
	}
	@Override
	public void onCallBack(int cmd, Object[] args) {
		// The base page handles its own commands first, and this switch adds the dialog commands.
		super.onCallBack(cmd, args);
		switch(cmd){
		// A click only starts the slide-out; CMD_SURE is sent when that animation ends, and it
		// then hides the dialog.
		case CMD_CLICK_SURE:
			clickSureBtn();
			break;
		case CMD_CLICK_CANCEL:
			clickCancelBtn();
			break;
		case CMD_SURE:
			hideConfirmComs();
			break;
		default:
			break;
		}
	
	}
	
}
