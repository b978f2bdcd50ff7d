/*
 * Draws the gift-pack offer button: a background image, three award amounts read from World, and a
 * price badge priced from pay ID 16. The constructor points the button's click at CMD_BUYGIFT on
 * the target page, builds each NumProp once from the values at that moment, and sizes the
 * component to the background. drawNormal only paints from those prepared objects, so award or
 * price changes show up only when a new render is built.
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

public class ShowOfferPage$BuyGiftBtnRender extends GComponentRender{
	
	final ShowOfferPage page;
GImage imgBottom=null;
NumProp npMoney=null;
NumProp npCards=null;
NumProp npEnergy=null;

GImage imgTextBottom=null;
GImage imgRMB=null;
GImage imgYuan=null;
NumProp npRMB=null;

/**
 * Setting com.rect here puts its origin back at 0,0, so the page has to position the button after
 * this constructor runs, as addComponents and changeGiftRender do.
 */
public ShowOfferPage$BuyGiftBtnRender(final ShowOfferPage page,GComponent com,BasePage target){
	super(com);
	this.page=page;
	com.setClickEvent(GEvent.make(target, ShowOfferPage.CMD_BUYGIFT, null));
	imgBottom=World.getImg(314);

	// Each NumProp gets a glyph image, the characters it can draw and the text to draw; the award
	// values are turned into strings here, once.
	npMoney=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.giftMoney));
	npCards=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.giftClearCard));
	npEnergy=new NumProp(World.getImg(358), "0123456789枚", String.valueOf(World.giftEnergy));
	
	
	imgTextBottom=World.getImg(728);
	imgRMB=World.getImg(723);
	imgYuan=World.getImg(730);
	npRMB=new NumProp(World.getImg(725), "0123456789", String.valueOf(World.getPay().getPrice(16)));
	com.rect=GRect.make(0, 0, imgBottom.getWidth(), imgBottom.getHeight());
	
}

/**
 * The screen position is the component offset plus its move offset (used by the pop and back
 * animations) plus its rect origin. Effect paint 0 is used while the gift is unbought and sword
 * status 1 is 0, and effect paint 1 otherwise. The saved paint is restored at the end so later
 * drawing is unaffected.
 */
@Override
public void drawNormal(GGraphics g, GComponent com) {
	int offX=com.offx+com.moveOffX+com.rect.origin.x;
	int offY=com.offy+com.moveOffY+com.rect.origin.y;
	int width=com.rect.size.width;
	int height=com.rect.size.height;
	Paint paint=g.getPaint();
	if(!World.isBuyGift&&World.getWorldInstance().gameData.getSwardStatus(1)==0){
		g.setPaint(GGraphics.getEffectPaint(0));
	}
	else{
		g.setPaint(GGraphics.getEffectPaint(1));
	}

	g.drawImage(imgBottom, offX, offY, 20);

	npMoney.draw(g, offX+209, offY+height-60, 40);
	npCards.draw(g, offX+294, offY+height-20, 40);
	npEnergy.draw(g, offX+299, offY+height-90, 40);

	// The price badge is laid out from the right edge: the badge at width−7, the RMB icon at width
	// minus badge width plus 12, the yuan icon at width−12, and the digits at width−15 minus the
	// yuan width.
	g.drawImage(imgTextBottom, offX+com.rect.size.width-7, offY+3, 24);
	g.drawImage(imgRMB, offX+com.rect.size.width-imgTextBottom.getWidth()+12, offY+7, 20);
	g.drawImage(imgYuan, offX+com.rect.size.width-12, offY+7, 24);
	
	npRMB.draw(g,offX+com.rect.size.width-15-imgYuan.getWidth(), offY+7, 24);

	g.setPaint(paint);
}

}
