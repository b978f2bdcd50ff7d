/*
 * A full-screen overlay that catches touches and can dim or fill the screen. contains claims every
 * touch unless GTC_TOUCH_IGNORE is set, and makes itself selComponent. clicked then either
 * forwards the touch to another selected child or fires the single "CLICK" event, whose target and
 * ID are rewritten by setMode according to the mode flags. drawMe clears the screen with bgColor,
 * either at bgAlpha (translucent) or fully opaque, and afterwards restores the previous color and
 * alpha of the graphics.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.base.GPoint;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.base.GSize;

public class GTransComponent extends GComponent {
	static public final int GTC_TRANSPARENT = 1;
	static public final int GTC_TRANSLUCENCE = 2;
	static public final int GTC_UNTRANSPARENT = 4;
	static public final int GTC_TOUCH_BLOCK = 8;
	static public final int GTC_CLOSE_ABOVE = 16;
	static public final int GTC_TOUCH_IGNORE = 32;
	static public final int GTC_CLOSE_PAGE = 64;

	private int bgColor = 0;
	private int bgAlpha = 0x9f;

	/**
	 * The default mode blocks touches but draws nothing, since drawMe does not check
	 * GTC_TRANSPARENT.
	 */
	private int mode = GTC_TOUCH_BLOCK | GTC_TRANSPARENT;
	private boolean mustExecuteCmd = false;

	public GTransComponent() {
		super();
		// Starts as a no-op event aimed at this component with ID 0; setMode later mutates this
		// same event object.
		this.getEventManager().put("CLICK", GEvent.make(this, 0, null));
		this.rect = GRect.make(GPoint.makeOrigin(0, 0), GSize.makeOrigin(0, 0));
	}

	public int getBgAlpha() {
		return bgAlpha;
	}

	public int getBgColor() {
		return bgColor;
	}

	@Override
	public void clicked(int x, int y) {
		// Forwards the touch to a selected child, using coordinates relative to this component's
		// origin.
		if (selComponent != null && selComponent != this) {
			selComponent.clicked(x - this.rect.origin.x, y - this.rect.origin.y);
			return;
		}

		GEvent event = (GEvent) this.getEventManager().get("CLICK");
		if (event != null) {
			event.getTarget().onCallBack(event.getEventID(), event.getParams());
		}

	}

	@Override
	public boolean contains(int x, int y) {
		if ((this.mode & GTC_TOUCH_IGNORE) != 0) {
			return false;
		} else {
			// Making itself the selection sends clicked into the event branch rather than the
			// forwarding branch.
			this.selComponent = this;
			return true;
		}

	}

	@Override
	public void drawMe(GGraphics g) {
		int oldColor = g.getColor();
		int alpha = g.getAlpha();
		if ((this.mode & GTransComponent.GTC_TRANSLUCENCE) != 0) {
			g.setAlpha(this.bgAlpha);
			g.clearScreen(this.bgColor);
		}
		// If both fill bits are set, this opaque clear paints over the translucent one.
		if ((this.mode & GTC_UNTRANSPARENT) != 0) {
			g.setAlpha(0xff);
			g.clearScreen(this.bgColor);
		}
		g.setColor(oldColor);
		g.setAlpha(alpha);
	}

	public void setBgAlpha(int bgAlpha) {
		this.bgAlpha = bgAlpha;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setMode(int mode) {
		this.mode = mode;

		GEvent event = (GEvent) this.getEventManager().get("CLICK");
		// The flags are checked in a fixed priority: TOUCH_BLOCK, then CLOSE_ABOVE, then
		// CLOSE_PAGE. If none of them is set, the event keeps its previous target and ID.
		if ((this.mode & GTC_TOUCH_BLOCK) != 0) { // 空点击事件
			event.setTarget(this);
			event.setEventID(0);
			event.setParams(null);
		} else if ((this.mode & GTC_CLOSE_ABOVE) != 0) {
			event.setTarget(this);
			event.setEventID(10008);
			event.setParams(null);
		} else if ((this.mode & GTC_CLOSE_PAGE) != 0) {
			// The assert only runs when assertions are enabled, so the parent must already be
			// attached before this mode is chosen.
			assert this.getParent() != null : "未曾加入任何一个页面中。。。";
			event.setTarget(this.getParent());
			event.setEventID(10002);
			event.setParams(null);
		}
	}
}
