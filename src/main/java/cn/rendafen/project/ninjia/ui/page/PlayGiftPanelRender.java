/*
 * Prebuilds the play gift panel as a single image. On top of the artwork it draws the money,
 * clear-card and role-fragment counts from World at fixed pixel positions. It then adds a
 * top-right price badge for pay id 21, the id PushGiftPage uses for this mode. Afterwards the
 * component's rect becomes the image's size. drawNormal blits only the cached image, so the
 * numbers stay as they were when the constructor ran.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;
import android.graphics.Paint;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class PlayGiftPanelRender extends GComponentRender{
	final PushGiftPage page;
	GImage img = null;
	
	public PlayGiftPanelRender(PushGiftPage page, GComponent com) {
		super(com);
		this.page = page;
		GImage img_gift_panel = World.getImg(514);
		NumProp np1 = new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.playGiftMoney));
		NumProp np2 = new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.playGiftClearCard));
		NumProp np3 = new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.playGiftRoleFragments));
		
		GImage img_gift_off = World.getImg(728);
		GImage img_gift_price = World.getImg(723);
		GImage img_gift_icon = World.getImg(730);
		// The price uses a digits-only glyph set, unlike the counts above, which also allow 枚.
		NumProp np4 = new NumProp(World.getImg(725),"0123456789", String.valueOf(World.getPay().getPrice(21)));
		
		img = GImage.createImage(img_gift_panel.getWidth(), img_gift_panel.getHeight(), Bitmap.Config.ARGB_8888);
		GGraphics g = img.getGraphics();
		
		int w = img.getWidth();
		
		Paint pant = g.getPaint();
		
		g.drawImage(img_gift_panel, 0, 0, 20);
		// Unlike the other gift renders, these counts sit at absolute coordinates inside the image
		// instead of offsets from its height.
		np3.draw(g, 0 + 236, 0 + 135, 17);
		np2.draw(g, 0 + 138, 0 + 122, 17);
		np1.draw(g, 0 + 60, 0 + 140, 17);
		
		g.drawImage(img_gift_off, 0 + w - 7, 3, 24);
		g.drawImage(img_gift_price, 0 + w - img_gift_off.getWidth() + 12, 7, 20);
		g.drawImage(img_gift_icon, 0 + w - 12, 7, 24);
		np4.draw(g, 0 + w - 15 - img_gift_icon.getWidth(), 7, 24);
		// Restores the paint fetched before drawing.
		g.setPaint(pant);
		
		// 修改组件的矩形范围
		com.rect = GRect.make(0, 0, img.getWidth(), img.getHeight());
	}

	/**
	 * The drawing position is the component offsets plus the rect origin, and the component's
	 * scale and transform point are passed through.
	 */
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int x = com.offx + com.moveOffX + com.rect.origin.x;
		int y = com.offy + com.moveOffY + com.rect.origin.y;

		GGraphics.drawImage(g.getCanvas(), img, 0, false, false, x, y,
				20, g.getPaint(), com.getComTransPointX(),
				com.getComTransPointY(), com.getComScaleX(), com.getComScaleY());
	}

}
