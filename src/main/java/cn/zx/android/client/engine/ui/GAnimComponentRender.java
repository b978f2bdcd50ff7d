/*
 * Draws one fixed action and frame of a GAnimation directly at the component's position plus an
 * anchor offset; unlike the actor-based renderer it never advances the frame itself. Disabled and
 * selected states draw exactly as the normal state. Flip flags, the component's effect ID and its
 * separate x and y scales are passed to the animation's draw call. Constructors chain to the full
 * one, with name-based ones resolving the animation through the world's animation manager.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GRect;

public class GAnimComponentRender extends GComponentRender {

	public GAnimation anim = null;
	
	public int anchorX = 0;
	
	public int anchorY = 0;
	
	/**
	 * 动画动作ID。
	 */
	public int actionIndex  = 0;
	
	/**
	 * 某个动作的第几帧。6帧代表一帧
	 */
	public int frameIndex  = 0;
	
	/**
	 * Horizontal and vertical flip flags passed unchanged to each draw.
	 */
	protected boolean flipx = false;
	
	protected boolean flipy = false;
	
	public GAnimComponentRender(GComponent component, GAnimation anim, int width,
			int height) {
		
		this(component, anim, width, height, 0, 0);
	}
	
	public GAnimComponentRender(GComponent component, GAnimation anim, int width,
			int height, int offsetX, int offsetY) {

		this(component, anim, width, height, offsetX, offsetY, 0, 0);
	}
	
	public GAnimComponentRender(GComponent gcomponent, GAnimation anim, int width,
			int height, int offsetX, int offsetY, int actionID, int frameIndex) {
		
		super(gcomponent);
		this.anim = anim;
		// Overwrites the component's rect with a width-by-height rect at the origin.
		gcomponent.rect = GRect.make(0, 0, width, height);
		this.anchorX = offsetX;
		this.anchorY = offsetY;
		this.actionIndex = actionID;
		// Stores the frame scaled by six; e.g. frame 2 is kept as 12.
		this.frameIndex = frameIndex * 6;
	}
	
	public GAnimComponentRender(GComponent gcomponent, String animName, int width,
			int height) {
		
		this(gcomponent, animName, width, height, 0, 0);
	}
	
	public GAnimComponentRender(GComponent gcomponent, String animName, int width,
			int height, int offsetX, int offsetY) {
		
		this(gcomponent, (GAnimation) GWorld.getWorld().animManager.get(animName), width, height, offsetX, offsetY);
	}
	
	public GAnimComponentRender(GComponent gcomponent, String animName, int width,
			int height, int offsetX, int offsetY, int actionID, int frame) {
		
		this(gcomponent, (GAnimation) GWorld.getWorld().animManager.get(animName), width, height, offsetX, offsetY, actionID, frame);
	}

	@Override
	public void drawDisable(GGraphics g, GComponent gcomponent) {
		drawNormal(g, gcomponent);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent gcomponent) {
		
		if(anim == null) {
			return;
		}
		// Draws nothing extra when the component is scaled; scaling and effect come from the
		// component on every call.
		anim.draw(g.getCanvas(), gcomponent.offx + gcomponent.moveOffX + gcomponent.rect.origin.x + anchorX,
				gcomponent.offy + gcomponent.moveOffY + gcomponent.rect.origin.y + anchorY, flipx, flipy,
				actionIndex, frameIndex, gcomponent.getComEffectID(), gcomponent.getComScaleX(), gcomponent.getComScaleY());
	}

	@Override
	public void drawSelected(GGraphics g, GComponent gcomponent) {
		drawNormal(g, gcomponent);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public int getActionID() {
		return actionIndex;
	}
	
	public int getAnchorX() {
		return anchorX;
	}
	
	public int getAnchorY() {
		return anchorY;
	}

	public GAnimation getAnim() {
		return anim;
	}

	/**
	 * Returns the stored, already-scaled frame value, e.g. 12 for a constructor frame of 2.
	 */
	public int getFrameID() {
		return frameIndex;
	}

	public boolean isFlipx() {
		return flipx;
	}

	public boolean isFlipy() {
		return flipy;
	}

	public void setActionID(int actionID) {
		this.actionIndex = actionID;
	}
	
	public void setAnchorX(int anchorX) {
		this.anchorX = anchorX;
	}
	
	public void setAnchorY(int anchorY) {
		this.anchorY = anchorY;
	}

	public void setAnim(GAnimation anim) {
		this.anim = anim;
	}

	public void setFlipx(boolean flipx) {
		this.flipx = flipx;
	}

	public void setFlipy(boolean flipy) {
		this.flipy = flipy;
	}

	/**
	 * Stores the value as given with no scaling by six, so callers must pass the already-scaled
	 * frame.
	 */
	public void setFrameID(int frameID) {
		this.frameIndex = frameID;
	}
}
