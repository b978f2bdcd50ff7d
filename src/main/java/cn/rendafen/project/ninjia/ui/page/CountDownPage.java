/*
 * Plays a three-two-one countdown over a full-screen backdrop and then resumes the game scene.
 * Each number is a centred image panel that starts hidden and has its own show, zoom-in and hide
 * AI. addComponents starts these AIs with staggered arguments and attaches the start-game event to
 * the last hide; when that event reaches onCallBack, the page exits and calls resumeGame. initAI
 * must run before initComponents, because initComponents registers the panels with those AIs.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.ai.GAIHide;
import cn.rendafen.project.ninjia.ui.component.ai.GAIShow;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class CountDownPage extends BasePage {
	public static final int CMD_STARTGAME = 10017;
	public static final int CMD_END = 10018;

	GAIObjectZoomIn zoomIn3 = null;
	GAIObjectZoomIn zoomIn2 = null;
	GAIObjectZoomIn zoomIn1 = null;
	GAIShow show3 = null;
	GAIShow show2 = null;
	GAIShow show1 = null;
	GAIHide hide3 = null;
	GAIHide hide2 = null;
	GAIHide hide1 = null;

	GEvent eventStartGame = null;

	GPanel panel3 = null;
	GPanel panel2 = null;
	GPanel panel1 = null;

	GTransComponent bgPanel = null;

	@Override
	public void addComponents() {
		addComponent(bgPanel, 0, 0);

		// Each panel is centred on screen, e.g. a 200 by 200 panel on an 800 by 480 screen goes to
		// (300, 140).
		addComponent(panel3, World.getWorldInstance().screenSize.width / 2 - panel3.rect.size.width / 2,
				 World.getWorldInstance().screenSize.height / 2 - panel3.rect.size.height / 2);
		addComponent(panel2, World.getWorldInstance().screenSize.width / 2 - panel2.rect.size.width / 2,
				 World.getWorldInstance().screenSize.height / 2 - panel2.rect.size.height / 2);
		addComponent(panel1, World.getWorldInstance().screenSize.width / 2 - panel1.rect.size.width / 2,
				World.getWorldInstance().screenSize.height / 2 - panel1.rect.size.height / 2);
		
		// Start arguments step by 10, so each number's hide shares its value with the next
		// number's show and zoom-in (3: 0 to 10, 2: 10 to 20, 1: 20 to 30).
		show3.start();
		zoomIn3.start();
		hide3.start(10);
		show2.start(10);
		zoomIn2.start(10);
		hide2.start(20);
		show1.start(20);
		zoomIn1.start(20);
		hide1.start(30);
		// The end event is set after start(30) and only has to be in place before hide1 finishes;
		// this is the only place eventStartGame is attached.
		hide1.setEndEvent(eventStartGame);
	}

	@Override
	public void disposeComponents() {
	}

	@Override
	public void initAI() {
		super.initAI();
		
		zoomIn3 = new GAIObjectZoomIn();
		zoomIn2 = new GAIObjectZoomIn();
		zoomIn1 = new GAIObjectZoomIn();
		show3 = new GAIShow();
		show2 = new GAIShow();
		show1 = new GAIShow();
		hide3 = new GAIHide();
		hide2 = new GAIHide();
		hide1 = new GAIHide();
		
		aiList.add(zoomIn3);
		aiList.add(zoomIn2);
		aiList.add(zoomIn1);
		aiList.add(show3);
		aiList.add(show2);
		aiList.add(show1);
		aiList.add(hide3);
		aiList.add(hide2);
		aiList.add(hide1);
	}

	@Override
	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setMode(10);

		panel3 = new GPanel();
		panel3.cr = new GImgPanelRender(panel3, World.getImg(135));
		panel3.setVisible(false);
		zoomIn3.addComponent(panel3);
		show3.addComponent(panel3);
		hide3.addComponent(panel3);
		
		panel2 = new GPanel();
		panel2.cr = new GImgPanelRender(panel2, World.getImg(136));
		panel2.setVisible(false);
		zoomIn2.addComponent(panel2);
		show2.addComponent(panel2);
		hide2.addComponent(panel2);
		
		panel1 = new GPanel();
		panel1.cr = new GImgPanelRender(panel1, World.getImg(137));
		panel1.setVisible(false);
		zoomIn1.addComponent(panel1);
		show1.addComponent(panel1);
		hide1.addComponent(panel1);
		
		// All three panels share the screen centre as their transform point, the same point
		// addComponents centres them on.
		int centerX = World.getWorldInstance().screenSize.width / 2;
		int centerY = World.getWorldInstance().screenSize.height / 2;
		panel3.setComTransPoint(centerX, centerY);
		panel2.setComTransPoint(centerX, centerY);
		panel1.setComTransPoint(centerX, centerY);
	}

	@Override
	public void initEvent() {
		eventStartGame = GEvent.make(this,  CMD_STARTGAME, null);
	}

	@Override
	public void onCallBack(int cmd, Object[] params) {
		super.onCallBack(cmd, params);
		// Only CMD_STARTGAME is handled here; every other command is left to the base page.
		switch (cmd) {
		case CMD_STARTGAME:
			exit();
			World.getWorldInstance().scene.resumeGame();
			break;
		}
	}
}
