/*
 * Draws the chosen role's full image on the story page's role panel, picking the image once from
 * the role index given at construction.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/** 剧情界面 角色 的绘制类 */
public class StoryPageRolePanelRender extends GComponentRender {

	final StoryPage page;
	GImage imgRole = null;

	public StoryPageRolePanelRender(StoryPage page, GComponent c, int roleIndex) {
		super(c);
		this.page = page;
		this.imgRole = World.getImg(GameConfig.ROLE_IMG_LIST[roleIndex]);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent c) {
		// The position adds the component's offset, origin and move offset, so the image follows
		// the role slide animations.
		int x = c.offx + c.rect.origin.x + c.moveOffX;
		int y = c.offy + c.rect.origin.y + c.moveOffY;
		GGraphics.drawRegion(g.getCanvas(), imgRole, 0, 0, imgRole.getWidth(), imgRole.getHeight(), 0, false, false, x,
				y, 20, g.getPaint(), c.getComTransPointX(), c.getComTransPointY(),
				c.getComScaleX(), c.getComScaleY());

	}

}
