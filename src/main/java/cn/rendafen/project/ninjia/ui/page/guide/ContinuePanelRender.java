/*
 * Draws the continue-prompt image for a GuideShowMsg page. It draws only while the page still
 * wants the prompt shown and the page's foreground blocker is not attached, so the prompt is
 * hidden while panels are moving.
 */
package cn.rendafen.project.ninjia.ui.page.guide;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgPanelRender;

public class ContinuePanelRender extends GImgPanelRender {
	final GuideShowMsg msg;
	
	public ContinuePanelRender(GuideShowMsg msg, GComponent owner, GImage panelImg) {
		super(owner, panelImg);
		this.msg = msg;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent c) {
		// The position combines the parent offset, the component's own origin and its move offset.
		// It is computed before the early returns but only used when the image is drawn.
		int off_x = c.offx + c.rect.origin.x + c.moveOffX;
		int off_y = c.offy + c.rect.origin.y + c.moveOffY;
		
		if(!msg.drawClickContinue) return;
		if(msg.page.children.contains(msg.panelFG)) return;
		
		g.drawImage(panelImg, off_x, off_y, 20);
	}
}
