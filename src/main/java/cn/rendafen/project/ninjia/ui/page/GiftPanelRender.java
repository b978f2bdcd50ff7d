/*
 * Bakes the discount gift panel once into an offscreen image the size of the panel artwork. The
 * image holds the background, three item counts read from World (money, clear cards, energy) and a
 * price badge in the top-right corner. The badge number comes from pay price 16, the same id
 * PushGiftPage charges in MODE_GIFT. drawNormal only draws that cached image, so counts or prices
 * changed after construction do not show until a new render is built.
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

public class GiftPanelRender extends GComponentRender{
	final PushGiftPage page;
	GImage img = null;
	
	public GiftPanelRender(PushGiftPage page, GComponent com) {
		super(com);
		this.page = page;
		GImage img_gift_panel = World.getImg(314);
		// Each NumProp gets a glyph image, the characters it may draw and the text to draw; the
		// counts use a set that includes 枚, while the price below uses digits only.
		NumProp np1 = new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.giftMoney));
		NumProp np2 = new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.giftClearCard));
		NumProp np3 = new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.giftEnergy));
		
		GImage img_gift_off = World.getImg(728);
		GImage img_gift_price = World.getImg(723);
		GImage img_gift_icon = World.getImg(730);
		NumProp np4 = new NumProp(World.getImg(725),"0123456789", String.valueOf(World.getPay().getPrice(16)));
		
		// The target is sized from the panel artwork rather than from the component, so the
		// offsets below are image coordinates from 0,0.
		img = GImage.createImage(img_gift_panel.getWidth(), img_gift_panel.getHeight(), Bitmap.Config.ARGB_8888);
		GGraphics g = img.getGraphics();
		
		int w = img.getWidth();
		int h = img.getHeight();
		
		Paint pant = g.getPaint();
		
		g.drawImage(img_gift_panel, 0, 0, 20);
		np1.draw(g, 0 + 209, 0 + com.rect.size.height - 60, 40);
		np2.draw(g, 0 + 294, 0 + com.rect.size.height - 20, 40);
		np3.draw(g, 0 + 299, 0 + com.rect.size.height - 90, 40);
		
		g.drawImage(img_gift_off, 0 + w - 7, 3, 24);
		g.drawImage(img_gift_price, 0 + w - img_gift_off.getWidth() + 12, 7, 20);
		g.drawImage(img_gift_icon, 0 + w - 12, 7, 24);
		np4.draw(g, 0 + w - 15 - img_gift_icon.getWidth(), 7, 24);
		// Puts back the paint that was fetched before any drawing.
		g.setPaint(pant);
		
		// 修改组件的矩形范围
		com.rect = GRect.make(0, 0, img.getWidth(), img.getHeight());
	}

	/**
	 * The position is the component's offsets plus its rect origin. The component's transform
	 * point and scale are passed through, so a scale set on the component also scales this
	 * prebuilt image.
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
