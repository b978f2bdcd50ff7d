/*
 * Builds a fixed-size dialog from a panel and two buttons whose clicks both send CMD_CLOSEME to
 * the dialog, queuing it for removal from its parent; drawMe is empty, so only the children draw.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.base.GRect;

public class GDialog extends GComponent {

	GPanel panel = null;
	GButton sureBtn = null;
	GButton closeBtn = null;
	
	public GDialog(int w, int h) {
		rect = GRect.make(0, 0, w, h);
		panel = new GPanel(w, h);
		panel.cr = null;
		addComponent(panel, 0, 0);
		
		GEvent e = GEvent.make(this, CMD_CLOSEME, null);
		sureBtn = new GButton();
		sureBtn.cr = new GImgButtonRender(sureBtn);
		sureBtn.getEventManager().put("CLICK", e);
		// The image renderer has already sized sureBtn, so it is centered horizontally at two
		// thirds of the height.
		addComponent(sureBtn, rect.size.width/2 - sureBtn.rect.size.width/2, rect.size.height*2/3 - sureBtn.rect.size.height/2);
	
		closeBtn = new GButton();
		closeBtn.cr = null;
		closeBtn.getEventManager().put("CLICK", e);
		addComponent(closeBtn, rect.size.width - closeBtn.rect.size.width, 0);
	}

	@Override
	public void drawMe(GGraphics g) {
	}
	
	
}
