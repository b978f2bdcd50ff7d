/*
 * Draws the VIP offer button: a background, the VIP gold and clear-card amounts from World, and a
 * price badge for pay ID 0. The constructor prepares the images and numbers and sizes the
 * component to the background, but attaches no click event; ShowOfferPage binds CMD_BUYVIP itself.
 * drawNormal chooses an effect paint from the VIP state, draws, and restores the previous paint.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Paint;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ShowOfferPage$BuyVIPBtnRender extends GComponentRender{
	
	final ShowOfferPage page;
	GImage imgBottom=null;
	NumProp npMoney=null;
	NumProp npCards=null;
	
	GImage imgTextBottom=null;
	GImage imgRMB=null;
	GImage imgYuan=null;
	NumProp npRMB=null;
			
	/**
	 * The rect is recreated at origin 0,0 with the background's size, which addComponents later
	 * uses to place the button.
	 */
	public ShowOfferPage$BuyVIPBtnRender(final ShowOfferPage page,GComponent com){
		super(com);
		this.page=page;
		imgBottom=World.getImg(315);
		npMoney=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.VIPMoney));
		npCards=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.VIPClearCard));
		
		
		imgTextBottom=World.getImg(728);
		imgRMB=World.getImg(723);
		imgYuan=World.getImg(730);
		npRMB=new NumProp(World.getImg(725), "0123456789", String.valueOf(World.getPay().getPrice(0)));
		com.rect=GRect.make(0, 0, imgBottom.getWidth(), imgBottom.getHeight());
	}
	
	/**
	 * The position is the component offset plus the animation move offset plus the rect origin.
	 * Effect paint 1 is used once the player is VIP and effect paint 0 while VIP is still on
	 * offer.
	 */
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offX=com.offx+com.moveOffX+com.rect.origin.x;
		int offY=com.offy+com.moveOffY+com.rect.origin.y;
		int width=com.rect.size.width;
		int height=com.rect.size.height;
		Paint paint=g.getPaint();
		if(World.isVIP()){
			g.setPaint(GGraphics.getEffectPaint(1));
		}
		else{
			g.setPaint(GGraphics.getEffectPaint(0));
		}

		g.drawImage(imgBottom, offX, offY, 20);
		// The two amounts are placed 10 and 35 px above the bottom edge, so they track the
		// background's height.
		npMoney.draw(g, offX+94, offY+height-10, 40);
		npCards.draw(g, offX+124, offY+height-35, 40);
		// The price badge is right-aligned like the gift buttons: the badge at width−7, the icons
		// inset by 12 px, and the digits at width−15 minus the yuan icon width.
		g.drawImage(imgTextBottom, offX+com.rect.size.width-7, offY+3, 24);
		g.drawImage(imgRMB, offX+com.rect.size.width-imgTextBottom.getWidth()+12, offY+7, 20);
		g.drawImage(imgYuan, offX+com.rect.size.width-12, offY+7, 24);
		
		npRMB.draw(g,offX+com.rect.size.width-15-imgYuan.getWidth(), offY+7, 24);
		g.setPaint(paint);
	}

}
