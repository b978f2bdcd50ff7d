/*
 * Shows a new-user award dialog that zooms in; its button zooms the dialog out before either just
 * closing or, when constructed with getAward true, granting the award and saving. Clicks go
 * through two stages. The button's event carries id 10017 plus a follow-up event, and onCallBack
 * starts the zoom-out with that follow-up as its end event. The follow-up, 10018 or 10019, then
 * does the closing work. initEvent and initAI must run before initComponents, which reads both the
 * click events and the zoom AIs.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class FreshUserAwardPage extends BasePage {
	private static final int RANDOM_ICON = 110;
	private static final int MONEY_ICON = 100;
	private static final int CLEARCARD_ICON = 170;
	static final int[] ROLE_ICON = { 103, 104, 106, 107 };

	private static final int INDEX_MONEY = 0;
	private static final int INDEX_CLEARCARD = 1;
	private static final int INDEX_FRAGMENT = 2;
	private static final int INDEX_COUNT = 3;

	private static final int MONEY_COUNT = 20;
	private static final int CLEARCARD_COUNT = 10;
	private static final int FRAGMENT_COUNT = 30;
	/**
	 * The amounts are ordered as INDEX_MONEY, INDEX_CLEARCARD and INDEX_FRAGMENT, and onCallBack
	 * reads them with the literals 0, 1 and 2.
	 */
	static final int[] ITEM_COUNT = { MONEY_COUNT, CLEARCARD_COUNT,
			FRAGMENT_COUNT };

	private static final int SPAN_X = 40;

	public static final int CMD_CLICKBTN = 10017;
	public static final int CMD_SURECLOSE = 10018;
	public static final int CMD_GETAWARD = 10019;
	boolean getAward = false;
	int selRole = 0;

	GAIObjectZoomIn aiZoomIn = null;
	GAIObjectZoomIn aiZoomOut = null;
	GEvent eventSureShow = null;
	GEvent eventGetAward = null;
	GEvent eventClickSureShow = null;
	GEvent eventClickGetAward = null;

	GTransComponent bgPanel = null;
	GPanel panelMsg = null;
	GButton btnSure = null;

	public FreshUserAwardPage(boolean getAward) {
		this.getAward = getAward;

		// Only an award page picks a role; its fragments are granted in the 10019 step.
		if (getAward)
			this.selRole = GTools.random(3);
	}

	@Override
	public void addComponents() {
		int width = World.getWorld().screenSize.width;
		int height = World.getWorld().screenSize.height;
		addComponent(this.panelMsg, width / 2 - this.panelMsg.rect.size.width / 2,
				height / 2 - this.panelMsg.rect.size.height / 2);
		// The button is centred horizontally and its centre sits on the panel's bottom edge. For
		// example, height 480, panel height 200 and button height 60 give 240 + 100 - 30 = 310, so
		// the button spans 310 to 370 around the panel edge at 340. This relies on both rects
		// already having a size.
		addComponent(this.btnSure, width / 2 - this.btnSure.rect.size.width / 2, height
				/ 2 + this.panelMsg.rect.size.height / 2
				- this.btnSure.rect.size.height / 2);
	}

	@Override
	public void disposeComponents() {
		panelMsg = null;
		btnSure = null;
	}

	public void initAI() {
		// Cleared first, so only these two zoom AIs are in the list.
		this.aiList.clear();
		// The zoom-in scales overshoot to 1.1 and settle back at 1.0, while the zoom-out shrinks
		// from 1.0 to 0.0.
		this.aiZoomIn = new GAIObjectZoomIn(new float[] { 0.1F, 0.3F, 0.6F,
				1.0F, 1.1F, 1.0F }, 7);
		this.aiZoomOut = new GAIObjectZoomIn(new float[] { 1.0F, 1.1F, 1.0F,
				0.9F, 0.7F, 0.4F, 0.1F, 0.05F, 0.0F }, 12);
		this.aiZoomOut.setStartEvent(GEvent.make(this, 10009, null));
		this.aiList.add(this.aiZoomIn);
		this.aiList.add(this.aiZoomOut);
	}

	@Override
	public void initComponents() {
		this.bgPanel = new GTransComponent();
		this.bgPanel.setMode(10);
		this.panelMsg = new GPanel();
		this.panelMsg.cr = new FreshUserAwardPageRender(this, this.panelMsg);
		this.btnSure = new GButton();
		// The image and the click event both switch on getAward, so one button serves either the
		// confirm path or the claim path.
		this.btnSure.cr = GImgButtonRender.createRender(this.btnSure, 4,
				GameConfig.FILE_IMG[this.getAward ? 423 : 778]);
		this.btnSure
				.setClickEvent(this.getAward ? this.eventClickGetAward
						: this.eventClickSureShow);
		this.aiZoomIn.addComponent(this.panelMsg, this.btnSure);

		this.aiZoomOut.addComponent(this.panelMsg, this.btnSure);
		int width = World.getWorld().screenSize.width;
		int height = World.getWorld().screenSize.height;
		// Both components share the screen centre as their transform point.
		this.panelMsg.setComTransPoint(width / 2, height / 2);
		this.btnSure.setComTransPoint(width / 2, height / 2);
		this.aiZoomIn.start();
	}

	@Override
	public void initEvent() {
		this.eventSureShow = GEvent.make(this, 10018, null);
		this.eventGetAward = GEvent.make(this, 10019, null);
		this.eventClickSureShow = GEvent.make(this, 10017,
				new Object[] { this.eventSureShow });
		this.eventClickGetAward = GEvent.make(this, 10017,
				new Object[] { this.eventGetAward });
	}

	@Override
	public void onCallBack(int eventId, Object[] params) {
		super.onCallBack(eventId, params);
		switch (eventId) {
		case 10017:
			addFGPanel();
			// params[0] is the follow-up event built in initEvent and is set to fire when the
			// zoom-out ends.
			this.aiZoomOut.setEndEvent((GEvent) params[0]);
			this.aiZoomOut.start();
			break;
		case 10018:
			exit();
			World.getWorld().scene
					.setSceneStatus(SCENE_STATUS.SS_PLAY);
			break;
		case 10019:
			// Grants 20 money, 10 clear-screen cards and 30 fragments for selRole, marks the award
			// as taken and saves, then returns to play status.
			World.getWorld().setMoney(
					World.getWorld().getMoney() + ITEM_COUNT[0]);
			World.getWorld().addClearScreenCardsCount(ITEM_COUNT[1]);
			World.getWorld().addFragmentCount(this.selRole, ITEM_COUNT[2]);
			World.getWorld().setFreshUserAward(true);
			World.getWorld().saveRecord();
			World.getWorld().scene
					.setSceneStatus(SCENE_STATUS.SS_PLAY);
			exit();
		}
	}
}
