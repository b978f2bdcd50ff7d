/*
 * A container component that ignores clicks, long presses and moves. In debug builds the default
 * constructor attaches a basic renderer with a fill color so its default 100x100 area shows. The
 * sized constructor attaches no renderer.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.touchevent.GMotionEvent;

public class GPanel extends GComponent {
	public GPanel() {
		super();
		
		if(GConfig.DEBUG){
			cr = new GComponentRender(this);
			cr.fillColor = 0x000000ff;
		}
		
		this.rect = GRect.make(0, 0, 100, 100);
	}

	public GPanel(int width,int height) {
		super();
		
		this.rect = GRect.make(0, 0, width, height);
	}
	
	@Override
	public void clicked(int x, int y) {
		
	}

	@Override
	public void longPressed() {
		
		
	}

	@Override
	public void moved(GMotionEvent e) {
		
		
	}
	
}
