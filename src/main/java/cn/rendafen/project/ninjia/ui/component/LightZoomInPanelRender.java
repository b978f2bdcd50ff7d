/*
 * Draws the panel image at the component's position at scale 1. After startZoom, it also draws a
 * second copy with the component's scale about its centre, using an alpha that drops to three
 * quarters each frame. The result is a ring that grows and fades out.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgPanelRender;

/********************************
 * 功  能：出现一个光圈光波过程
 ********************************/
public class LightZoomInPanelRender extends GImgPanelRender
{
	boolean startZoom=false;;
	int lightAlpha=255;
	public LightZoomInPanelRender(GComponent component, GImage panelImg)
	{
		super(component, panelImg);
		startZoom=false;
	}
	
	
	@Override
	public void drawNormal(GGraphics g, GComponent comp)
	{
		int x=comp.offx+comp.rect.origin.x+comp.moveOffX;
		int y=comp.offy+comp.rect.origin.y+comp.moveOffY;

		// This base copy always uses scale 1, whatever the component's scale is.
		GGraphics.drawRegion(g.getCanvas(), panelImg, 0, 0, panelImg.getWidth(), 
				panelImg.getHeight(), 0, false, false,x,  y,
				20, g.getPaint(),comp.getComTransPointX() , 
				comp.getComTransPointY(),1,1);
		if (startZoom)
		{
			//扩大一定减低透明度
			int oldalpha=g.getAlpha();
			g.setAlpha(lightAlpha);
			GGraphics.drawRegion(g.getCanvas(), panelImg, 0, 0, panelImg.getWidth(), 
					panelImg.getHeight(), 0, false, false, x, y,
					20, g.getPaint(),
					comp.rect.size.width/2+x, comp.rect.size.height/2+y,
					comp.getComScaleX(),comp.getComScaleY());
			g.setAlpha(oldalpha);
			// Integer math: 255, 191, 143, 107, and so on. It reaches 0 and stays there, because
			// 1*3/4 is 0.
			lightAlpha=lightAlpha*3/4;
			g.setAlpha(255);
		}
		
		// Leaves the graphics at full alpha for whatever is drawn next.
		g.setAlpha(255);
	}
	/**
	 * 结束放大
	 */
	public void endZoom()
	{
		startZoom=false;
	}
	/**
	 * 开始放大
	 */
	public void startZoom()
	{
		startZoom=true;
		lightAlpha=255;
	}
}
