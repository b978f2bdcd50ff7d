/*
 * Draws one map building as a single image, and sizes the component rect to that image when the
 * render is built. The image is drawn at the bottom-centre of the rect, shifted by the component's
 * offsets, so MapPage's placement puts the building's base on its map point.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class BuildingsPanelRender extends GComponentRender {

	GImage imgBuilding;
	final MapPage mapPage;

	public BuildingsPanelRender(MapPage mapPage, GComponent c, String imgPath) {
		super(c);
		this.mapPage = mapPage;
		imgBuilding = (GImage) World.getWorldInstance().imgManager.get(imgPath);
		int w = imgBuilding.getWidth();
		int h = imgBuilding.getHeight();
		c.rect = GRect.make(0, 0, w, h);
	}

	public void drawNormal(GGraphics g, GComponent c) {
		int x = c.offx + c.moveOffX + c.rect.origin.x;
		int y = c.offy + c.moveOffY + c.rect.origin.y;
		int ax = c.rect.size.width / 2;
		int ay = c.rect.size.height;
		g.drawImage(imgBuilding, x + ax, y + ay, 33);
	}
}
