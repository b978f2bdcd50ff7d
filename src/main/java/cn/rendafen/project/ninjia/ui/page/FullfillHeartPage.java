/*
 * Offers two paid options: refilling lives, or raising the life limit and refilling, the second
 * only when the daily maximum is 5. All components slide in vertically through one move AI. A
 * button click slides them out first and then fires the button's own event, which starts a payment
 * with this page as callback. On failure the components slide back in; on success the page closes,
 * updates and saves lives, and passes eventNext from the constructor to its target. initEvent must
 * run before initComponents, which copies the events into the button clicks.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.pay.PayOnCallBack;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIComMoveLimit;

public class FullfillHeartPage extends BasePage implements PayOnCallBack {
	private static final int CMD_CLICKBTN = 10017;
	private static final int CMD_FULLFILL = 10018;
	private static final int CMD_EXPAND = 10019;
	private static final int CMD_CLOSE = 10020;
	private static final int CMD_END = 10021;
	/**
	 * Java leaves every entry 0, so the move is vertical only.
	 */
	private static final int[] MOVE_POSX = new int[12];
	/**
	 * The vertical offsets halve from -512 to 0, each step covering half the previous distance.
	 */
	private static final int[] MOVE_POSY = { -512, -512, -256, -128, -64, -32,
			-16, -8, -4, -2, -1, 0 };
	GAIComMoveLimit aiMove = null;
	boolean isAllowExpanded = false;

	GEvent eventNext = null;
	GEvent eventExit = null;
	GEvent eventFullfill = null;
	GEvent eventExpand = null;
	GEvent eventClose = null;

	GTransComponent bgPanel = null;
	GPanel panel = null;
	GButton btnFullFill = null;
	GButton btnExpand = null;
	GButton btnClose = null;

	public FullfillHeartPage(GEvent eventNext) {
		this.eventNext = eventNext;
		eventExit = null;
		eventFullfill = null;
		eventExpand = null;
		eventClose = null;

		bgPanel = null;
		panel = null;
		btnFullFill = null;
		btnExpand = null;
		btnClose = null;
		// Expanding is offered only while the daily maximum is exactly 5.
		this.isAllowExpanded = (World.getWorld().dayLife.maxLifeCount == 5 ? true
				: false);
	}

	/**
	 * Reverses the slide and sets event to fire when it ends, so the next action waits for the
	 * components to leave.
	 */
	private void exitPage(GEvent event) {
		this.aiMove.resetMoveDir(false);
		this.aiMove.setEndEvent(event);
		this.aiMove.start();
	}

	@Override
	public void addComponents() {
		addComponent(this.bgPanel, 0, 0);
		// Centring uses panel.rect, which FullfillPanelRender sizes to its image during
		// initComponents.
		addComponent(this.panel, World.getWorld().screenSize.width / 2 - this.panel.rect.size.width / 2, World.getWorld().screenSize.height / 2
				- this.panel.rect.size.height / 2);

		addComponent(this.btnFullFill, World.getWorld().screenSize.width / 2 + 127, World.getWorld().screenSize.height / 2 - 80, 115, 60);
		addComponent(this.btnExpand, World.getWorld().screenSize.width / 2 + 127, World.getWorld().screenSize.height / 2 + 6, 115, 60);
		// Status 2 is set only when expanding is not allowed, and initComponents also swaps this
		// button's click event in that case.
		if (!this.isAllowExpanded) {
			this.btnExpand.setComStatus(2);
		}
		addComponent(this.btnClose, World.getWorld().screenSize.width / 2 + 220, World.getWorld().screenSize.height / 2 - 138, 45, 40);
		this.aiMove.start();
	}

	@Override
	public void disposeComponents() {
		this.bgPanel = null;
		this.panel = null;
		this.btnFullFill = null;
		this.btnExpand = null;
		this.btnClose = null;
	}

	protected void initAI() {
		this.aiMove = new GAIComMoveLimit(MOVE_POSX, MOVE_POSY, true);
		this.aiList.add(this.aiMove);
	}

	@Override
	public void initComponents() {
		this.bgPanel = new GTransComponent();
		this.bgPanel.setMode(10);
		this.panel = new GPanel();
		this.panel.cr = new FullfillPanelRender(this, this.panel);
		this.btnFullFill = new GButton();
		this.btnFullFill.cr = GImgButtonRender.createRender(this.btnFullFill, 3, GameConfig.FILE_IMG[68]);
		// Each button posts CMD_CLICKBTN with its real event in params, so onCallBack slides the
		// page out before that event acts.
		this.btnFullFill.setClickEvent(GEvent.make(this, CMD_CLICKBTN, new Object[] { this.eventFullfill }));
		this.btnExpand = new GButton();
		this.btnExpand.cr = GImgButtonRender.createRender(this.btnExpand, 3, GameConfig.FILE_IMG[405]);
		this.btnExpand.setClickEvent(GEvent.make(this, CMD_CLICKBTN, new Object[] { this.eventExpand }));
		if (!this.isAllowExpanded) {
			// The click is replaced with event id 0, which matches no case in onCallBack's switch.
			this.btnExpand.setClickEvent(GEvent.make(this, 0, null));
		}
		this.btnClose = new GButton();
		this.btnClose.cr = GImgButtonRender.createRender(this.btnClose, 3, GameConfig.FILE_IMG[324]);
		this.btnClose.setClickEvent(GEvent.make(this, CMD_CLICKBTN, new Object[] { this.eventClose }));
		this.aiMove.addComponent(this.bgPanel, this.panel, this.btnFullFill, this.btnExpand, this.btnClose);
	}

	@Override
	public void initEvent() {
		this.eventExit = GEvent.make(this, CMD_CLICKBTN, new Object[1]);
		this.eventFullfill = GEvent.make(this, CMD_FULLFILL, null);
		this.eventExpand = GEvent.make(this, CMD_EXPAND, null);
		this.eventClose = GEvent.make(this, CMD_CLOSE, null);
	}

	@Override
	public void onCallBack(int eventId, Object[] params) {
		super.onCallBack(eventId, params);
		switch (eventId) {
		case CMD_CLICKBTN:
			exitPage((GEvent) params[0]);
			break;
		case CMD_FULLFILL:
			// Pay ids 8 and 9 match the ids checked in onPaySuccess and the tip strings loaded by
			// FullfillPanelRender.
			World.getWorld().setPayParam(8, this);
			break;
		case CMD_EXPAND:
			World.getWorld().setPayParam(9, this);
			break;
		case CMD_CLOSE:
			exit();
		}
	}

	@Override
	public void onPayFail(int payId) {
		// Slides the components back in with no end event, so another choice can be made.
		this.aiMove.resetMoveDir(true);
		this.aiMove.setEndEvent(null);
		this.aiMove.start();
	}

	@Override
	public void onPaySuccess(int payId) {
		if (payId == 8) {
			exit();
			World.getWorld().dayLife.fullfillLifes();
			World.getWorld().saveRecord();
			// Calls the target's onCallBack directly with eventNext's id and params, after the
			// lives are saved.
			this.eventNext.getTarget().onCallBack(this.eventNext.getEventID(),
					this.eventNext.getParams());
		} else if (payId == 9) {
			exit();
			// The limit is raised before the refill runs.
			World.getWorld().dayLife.expandLifeLimit();
			World.getWorld().dayLife.fullfillLifes();
			World.getWorld().saveRecord();
			this.eventNext.getTarget().onCallBack(this.eventNext.getEventID(),
					this.eventNext.getParams());
		}
	}

	/**
	 * Draws the dialog background and the two pay tips. Its constructor sizes the component to the
	 * background image.
	 */
	class FullfillPanelRender extends GComponentRender {
		GImage imgPanel = null;
		final FullfillHeartPage page;
		String fullfillTip = null;
		String[] fullfillStrs = null;
		String expandTip = null;
		String[] expandStrs = null;

		public FullfillPanelRender(FullfillHeartPage page, GComponent component) {
			super(component);
			this.page = page;

			this.imgPanel = World.getImg(650);
			this.fullfillTip = World.getPay().getPayStr(8);
			this.expandTip = World.getPay().getPayStr(9);
			component.rect = GRect.make(0, 0, this.imgPanel.getWidth(), this.imgPanel.getHeight());
		}

		public void drawNormal(GGraphics graphics, GComponent component) {
			int x = component.offx + component.moveOffX + component.rect.origin.x;
			int y = component.offy + component.moveOffY + component.rect.origin.y;
			graphics.drawImage(this.imgPanel, x, y, 20);
			// The tips are drawn in white at text size 16.
			graphics.setColor(16777215);
			graphics.setTextSize(16);
			// split the tips into lines lazily, once a graphics context is available
			if (this.fullfillStrs == null) {
				// Both tips are split at width 280 in the same step, guarded only by fullfillStrs.
				this.fullfillStrs = graphics.splitString(this.fullfillTip, 280);
				this.expandStrs = graphics.splitString(this.expandTip, 280);
			}
			for (int i = 0; i < this.fullfillStrs.length; i++) {
				// Refill lines start at y + 54 and expand lines at y + 140, 30 px apart. For
				// example, three refill lines land at 54, 84 and 114.
				graphics.drawString(this.fullfillStrs[i], x + 150, y + 54 + i * 30, 20);
			}
			for (int i = 0; i < this.expandStrs.length; i++)
				graphics.drawString(this.expandStrs[i], x + 150, y + 140 + i * 30, 20);
		}
	}
}
