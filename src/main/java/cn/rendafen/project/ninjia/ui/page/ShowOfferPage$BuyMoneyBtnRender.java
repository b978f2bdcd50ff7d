/*
 * Draws one gold-pack button from values the page passes in: a supplied background image, the gold
 * amount with its counter glyph, and a price badge. It sets no click event; ShowOfferPage attaches
 * CMD_BUYMONEY with the price and the amount. Unlike the offer renders, it leaves the paint
 * untouched when drawing.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ShowOfferPage$BuyMoneyBtnRender extends GComponentRender{
	
	final ShowOfferPage page;
	GImage imgBottom=null;
	
	/**
	 * The defaults are overwritten by the constructor arguments. rmb is the price shown on the
	 * badge and money is the gold amount shown.
	 */
	int rmb=0;
	int money=10;
	NumProp np=null;
	

	GImage imgTextBottom=null;
	GImage imgRMB=null;
	GImage imgYuan=null;
	NumProp npRMB=null;
	
	public ShowOfferPage$BuyMoneyBtnRender(final ShowOfferPage page,GComponent com,GImage imgBottom,int rmb,int money)
	{
		super(com);
		this.page=page;
		this.imgBottom=imgBottom;
		this.rmb=rmb;
		this.money=money;
		
		// The counter glyph is appended to the number and is also in the character set, so a money
		// value of 60 is drawn as 60 followed by that glyph.
		np=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(money)+"枚");
		
		imgTextBottom=World.getImg(729);
		imgRMB=World.getImg(724);
		imgYuan=World.getImg(731);
		npRMB=new NumProp(World.getImg(726), "0123456789", String.valueOf(rmb));
		// The rect takes the background's size at origin 0,0; the page positions it afterwards.
		com.rect=GRect.make(0, 0, imgBottom.getWidth(), imgBottom.getHeight());
		
	}
	
	/**
	 * The background is drawn at the rect's centre (cX, cY). For example, a 200x100 rect at offset
	 * 10,20 with origin 0,0 gives the point 110,70. The amount is drawn 10 px in from the
	 * bottom-right corner, and the price badge hugs the right edge with 10 px insets.
	 */
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offX=com.offx+com.moveOffX+com.rect.origin.x;
		int offY=com.offy+com.moveOffY+com.rect.origin.y;
		int cX=offX+com.rect.size.width/2;
		int cY=offY+com.rect.size.height/2;
		g.drawImage(imgBottom, cX, cY, 3);
		
		np.draw(g, offX+com.rect.size.width-10, offY+com.rect.size.height-10, 40);
		
		g.drawImage(imgTextBottom, offX+com.rect.size.width-7, offY+5, 24);
		g.drawImage(imgRMB, offX+com.rect.size.width-imgTextBottom.getWidth()+10, offY+11, 20);
		g.drawImage(imgYuan, offX+com.rect.size.width-10, offY+11, 24);
		
		npRMB.draw(g, offX+com.rect.size.width-10-imgYuan.getWidth(), offY+11, 24);
		
	}

}
