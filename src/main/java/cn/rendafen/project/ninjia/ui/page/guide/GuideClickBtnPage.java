/*
 * Shows a guide overlay whose own button sits exactly on top of a chosen button and copies that
 * button's on-screen offsets every frame, with an animated pointer drawn beside it. A tap on it
 * runs the real button's click event, advances World.guideStep, ends the guide and sets the scene
 * back to play. Subclasses choose the guided button and supply the content panel's render. They
 * may also add extra steps through updateGuideStepForUnlimitedClear. initEvent must run before
 * initComponents, because the overlay button takes eventClickFunc when it is built.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.layer.GPage;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTransComponent;

public abstract class GuideClickBtnPage extends BasePage{
	
	/**
	 * Event ids handled in onCallBack; CMD_NEXTSTEP has the same value as in GuidePage and
	 * GuideEndPage.
	 */
	final static public int CMD_NEXTSTEP  = 10017, CMD_CLICKFUNCBTN = 10018, CMD_END = 10019;
	
	GPage btnPage = null;
	GButton btnGuide = null;
	GEvent eventClickFunc = null;
		
	GTransComponent panelBG = null;
	GPanel panelContent = null;
	GButton btnFunc = null;
	
	/**
	 * The button's parent is cast to GPage, so a guided button whose parent is not a GPage throws
	 * ClassCastException here.
	 */
	public GuideClickBtnPage(BasePage page, GButton btn) {
		btnGuide = btn;
		btnPage = (GPage)btnGuide.getParent();
	}
	@Override
	public void addComponents() {
		addComponent(panelBG, 0, 0);
		addComponent(panelContent, 0, 0, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
		// Placed at the guided button's origin and given its size in initComponents, so the
		// overlay button covers it exactly.
		addComponent(btnFunc, btnGuide.rect.origin.x, btnGuide.rect.origin.y);
	}

	@Override
	public void disposeComponents() {
		panelBG = null;
		panelContent = null;
		btnFunc = null;
	}

	protected abstract GComponentRender getContentPanelRender(GPanel panel);
	@Override
	public void initComponents() {
		panelBG = new GTransComponent();
		
		panelContent = new GPanel();
		panelContent.cr = this.getContentPanelRender(panelContent);
		
		btnFunc = new GButton();
		btnFunc.cr = new ClickFuncBtnRender(btnFunc);
		btnFunc.rect = GRect.make(0, 0, btnGuide.rect.size.width, btnGuide.rect.size.height);
		// eventClickFunc is null unless initEvent has already run, and the button would then carry
		// no event.
		btnFunc.setClickEvent(eventClickFunc);
	}

	@Override
	public void initEvent() {
		eventClickFunc = GEvent.make(this, CMD_CLICKFUNCBTN, null);
	}

	@Override
	public void onCallBack(int eventId, Object[] params) {
		super.onCallBack(eventId, params);
		switch (eventId) {
		case CMD_CLICKFUNCBTN:
			// forward the click to the guided button's own event
			GEvent event = btnGuide.getClickEvent();
			event.getTarget().onCallBack(event.getEventID(), event.getParams());
			World.guideStep++;
			// Runs after the normal increment, so an override can advance the step a second time.
			updateGuideStepForUnlimitedClear();
			World.isGuideRunning = false;
			exit();
			World.getWorldInstance().scene.setSceneStatus(SCENE_STATUS.SS_PLAY);
			break;
		case CMD_NEXTSTEP:
			World.guideStep++;
			World.isGuideRunning = false;
			exit();
			World.getWorldInstance().scene.setSceneStatus(SCENE_STATUS.SS_PLAY);
			break;
		default:
			break;
		}
	}
	/**
	 * Adds no step by default; subclasses override it to skip a step under their own condition.
	 */
	protected void updateGuideStepForUnlimitedClear() {
		
	}

	/**
	 * Draws nothing for the button itself, only the pointer animation, and keeps the overlay
	 * aligned by copying the guided button's offsets before each draw.
	 */
	public class ClickFuncBtnRender extends GComponentRender{
		
		GActor actorGuide = null;

		public ClickFuncBtnRender(GComponent com) {
			super(com);
			actorGuide = new GActor(GameConfig.FILE_ANIM[109]);
			actorGuide.setAction(2, true);
		}
		
		int angle = 0;
		@Override
		public void drawNormal(GGraphics g, GComponent c) {
			c.moveOffX = GuideClickBtnPage.this.btnGuide.moveOffX;
			c.moveOffY = GuideClickBtnPage.this.btnGuide.moveOffY;
			c.offx = GuideClickBtnPage.this.btnGuide.offx;
			c.offy = GuideClickBtnPage.this.btnGuide.offy;
			
			int x = c.offx + c.moveOffX + c.rect.origin.x, y = c.offy + c.moveOffY + c.rect.origin.y;	
			// The angle advances 15 degrees per frame, so one swing takes 24 frames, and offx
			// moves between -20 and 20.
			angle += 15;
			angle %= 360;
			int offx = (int)(20*Math.cos(angle*Math.PI/180));
			// Example: width 80, height 80, x 100, y 200 and angle 0 give offx 20, so drawX =
			// 100+40+20+80 = 240 and drawY = 200-20-40 = 140. The pointer swings diagonally to the
			// right of the button.
			int drawX = x + c.rect.size.width/2 + offx + c.rect.size.width, drawY = y - offx -  c.rect.size.height/2;
			actorGuide.drawActor(g, drawX, drawY);
			actorGuide.nextFrame();
		}

	}
}
