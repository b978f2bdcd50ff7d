/*
 * Final guide screen that shows a text animation and a shop tip under an invisible full-screen
 * button. Any tap fires CMD_NEXTSTEP, which advances the guide step and ends the guide. If the
 * fresh-user award has not been claimed, it opens the award page. Otherwise it returns the scene
 * to play.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.FreshUserAwardPage;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;

public class GuideEndPage extends BasePage {
	final static public int CMD_NEXTSTEP  = 10017, CMD_END = 10018;
	BasePage page = null;
	GEvent eventNextStep = null;	
	GButton btnOK = null;
	GTransComponent panelBG = null;	
	GPanel panelContent = null;
	protected int fruitPosX, fruitPosY;
    private static final int[][] SWARD_LIST_POS = { {-150, 50}, {0, -100}, {200, 0}};

	public GuideEndPage(BasePage page, int x, int y) {
		this.page = page;
		fruitPosX = x;
		fruitPosY = y;
	}
	@Override
	public void addComponents() {
		addComponent(panelBG, 0, 0);
		addComponent(panelContent, 0, 0, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
		// Full-screen and with no render, so it cannot be seen but catches a tap anywhere on the
		// screen.
		addComponent(btnOK, 0, 0, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
	}

	@Override
	public void disposeComponents() {
		panelBG = null;	
		panelContent = null;
		btnOK = null;
	}
	protected GComponentRender getContentPanelRender(GPanel panel) {
		return new GuideEndPanelRender(panel, fruitPosX, fruitPosY, eventNextStep);
	}
	
	@Override
	public void initComponents() {
		panelBG = new GTransComponent();
		
		panelContent = new GPanel();
		// Needs eventNextStep already set by initEvent, so the render gets a non-null end event.
		panelContent.cr = getContentPanelRender(panelContent);

		btnOK = new GButton();
		btnOK.cr = null;
		// The same next-step event is used here, so tapping the screen ends this page.
		btnOK.setClickEvent(eventNextStep);
	}

	@Override
	public void initEvent() {
		eventNextStep = GEvent.make(this, CMD_NEXTSTEP, null);
	}

	@Override
	public void onCallBack(int eventId, Object[] params) {
		super.onCallBack(eventId, params);
		switch (eventId) {
		case CMD_NEXTSTEP:
			World.guideStep++;
			World.isGuideRunning = false;
			exit();
			// A false result opens the award page and puts the scene in the fresher-gift state
			// instead of play.
			if(!World.getWorldInstance().isFreshUserAward()) {
				addPage(new FreshUserAwardPage(true));
				World.getWorldInstance().scene.setSceneStatus(SCENE_STATUS.SS_SHOWFRESHERGIFT);
			} else {
				World.getWorldInstance().scene.setSceneStatus(SCENE_STATUS.SS_PLAY);
			}
			break;
		default:
			break;
		}
	}

	public class GuideEndPanelRender extends GComponentRender {
		GEvent endEvent = null;
		GActor actorText = null;
		protected int fruitPosX, fruitPosY;
		GImage imgShopTip = null;
		
		public GuideEndPanelRender(GComponent com, int fruitPosX, int fruitPosY, GEvent endEvent) {
			super(com);
			this.fruitPosX = fruitPosX;
			this.fruitPosY = fruitPosY;
			actorText = new GActor(GameConfig.FILE_ANIM[110]);
			// The action index is the guide step at the moment of construction, so each step
			// chooses its own text animation.
			actorText.setAction(World.guideStep, true);
			this.endEvent = endEvent;
			imgShopTip = World.getImg(561);
		}

		@Override
		public void drawNormal(GGraphics g, GComponent c) {
			int screenW = World.getWorldInstance().screenSize.width, screenH = World.getWorldInstance().screenSize.height;
			// The text sits 150 px below the screen centre, and the shop tip 100 px below it.
			actorText.drawActor(g, screenW/2, screenH/2 + 150);
			
			g.drawImage(imgShopTip, screenW/2, screenH/2 + 100, 33);
		}
	}

}
