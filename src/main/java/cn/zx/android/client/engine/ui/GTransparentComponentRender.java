/*
 * Gives its component a rect of width by height at the origin and overrides draw to paint nothing.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.base.GRect;

public class GTransparentComponentRender extends GComponentRender {

	public GTransparentComponentRender(GComponent parent, int width, int height) {
		super(parent);
		parent.rect = GRect.make(0, 0, width, height);
	}

	@Override
	public void draw(GGraphics g) {

	}

}
