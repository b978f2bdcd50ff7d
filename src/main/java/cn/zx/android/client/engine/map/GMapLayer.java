/*
 * Base class for background layers. load reads a common header (image file name and an optional
 * palette) and then hands the stream to the subclass's loadData. drawMe shows or hides the layer
 * on a flash cycle driven by the owning background's frameCount and passes the stored view offset
 * to drawLayer. initResource fetches the image from the world image manager by file name, and
 * releaseResource removes it again.
 */
package cn.zx.android.client.engine.map;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.layer.GLayer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class GMapLayer extends GLayer {

	public short data[];
	public byte phydata[];
	protected int viewX;
	protected int viewY;
	public byte type;
	public GImage image;
	public String imageFile;
	public int flashInterval;
	public int flashDuration;
	public byte effectType = -1;
	public boolean hasPalette = false;
	public int oldColors[];
	public int newColors[];
	public int addColor;
	/**
	 * The owning background, which supplies frameCount and the map dimensions.
	 */
	public GBackGround bg;
	FloatBuffer textureCoords = null;
	FloatBuffer vertexCoords = null;
	ShortBuffer indices = null;
	ByteBuffer colors = null;
	public boolean updateBg = true;

	public GMapLayer(GBackGround background) {
		bg = background;
	}

	public abstract void drawLayer(GGraphics g, int x, int y);

	public void dispose() {
		releaseResource();
		imageFile = null;
		data = null;
		phydata = null;
	}

	@Override
	public void drawMe(GGraphics g) {
		// A non-positive interval or duration means the layer is always drawn. Otherwise it is
		// visible for the first flashDuration frames of every cycle; with interval 30 and duration
		// 10 it shows for 10 frames out of every 40.
		if (flashInterval <= 0 || flashDuration <= 0
				|| bg.frameCount % (flashInterval + flashDuration) < flashDuration) {
			drawLayer(g, viewX, viewY);
		}
	}

	public void initResource() {
		image = (GImage) GWorld.getWorld().imgManager.get(imageFile);
	}

	public void load(GDataInputStream is) throws IOException {
		imageFile = is.readString();
		hasPalette = is.readBoolean();
		if (hasPalette) {
			effectType = is.readByte();

			addColor = is.readInt();
			// The stored short is halved with integer division and split evenly between old and
			// new colours: 8 gives 4 of each, and 7 gives 3.
			int len = is.readShort() / 2;
			oldColors = new int[len];
			newColors = new int[len];
			for (int i = 0; i < len; i++) {
				oldColors[i] = is.readInt();
			}
			for (int j = 0; j < len; j++) {
				newColors[j] = is.readInt();
			}
		}
		loadData(is);
	}

	public abstract void loadData(GDataInputStream gdatainputstream)
			throws IOException;

	public void releaseResource() {
		// The image is removed from the shared image manager by file name, not only dropped from
		// this layer.
		GWorld.getWorld().imgManager.remove(imageFile);
		image = null;
	}

	/**
	 * These values are the offsets drawMe passes to drawLayer.
	 */
	public void setViewXY(int x, int y) {
		viewX = x;
		viewY = y;
	}

	public void tick() {
	}

	public void updateBg(int bgid, int bgcolor, int size, int scrollX,
	                     float scrollY, float scrollSpeed) {
	}
}
