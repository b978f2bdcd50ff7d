/*
 * Draws the lose screen's background panel as one image: the constructor loads it and resizes the
 * panel's rect to the image at origin 0,0, and drawNormal draws it at that origin shifted by the
 * panel's offset and move offset.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 失败界面背景层的渲染器
 *
 */
public class LoseGamePanelRender extends GComponentRender {
	final LoseGamePage page;
	GImage imgBG = null;

	public LoseGamePanelRender(LoseGamePage page, GComponent pan) {
		super(pan);
		this.page = page;
		imgBG = World.getImg(337);

		pan.rect = GRect.make(0, 0, imgBG.getWidth(), imgBG.getHeight());
	}

	@Override
	public void drawNormal(GGraphics g, GComponent pan) {
		int x = pan.offx + pan.moveOffX + pan.rect.origin.x;
		int y = pan.offy + pan.moveOffY + pan.rect.origin.y;
		g.drawImage(imgBG, x, y, 20);
	}
}
