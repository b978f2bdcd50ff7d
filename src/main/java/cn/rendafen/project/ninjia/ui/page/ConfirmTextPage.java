/*
 * Shows an animated confirm dialog with a text message: a full-screen backdrop, a background image
 * panel, the text panel and, depending on mode, a sure and cancel pair or only a sure button. A
 * pop-in animation runs over the panel and buttons on opening. A click starts the back-move
 * animation with an end event, and only when that event reaches onCallBack as CMD_SURE or
 * CMD_CANCEL does the page exit and tell the ConfirmCallBack, if there is one. initAI must run
 * before addComponents and initEvent before initComponents, since those use the animations and
 * events.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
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

public class ConfirmTextPage extends BasePage {
	private static final int TEXT_OFFY = 180;
	private static final int TEXT_OFFX = 75;
	public static final int MODE_SURE_CANCEL = 0;
	public static final int MODE_ONLYSURE = 1;

	private int mode = MODE_SURE_CANCEL;

	public ConfirmTextPage(int mode, String text, int comID,
			ConfirmCallBack callBack) {
		super();
		this.mode = mode;
		this.text = text;
		this.comID = comID;
		this.callBack = callBack;
	}

	/**
	 * Convenience form that always uses MODE_SURE_CANCEL.
	 */
	public ConfirmTextPage(String text, int comID, ConfirmCallBack callBack) {
		this(MODE_SURE_CANCEL, text, comID, callBack);
	}

	public static final int CMD_CLICK_SURE = 10017;
	public static final int CMD_CLICK_CANCEL = 10018;
	public static final int CMD_SURE = 10019;
	public static final int CMD_CANCEL = 10020;
	public static final int CMD_END = 10021;

	private int comID = 0;

	ConfirmCallBack callBack = null;

	private String text = null;

	GEvent eventSure = null;
	GEvent eventCancel = null;
	GEvent eventClickSure = null;
	GEvent eventClickCancel = null;
	GEvent eventClose = null;

	GPanel payBgPanel = null;

	GButton btnSure = null;
	GButton btnCancel = null;

	GPanel panelText = null;
	GTransComponent panelBg = null;

	public GAIPanelPopMove aiPanelPopMove = null;
	public GAIPanelBackMove aiPanelBackMove = null;

	@Override
	public void addComponents() {

		// Both animations are cleared and refilled with the same four components, so repeated adds
		// don't pile up; only the pop-in starts now, and the back-move waits for a button click.
		aiPanelPopMove.clearComponent();
		aiPanelPopMove.addComponent(payBgPanel, btnSure, btnCancel, panelText);

		aiPanelBackMove.clearComponent();
		aiPanelBackMove.addComponent(payBgPanel, btnSure, btnCancel, panelText);

		aiPanelPopMove.start();

		addComponent(panelBg, 0, 0);

		// The text and buttons are all placed from this panel's rect; with screen width 800 and a
		// 500-wide panel it sits at x 150, y 120.
		addComponent(payBgPanel,
				(GWorld.getWorld().screenSize.width - payBgPanel
						.rect.size.width) / 2, 120);
		// Text is inset TEXT_OFFX on both sides and starts 80 below the panel top (180 - 100);
		// with a 500-wide panel it is 350 wide at origin x + 75 and takes the panel's full height.
		addComponent(
				panelText,
				payBgPanel.rect.origin.x + TEXT_OFFX,
				payBgPanel.rect.origin.y + TEXT_OFFY - 100,
				payBgPanel.rect.size.width - TEXT_OFFX * 2,
				payBgPanel.rect.size.height
		);

		// Buttons sit flush with the panel's bottom edge, centred and then shifted 95: with screen
		// width 800 and a 150-wide button the centre x is 325, so sure goes to 420 and cancel to
		// 230. A mode other than the two constants adds no buttons.
		if (mode == MODE_SURE_CANCEL) {
			addComponent(
					btnSure,
					(GWorld.getWorld().screenSize.width - btnSure
							.rect.size.width) / 2 + 95, payBgPanel.rect.origin.y
							+ payBgPanel.rect.size.height
							- btnSure.rect.size.height);

			addComponent(btnCancel, (GWorld.getWorld().screenSize.width - btnCancel
					.rect.size.width) / 2 -95, payBgPanel.rect.origin.y
					+ payBgPanel.rect.size.height - btnCancel.rect.size.height);

		} else if (mode == MODE_ONLYSURE) {
			// With only a sure button it is centred without the shift.
			addComponent(btnSure, (GWorld.getWorld().screenSize.width - btnSure
					.rect.size.width) / 2, payBgPanel.rect.origin.y
					+ payBgPanel.rect.size.height - btnSure.rect.size.height);

		}

	}

	@Override
	public void disposeComponents() {
		panelBg = null;
		panelText = null;

		btnSure = null;
		eventClickSure = null;

		btnCancel = null;
		eventClickCancel = null;
	}

	@Override
	protected void initAI() {
		super.initAI();
		aiPanelPopMove = new GAIPanelPopMove();
		aiPanelBackMove = new GAIPanelBackMove();

		aiList.add(aiPanelPopMove);
		aiList.add(aiPanelBackMove);
	}

	@Override
	public void initComponents() {
		panelBg = new GTransComponent();
		panelBg.setMode(9);

		payBgPanel = new GPanel();
		payBgPanel.cr = new GImgPanelRender(payBgPanel, World.getImg(29));

		panelText = new GPanel();
		panelText.cr = new GTextPanelRender(panelText, text,
				3, 0, 0, 24,
				new Object[] { 413801 });

		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure,
				4, GameConfig.FILE_IMG[530]);
		btnSure.setClickEvent(eventClickSure);

		btnCancel = new GButton();
		btnCancel.cr = GImgButtonRender.createRender(btnCancel,
				4, GameConfig.FILE_IMG[189]);
		btnCancel.setClickEvent(eventClickCancel);
	}

	@Override
	public void initEvent() {
		eventClose = GEvent.make(this, 10002, null);

		eventClickSure = GEvent.make(this, CMD_CLICK_SURE, null);
		eventClickCancel = GEvent.make(this, CMD_CLICK_CANCEL, null);

		eventSure = GEvent.make(this, CMD_SURE, null);
		eventCancel = GEvent.make(this, CMD_CANCEL, null);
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

		// Reached when the back-move animation ends after a sure click; exit comes before the
		// callback, and a null callBack just skips the notice.
		case CMD_SURE:
			exit();
			if (callBack != null) {
				callBack.onCallBackConfirm(comID, null);
			}
			break;

		case CMD_CANCEL:
			exit();
			if (callBack != null) {
				callBack.onCallBackCancel(comID, null);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The one back-move animation serves both buttons, so the end event it will fire is set before
	 * each start and decides whether cancel or sure is reported.
	 */
	protected void clickCancelBtn() {
		aiPanelBackMove.setEndEvent(eventCancel);
		aiPanelBackMove.start();
	}

	protected void clickSureBtn() {
		aiPanelBackMove.setEndEvent(eventSure);
		aiPanelBackMove.start();
	}
}
