/*
 * Layer for type 1: like the clip layer, it reads no extra data and draws nothing.
 */
package cn.zx.android.client.engine.map;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.io.GDataInputStream;

public class GScrollImgMapLayer extends GMapLayer {

	public GScrollImgMapLayer(GBackGround b) {
		super(b);
	}

	@Override
	public void drawLayer(final GGraphics g, int x, int y) {
	}

	@Override
	public void loadData(final GDataInputStream is) {
	}

}
