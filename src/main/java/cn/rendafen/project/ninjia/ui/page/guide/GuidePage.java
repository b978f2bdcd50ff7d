/*
 * Abstract base for overlay guide steps. It stores a target point for subclasses and builds a
 * background plus a content panel whose render the subclass supplies. It passes every touch to the
 * game scene, so the player keeps playing under the overlay. CMD_NEXTSTEP advances
 * World.guideStep, clears isGuideRunning, closes the page and resumes play.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.touchevent.GMotionEvent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;

/**
 * 新手引导页
 */
public abstract class GuidePage extends BasePage {
	
	final static public int CMD_NEXTSTEP  = 10017, CMD_END = 10018;
	BasePage page = null;
	GEvent eventNextStep = null;
	
	GEvent eventStartBackMove = null;
	GEvent eventClosePage = null;
	
	GTransComponent panelBG = null;
	
	GPanel panelContent = null;
	
	/**
	 * x and y are stored in fruitPosX and fruitPosY, which are declared further down and read by
	 * subclasses when they build their renders.
	 */
	public GuidePage(BasePage page, int x, int y) {
		this.page = page;
		fruitPosX = x;
		fruitPosY = y;
	}
	@Override
	public void addComponents() {
		addComponent(panelBG, 0, 0);
		addComponent(panelContent, 0, 0, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
	}

	@Override
	public void disposeComponents() {
		panelBG = null;
	}
	protected abstract GComponentRender getContentPanelRender(GPanel panel);
	@Override
	public void initComponents() {
		panelBG = new GTransComponent();
		
		panelContent = new GPanel();
		panelContent.cr = getContentPanelRender(panelContent);
	}

	@Override
	public void initEvent() {
		eventClosePage = GEvent.make(this, 10002, null);
		// Built here, so it exists before initComponents hands it to subclass renders.
		eventNextStep = GEvent.make(this, CMD_NEXTSTEP, null);
	}

	@Override
	public void onCallBack(int eventId, Object[] params) {
		super.onCallBack(eventId, params);
		switch (eventId) {
		case CMD_NEXTSTEP:
			World.guideStep++;
			World.isGuideRunning = false;
			// The step and running flag are updated before exit, so code that runs when the page
			// closes sees the finished step.
			exit();
			World.getWorldInstance().scene.setSceneStatus(SCENE_STATUS.SS_PLAY);
			break;
		default:
			break;
		}		
	}
	private final static int MOVE_FOCUS_OFF = 2;
	protected int fruitPosX, fruitPosY;
	public final static int CLICK_BTN_OFFX = -208, CLICK_BTN_OFFY = -64;
	
	@Override
	public boolean slip(GMotionEvent event) {
		return touchesMoved(event);
	}

	@Override
	public boolean touchesBegan(GMotionEvent event) {
		// Each touch handler passes the event to the scene and returns true, so the overlay
		// reports every touch as handled.
		World.getWorldInstance().scene.touchesBegan(event);
		return true;
	}

	@Override
	public boolean touchesCancelled(GMotionEvent event) {
		World.getWorldInstance().scene.touchesCancelled(event);
		return true;
	}

	@Override
	public boolean touchesEnded(GMotionEvent event) {
		World.getWorldInstance().scene.touchesEnded(event);
		return true;
	}

	@Override
	public boolean touchesMoved(GMotionEvent event) {
		World.getWorldInstance().scene.touchesMoved(event);
		return true;
	}
	
}
