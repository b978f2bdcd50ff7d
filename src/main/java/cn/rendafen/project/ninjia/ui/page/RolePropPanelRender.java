/*
 * Shows the selected role's head image with a row of five star backgrounds under it. The first
 * rank stars are filled over them, and the role's bonus text from GameBarPage.getRoleProp is drawn
 * at x + 70. The text is split into lines on the first draw, because splitting needs the graphics
 * object, and kept in roleProp afterwards.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class RolePropPanelRender extends GComponentRender {
	final GameBarPage page;

	GImage imgHead = null;
	String[] roleProp = null;
	String prop = "";
	GImage imgStarBG = null;
	GImage imgStar = null;
	int rank = 0;

	public RolePropPanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
		int selrole = World.getWorldInstance().gameData.getSelRoleIndex();
		imgHead = World.getImg(GameConfig.ROLEHEAD_LIST[selrole]);
		prop = page.getRoleProp(World.getWorldInstance().scene.rolePropTable);
		imgStarBG = World.getImg(519);
		imgStar = World.getImg(520);
		rank = World.getWorldInstance().scene.rolePropTable.rank;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int x = owner.offx + owner.moveOffX;
		x = x + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY;
		y = y + owner.rect.origin.y;
		g.drawImage(imgHead, x, y, 20);
		for (int i = 0; i < 5; i++) {
			// Stars are 15 pixels apart, starting 37 pixels left of the head's centre; with a
			// 60-pixel head the first star is at x - 7 and the fifth at x + 53.
			g.drawImage(imgStarBG, x + imgHead.getWidth() / 2 - 2 * 18 - 1 + i
					* 15, y + 10 + imgHead.getHeight(),
					36);
		}
		// Drawn after the backgrounds so filled stars cover the first rank slots.
		for (int i = 0; i < rank; i++) {
			g.drawImage(imgStar, x + imgHead.getWidth() / 2 - 2 * 18 - 1 + i
					* 15, y + 10 + imgHead.getHeight(),
					36);
		}

		if (roleProp == null) {
			roleProp = g.splitString(prop, 1000);
		}
		g.setTextSize(16);
		// 2,8,6 3,2,4
		int row = 0;
		int offY = 0;
		// Two lines at text size 16 start at y + 8 and y + 30, three lines at y + 2, y + 22 and y
		// + 42. Any other count uses no offset and no extra spacing.
		if (roleProp.length == 2) {
			offY = 8;
			row = 6;
		} else if (roleProp.length == 3) {
			offY = 2;
			row = 4;
		}
		g.setColor(0xffffff);
		for (int i = 0; i < roleProp.length; i++) {
			g.drawString(roleProp[i], x + 70,
					y + offY + (g.getTextSize() + row) * i,
					20);
		}
	}

}
