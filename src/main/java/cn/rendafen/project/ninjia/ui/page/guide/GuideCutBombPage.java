/*
 * Guide step built on the cut-fruit panel. Its constructor first sets the scene's sword index to
 * 4, refreshes the game bar and sets cutBombNum to 5. The panel then draws a warning image before
 * the usual cut-fruit drawing.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.CutFruitPanelRender;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public class GuideCutBombPage extends GuidePage {
	
	public GuideCutBombPage(BasePage page, int x, int y) {
		super(page, x, y);
		// The splash and the scene are both given index 4 so they agree, and the game bar is
		// refreshed after the change.
		World.getWorldInstance().scene.splash.setSwardIndex(4);
		World.getWorldInstance().scene.selSwardIndex = 4;
		World.getWorldInstance().gameBarPage.updateAK47();
		World.getWorldInstance().scene.cutBombNum = 5;
	}

	@Override
	protected GComponentRender getContentPanelRender(GPanel panel) {
		// eventNextStep becomes the render's end event, so it must already be made by initEvent.
		return new CutBombPanelRender(panel, fruitPosX, fruitPosY, eventNextStep);
	}

	public class CutBombPanelRender extends CutFruitPanelRender {
		GImage imgWarning = null;	
		
		public CutBombPanelRender(GComponent com, int fruitPosX,
				int fruitPosY, GEvent endEvent) {
			super(com, fruitPosX, fruitPosY, endEvent);
			imgWarning = World.getImg(660);
		}

		@Override
		public void drawNormal(GGraphics g, GComponent c) {
			// Drawn at a fixed screen point before the base content, so the cut-fruit drawing
			// lands on top where they overlap.
			g.drawImage(imgWarning, 100, 100, 3);
			super.drawNormal(g, c);
		}
	}

}
