/*
 * Draws one scene button on the story page: its art, a selection frame, the scene's animated role
 * and a lock. The constructor picks full art for scenes up to the end of the player's current
 * group of four and placeholder art for later ones. drawNormal advances the role and lock
 * animations on each draw. For a scene being unlocked, initOpenNewScene arms a one-shot lock
 * animation that runs once the page sets playAnim, then clears the pending unlock and fires the
 * event from setPlayOverEvent.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.SelButton;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/** 剧情界面按钮 绘制类 */
public class StoryPageSceneButtonRender extends GComponentRender {

	final StoryPage page;
	GImage imgButton = null;
	GImage imgFrame = null;
	GActor roleActor = null;
	GImage imgLock = null;// 锁
	GActor actorLock = null;// 锁动画
	/**
	 * Set by the page on CMD_SCENEREADY; the lock animation advances only while it is true.
	 */
	public boolean playAnim = false;
	GEvent eventPlayOver = null;
	private int sceneIndex;

	int animOffX;
	int animOffY;
	int endX;
	int endY;
	/**
	 * Role offset in pixels, shuttling between (0,0) and (endX,endY) at moveVX, moveVY per draw.
	 */
	float movePosX;
	float movePosY;
	float moveVX;
	float moveVY;
	private int lockPosX;// 锁 x
	private int lockPosY;// 锁 y

	public StoryPageSceneButtonRender(StoryPage page, SelButton b,
			int sceneIndex) {
		super(b);
		this.page = page;
		this.sceneIndex = sceneIndex;

		// E.g. current index 5 gives 5/4*4+4 = 8, so scenes 0..7 get full art and a role actor.
		// Later scenes reuse slot art by sceneIndex%4 and leave roleActor null.
		if (sceneIndex < (World.getWorldInstance().gameData.getCurSceneIndex() / 4) * 4 + 4) {
			imgButton = World
					.getImg(GameConfig.SCENE_BUTTON_IMGLIST[sceneIndex]);
			imgFrame = World
					.getImg(GameConfig.SCENE_BTNFRAME_IMGLIST[sceneIndex]);
			roleActor = new GActor(
					GameConfig.FILE_ANIM[GameConfig.SCENE_ROLE_ANIMLIST[sceneIndex]]);
			roleActor.enabled = true;
			animOffX = GameConfig.SCENE_ROLE_OFFLIST[sceneIndex][0];
			animOffY = GameConfig.SCENE_ROLE_OFFLIST[sceneIndex][1];
			endX = 24;
			endY = -4;
			movePosX = 0;
			movePosY = 0;
			moveVX = 0.6f;
			moveVY = -0.1f;
		} else {
			int i=sceneIndex%4;
			imgButton = World
					.getImg(GameConfig.UNLOCKSCENE_BUTTON_IMGLIST[i]);
			imgFrame = World
					.getImg(GameConfig.SCENE_BTNFRAME_IMGLIST[i]);
		}
		// Any scene past the current index shows a lock, including scenes of the open group not
		// yet reached.
		if (sceneIndex > World.getWorldInstance().gameData.getCurSceneIndex()) {
			imgLock = World.getImg(627);
		}
		// The lock is placed at the button image's centre.
		lockPosX = imgButton.getWidth() / 2;
		lockPosY = imgButton.getHeight() / 2;

	}

