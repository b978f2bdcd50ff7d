/*
 * Turns its owner's position into screen coordinates and hands all drawing to the world's
 * gameData.drawCutCon at that point. It keeps no state beyond the page reference.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class CutConPanelRender extends GComponentRender {
	final GameBarPage page;

	public CutConPanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int x = owner.offx + owner.moveOffX + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY + owner.rect.origin.y;

		World.getWorldInstance().gameData.drawCutCon(g, x, y);
	}
}
