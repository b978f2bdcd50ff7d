/*
 * Guide step that points at the game bar's clear-screen button and draws an icon, a frame and a
 * text image stacked in the middle of the screen.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public class GuideClickClearScreenPage extends GuideClickBtnPage{

	public GuideClickClearScreenPage() {
		// The guided button is the clear-screen button taken from the world's game bar page.
		super(World.getWorldInstance().gameBarPage, World.getWorldInstance().gameBarPage.getClearScreenButton());
	}
	
	@Override
	protected GComponentRender getContentPanelRender(GPanel panel) {
		return new ClickClearScreenPanelRender(panel);
	}

	/**
	 * Loads its three images once, when the render is built, and draws them each frame.
	 */
	public class ClickClearScreenPanelRender extends GComponentRender {
		GImage imgIcon = null, imgChar = null, imgCharFrame = null;
		public ClickClearScreenPanelRender(GComponent com) {
			super(com);
			imgIcon = World.getImg(554);
	        imgChar = World.getImg(743);
	        imgCharFrame = World.getImg(131);
		}
		
		@Override
		public void drawNormal(GGraphics g, GComponent c) {
			int x = c.offx + c.moveOffX + c.rect.origin.x, y = c.offy + c.moveOffY + c.rect.origin.y;
			//绘制图标
	        g.drawImage(imgIcon, x + c.rect.size.width/2, y + 100, 17);
	        // The frame and text sit below the icon by its height. With a 60 px icon, rows fall at
	        // y+100, y+170 and y+190.
	        g.drawImage(imgCharFrame, x + c.rect.size.width/2, y + 110 + imgIcon.getHeight(), 17);
	        g.drawImage(imgChar, x + c.rect.size.width/2, y + 130 + imgIcon.getHeight(), 17);
		}
	}

}
