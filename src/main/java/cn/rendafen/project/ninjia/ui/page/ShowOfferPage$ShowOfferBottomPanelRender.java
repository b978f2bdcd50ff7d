/*
 * Builds the offer page's framed background once and reuses it. The constructor composes the base
 * image and four overlays into an offscreen ARGB_8888 image, and drawNormal only blits that cached
 * image at the component's position.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ShowOfferPage$ShowOfferBottomPanelRender extends GComponentRender{
	final ShowOfferPage page;
	GImage img=null;
	public ShowOfferPage$ShowOfferBottomPanelRender(final ShowOfferPage page,GComponent com) {
		super(com);
		this.page=page;
		GImage	 imgOfferBottom=World.getImg(321);
		int width=imgOfferBottom.getWidth();
		int height=imgOfferBottom.getHeight();
		img=GImage.createImage(imgOfferBottom.getWidth(), imgOfferBottom.getHeight(), Bitmap.Config.ARGB_8888);
		GGraphics g=img.getGraphics();
		// Draw order sets the stacking: the base first, then image 720 once per half at y 15, then
		// 722 on the left half and 721 on the right half. Each of those is 2 px right of and 1 px
		// above its 720 copy.
		g.drawImage(imgOfferBottom, 0, 0, 20);
		
		GImage imgOfferBottom2=null;
		imgOfferBottom2=World.getImg(720);
		g.drawImage(imgOfferBottom2, 15, 15, 20);

		g.drawImage(imgOfferBottom2, width/2+5, 15, 20);
		
		
		imgOfferBottom2=World.getImg(722);
		g.drawImage(imgOfferBottom2, 17, 14, 20);
		
		imgOfferBottom2=World.getImg(721);
		g.drawImage(imgOfferBottom2,width/2+7, 14, 20);
		// The rect takes the composed image's size, which equals the base image's size, with
		// origin 0,0 until the page places it.
		com.rect=GRect.make(0, 0, img.getWidth(), img.getHeight());
	}

	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offX=com.offx+com.moveOffX+com.rect.origin.x;
		int offY=com.offy+com.moveOffY+com.rect.origin.y;
		// Only the prepared image is drawn each frame; no composing happens here.
		g.drawImage(img, offX, offY, 20);
	}
	
}
