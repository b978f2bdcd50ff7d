/*
 * Renders a component by playing a GActor animation at the component's position plus an anchor
 * offset, advancing one frame on every draw. The shorter constructors chain to the full one with
 * zero offsets, action and frame, and the name-based ones first look the animation up in the
 * world's animation manager. Building the renderer replaces the component's rect with a
 * width-by-height rect at the origin.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GRect;

public class GActorComponentRender extends GComponentRender {

	public GActor actor = null;
	
	public int anchorX = 0;
	
	public int anchorY = 0;
	
	public GActorComponentRender(GComponent component, GAnimation anim, int width, int height) {
		
		this(component, anim, width, height, 0, 0);
	}
	
	public GActorComponentRender(GComponent component, GAnimation anim, int width, int height, int offsetX, int offsetY) {

		this(component, anim, width, height, offsetX, offsetY, 0, 0);
	}
	
	public GActorComponentRender(GComponent gcomponent, GAnimation anim, int width, int height, int offsetX, int offsetY, int actionID, int frameIndex) {
		
		super(gcomponent);
		this.actor = new GActor();
		this.actor.anim = anim;
		gcomponent.rect = GRect.make(0, 0, width, height);
		this.anchorX = offsetX;
		this.anchorY = offsetY;
		this.actor.actionIDNow = -1;
		this.actor.setAction(actionID, true);
		// Cycling makes the action keep looping as nextFrame is called.
		this.actor.actionCycle = true;
		this.actor.setFrame(frameIndex);
	}
	
	public GActorComponentRender(GComponent gcomponent, String animName, int width, int height) {
		this(gcomponent, animName, width, height, 0, 0);
	}
	
	public GActorComponentRender(GComponent gcomponent, String animName, int width, int height, int offsetX, int offsetY) {
		this(gcomponent, (GAnimation) GWorld.getWorld().animManager.get(animName), width, height, offsetX, offsetY);
	}
	
	public GActorComponentRender(GComponent gcomponent, String animName, int width, int height, int offsetX, int offsetY, int actionID, int frame) {
		this(gcomponent, (GAnimation) GWorld.getWorld().animManager.get(animName), width, height, offsetX, offsetY, actionID, frame);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent gcomponent) {
		
		if(actor == null || actor.anim == null) {
			return;
		}
		actor.setScale(gcomponent.getComScaleX());
		// The draw point sums component offset, move offset, rect origin and anchor; e.g. 10 + 5 +
		// 20 + 3 gives x 38.
		actor.drawActor(g, gcomponent.offx + gcomponent.moveOffX + gcomponent.rect.origin.x + anchorX,
				gcomponent.offy + gcomponent.moveOffY + gcomponent.rect.origin.y + anchorY);
		
		// The frame advances after each draw, so playback speed follows the draw rate.
		actor.nextFrame();
	}

}
