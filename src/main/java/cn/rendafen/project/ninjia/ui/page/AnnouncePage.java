/*
 * Shows an announcement dialog over a background panel, with a message panel and confirm button
 * that zoom in when laid out and zoom out when confirm is pressed. initAI must run before
 * addComponents, which registers the components with both zoom animations and starts the zoom-in.
 * Pressing confirm makes CMD_TRANS2LOGIN the zoom-out's end event. The page therefore exits and
 * the login page is added only after the zoom-out finishes.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;

public class AnnouncePage extends BasePage{
	public static final int CMD_CLICKSURE = 10017;
	public static final int CMD_TRANS2LOGIN = 10018;
	public static final int CMD_ACTIVECODE = 10019;
	public static final int CMD_END = 10020;
	
	static final String[] AnnounceTitle = new String[]{
		"活动：首日充值返利",
		"活动：首充返利"
	};
	static final String[] AnnounceMsg = new String[]{
		"登录游戏第一天内，购买付费任何道具，都会得到2~3倍的返利。时间只限登录游戏的第一天。",
		"首次付费购买道具，都会得到2~3倍的返利。"
	};
	static final String[] AnnounceTips = new String[]{
		"小提示：首日内的第一次付费购买行为，得到的返利是（2~3）+（2~3）倍！超级划算哦！千万不可错过！",
		"小提示：首日内的付费购买行为，每次得到的返利是2~3倍！不限次数哦！",
		"小提示：首次的付费购买，可以得到的返利是2~3倍！双倍保底，好运三倍哦！"
	};
	
	GTransComponent bgPanel;
	GPanel panelMsg;
	GButton btnSure;
	GButton btnActiveCode;
	
	public AnnouncePage(){
	}
	
	GAIObjectZoomIn aiZoomIn = null;
	GAIObjectZoomIn aiZoomOut = null;
	
	@Override
	public void addComponents() {
		int winWidth = World.getWorld().screenSize.width;
		int winHeight = World.getWorld().screenSize.height;
		addComponent(this.bgPanel, 0, 0);
		addComponent(panelMsg, (winWidth - panelMsg.rect.size.width)/2, (winHeight - panelMsg.rect.size.height)/2-20);
		// Centers the button on the panel's bottom edge. With a 480 high screen, a 300 high panel
		// and a 60 high button, the panel spans 70 to 370 and the button spans 340 to 400. Both
		// placements need the panel and button sizes to be set before this call.
		addComponent(btnSure, (winWidth - btnSure.rect.size.width)/2, (panelMsg.rect.size.height +winHeight - btnSure.rect.size.height)/2-20);
		// All three components get the screen centre as their transform point.
		panelMsg.setComTransPoint(winWidth/2, winHeight/2);
		btnSure.setComTransPoint(winWidth/2, winHeight/2);
		btnActiveCode.setComTransPoint(winWidth/2, winHeight/2);
		aiZoomIn.addComponent(panelMsg, btnSure, btnActiveCode);
		aiZoomOut.addComponent(panelMsg, btnSure, btnActiveCode);
		aiZoomIn.start();
	}
	@Override
	public void disposeComponents() {
		bgPanel = null;
		panelMsg = null;
		btnSure = null;
		btnActiveCode = null;
	}
	@Override
	public void initAI() {
		// Cleared first so a repeated initAI does not leave older animations in the list.
		this.aiList.clear();
		aiZoomIn = new GAIObjectZoomIn(new float[]{0.1f,0.3f,0.6f,1.0f,1.1f,1.0f}, 7);
		aiZoomOut = new GAIObjectZoomIn(new float[]{1.0f,1.1f,1.0f,0.9f,0.7f,0.4f,0.1f,0.05f,0.0f}, 12);
		// Command 10009 is not in this class's switch; onCallBack passes every command to
		// super.onCallBack first.
		aiZoomOut.setStartEvent(GEvent.make(this, 10009, null));
		this.aiList.add(aiZoomIn);
		this.aiList.add(aiZoomOut);
	}
	@Override
	public void initComponents() {
		bgPanel = new GTransComponent();
		bgPanel.setMode(10);
		panelMsg = new GPanel();
		panelMsg.cr = new AnnouncePageRender(this, panelMsg);
		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure, 4, GameConfig.FILE_IMG[282]);
		btnSure.setClickEvent(GEvent.make(this, CMD_CLICKSURE, null));
		btnActiveCode = new GButton();
		btnActiveCode.cr = GImgButtonRender.createRender(btnActiveCode, 2, GameConfig.FILE_IMG[1]);
		btnActiveCode.setClickEvent(GEvent.make(this, CMD_ACTIVECODE, null));
	}
	@Override
	public void initEvent() {
		
	}
	@Override
	public void onCallBack(int cmd, Object[] params) {
		super.onCallBack(cmd, params);
		switch (cmd) {
		case CMD_CLICKSURE:
			addFGPanel();
			aiZoomOut.setEndEvent(GEvent.make(this, CMD_TRANS2LOGIN, null));
			aiZoomOut.start();
			break;
		case CMD_TRANS2LOGIN:
			this.exit();
			World.getWorld().addLoginPage();
			break;
		case CMD_ACTIVECODE:
			break;
		}
	}

	
}
