/*
 * Builds the rank screen: a translucent background, a top panel, the scrolling player list, a
 * close button and a panel with the current player's own entry. The level given to the constructor
 * chooses which score drawPlayerMsg shows, and both renders in this package call it for their
 * rows. eventClickClose has to exist before initComponents runs, because the close button takes it
 * when it is created. The pop-in AI is started when the components are added. A close click starts
 * the back-move AI, which ends by posting command 10002.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.rank.Player;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.GVListButton;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelBackMove;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelPopMove;

//排行榜场景--------------------------------------
public class ShowRankPage extends BasePage {
	//组件&AI
	public GAIPanelPopMove aiPanelPopMove = null;
	public GAIPanelBackMove aiPanelBackMove = null;
	Player[] playerList;
	int level;

	/**
	 * A level of -1 means total score; any other value indexes levelScore. PlayerMsgPanelRender
	 * treats the last entry of the list as the lowest score shown.
	 */
	public ShowRankPage(Player[] list, int level) {
		playerList = list;
		this.level = level;
	}

	// 绘制一名玩家的信息
	final void drawPlayerMsg(GGraphics g, Player p, int x, int y) {
		// Name, sex and score are drawn at fixed offsets of 0, 160 and 210 px from x, on the same
		// baseline y; the sex text is taken from STR_SEX by index.
		g.drawString(p.name, x, y, 0x00000006);// 姓名
		g.drawString(Player.STR_SEX[p.sex], x + 160, y, 0x00000006);// 性别
		g.drawString(String.valueOf(level == -1 ? p.totalScore : p.levelScore[level]), x + 210, y,
				0x00000006);// 总分
	}

	/**
	 * These command ids are matched in onCallBack; CMD_END has no action there.
	 */
	public static final int CMD_CLICKCLOSE = 10017;
	public static final int CMD_END = 10018;

	// 事件
	GEvent eventClickClose = null;
	GEvent eventClose = null;
	// 组件
	GPanel panelBottom = null;
	GTransComponent bgPanel = null;
	GVListButton rankList = null;
	GButton btnClose = null;
	GPanel panelPlayerMsg = null;

	protected void initAI() {
		super.initAI();
		aiPanelPopMove = new GAIPanelPopMove();
		aiPanelBackMove = new GAIPanelBackMove();
		aiList.add(aiPanelPopMove);
		aiList.add(aiPanelBackMove);
	}

	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setMode(10);
		panelBottom = new GPanel();
		panelBottom.cr = new GImgPanelRender(panelBottom, World.getImg(502));
		// The 466 matches the list width given to addComponent below.
		rankList = new GVListButton(playerList.length, 1, 4, 0, 2, 466, 75, playerList.length);
		rankList.cr = new RankListRender(this, rankList, playerList, level);
		btnClose = new GButton();
		btnClose.cr = GImgButtonRender.createRender(btnClose, 4, GameConfig.FILE_IMG[324]);
		// This uses whatever eventClickClose holds at this point, so initEvent must already have
		// made it.
		btnClose.setClickEvent(eventClickClose);
		
		panelPlayerMsg = new GPanel();
		panelPlayerMsg.cr = new PlayerMsgPanelRender(this,panelPlayerMsg,level);

		// Both animations act on the same four components; bgPanel is in neither of them.
		aiPanelPopMove.addComponent(panelBottom, rankList, btnClose,panelPlayerMsg);
		aiPanelBackMove.addComponent(panelBottom, rankList, btnClose,panelPlayerMsg);
	}

	public void initEvent() {
		eventClickClose = GEvent.make(this, CMD_CLICKCLOSE, null);
		eventClose = GEvent.make(this, 10002, null);
	}

	public void addComponents() {
		int sw = World.getWorldInstance().screenSize.width;
		addComponent(bgPanel, 0, 0);
		// Each component is centred on screen width; the list covers y 105 to 405, and the player
		// panel starts at 405, directly below it.
		addComponent(panelBottom, (sw - panelBottom.rect.size.width) / 2, 10);
		addComponent(rankList, (sw - 466) / 2, 105, 466, 300);
		// The close button is centred on the list's right edge, at (sw + 466) / 2, and shifted 5
		// px to the right.
		addComponent(btnClose, (sw + 466) / 2 - btnClose.rect.size.width / 2 + 5, 10);
		
		addComponent(panelPlayerMsg, (sw - 472) / 2, 405, 472, 68);
		
		aiPanelPopMove.start();
	}

	public void disposeComponents() {
		panelBottom = null;
		bgPanel = null;
		rankList = null;
		btnClose = null;
	}

	public void onCallBack(int event, Object[] parm) {
		super.onCallBack(event, parm);
		switch (event) {
		case CMD_CLICKCLOSE:
			// The end event is set just before the start, so the back-move animation ends by
			// posting eventClose.
			aiPanelBackMove.setEndEvent(eventClose);
			aiPanelBackMove.start();
			break;
		case CMD_END:
			break;
		}
	}
}
