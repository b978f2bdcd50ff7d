/*
 * Draws the play-gift offer button: a background, gold, clear-card and role-fragment amounts from
 * World, and a price badge for pay ID 21. The constructor binds the click to CMD_BUYPLAYGIFT on
 * the target page, builds the number objects once and sizes the component to the background.
 * drawNormal switches the effect paint by purchase state and restores the previous one.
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

public class ShowOfferPage$BuyPlayGiftBtnRender extends GComponentRender{
	final ShowOfferPage page;
	
	GImage imgBottom=null;
	NumProp npMoney=null;
	NumProp npClearCards=null;
	NumProp npFragmentCards=null;
	
	GImage imgTextBottom=null;
	GImage imgRMB=null;
	GImage imgYuan=null;
	NumProp npRMB=null;

	
	/**
	 * This constructor resets com.rect to origin 0,0 with the background's size, so the page must
	 * re-place the button after swapping to this render.
	 */
	public ShowOfferPage$BuyPlayGiftBtnRender(final ShowOfferPage page,GComponent com,BasePage target){
		super(com);
		this.page=page;
		com.setClickEvent(GEvent.make(target, ShowOfferPage.CMD_BUYPLAYGIFT, null));
		imgBottom=World.getImg(514);
		npMoney=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.playGiftMoney));
		npClearCards=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.playGiftClearCard));
		npFragmentCards=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.playGiftRoleFragments));
		

		
		imgTextBottom=World.getImg(728);
		imgRMB=World.getImg(723);
		imgYuan=World.getImg(730);
		// The price is fixed at construction; a later change in the pay table is not shown until
		// the render is rebuilt.
		npRMB=new NumProp(World.getImg(725), "0123456789", String.valueOf(World.getPay().getPrice(21)));
		com.rect=GRect.make(0, 0, imgBottom.getWidth(), imgBottom.getHeight());
	}
	
	/**
	 * The paint choice depends only on whether the play gift is bought: effect paint 1 once bought
	 * and 0 otherwise. Unlike the other gift buttons, no sword status is consulted.
	 */
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offX=com.offx+com.moveOffX+com.rect.origin.x;
		int offY=com.offy+com.moveOffY+com.rect.origin.y;
		int width=com.rect.size.width;
		int height=com.rect.size.height;
		Paint paint=g.getPaint();
		if(World.isBuyPlayGift()){
			g.setPaint(GGraphics.getEffectPaint(1));
		}
		else{
			g.setPaint(GGraphics.getEffectPaint(0));
		}

		g.drawImage(imgBottom, offX, offY, 20);

		// The award numbers use fixed offsets from the top-left corner rather than offsets from
		// the bottom edge, so they do not move if the background height changes.
		npFragmentCards.draw(g, offX+236, offY+135, 17);
		npClearCards.draw(g, offX+138, offY+122, 17);
		npMoney.draw(g, offX+60, offY+140, 17);
		
		// The price badge is built from the right edge: the badge at width−7, the RMB icon at
		// width minus badge width plus 12, the yuan icon at width−12, and the digits at width−15
		// minus the yuan width.
		g.drawImage(imgTextBottom, offX+com.rect.size.width-7, offY+3, 24);
		g.drawImage(imgRMB, offX+com.rect.size.width-imgTextBottom.getWidth()+12, offY+7, 20);
		g.drawImage(imgYuan, offX+com.rect.size.width-12, offY+7, 24);
		
		npRMB.draw(g,offX+com.rect.size.width-15-imgYuan.getWidth(), offY+7, 24);

		g.setPaint(paint);
	}

}
