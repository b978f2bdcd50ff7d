/*
 * Default renderer that picks a draw method from the component's comStatus. Subclasses override
 * drawNormal, drawSelected and drawDisable, and the base versions only fill the component's rect
 * in debug builds.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GObject;

public class GComponentRender extends GObject {

	public GComponent component = null;
	
	/** 缺省的底色 */
	public int fillColor = 0xff0000;	
	
	public GComponentRender(GComponent Component){
		component = Component;
	}

	@Override
	public void draw(GGraphics g) {
		
		// Statuses without a case, such as CS_FIRED, draw nothing.
		switch (component.getComStatus()) {
		case GComponent.CS_NORMAL:
			drawNormal(g, component);
			break;
		
		case GComponent.CS_SELECTED:
			drawSelected(g, component);
			break;

		case GComponent.CS_DISABLE:
			drawDisable(g, component);
			break;

		case GComponent.CS_INVISIBLE:
			drawInvisible(g, component);
			break;

		default:
			break;
		}

	}
	
	
	public void drawDisable(GGraphics g, GComponent component) {
		drawNormal(g, component);
	}

	public void drawInvisible(GGraphics g, GComponent component) {
		// nothing here
		// do invisible
	}
	
	public void drawNormal(GGraphics g, GComponent component) {
		if(GConfig.DEBUG) {
			g.setColor(fillColor);
			// Screen position is offset plus move offset plus origin, the same sum the image
			// renderers use.
			g.fillRect(component.offx + component.moveOffX + component.rect.origin.x,
					   component.offy + component.moveOffY + component.rect.origin.y,
					   component.rect.size.width, component.rect.size.height);
		}
	}
	
	public void drawSelected(GGraphics g, GComponent component) {
		drawNormal(g, component);
	}
}
