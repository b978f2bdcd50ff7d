/*
 * Shows a first-run welcome dialog for a character whose sex and name are picked at random in the
 * constructor. The message panel and confirm button are centred and zoom in as soon as they are
 * added. Confirming adds a foreground panel and zooms them out. When the zoom-out ends, the
 * player's name, sex, registration flags and first login time are stored, an analytics event is
 * sent, and the record is saved. The page then exits and opens the announcement page.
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

import java.util.Random;

/**
 * 欢迎页面
 */
public class WelcomePage extends BasePage{
	public static final int
	CMD_WELCOME_CLICKSURE	= 10017,
	CMD_WELCOME_SURE		= 10018,
	CMD_END					= 10019;
	
	
	int sex = 0;
	String userName = "";
	GAIObjectZoomIn aiZoomIn 	= null,
		aiZoomOut 	= null;
	GTransComponent bgPanel = null;
	GPanel panelMsg = null;
	GButton btnSure = null;
	
	public WelcomePage(){
		Random random = new Random();
		// nextInt(2) yields 0 or 1, and the same value is passed to randomName so the name fits
		// the chosen sex.
		sex 		= random.nextInt(2);
		userName 	= GameConfig.randomName(random, sex);
	}
	@Override
	public void addComponents(){
		int screenWidth 	= World.getWorld().screenSize.width;
		int screenHeight 	= World.getWorld().screenSize.height;
		addComponent(bgPanel, 0, 0);
		// Centred on screen, e.g. an 800-wide screen and 400-wide panel give x = 200.
		addComponent(panelMsg, screenWidth/2-panelMsg.rect.size.width/2, screenHeight/2-panelMsg.rect.size.height/2);
		// The button is centred horizontally and its middle sits on the panel's bottom edge:
		// screen height 480, panel height 200 and button height 60 give a panel bottom of 340 and
		// button y 310.
		addComponent(btnSure, screenWidth/2-btnSure.rect.size.width/2,
				screenHeight/2-panelMsg.rect.size.height/2+panelMsg.rect.size.height-btnSure.rect.size.height/2);
		aiZoomIn.start();
	}
	@Override
	public void disposeComponents(){
		bgPanel 	= null;
		panelMsg	= null;
		aiZoomIn	= null;
		aiZoomOut 	= null;
	}
	@Override
	public void initAI() {
		// Clearing first leaves only the two zoom AIs in the list.
		aiList.clear();
		// Scale grows from 0.1 past full size to 1.1, then settles back to 1 for a small bounce.
		aiZoomIn = new GAIObjectZoomIn(new float[]{0.1f,0.3f,0.6f,1f,1.1f,1f},7);
		aiZoomOut = new GAIObjectZoomIn(new float[]{1f,1.1f,1.0f,0.9f,0.7f,0.4f,0.1f,0.05f,0.00f},12);
		// Command 10009 has no case in this switch.
		aiZoomOut.setStartEvent(GEvent.make(this, 10009, null));
		aiList.add(aiZoomIn);
		aiList.add(aiZoomOut);
	}
	@Override
	public void initComponents() {
		int screenWidth = World.getWorld().screenSize.width;
		int screenHeight = World.getWorld().screenSize.height;
		bgPanel		= new GTransComponent();
		bgPanel.setMode(9);
		panelMsg 	= new GPanel();
		panelMsg.cr = new WelcomeRender(this, panelMsg);
		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure, 4,GameConfig.FILE_IMG[282]);
		btnSure.setClickEvent(GEvent.make(this, CMD_WELCOME_CLICKSURE, null));
		// Both transform points are the screen centre, so the zoom scales the dialog about the
		// middle of the screen.
		panelMsg.setComTransPoint(screenWidth/2, screenHeight/2);
		btnSure.setComTransPoint(screenWidth/2, screenHeight/2);
		aiZoomIn.addComponent(panelMsg,btnSure);
		aiZoomOut.addComponent(panelMsg,btnSure);
	}
	@Override
	public void onCallBack(int cmd, Object[] param) {
		super.onCallBack(cmd, param);
		switch (cmd) {
		case CMD_WELCOME_CLICKSURE:
			addFGPanel();
			// The end event is attached only at click time, so registration proceeds only after
			// the zoom-out started by the confirm button.
			aiZoomOut.setEndEvent(GEvent.make(this, CMD_WELCOME_SURE, null));
			aiZoomOut.start();
			break;
		case CMD_WELCOME_SURE:
			World.player.name = userName;
			World.player.sex = sex;
			World.isRegisted = true;
			World.freshUser = true;
			World.getWorld().setFirstLoginTime(System.currentTimeMillis());
			AnalyticsDataTool.onEvent("新用户", "新用户_注册角色名");
			// Saving comes after every player and world field is set, so the record includes the
			// new name and flags.
			World.getWorld().saveRecord();
			/*关闭当前页面*/
			exit();
			// 加入公告界面
			World.getWorld().addAnnouncePage();
			break;
		case CMD_END:
			break;
		}
	}
	@Override
	public void initEvent() {
	}
}
