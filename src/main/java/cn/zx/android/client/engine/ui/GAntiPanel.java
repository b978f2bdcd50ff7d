package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.base.GRect;

public class GAntiPanel extends GPanel{

	GRect windows = null;
	
	// claims touches that fall outside the window region
	public boolean contains(int x, int y) {
		
		// Without a window region nothing is claimed; the test point is shifted back by the move
		// offset.
		if(windows != null) {
			if(!windows.contains(x - moveOffX, y - moveOffY)) {
				selComponent = this;
				return true;
			}
		}
		
		return false;
	}
}
