/*
 * Background renderer for the win page: it loads one image and sets the component's rect to that
 * image at origin 0,0. Each frame it draws the image at the component offset plus move offset plus
 * rect origin.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 绘制背景面板
 *
 */
public class WinGamePage$WinGamePanelRender extends GComponentRender{
	final WinGamePage page;
	
	
	GImage imgBG = null;
	
	public WinGamePage$WinGamePanelRender(WinGamePage page_p, GComponent com){
		super(com);
		page = page_p;
		imgBG = World.getImg(337);
		// Replaces the whole rect, so any earlier origin or size on the panel is lost.
		com.rect = GRect.make(0, 0, imgBG.getWidth(), imgBG.getHeight());
		
	}
	
	@Override
	public void drawNormal(GGraphics g, GComponent btn) {
		int absX = btn.offx + btn.moveOffX + btn.rect.origin.x;
		int absY = btn.offy + btn.moveOffY + btn.rect.origin.y;
		g.drawImage(imgBG, absX , absY, 20);
	}

}
