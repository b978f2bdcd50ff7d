/*
 * Draws one countdown digit image centred on its owning panel, using the panel's move offsets and
 * the transform point and scale that the page's zoom animations set. The constructor and updateNum
 * both pick the image from a four-entry table by index, so the index must stay within 0 to 3.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class GameStartCountDownRender extends GComponentRender{

	final GameStartPage page;
	GImage imgCDNumList[] = null;
	GImage imgCDNum = null;
	public GameStartCountDownRender(GameStartPage page, GComponent owner, int countDown) {
		super(owner);
		this.page = page;
		// Ordered so the countdown value is the index: 3 picks image 135 and 0 picks image 138.
		imgCDNumList = new GImage[]{World.getImg(138), World.getImg(137), World.getImg(136), World.getImg(135)};
		imgCDNum = imgCDNumList[countDown];
	}

	public void drawNormal(GGraphics g, GComponent component) {
		int cur_x = component.offx + component.moveOffX + component.rect.origin.x + component.rect.size.width/2;
		int cur_y = component.offy + component.moveOffY + component.rect.origin.y + component.rect.size.height/2;
		
		GGraphics.drawRegion(g.getCanvas(), imgCDNum, 
				0, 0, 
				imgCDNum.getWidth(), imgCDNum.getHeight(), 
				0, false, false, 
				cur_x, cur_y, 
				3, g.getPaint(),
				component.getComTransPointX(), component.getComTransPointY(), 
				component.getComScaleX(), component.getComScaleY());
	}
	
	public void updateNum(int countDown){
		imgCDNum = imgCDNumList[countDown];
	}
}
