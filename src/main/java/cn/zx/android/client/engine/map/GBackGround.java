/*
 * Loads a map background from a packed data file and builds one GMapLayer per stored layer,
 * choosing the subclass by a type byte. The physical layer is also kept in phylayer. Lifecycle
 * calls (initResource, releaseResource, tick, dispose) are forwarded to every layer. The frame
 * counter advanced by tick drives each layer's flash cycle, and the viewport fields track
 * scrolling.
 */
package cn.zx.android.client.engine.map;

import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.layer.GLayer;

import java.io.IOException;

/**
 * 地图背景
 */
public class GBackGround extends GLayer {

	public static final byte LAYERTYPE_IMAGECLIP = 0;
	public static final byte LAYERTYPE_SCROLLIMAGE = 1;
	public static final byte LAYERTYPE_TILEDLAYER = 2;
	public static final byte LAYERTYPE_PHYSICALLAYER = 3;
	/**
	 * Type 4 has no case in loadBackground, so a layer of this type makes loading fail.
	 */
	public static final byte LAYERTYPE_OBLIQUETILEDLAYER = 4;

	public GMapLayer[] layers;
	public GPhyMapLayer phylayer;
	public int columns;
	public int rows;
	public int tileW;
	public int tileH;
	public int color;
	public int layerCount;
	public byte type;
	/**
	 * Advanced once per tick(); GMapLayer.drawMe reads it for flashing.
	 */
	public int frameCount = 0;
	/**
	 * Set when the viewport jumps by more than one tile; nothing in this class clears it.
	 */
	public boolean updateBg = true;
	public int viewW;
	public int viewH;
	public int viewX;
	public int viewY;

	private GBackGround(int vw, int vh) {
		super();
		viewW = vw;
		viewH = vh;
	}

	/**
	 * The file index is frameNum / numPerFile and the entry within it comes from frameNum %
	 * numPerFile. For example, frameNum 7 with numPerFile 5 opens FILE_BACKGROUND + "1" and uses
	 * the size listed at index 1 as the skip count. Any IOException, including an unsupported
	 * layer type, is logged and yields null. mapW and mapH become viewW and viewH.
	 */
	public static GBackGround loadBackground(int frameNum, int mapW, int mapH,
	                                         int numPerFile) {
		GBackGround bk = null;
		GDataInputStream is = null;
		try {
			bk = new GBackGround(mapW, mapH);
			String fileName = GConfig.FILE_BACKGROUND + frameNum / numPerFile
					+ "";
			is = new GDataInputStream(fileName);
			int fileNum = is.readUnsignedShort(); // 2
			int offset = 0;
			// Every size entry must be read to advance past the table, even though only one is
			// kept. When frameNum % numPerFile is 0, no index matches and offset stays 0.
			for (int i = 0; i < fileNum; i++) {
				int size = is.readInt();
				if (i == frameNum % numPerFile - 1) {
					offset = size;
				}
			}
			is.skipBytes(offset);
			bk.type = is.readByte(); // 1
			bk.color = is.readInt();
			bk.tileW = is.readUnsignedByte(); // 1
			bk.tileH = is.readUnsignedByte();

			// columns and rows must be read before the layers, because GPhyMapLayer.loadData sizes
			// its array from them.
			bk.columns = is.readUnsignedShort();
			bk.rows = is.readUnsignedShort();
			bk.layerCount = is.readShort();
			bk.layers = new GMapLayer[bk.layerCount];
			for (int i = 0; i < bk.layerCount; i++) {
				byte ltype = is.readByte();
				switch (ltype) {
					case LAYERTYPE_IMAGECLIP: // 0
						bk.layers[i] = new GImgClipMapLayer(bk);
						break;
					case LAYERTYPE_SCROLLIMAGE: // 1
						bk.layers[i] = new GScrollImgMapLayer(bk);
						break;
					case LAYERTYPE_TILEDLAYER: // 2
						bk.layers[i] = new GTiledMapLayer(bk);
						break;
					case LAYERTYPE_PHYSICALLAYER: // 3
						bk.layers[i] = new GPhyMapLayer(bk);
						break;
					default:
						throw new IOException("unsupported layer type " + ltype);
				}
				bk.layers[i].type = ltype;
				bk.layers[i].load(is);
				// If more than one layer has the physical type, phylayer ends up holding the last
				// one.
				if (bk.layers[i].type == LAYERTYPE_PHYSICALLAYER) {
					bk.phylayer = (GPhyMapLayer) bk.layers[i];
				}
			}
		} catch (IOException e) {
			GTools.exception("XBackground.loadBackground() throw exception. level = "
					+ frameNum, e);
			return null;
		} finally {
			// The stream is closed on both success and failure; errors from close are ignored.
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
				}
			}
		}
		return bk;
	}

	/**
	 * Afterwards layers is null while layerCount is unchanged, so initResource, releaseResource,
	 * tick and dispose must not be called again.
	 */
	public void dispose() {
		for (int i = 0; i < layerCount; i++) {
			layers[i].dispose();
			layers[i] = null;
		}
		layers = null;
		phylayer = null;
	}

	public void initResource() {
		for (int i = 0; i < layerCount; i++) {
			layers[i].initResource();
		}
	}

	public void releaseResource() {
		for (int i = 0; i < layerCount; i++) {
			layers[i].releaseResource();
		}
	}

	public void setViewPort(int x, int y) {
		// The comparison is against the previous call only. With tileW 16, a move from 0 to 20
		// sets updateBg, but a move from 0 to 10 does not.
		if (Math.abs(x - viewX) > tileW) {
			updateBg = true;
		}
		if (Math.abs(y - viewY) > tileH) {
			updateBg = true;
		}
		viewX = x;
		viewY = y;
	}

	public void tick() {
		for (int i = 0; i < layerCount; i++) {
			layers[i].tick();
		}
		frameCount++;
	}

}
