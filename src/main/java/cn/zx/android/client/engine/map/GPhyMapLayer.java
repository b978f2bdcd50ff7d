/*
 * Physical layer (type 3): it stores one byte per map cell, read right after the common header.
 * Empty initResource and releaseResource mean no image is fetched or removed, and it draws
 * nothing.
 */
package cn.zx.android.client.engine.map;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;

public class GPhyMapLayer extends GMapLayer {

	public GPhyMapLayer(GBackGround b) {
		super(b);

	}

	@Override
	public void drawLayer(GGraphics g, int x, int y) {
	}

	@Override
	public void initResource() {
	}

	@Override
	public void loadData(GDataInputStream is) throws IOException {
		// The owning background's columns and rows must already be loaded. A 20 by 15 map reads
		// 300 bytes.
		phydata = new byte[bg.columns * bg.rows];
		for (int i = 0; i < phydata.length; i++) {
			phydata[i] = is.readByte();
		}
	}

	@Override
	public void releaseResource() {
	}
}
