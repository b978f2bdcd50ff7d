/*
 * Draws the gold-gift offer button: a background, three award amounts (gold, clear cards and
 * double cards from World) and a price badge for pay ID 15. The constructor wires the click to
 * CMD_BUYGOLDGIFT on the target page, prepares every NumProp and sizes the component to the
 * background image. drawNormal paints these with a dimming choice that depends on whether the gold
 * gift is still on offer.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Paint;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ShowOfferPage$BuyGoldGiftBtnRender extends GComponentRender{
	final ShowOfferPage page;
	GImage imgBottom=null;
	NumProp npMoney=null;
	NumProp npCards=null;
	NumProp npDoubleCards=null;
	
	GImage imgTextBottom=null;
	GImage imgRMB=null;
	GImage imgYuan=null;
	NumProp npRMB=null;

	
	/**
	 * The rect made here starts at origin 0,0, so callers must place the button after constructing
	 * the render; changeGiftRender and its siblings recompute the origin for that reason.
	 */
	public ShowOfferPage$BuyGoldGiftBtnRender(final ShowOfferPage page,GComponent com,BasePage target){
		super(com);
		this.page=page;
		com.setClickEvent(GEvent.make(target, ShowOfferPage.CMD_BUYGOLDGIFT, null));
		imgBottom=World.getImg(320);
		npMoney=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.goldGiftMoney));
		npCards=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.goldGiftClearCard));
		npDoubleCards=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.goldGiftDoubleCard));
		

		
		imgTextBottom=World.getImg(728);
		imgRMB=World.getImg(723);
		imgYuan=World.getImg(730);
		// The price comes from the pay table at construction time and is drawn with a separate
		// digit image whose character set has no counter glyph.
		npRMB=new NumProp(World.getImg(725), "0123456789", String.valueOf(World.getPay().getPrice(15)));
		com.rect=GRect.make(0, 0, imgBottom.getWidth(), imgBottom.getHeight());
		
	}
	
	/**
	 * The position combines the component offset, the animation move offset and the rect origin.
	 * Effect paint 0 applies only while the gold gift is unbought and sword status 4 is 0; any
	 * other case uses effect paint 1. The caller's paint is put back afterwards.
	 */
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offX=com.offx+com.moveOffX+com.rect.origin.x;
		int offY=com.offy+com.moveOffY+com.rect.origin.y;
		int width=com.rect.size.width;
		int height=com.rect.size.height;
		Paint paint=g.getPaint();
		if(!World.isBuyGoldGift()&&World.getWorldInstance().gameData.getSwardStatus(4)==0){
			g.setPaint(GGraphics.getEffectPaint(0));
		}
		else{
			g.setPaint(GGraphics.getEffectPaint(1));
		}

		g.drawImage(imgBottom, offX, offY, 20);

		// The award numbers sit at fixed x offsets and at distances above the bottom edge (70, 40
		// and 20 px), so their layout follows the background height.
		npDoubleCards.draw(g, offX+294, offY+height-70, 40);
		npCards.draw(g, offX+209, offY+height-40, 40);
		npMoney.draw(g, offX+280, offY+height-20, 40);
		
		// The price badge is aligned to the right edge in the same way as the other offer buttons:
		// the badge at width−7, the icons at 12 px insets, and the digits left of the yuan icon.
		g.drawImage(imgTextBottom, offX+com.rect.size.width-7, offY+3, 24);
		g.drawImage(imgRMB, offX+com.rect.size.width-imgTextBottom.getWidth()+12, offY+7, 20);
		g.drawImage(imgYuan, offX+com.rect.size.width-12, offY+7, 24);
		
		npRMB.draw(g,offX+com.rect.size.width-15-imgYuan.getWidth(), offY+7, 24);
		g.setPaint(paint);
	}

}
