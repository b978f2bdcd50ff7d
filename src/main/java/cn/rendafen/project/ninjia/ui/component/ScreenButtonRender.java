/*
 * Image button render that places the button image from the component's bottom-right corner: x and
 * y add the rect width and height and are passed with anchor value 40. The base class's flip is
 * kept, along with the component's transform point and scale.
 */
package cn.rendafen.project.ninjia.ui.component;

import android.graphics.Paint;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgButtonRender;

public class ScreenButtonRender extends GImgButtonRender
{
	public ScreenButtonRender(GComponent comp, GImage[] anImg)
	{
		super(comp, anImg);
	}
	@Override
	protected void drawButtonImg(GGraphics g, GComponent comp, GImage img,
			Paint p)
	{
		//右下角点
		int x=comp.offx+comp.moveOffX+comp.rect.origin.x+comp.rect.size.width;
		int y=comp.offy+comp.moveOffY+comp.rect.origin.y+comp.rect.size.height;
		GGraphics.drawRegion(g.getCanvas(), img, 0, 0, img.getWidth(), img.getHeight(), flip, false, false,  x, y,
				40, p,comp.getComTransPointX() , comp.getComTransPointY(), 
				comp.getComScaleX(),comp.getComScaleY());
	}
}
