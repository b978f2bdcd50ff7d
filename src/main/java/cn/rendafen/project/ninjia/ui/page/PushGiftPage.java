/*
 * Shows a modal offer for one of three gift packs, chosen by mode. The mode picks the analytics
 * label, the prompt text, which panel render bakes the pack image and the pay id charged (16, 15
 * or 21). initAI must run before initComponents, which registers the panels and buttons with both
 * zoom animations. addComponents then places them using the sizes their renders set. The page
 * passes itself to setPayParam, so payment results come back to onPayFail or onPaySuccess, and a
 * success zooms out and ends in trans2LevelPage.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class PushGiftPage extends BasePage implements PayOnCallBack {
	public static final int MODE_GIFT = 0;
	public static final int MODE_GOLDGIFT = 1;
	public static final int MODE_PLAYGIFT = 2;

	/**
	 * Click event of the buy button; starts payment for the current mode's pay id.
	 */
	public static final int CMD_BUYGIFT = 10017;
	/**
	 * Click event of the close button.
	 */
	public static final int CMD_CLICKCLOSEPAGE = 10018;
	/**
	 * End event of the zoom-out started after a successful payment.
	 */
	public static final int CMD_TRANSMENU = 10019;

	public static final int CMD_END = 10020;

	int mode = MODE_GIFT;
	GAIObjectZoomIn aiZoomIn = null;
	GAIObjectZoomIn aiZoomOut = null;
	GTransComponent bgPanel = null;
	GPanel panelGiftBottom = null;
	GPanel panelGift = null;
	GButton btnBuy = null;
	GButton btnClose = null;

	/**
	 * Any mode other than MODE_GIFT or MODE_GOLDGIFT is handled as the play gift here and in every
	 * other mode branch, except getGiftStr.
	 */
	public PushGiftPage(int mode) {
		this.mode = mode;

		AnalyticsDataTool.addEventParam("行为", "展示");
		if (mode == PushGiftPage.MODE_GIFT) {
			AnalyticsDataTool.onEvent("道具", "道具_PUSH优惠礼包");
		} else if (mode == MODE_GOLDGIFT) {
			AnalyticsDataTool.onEvent("道具", "道具_PUSH金刀礼包");
		} else {
			AnalyticsDataTool.onEvent("道具", "道具_PUSH畅玩礼包");
		}
	}

	/**
	 * Returns the prompt passed to the bottom panel; an unknown mode gives an empty string, not
	 * the play gift text.
	 */
	private String getGiftStr() {
		String str = "";
		switch (mode) {
		case MODE_GIFT:
			str = "点击购买优惠礼包，无敌连斩势不可挡！";
			break;
		case MODE_GOLDGIFT:
			str = "点击购买金刀礼包，激情斩击势如破竹！";
			break;
		case MODE_PLAYGIFT:
			str = "点击购买畅玩礼包，丰富道具立即拥有！";
			break;
		}

		return str;
	}

	@Override
	public void addComponents() {
		addComponent(bgPanel, 0, 0);

		// Centres the bottom panel, so its rect size must already exist and initComponents has to
		// have run.
		addComponent(panelGiftBottom,
				(World.getWorldInstance().screenSize.width - panelGiftBottom.rect.size.width) / 2,
				(World.getWorldInstance().screenSize.height - panelGiftBottom.rect.size.height) / 2);

		// The gift panel is centred the same way but raised 10 pixels, using the size its render
		// copied from the baked image.
		addComponent(panelGift,
				(World.getWorldInstance().screenSize.width - panelGift.rect.size.width) / 2,
				((World.getWorldInstance().screenSize.height - panelGift.rect.size.height) / 2) - 10);

		// (screen height + bottom panel height) / 2 is the centred panel's lower edge, and the
		// button sits 45 pixels above it; for example, a screen 480 high and a panel 300 high give
		// 390 - 45 = 345.
		addComponent(btnBuy, (World.getWorldInstance().screenSize.width - btnBuy.rect.size.width) / 2,
				((World.getWorldInstance().screenSize.height + panelGiftBottom.rect.size.height) / 2)
						- 45);

		// Right-aligned with the bottom panel's right edge; y is read from that panel's origin
		// after it has been added.
		addComponent(btnClose,
				((World.getWorldInstance().screenSize.width + panelGiftBottom.rect.size.width) / 2)
						- btnClose.rect.size.width, panelGiftBottom.rect.origin.y);

		aiZoomIn.start();
	}

	@Override
	public void disposeComponents() {}

	@Override
	public void initAI() {
		aiList.clear();
		// The zoom-in values rise from 0.1 past 1.0 to 1.1 and settle at 1; the zoom-out values go
		// from 1.0 up to 1.1 and then down to 0.
		aiZoomIn = new GAIObjectZoomIn(new float[] { 0.1f, 0.3f, 0.6f, 1.0f, 1.1f, 1f }, 7);
		aiZoomOut = new GAIObjectZoomIn(
				new float[] { 1.0f, 1.1f, 1.0f, 0.9f, 0.7f, 0.4f, 0.1f, 0.05f, 0 }, 12);

		// Every zoom-out sends event 10009 when it starts; its end event is set later, depending
		// on whether the page was closed or the pack was bought.
		aiZoomOut.setStartEvent(GEvent.make(this, 10009, null));

		aiList.add(aiZoomIn);
		aiList.add(aiZoomOut);
	}

	@Override
	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setMode(10);

		panelGiftBottom = new GPanel();
		PushGiftRender render = new PushGiftRender(this, panelGiftBottom,
				World.getImg(29), getGiftStr());
		panelGiftBottom.cr = render;

		panelGift = new GPanel();
		// Each gift render bakes its image and resizes panelGift's rect in its constructor.
		if (mode == MODE_GIFT) {
			panelGift.cr = new GiftPanelRender(this, panelGift);
		} else if (mode == MODE_GOLDGIFT) {
			panelGift.cr = new GoldGiftPanelRender(this, panelGift);
		} else {
			panelGift.cr = new PlayGiftPanelRender(this, panelGift);
		}

		btnBuy = new GButton();
		btnBuy.cr = GImgButtonRender.createRender(btnBuy, 4,
				GameConfig.FILE_IMG[530]);
		btnBuy.setClickEvent(GEvent.make(this, CMD_BUYGIFT, null));

		btnClose = new GButton();
		btnClose.cr = GImgButtonRender.createRender(btnClose, 4,
				GameConfig.FILE_IMG[324]);
		btnClose.setClickEvent(GEvent.make(this, CMD_CLICKCLOSEPAGE, null));

		// All four components share the screen centre as transform point, so they scale about one
		// point during the zooms.
		int cx = World.getWorldInstance().screenSize.width >> 1;
		int cy = World.getWorldInstance().screenSize.height >> 1;

		panelGiftBottom.setComTransPoint(cx, cy);
		panelGift.setComTransPoint(cx, cy);
		btnBuy.setComTransPoint(cx, cy);
		btnClose.setComTransPoint(cx, cy);

		// The zoom fields are created in initAI; without that call they are still null here.
		aiZoomIn.addComponent(panelGiftBottom, panelGift, btnBuy, btnClose);
		aiZoomOut.addComponent(panelGiftBottom, panelGift, btnBuy, btnClose);

		aiZoomIn.start();
	}

	@Override
	public void initEvent() {}

	@Override
	public void onCallBack(int eventId, Object[] args) {
		super.onCallBack(eventId, args);

		switch (eventId) {
		case CMD_BUYGIFT:
			// The pay id must match the price the panel render displays for this mode.
			addFGPanel();
			AnalyticsDataTool.addEventParam("行为", "点击购买");
			if (mode == MODE_GIFT) {
				AnalyticsDataTool.onEvent("道具", "道具_PUSH优惠礼包");
				World.getWorldInstance().setPayParam(16, this, false);
			} else if (mode == MODE_GOLDGIFT) {
				AnalyticsDataTool.onEvent("道具", "道具_PUSH金刀礼包");
				World.getWorldInstance().setPayParam(15, this, false);
			} else {
				AnalyticsDataTool.onEvent("道具", "道具_PUSH畅玩礼包");
				World.getWorldInstance().setPayParam(21, this, false);
			}
			break;
		case CMD_CLICKCLOSEPAGE:
			addFGPanel();
			// Closing plays the zoom-out, and when it ends, event 10005 is sent with PAGE_LOSEGAME
			// as its argument.
			aiZoomOut.setEndEvent(GEvent.make(this, 10005,
					new Object[] { PAGE_ID.PAGE_LOSEGAME }));
			aiZoomOut.start();
			break;
		case CMD_TRANSMENU:
			trans2LevelPage();
			break;
		}
	}

	@Override
	public void onPayFail(int payId) {
		// Failure only undoes the addFGPanel from the buy click, and the page stays open with its
		// buttons.
		removeFGPanel();
	}

	@Override
	public void onPaySuccess(int payId) {
		// Any other pay id logs nothing but still closes the page below; the purchase value is
		// recorded as the price times 10.
		if (payId == 16) {
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_PUSH优惠礼包");
			AnalyticsDataTool.buy("道具_PUSH优惠礼包", 1, World.getPay().getPrice(16) * 10);
		} else if (payId == 15) {
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_PUSH金刀礼包");
			AnalyticsDataTool
					.buy("道具_PUSH金刀礼包", 1, World.getPay().getPrice(15) * 10);
		} else if (payId == 21) {
			AnalyticsDataTool.addEventParam("行为", "成功购买");
			AnalyticsDataTool.onEvent("道具", "道具_PUSH畅玩礼包");
			AnalyticsDataTool
					.buy("道具_PUSH畅玩礼包", 1, World.getPay().getPrice(21) * 10);
		}

		// Replacing the end event sends CMD_TRANSMENU back through onCallBack when the zoom-out
		// finishes, so a purchase leads to trans2LevelPage instead of the close path.
		aiZoomOut.setEndEvent(GEvent.make(this, CMD_TRANSMENU, null));
		aiZoomOut.start();
	}

}
