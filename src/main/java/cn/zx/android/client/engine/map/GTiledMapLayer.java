/*
 * Draws a grid of tile indices from a shared tile sheet. Without GConfig.USE_MAP_BUFFER_IMG it
 * draws straight to the target graphics on every drawLayer call; with it, the layer is drawn once
 * into a screen-sized buffer image that later calls copy to the screen. loadData fills the
 * row-major data array, and both loadData and the constructor set refreshMap so the buffered path
 * redraws on the next drawLayer. Each cell value holds a tile index in its low 12 bits and two
 * flag bits that g.trans turns into a transform, and -1 marks an empty cell.
 */
package cn.zx.android.client.engine.map;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;

public class GTiledMapLayer extends GMapLayer {

	public GTiledMapLayer(GBackGround bg) {
		super(bg);
		refreshMap = true;

		// The buffer exists only in buffered mode, and refreshLayer draws into it, so refreshLayer
		// must not run when this flag is off.
		if (GConfig.USE_MAP_BUFFER_IMG) {
			imgBuffer = GImage.createImage(GConfig.DEFAULT_SCREEN_WIDTH,
					GConfig.DEFAULT_SCREEN_HEIGHT);
		}
	}

	public void drawLayer(GGraphics g, int x, int y) {
		if (!GConfig.USE_MAP_BUFFER_IMG) {

			int sx = 0;
			int sy = 0;
			int imgSx = 0;
			int imgSy = 0;
			int imgWidthCount = 0;
			int bgDataX = 0;
			int bgDataY = 0;

			g.saveClip();

			// x and y are pixel offsets into the map. Integer division picks the first visible
			// tile, and the negative remainder shifts drawing so a partly visible tile is cut at
			// the edge. For example, with tileH 16 and y 40 the first row is 2 and sy starts at
			// -8; with viewH 100, rows run up to 140 / 16 = 8.
			bgDataX = x / bg.tileW;
			bgDataY = y / bg.tileH;
			sy = y % bg.tileH == 0 ? 0 : -(y % bg.tileH);
			for (int i = bgDataY; i <= (bg.viewH + y) / bg.tileH; i++) {
				if (i >= bg.rows)
					break;
				sx = x % bg.tileW == 0 ? 0 : -(x % bg.tileW);
				for (int h = bgDataX; h <= (bg.viewW + x) / bg.tileW; h++) {
					if (h >= bg.columns)
						break;
					// -1 表示空格子
					if (data[h + i * bg.columns] != -1) {
						int trans = g.trans((data[h + i * bg.columns] & 0x4000) != 0,
								(data[h + i * bg.columns] & 0x2000) != 0);
						// Tile number k sits at column k % imgWidthCount and row k / imgWidthCount
						// of the sheet; with a 128-pixel-wide sheet and 16-pixel tiles, k = 19
						// maps to source pixel (48, 32).
						final short curind = (short) (data[h + i * bg.columns] & 0xFFF);
						imgWidthCount = image.getWidth() / bg.tileW;
						imgSx = curind % imgWidthCount * bg.tileW;
						imgSy = (curind / imgWidthCount) * bg.tileH;
						// Clipping to the one cell lets the untransformed branch draw the whole
						// sheet, offset so that only the chosen tile shows through.
						g.setClip(sx, sy, bg.tileW, bg.tileH);
						g.clipRect(sx, sy, bg.tileW, bg.tileH);
						if (trans == 0) {
							g.drawImage(image, sx - imgSx, sy - imgSy, 20);
						} else {
							g.drawRegion(image, imgSx, imgSy, bg.tileW, bg.tileH,
									trans, sx, sy, 0);
						}
					}

					// sx advances for empty cells too, so the later columns stay aligned.
					sx += bg.tileW;

				}
				sy += bg.tileH;
			}

			g.restoreClip();
		} else {
			// Redrawing happens only while refreshMap is set; otherwise x and y are ignored and
			// the last buffer is shown at the origin.
			if (refreshMap) {
				refreshLayer(x, y);
				refreshMap = false;
			}

			g.drawImage(imgBuffer, 0, 0, 20);
		}

	}

