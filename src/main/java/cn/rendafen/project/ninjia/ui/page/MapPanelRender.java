/*
 * Draws the map background as vertically stacked tiles scrolled by MapPage.mapStartY, then a side
 * panel image at the component's right edge.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class MapPanelRender extends GComponentRender {

	final MapPage mapPage;

	int[] mapIndex = null;
	GImage imgRolePanel = null;
	GImage[] imgMap = null;
	int mapY = 0;
	int mapWidth = 0;
	int mapHeight = 0;

	public MapPanelRender(MapPage mapPage, GComponent c, int mapCount,
			int mapWidth, int mapHeight) {
		super(c);
		this.mapPage = mapPage;
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		mapIndex = new int[mapCount];
		// Tiles cycle from the bottom up. With 5 tiles and 3 images, mapIndex is 1,0,2,1,0, so the
		// bottom tile always uses the first image.
		for (int i = mapIndex.length - 1; i >= 0; i--) {
			mapIndex[i] = ((mapIndex.length - 1 - i) % mapPage.MAP_ARRAY.length);
		}
		imgRolePanel = World.getImg(453);
		imgMap = new GImage[mapPage.MAP_ARRAY.length];
		for (int i = 0; i < imgMap.length; i++) {
			imgMap[i] = World.getImg(mapPage.MAP_ARRAY[i]);
		}
	}

	public void drawNormal(GGraphics g, GComponent c) {
		int offX = c.offx + c.moveOffX;
		int actualX = c.rect.origin.x + offX;
		int offY = c.offy + c.moveOffY;
		int actualY = c.rect.origin.y + offY;

		mapY = mapPage.mapStartY;
		for (int i = 0; i < mapIndex.length; i++) {
			// only draw map tiles overlapping the screen
			if (mapHeight * (i + 1) > -mapY && mapHeight * i <= -mapY + mapHeight) {
				g.drawImage(imgMap[mapIndex[i]], actualX, actualY + mapY
						+ mapHeight * i, 20);
			}
		}

		g.drawImage(imgRolePanel, c.rect.size.width, 0, 24);
	}
}
