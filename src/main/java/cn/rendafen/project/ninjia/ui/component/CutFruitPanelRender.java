/*
 * Draws a guide overlay each frame. It shows a looping gesture animation at a fixed point and a
 * hint-text animation 200 pixels below it. After drawing, it asks the splash scene whether the
 * guide fruit has been cut. When that check passes, it fires endEvent's callback on the event's
 * target and then splits the guide fruits.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/** 切水果的渲染器 */
public class CutFruitPanelRender extends GComponentRender {

	/** 手势 */
	GActor actorGesture = null;
	/** 提示文字 */
	GActor actorText = null;
	/** 结束引导事件 */
	GEvent endEvent = null;
	/** 水果绘制的位置 */
	protected int fruitPosX, fruitPosY;
	
	public CutFruitPanelRender(GComponent component, int x, int y,GEvent endEvent) {
		super(component);
		this.fruitPosX = x;
		this.fruitPosY = y;		
		actorGesture = new GActor(GameConfig.FILE_ANIM[109]);
		actorGesture.setAction(0, true);                               // 启动手势
		actorText = new GActor(GameConfig.FILE_ANIM[110]);
		// The text action index is World.guideStep as read at construction time, so a later change
		// of step needs a new renderer.
		actorText.setAction(World.guideStep, true);                    // 启动提示新手指南文字
		this.endEvent=endEvent;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent component) {
		//绘制指引视图

			actorGesture.drawActor(g, fruitPosX, fruitPosY);
			// Only the gesture actor is advanced here; the text actor's frame is not stepped by
			// this renderer.
			actorGesture.nextFrame();
			actorText.drawActor(g, fruitPosX, fruitPosY + 200);
			if(World.getWorldInstance().scene.splash.checkGuideFruit()){	
				// The callback runs before splitGuideFruits, so the target sees the guide end
				// before the fruits are split.
				endEvent.getTarget().onCallBack(endEvent.getEventID(), endEvent.getParams());
				World.getWorldInstance().scene.splash.splitGuideFruits();
			}
	}

}
