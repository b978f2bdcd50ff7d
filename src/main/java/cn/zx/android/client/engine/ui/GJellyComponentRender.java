/*
 * Draws one image with a looping squash-and-stretch pulse. The constructor sizes the parent
 * component to the image. Each drawNormal call uses the current JELLY_ARRAY entry and then steps
 * index, so the effect repeats every 20 frames.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;

/**
 * 
 * 功能：
 *		果冻效果
 * 
 */
public class GJellyComponentRender extends GComponentRender {
	//缩放层级
	private static final float[] JELLY_ARRAY = { 0.05f, 0.1f, 0.15f, 0.18f, 0.2f, 0.18f, 0.15f, 0.1f, 0.05f, 
		0.0f, -0.05f, -0.1f, -0.15f, -0.18f, -0.2f, -0.18f, -0.15f, -0.1f, -0.05f, 0.0f };
	
	GImage img = null;
	
	int index = 0;

	public GJellyComponentRender(GComponent par,GImage image) {
		super(par);
		this.img = image;
		par.rect = GRect.make(0, 0, this.img.getWidth(), this.img.getHeight());
		index = 0;
	}

	@Override
	public void drawNormal(GGraphics canvas, GComponent component) {
		int x = component.moveOffX+ component.offx + component.rect.origin.x;
		int y = component.moveOffY + component.offy + component.rect.origin.y;
		// The center of the component rect, given to drawImage together with the two scale
		// factors.
		int realX = x + component.rect.size.width / 2;
		int realY = y + component.rect.size.height / 2;
		// Width changes by half the entry and height by a tenth of it, in opposite directions; at
		// entry 0.2 this gives scaleX 1.1 and scaleY 0.98.
		GGraphics.drawImage(canvas.getCanvas(), img, 0, false, false, x, y,
				20, canvas.getPaint(), realX,
				realY, 1.0f + JELLY_ARRAY[index] / 2.0f, 1.0f - JELLY_ARRAY[index] / 10.0f);
		// Advancing inside the draw call ties the animation speed to the frame rate; the modulo
		// wraps 19 back to 0.
		index++;
		index %= JELLY_ARRAY.length;
	}
}
