/*
 * Draws a GLoadingBar. The tip text and the percentage are drawn centered on the component width
 * at the top. Below them is a bar filled in proportion to the tick out of 100 and outlined at full
 * width. The vertical spacing is derived from the current text size.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GGraphics;

/**
 * 
 * 功能：
 *		加载进度条渲染器
 * 
 */
public class GLoadingBarRender extends GComponentRender {
	
	GLoadingBar bar = null;

	public GLoadingBarRender(GComponent par) {
		super(par);
	}
	
	
	@Override
	public void drawDisable(GGraphics can, GComponent par) {
		drawNormal(can, par);
	}

	@Override
	public void drawNormal(GGraphics can, GComponent par) {
		// The cast requires par to be a GLoadingBar, and the field is reassigned on every draw.
		bar = (GLoadingBar) par;
		
		can.setColor(0x0);
		can.setTextSize(GConfig.TEXT_SIZE_DEFAULT);
		can.drawString(bar.getLoadingTip(), bar.offx + bar.moveOffX + bar.rect.origin.x + par.rect.size.width / 2, bar.offy + bar.moveOffY + bar.rect.origin.y + 5, 17);
		can.drawString(bar.getLoadingTick()+"%", bar.offx + bar.moveOffX + bar.rect.origin.x + par.rect.size.width / 2, bar.offy + bar.moveOffY + bar.rect.origin.y + can.getTextSize() + 10, 17);
		
		can.setColor(0xffff);
		// Multiplying before dividing keeps integer precision; tick 40 with width 300 fills 120
		// px.
		int length = bar.getLoadingTick() * par.rect.size.width / 100;
		int xx = bar.offx + bar.moveOffX + bar.rect.origin.x;
		// The second string sits at textSize+10, so adding a second text height plus 15 places the
		// bar below both strings.
		int yy = bar.offy + bar.moveOffY + bar.rect.origin.y + 2 * can.getTextSize() + 15;
		can.fillRect(xx, yy, length, 10.0f);
		
		can.setColor(0xff0000);
		can.drawRect(bar.offx + bar.moveOffX + bar.rect.origin.x,
				bar.offy + bar.moveOffY + bar.rect.origin.y + 2 * can.getTextSize() + 15,
				bar.rect.size.width, 10.0f);
	}

	
	@Override
	public void drawSelected(GGraphics can, GComponent par) {
		drawNormal(can, par);
	}

}