	@Override
	public void drawNormal(GGraphics g, GComponent c) {
		int x = c.moveOffX + c.offx + c.rect.origin.x;
		int y = c.moveOffY + c.offy + c.rect.origin.y;
		SelButton b = (SelButton) c;

		// A selected button in range is drawn shifted by (3,-3) under its frame; the frame grows
		// to 1.1 about its centre for the one draw after the selection changes, since the flag is
		// cleared at once.
		if (b.isClickSelected()
				&& sceneIndex < (World.getWorldInstance().gameData.getCurSceneIndex() / 4) * 4 + 4) {
			GGraphics.drawRegion(g.getCanvas(), // Canvas
					imgButton, // GImage
					0, // x
					0, // y
					imgButton.getWidth(), // width
					imgButton.getHeight(), // height
					0, // Transform
					false, false, // Mirror
					x + 3, // x
					y - 3, // y
					20, // Anchor
					g.getPaint(), // Paint
					c.getComTransPointX(), c.getComTransPointY(),
					c.getComScaleX(), c.getComScaleY());

			float scale = 1f;
			if (b.isOnChangeSel()) {
				scale = 1.1f;
				b.setOnChangeSel(false);
			}
			GGraphics.drawRegion(g.getCanvas(), // Canvas
					imgFrame, // GImage
					0, // x
					0, // y
					imgFrame.getWidth(), // width
					imgFrame.getHeight(), // height
					0, // Transform
					false, false, // Mirror
					x - 3, // x
					y - 7, // y
					20, // Anchor
					g.getPaint(), // Paint
					x - 3 + c.rect.size.width / 2, // x
					y - 7 + c.rect.size.height / 2, // y
					scale, scale);
		} else {
			GGraphics.drawRegion(g.getCanvas(), // Canvas
					imgButton, // GImage
					0, // x
					0, // y
					imgButton.getWidth(), // width
					imgButton.getHeight(), // height
					0, // Transform
					false, false, // Mirror
					x, // x
					y, // y
					20, // Anchor
					g.getPaint(), // Paint
					c.getComTransPointX(), c.getComTransPointY(),
					c.getComScaleX(), c.getComScaleY());
		}
		// Same range test as the constructor, so roleActor exists inside this branch.
		if (sceneIndex < (World.getWorldInstance().gameData.getCurSceneIndex() / 4) * 4 + 4) {
			// 绘制角色的动画
			roleActor.drawActor(g, (int) (animOffX + x + movePosX), (int) (c.rect.size.height + y + animOffY + movePosY));
			// Only the selected button's role moves and animates: at 0.6 px per draw, x reaches
			// endX 24 after 40 draws while y drifts to -4, then both velocities flip and it walks
			// back to (0,0).
			if (b.isClickSelected()) {
				// 角色动画移动
				movePosX += moveVX;
				movePosY += moveVY;
				if ((moveVX > 0) && (movePosX >= endX)) {
					movePosX = endX;
					movePosY = endY;
					moveVX *= -1;
					moveVY *= -1;
				} else if ((moveVX < 0) && (movePosX <= 0)) {
					movePosX = 0;
					movePosY = 0;
					moveVX *= -1;
					moveVY *= -1;
				}
				roleActor.nextFrame();
			}

			// 锁的动画绘制
			if (actorLock != null) {
				// When the unlock animation ends, it plays sound 84, clears the pending unlock in
				// game data and fires eventPlayOver straight into its target's onCallBack.
				actorLock.drawActor(g, lockPosX + x, lockPosY + y);
				if (playAnim) {
					actorLock.nextFrame();
					if (actorLock.needRemove) {
						GSoundManager.getSoundManager().playSound(84);
						World.getWorldInstance().gameData.setOpenNewScene(-1);
						playAnim = false;
						actorLock = null;
						eventPlayOver.getTarget().onCallBack(
								eventPlayOver.getEventID(),
								eventPlayOver.getParams());
					}
				}
			} else if (imgLock != null) {
				// 绘制锁
				g.drawImage(imgLock, lockPosX + x, lockPosY + y, 3);
			}

		}
	}

	/**
	 * Arms the one-shot lock animation without starting it; playAnim stays false until the page
	 * sets it.
	 */
	public void initOpenNewScene() {
		playAnim = false;
		actorLock = new GActor(GameConfig.FILE_ANIM[48]);
		actorLock.actionCycle = false;
		actorLock.enabled = true;
		actorLock.oneoff = true;
		actorLock.setAction(0, true);
		actorLock.needRemove = false;
	}

	public void setPlayOverEvent(GEvent e) {
		eventPlayOver = e;
	}
}
