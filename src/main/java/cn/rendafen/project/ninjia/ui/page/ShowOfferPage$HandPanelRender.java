/*
 * Animates a pointer image that bounces diagonally away from a point. Each draw moves both offsets
 * by the same velocity, and the velocity flips when X reaches 0 or 50.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ShowOfferPage$HandPanelRender extends GComponentRender{
	final ShowOfferPage page;
	GImage imgHand=null;
	int handOffX,handOffY;
	int handOffVX,handOffVY;
	public ShowOfferPage$HandPanelRender(final ShowOfferPage page,GComponent com)
	{
		super(com);
		this.page=page;
		imgHand=World.getImg(25);
		// The 1x1 rect makes this component a point; addHandPanel puts that point at the centre of
		// the suggested button.
		com.rect=GRect.make(0, 0, 1, 1);
		handOffX=0;
		handOffY=0;
		handOffVX=5;
		handOffVY=5;
	}
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int sX=com.offx+com.moveOffX+com.rect.origin.x;
		int sY=com.offy+com.moveOffY+com.rect.origin.y;
		
		g.drawImage(imgHand, sX+handOffX, sY+handOffY, 20);
		handOffX+=handOffVX;
		handOffY+=handOffVY;
		// Only X is tested. Y starts equal to X and always moves with the same velocity, so it
		// stays equal to X. Trace: 5, 10, …, 50 flips the velocity to −5, and the way back to 0
		// flips it again, giving a 20-draw cycle.
		if(handOffX>=50||handOffX<=0){
			handOffVX=-1*handOffVX;
			handOffVY=-1*handOffVY;
		}
	}
	
}
