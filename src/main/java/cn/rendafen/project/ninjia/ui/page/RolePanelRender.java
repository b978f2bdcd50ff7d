/*
 * Draws the selected role's image on the role panel, and reloads it whenever the game data's
 * selected role changes. It draws through the component's transform point and scale, so component
 * transforms apply to the image.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Paint;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class RolePanelRender extends GComponentRender {

	final MapPage mapPage;

	GImage imgRole = null;
	int selIndex = -1;
	float zoomIn = 1.2f;

	public RolePanelRender(MapPage page, GComponent c) {
		super(c);
		this.mapPage = page;
		selIndex = World.getWorldInstance().gameData.getSelRoleIndex();
		// Indexes the list directly, so a role must already be selected when the page is built.
		imgRole = World.getImg(GameConfig.ROLE_IMG_LIST[selIndex]);
		int w = 1;
		int h = 1;
		c.rect = GRect.make(0, 0, w, h);
	}

	public void drawNormal(GGraphics g, GComponent c) {
		int sr = World.getWorldInstance().gameData.getSelRoleIndex();
		if (selIndex != sr) {
			selIndex = sr;
			// A change to -1 skips drawing for that frame without loading an image.
			if (selIndex == -1) {
				return;
			}
			imgRole = World.getImg(GameConfig.ROLE_IMG_LIST[selIndex]);
		}
		int x = c.offx + c.rect.origin.x + c.moveOffX;
		int y = c.offy + c.rect.origin.y + c.moveOffY;
		Paint paint = g.getPaint();
		int w = imgRole.getWidth();
		int h = imgRole.getHeight();
		GGraphics.drawRegion(g.getCanvas(), imgRole, 0, 0, w, h, 0, false,
				false, x, y, 20, paint,
				c.getComTransPointX(), c.getComTransPointY(), c.getComScaleX(),
				c.getComScaleY());
	}
}
