/*
 * Layer for type 0: it reads nothing beyond the common header in GMapLayer.load and draws nothing.
 */
package cn.zx.android.client.engine.map;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.io.GDataInputStream;

public class GImgClipMapLayer extends GMapLayer {

	public GImgClipMapLayer(GBackGround b) {
		super(b);
	}

	@Override
	public void drawLayer(GGraphics g, int x, int y) {
	}

	@Override
	public void loadData(GDataInputStream is) {
	}
}
