/*
 * Draws a shop button: a background, a light image rotating about its own centre at the
 * component's top-left, and a title under the light.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ShopBtnRender extends GComponentRender
{
	GImage imgBg=null;
	GImage imgLight=null;
	GImage imgTitle=null;
	int lightAngle=0;
	public ShopBtnRender(GComponent comp)
	{
		super(comp);
		imgBg=World.getImg(557);
		imgLight=World.getImg(559);
		imgTitle=World.getImg(558);
		lightAngle=0;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent comp)
	{
		int x=comp.offx+comp.moveOffX+comp.rect.origin.x;
		int y=comp.offy+comp.moveOffY+comp.rect.origin.y;
		g.drawImage(imgBg, comp.rect.size.width+x, y, 24);
		GGraphics.drawRotateSelfImage(g.getCanvas(), imgLight,imgLight.getWidth()/2, imgLight.getHeight()/2, 
				lightAngle, x, y, g.getPaint());
		// Grows by 5 degrees per frame and is never wrapped back into a 0..359 range.
		lightAngle+=5;
		g.drawImage(imgTitle,imgLight.getWidth()/2+x, comp.rect.size.height+y-20, 33);
	}

}