	boolean refreshMap;
	GImage imgBuffer = null;

	/**
	 * Draws one packed tile value at screen point (x, y), decoding it the same way drawLayer does.
	 * Only the untransformed branch sets a clip, because drawRegion already copies just the tile
	 * area.
	 */
	public void drawSingleTiled(GGraphics g, int x, int y, int tiledVal) {
		g.saveClip();
		int trans = g.trans((tiledVal & 0x4000) != 0,
				(tiledVal & 0x2000) != 0);
		final int curind = (tiledVal & 0xFFF);
		int imgWidthCount = image.getWidth() / bg.tileW;
		int imgSx = curind % imgWidthCount * bg.tileW;
		int imgSy = curind / imgWidthCount * bg.tileH;
		int curx = 0;
		int cury = 0;
		curx = x - curind % imgWidthCount * bg.tileW;
		cury = y - curind / imgWidthCount * bg.tileH;

		if (trans == 0) {
			g.setClip(x, y, bg.tileW, bg.tileH);
			g.clipRect(x, y, bg.tileW, bg.tileH);
			g.drawImage(image, curx, cury, 0);
		} else {
			g.drawRegion(image, imgSx, imgSy, bg.tileW, bg.tileH, trans, x, y, 0);
		}
		g.restoreClip();
	}

	/**
	 * bg.columns and bg.rows must be set before this call, since they size the array; cells are
	 * read row by row, one short each.
	 */
	public void loadData(GDataInputStream dis) throws IOException {
		data = new short[bg.columns * bg.rows];
		for (int i = 0; i < data.length; i++) {
			data[i] = dis.readShort();
		}
		refreshMap = true;
	}

	/**
	 * 描绘图层图像
	 * 
	 * @param x
	 *            左上角x坐标
	 * @param y
	 *            左上角y坐标
	 */
	public void refreshLayer(int x, int y) {
		int sx = 0;
		int sy = 0;
		int imgSx = 0;
		int imgSy = 0;
		int imgWidthCount = 0;
		int bgDataX = 0;
		int bgDataY = 0;

		// Same traversal as the direct path of drawLayer, but drawn into imgBuffer, so this only
		// works in buffered mode, where imgBuffer is not null.
		GGraphics g = imgBuffer.getGraphics();

		g.saveClip();

		bgDataX = x / bg.tileW;
		bgDataY = y / bg.tileH;
		sy = y % bg.tileH == 0 ? 0 : -(y % bg.tileH);
		for (int i = bgDataY; i <= (bg.viewH + y) / bg.tileH; i++) {
			if (i >= bg.rows)
				break;
			sx = x % bg.tileW == 0 ? 0 : -(x % bg.tileW);
			for (int h = bgDataX; h <= (bg.viewW + x) / bg.tileW; h++) {
				if (h >= bg.columns)
					break;
				// -1 表示空格子
				if (data[h + i * bg.columns] != -1) {
					int trans = g.trans((data[h + i * bg.columns] & 0x4000) != 0,
							(data[h + i * bg.columns] & 0x2000) != 0);
					final short curind = (short) (data[h + i * bg.columns] & 0xFFF);
					imgWidthCount = image.getWidth() / bg.tileW;
					imgSx = curind % imgWidthCount * bg.tileW;
					imgSy = curind / imgWidthCount * bg.tileH;

					g.setClip(sx, sy, bg.tileW, bg.tileH);
					g.clipRect(sx, sy, bg.tileW, bg.tileH);
					if (trans == 0) {
						g.drawImage(image, sx - imgSx, sy - imgSy, 20);
					} else {
						g.drawRegion(image, imgSx, imgSy, bg.tileW, bg.tileH, trans,
								sx, sy, 0);
					}
				}

				sx += bg.tileW;

			}
			sy += bg.tileH;
		}

		g.restoreClip();

	}

}
