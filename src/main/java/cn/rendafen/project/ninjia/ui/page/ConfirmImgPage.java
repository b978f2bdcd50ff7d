/*
 * Shows a confirm dialog whose message is a supplied image: a full-screen GTransComponent
 * backdrop, the image centred inside a fixed box from PagePosConfig, and sure and cancel image
 * buttons. Each button carries a GEvent that sends its command back to this page's onCallBack,
 * which exits the page and then reports the choice to the ConfirmCallBack with the id given at
 * construction. initEvent must run before initComponents, since the buttons take the events it
 * creates.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.ui.component.ConfirmCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;

public class ConfirmImgPage extends BasePage {

	public static final int CMD_CLICK_SURE = 10017;
	public static final int CMD_CLICK_CANCEL = 10018;
	public static final int CMD_END = 10019;

	public ConfirmImgPage(int id, GImage imgText, ConfirmCallBack callBack) {
		super();
		this.comID = id;
		this.imgText = imgText;
		this.callBack = callBack;
	}

	GImage imgText = null;
	ConfirmCallBack callBack = null;

	private int comID = 0;

	GEvent eventSure = null;
	GEvent eventCancel = null;
	GEvent eventClickSure = null;
	GEvent eventClickCancel = null;
	GEvent eventClose = null;

	GEvent eventTrans2GamePausePage = null;

	GButton btnSure = null;
	GButton btnCancel = null;

	GPanel panelText = null;
	GTransComponent bgPanel = null;

	@Override
	public void addComponents() {

		addComponent(bgPanel, 0, 0);

		// Centres the image in the configured box: a box at x 100 that is 400 wide, holding a
		// 200-wide image, gives x = 100 + 200 - 100 = 200; y is worked out the same way, and the
		// panel is sized exactly to the image.
		addComponent(panelText,
				PagePosConfig.CONFIRMPAGE_PANELBG_X
						+ PagePosConfig.CONFIRMPAGE_PANELBG_W / 2
						- imgText.getWidth() / 2,
				PagePosConfig.CONFIRMPAGE_PANELBG_Y
						+ PagePosConfig.CONFIRMPAGE_PANELBG_H / 2
						- imgText.getHeight() / 2, imgText.getWidth(),
				imgText.getHeight());

		addComponent(btnSure, PagePosConfig.CONFIRMPAGE_BTNSURE_X,
				PagePosConfig.CONFIRMPAGE_BTNSURE_Y,
				PagePosConfig.CONFIRMPAGE_BTNSURE_W,
				PagePosConfig.CONFIRMPAGE_BTNSURE_H);

		addComponent(btnCancel, PagePosConfig.CONFIRMPAGE_BTNCANCEL_X,
				PagePosConfig.CONFIRMPAGE_BTNCANCEL_Y,
				PagePosConfig.CONFIRMPAGE_BTNCANCEL_W,
				PagePosConfig.CONFIRMPAGE_BTNCANCEL_H);

	}

	@Override
	public void disposeComponents() {
		bgPanel = null;
		panelText = null;

		btnSure = null;
		eventClickSure = null;

		btnCancel = null;
		eventClickCancel = null;
	}

	@Override
	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setMode(10);

		panelText = new GPanel();
		panelText.cr = new GImgPanelRender(panelText, imgText);

		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure,
				4, GameConfig.FILE_IMG[529]);
		btnSure.setClickEvent(eventClickSure);

		btnCancel = new GButton();
		btnCancel.cr = GImgButtonRender.createRender(btnCancel,
				4, GameConfig.FILE_IMG[535]);
		btnCancel.setClickEvent(eventClickCancel);
	}

	@Override
	public void initEvent() {
		eventClose = GEvent.make(this, 10002, null);

		eventClickSure = GEvent.make(this, CMD_CLICK_SURE, null);
		eventClickCancel = GEvent.make(this, CMD_CLICK_CANCEL, null);

	}

	@Override
	public void onCallBack(int cmd, Object[] params) {
		super.onCallBack(cmd, params);
		switch (cmd) {
		case CMD_CLICK_SURE:
			clickSureBtn();
			break;

		case CMD_CLICK_CANCEL:
			clickCancelBtn();
			break;

		default:
			break;
		}
	}

	/**
	 * The page exits before the callback runs; callBack is not checked here, so it must be
	 * non-null, and it receives the construction id with null params.
	 */
	protected void clickCancelBtn() {
		exit();
		callBack.onCallBackCancel(comID, null);
	}

	protected void clickSureBtn() {
		exit();
		callBack.onCallBackConfirm(comID, null);
	}

}
