/*
 * Draws panelImg centered on the component's center, scaled by the component's own scale factors.
 * The scale point is anchorX/anchorY, measured from the component's top-left corner rather than
 * its center.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;

/** 
 * 类描述：可以缩放的图片渲染器<br>
 * 详述:<br>
 * 1.图片居中显示<br>
 */
public class GScaleImgPanelRender extends GImgPanelRender {

	/**
	 * These are offsets from the component origin, added at draw time after the component's
	 * offsets and drag offsets.
	 */
	int anchorX;
	int anchorY;
	
	/**
	 * 构造函数
	 * @param rr
	 * @param img
	 * @param anX
	 * @param anY
	 */
	public GScaleImgPanelRender(GComponent rr, GImage img,int anX,int anY) {
		super(rr, img);
		this.anchorX = anX;
		this.anchorY = anY;
	}

	@Override
	public void drawNormal(GGraphics rpg, GComponent rr) {
		/**组件中心**/
		int x = rr.offx + rr.moveOffX + rr.rect.origin.x + rr.rect.size.width / 2;
		int y = rr.offy + rr.moveOffY + rr.rect.origin.y + rr.rect.size.height / 2;
		/**组件内偏移anchorX、anchorY的点**/
		int xx = rr.offx + rr.moveOffX + rr.rect.origin.x + anchorX;
		int yy = rr.offy + rr.moveOffY + rr.rect.origin.y + anchorY;
		
		// The full image is passed as the source region, and no paint object is passed.
		GGraphics.drawRegion(rpg.getCanvas(), panelImg, 0, 0, panelImg.getWidth(), panelImg.getHeight(), 0, false, false, x, y, 3, null, xx, yy, rr.getComScaleX(), rr.getComScaleY());
	}
	
	
}
