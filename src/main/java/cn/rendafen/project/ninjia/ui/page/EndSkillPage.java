/*
 * Plays a short end-of-skill animation on top of SkillPage. First the selected role's portrait
 * slides in. Then a heart image appears at the screen centre, zooms and moves while the portrait
 * slides out and the heart fades. Finally the page closes and the scene goes back to play status.
 * initAI must run before initComponents, because initComponents hangs the panels on the AI objects
 * and then calls startScript; addOtherComponents needs both. runScriptID drives the steps by
 * number, and steps 0 and 1 set event 10011 on this page as their end event, which onCallBack
 * leaves to SkillPage.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIMoveInTime;
import cn.zx.android.client.engine.ui.component.ai.GAIObjectZoomIn;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

public class EndSkillPage extends SkillPage {
	public static final int CMD_EXITPAGE = 10019;
	public static final int CMD_STARTHEART = 10017;
	public static final int CMD_FADEOUTELEMENT = 10018;
	public static final int CMD_END = 10020;
	GAIMoveInTime aiGirlMoveIn = null;
	GAIMoveInTime aiGirlMoveOut = null;
	GAIMoveInTime aiHeartMoveIn = null;
	GAIPanelFade aiHeartFadeOut = null;
	GAIObjectZoomIn aiHeartZoomIn = null;
	GPanel panelGirl = null;
	GPanel panelHeart = null;

	/**
	 * Draws the whole image cropped to the component's size and scaled around its centre. The X
	 * and Y scale are read from the component on every draw, so any change to the component's
	 * scale shows on the next frame.
	 */
	class SelfScalePanelRender extends GComponentRender {
		final EndSkillPage page;
		GImage img = null;

		public SelfScalePanelRender(EndSkillPage page,
				GComponent component, GImage img) {
			super(component);
			this.page = page;
			this.img = img;
		}

		public void drawNormal(GGraphics graphics,
				GComponent component) {
			// The screen position adds the component's offset and its current move offset to its
			// origin, so the move AIs shift what is drawn.
			int x = component.offx + component.moveOffX + component.rect.origin.x;
			int y = component.offy + component.moveOffY + component.rect.origin.y;
			int width = component.rect.size.width;
			int height = component.rect.size.height;
			// scale around the centre of the component
			GGraphics.drawRegion(graphics.getCanvas(), this.img, 0, 0, width, height,
					0, false, false, x, y, 20, graphics.getPaint(), x
							+ width / 2, y + height / 2, component.getComScaleX(),
					component.getComScaleY());
		}
	}

	protected void addOtherComponents() {
		addComponent(this.panelGirl, PagePosConfig.ENDSKILLPAGE_PANELROLE_X ,PagePosConfig.ENDSKILLPAGE_PANELROLE_Y ,PagePosConfig.ENDSKILLPAGE_PANELROLE_W ,PagePosConfig.ENDSKILLPAGE_PANELROLE_H);
		// The portrait gets an offset of minus its configured X, the distance between the left
		// screen edge and its slot.
		this.aiGirlMoveIn.setMoveParams(0 - PagePosConfig.ENDSKILLPAGE_PANELROLE_X,0, 10,true);
		addComponent(this.panelHeart, World.getWorld().screenSize.width / 2
				- PagePosConfig.ENDSKILLPAGE_PANELHEART_W / 2, World.getWorld().screenSize.height
				/ 2 - PagePosConfig.ENDSKILLPAGE_PANELHEART_H / 2, PagePosConfig.ENDSKILLPAGE_PANELHEART_W,
				PagePosConfig.ENDSKILLPAGE_PANELHEART_H);
		// The offset equals the configured heart centre minus the screen centre. For example, a
		// width of 800, HEART_X of 100 and W of 80 give -400 + 100 + 40 = -260.
		this.aiHeartMoveIn.setMoveParams(
				-World.getWorld().screenSize.width / 2 + PagePosConfig.ENDSKILLPAGE_PANELHEART_X + PagePosConfig.ENDSKILLPAGE_PANELHEART_W / 2,
				-World.getWorld().screenSize.height / 2 + PagePosConfig.ENDSKILLPAGE_PANELHEART_Y + PagePosConfig.ENDSKILLPAGE_PANELHEART_H / 2,
				12, true);
	}

	public void initAI() {
		super.initAI();
		this.aiGirlMoveIn = new GAIMoveInTime();
		this.aiList.add(this.aiGirlMoveIn);
		this.aiGirlMoveOut = new GAIMoveInTime();
		this.aiList.add(this.aiGirlMoveOut);
		this.aiHeartMoveIn = new GAIMoveInTime();
		this.aiList.add(this.aiHeartMoveIn);
		// The array has ten slots but only nine are assigned, so alphas[9] keeps Java's default 0.
		// The table therefore runs from 255 down to 16 and then 0.
		int[] alphas = new int[10];
		alphas[0] = 255;
		alphas[1] = 224;
		alphas[2] = 192;
		alphas[3] = 160;
		alphas[4] = 128;
		alphas[5] = 96;
		alphas[6] = 64;
		alphas[7] = 32;
		alphas[8] = 16;
		this.aiHeartFadeOut = new GAIPanelFade(true, alphas);
		this.aiList.add(this.aiHeartFadeOut);
		// Twelve scale steps climb from 0.1 to 6.0, with 12 passed alongside.
		this.aiHeartZoomIn = new GAIObjectZoomIn(new float[] { 0.1F, 0.2F,
				0.4F, 0.6F, 0.8F, 1.0F, 1.4F, 1.8F, 2.6F, 3.4F, 5.0F, 6.0F },
				12);
		this.aiList.add(this.aiHeartZoomIn);
	}

	public void initComponents() {
		super.initComponents();
		this.panelGirl = new GPanel();
		this.panelGirl.cr = new GImgPanelRender(this.panelGirl,
				World.getImg(GameConfig.ROLE_IMG_LIST[World.getWorld()
						.gameData.getSelRoleIndex()]));
		this.aiGirlMoveIn.addComponent(this.panelGirl);
		this.aiGirlMoveOut.addComponent(this.panelGirl);
		this.panelHeart = new GPanel();
		this.panelHeart.cr = new SelfScalePanelRender(this,
				this.panelHeart, World.getImg(691));
		// The heart stays hidden until script step 1, so it does not show while the portrait moves
		// in.
		this.panelHeart.setVisible(false);
		this.aiHeartMoveIn.addComponent(this.panelHeart);
		this.aiHeartFadeOut.addComponent(this.panelHeart);
		this.aiHeartZoomIn.addComponent(this.panelHeart);
		startScript();
	}

	public void onCallBack(int eventId, Object[] params) {
		super.onCallBack(eventId, params);
	}

	protected void runScriptID(int scriptId) {
		switch (scriptId) {
		case 0:
			this.aiGirlMoveIn.start();
			this.aiGirlMoveIn.setEndEvent(GEvent.make(this, 10011, null));
			break;
		case 1:
			this.panelHeart.setVisible(true);
			this.aiHeartMoveIn.start();
			this.aiHeartZoomIn.start();
			this.aiHeartMoveIn.setEndEvent(GEvent.make(this, 10011, null));
			// The move-out is configured here rather than in addOtherComponents: an offset of 265,
			// 0 with false, where the move-in passes true.
			this.aiGirlMoveOut.setMoveParams(
					265,0,
					10, false);
			// The girl move-out and the heart fade both get 5 as their start argument, while the
			// heart's move and zoom start with none.
			this.aiGirlMoveOut.start(5);
			this.aiHeartFadeOut.start(5);
			GSoundManager.getSoundManager().playSound(58);
			break;
		case 2:
			// Closes the page and hands the scene back: play status is set, skill and inlay
			// character drawing is turned off with its image released, and the game bar moves its
			// components in with 9.
			exit();
			World.getWorld().scene
					.setSceneStatus(SCENE_STATUS.SS_PLAY);
			World.getWorld().scene.drawSkillChar = false;
			World.getWorld().scene.drawInlayChar = false;
			World.getWorld().scene.inlayCharImg = null;
			World.getWorld().gameBarPage.moveInComponents(9);
		}
	}
}
