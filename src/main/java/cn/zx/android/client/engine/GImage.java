/*
 * Wraps one picture as an Android Bitmap, a raw ARGB int array, or both, for drawing through
 * GGraphics. An image can come from an XOR-masked file named in a key string, from an app
 * resource, from a plain file, or be a blank buffer. The key-string constructor parses size,
 * effect, bitmap config and the catched flag. It then keeps the bitmap, rescales it, or turns it
 * into pixels with a colour effect. draw picks its path from those same fields, so catched,
 * effect, bitmap and pixels must stay consistent.
 */
package cn.zx.android.client.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.fenroto.android.client.manager.MyFileManager;

import java.io.IOException;
import java.io.InputStream;

public class GImage extends GObject {
	private Bitmap bitmap;
	private InputStream is;
	private GGraphics g;
	private int width;
	private int height;
	private boolean catched;
	private String fileName;
	private long usedMemory;
	private int effect;
	private Bitmap.Config model;
	/**
	 * Filled when an effect is applied; while bitmap is null, draw and getPixel read this
	 * row-major array whose row length is width.
	 */
	private int[] pixels;
	private static final int FULL_PERCENT = 100;

	public GImage() {
		this.bitmap = null;
		this.is = null;
		this.g = null;
		this.width = 0;
		this.height = 0;
		this.catched = true;
		this.fileName = null;
		this.effect = -1;
		this.model = Bitmap.Config.RGB_565;
	}

	public GImage(String fileKey) {
		GTools.log(fileKey);
		this.bitmap = null;
		this.is = null;
		this.g = null;
		this.width = 0;
		this.height = 0;
		this.catched = true;
		this.fileName = null;
		this.effect = -1;
		this.model = Bitmap.Config.RGB_565;

		this.fileName = getKeyUnit(fileKey, "@f", fileKey);
		String size = getKeyUnit(fileKey, "@s", "0X0");
		int X = size.indexOf("X");
		this.width = Integer.valueOf(size.substring(0, X)).intValue();
		this.height = Integer.valueOf(size.substring(X + 1)).intValue();
		this.effect = Integer.valueOf(getKeyUnit(fileKey, "@e", "0"))
				.intValue();
		this.model = Bitmap.Config.valueOf(getKeyUnit(fileKey, "@m",
				Bitmap.Config.RGB_565.toString()));
		this.catched = Boolean.valueOf(getKeyUnit(fileKey, "@c", "true"))
				.booleanValue();
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPreferredConfig = this.model;

		InputStream is = MyFileManager.readFile(this.fileName, 1);
		byte[] data = unencryptBytes(is);

		this.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
				option);
		// A requested size equal to the decoded size counts as no resize, so width and height drop
		// to 0 and are refilled from the bitmap below.
		if ((this.bitmap.getWidth() == this.width)
				&& (this.bitmap.getHeight() == this.height)) {
			this.width = (this.height = 0);
		}
		Bitmap tempImage;
		Paint paint;
		// Four outcomes: not catched with effect 0 keeps the decoded bitmap and lets draw stretch
		// it; not catched with an effect keeps only the effected pixel array; catched with effect
		// 0 scales the bitmap to any requested size; catched with an effect scales, applies the
		// effect and redraws the pixels into a new bitmap.
		if (!this.catched) {
			if ((this.width == 0) || (this.height == 0)) {
				this.width = this.bitmap.getWidth();
				this.height = this.bitmap.getHeight();
			}
			switch (this.effect) {
			case 0:
				break;

			default:
				if ((this.width != 0) && (this.height != 0)) {
					tempImage = this.bitmap;
					this.bitmap = Bitmap.createBitmap(this.width, this.height,
							this.model);
					new Canvas(this.bitmap).drawBitmap(tempImage, new Rect(0, 0,
							tempImage.getWidth(), tempImage.getHeight()),
							new RectF(0.0F, 0.0F, this.width, this.height),
							new Paint());
				} else {
					this.width = this.bitmap.getWidth();
					this.height = this.bitmap.getHeight();
				}
				this.pixels = new int[this.width * this.height];
				this.bitmap.getPixels(this.pixels, 0, this.width, 0, 0,
						this.width, this.height);
				this.bitmap = null;
				this.pixels = addPixelsEffect(this.pixels, this.effect);
				break;
			}
		} else
			switch (this.effect) {
			case 0:
				if ((this.width != 0) && (this.height != 0)) {
					tempImage = this.bitmap;
					this.bitmap = Bitmap.createBitmap(this.width, this.height,
							this.model);
					new Canvas(this.bitmap).drawBitmap(tempImage, new Rect(0, 0,
							tempImage.getWidth(), tempImage.getHeight()),
							new RectF(0.0F, 0.0F, this.width, this.height),
							new Paint());
				} else {
					this.width = this.bitmap.getWidth();
					this.height = this.bitmap.getHeight();
				}
				break;
			default:
				if ((this.width != 0) && (this.height != 0)) {
					tempImage = this.bitmap;
					this.bitmap = Bitmap.createBitmap(this.width, this.height,
							this.model);
					new Canvas(this.bitmap).drawBitmap(tempImage, new Rect(0, 0,
							tempImage.getWidth(), tempImage.getHeight()),
							new RectF(0.0F, 0.0F, this.width, this.height),
							new Paint());
				} else {
					this.width = this.bitmap.getWidth();
					this.height = this.bitmap.getHeight();
				}
				this.pixels = new int[this.width * this.height];
				this.bitmap.getPixels(this.pixels, 0, this.width, 0, 0,
						this.width, this.height);
				this.bitmap = null;
				this.pixels = addPixelsEffect(this.pixels, this.effect);
				this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
						this.model);
				new Canvas(this.bitmap).drawBitmap(this.pixels, 0, this.width,
						0, 0, this.width, this.height,
						getAlphaFlag(this.model), paint = new Paint());
				this.pixels = null;

			}
	}

	/**
	 * Alters the array in place using the current width and height and returns it; effect values
	 * other than 1, 2 and 3 leave it unchanged.
	 */
	private int[] addPixelsEffect(int[] pixels, int effect) {
		switch (effect) {
		case 1:
			for (int y = 0; y < this.height; y++)
				for (int x = 0; x < this.width; x++) {
					int pixel = pixels[(y * this.width + x)];
					int alpha = -16777216 & pixel;
					int red = (0xFFFF & pixel) >> 8;
					int green = (0xFFFFFF & pixel) >> 16;
					int blue = 255 & pixel;
					// Effect 1 writes one grey level into all three channels: for 0xFF804020 the
					// shifts give 128 (bits 16-23), 64 (bits 8-15) and 32, so temp = 128*0.21 +
					// 64*0.7 + 32*0.09 = 74.56, truncated to 74, and the pixel becomes 0xFF4A4A4A.
					int temp = (int) (green * 0.21D + red * 0.7D + blue * 0.09D);
					pixels[(y * this.width + x)] = (alpha | temp << 16 | temp << 8 | temp);
				}
			break;
		case 2:
			for (int y = 0; y < this.height; y++)
				for (int x = 0; x < this.width; x++) {
					int pixel = pixels[(y * this.width + x)];
					int alpha = -16777216 & pixel;
					// Effect 2 doubles each colour channel and passes it through GTools.limit
					// against 255; despite the variable names, the packing below puts each doubled
					// value back into the channel it came from.
					int red = GTools.limit((0xFFFFFF & pixel) >> 16 << 1, 255);
					int green = GTools.limit((255 & pixel) << 1, 255);
					int blue = GTools.limit((0xFFFF & pixel) >> 8 << 1, 255);
					pixels[(y * this.width + x)] = (alpha | red << 16 | blue << 8 | green);
				}
			break;
		case 3:
			for (int y = 0; y < this.height; y++)
				for (int x = 0; x < this.width; x++) {
					int pixel = pixels[(y * this.width + x)];
					int alpha = -16777216 & pixel;
					// Effect 3 halves all three colour channels and keeps alpha, so 0xFF804020
					// becomes 0xFF402010.
					int red = (0xFFFFFF & pixel) >> 16 >> 1;
					int green = (0xFFFF & pixel) >> 8 >> 1;
					int blue = 255 & pixel;
					pixels[(y * this.width + x)] = (alpha | red << 16 | green << 8 | blue >> 1);
				}
			break;
		}
		return pixels;
	}

	/**
	 * Decodes an app resource by id, and the bitmap's own size becomes the image size.
	 */
	public static GImage createImage(int imgId) {
		GImage image = new GImage();
		Bitmap bitmap = BitmapFactory.decodeResource(GActivity.getActivity()
				.getResources(), imgId);
		image.bitmap = bitmap;
		image.width = bitmap.getWidth();
		image.height = bitmap.getHeight();
		image.setName("resource:" + imgId);
		return image;
	}

	public static GImage createImage(int width, int height) {
		return createImage(width, height, Bitmap.Config.RGB_565);
	}

	public static GImage createImage(int width, int height, Bitmap.Config model) {
		GImage image = new GImage();
		image.setName("bufImage:" + width + "x" + height);
		image.bitmap = Bitmap.createBitmap(width, height, model);
		image.width = width;
		image.height = height;
		return image;
	}

	/**
	 * Reads the file without the XOR mask, as ARGB_8888, and closes the stream; returns null when
	 * decoding fails, so callers must check.
	 */
	public static GImage createImage(String filePath) {
		GImage image = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;
		InputStream is = MyFileManager.readFile(filePath, 1);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, option);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			image = new GImage();
			image.setName(filePath);
			image.bitmap = bitmap;
			image.width = bitmap.getWidth();
			image.height = bitmap.getHeight();
		}
		return image;
	}

	private boolean getAlphaFlag(Bitmap.Config config) {
		return config != Bitmap.Config.RGB_565;
	}

	public static String getFileKeyByProp(String fileName, int width,
			int height) {
		return getFileKeyByProp(fileName, 0, Bitmap.Config.ARGB_8888, true,
				width, height);
	}

	public static String getFileKeyByProp(String fileName, int effect,
			Bitmap.Config model, boolean catched, int width, int height) {
		StringBuffer fileKey = new StringBuffer();
		if (effect != 0) {
			fileKey.append("@e");
			fileKey.append(effect);
		}
		if (model != Bitmap.Config.RGB_565) {
			fileKey.append("@m");
			fileKey.append(model.toString());
		}
		fileKey.append("@c");
		fileKey.append(catched);
		if ((width != 0) && (height != 0)) {
			fileKey.append("@s");
			fileKey.append(width);
			fileKey.append("X");
			fileKey.append(height);
		}
		fileKey.append("@f");
		fileKey.append(fileName);
		return fileKey.toString();
	}

	private static String getKeyUnit(String group, String key,
			String defaultValue) {
		int index = group.indexOf(key);

		if (index != -1) {
			defaultValue = group.substring(index + 2);
			int temp = defaultValue.indexOf("@");
			if (temp != -1)
				defaultValue = defaultValue.substring(0, temp);
		}
		return defaultValue;
	}

	/**
	 * Stream layout: one byte giving the mask length, that many mask bytes, then the payload,
	 * where byte i is XORed with mask byte i mod length. The stream is closed on success; an
	 * IOException is printed and whatever data holds at that point is returned.
	 */
	private static byte[] unencryptBytes(InputStream stream) {
		byte[] key = null;
		byte[] data = new byte[0];
		try {
			key = new byte[(byte) stream.read()];
			for (int i = 0; i < key.length; i++) {
				key[i] = (byte) stream.read();
			}
			data = new byte[stream.available()];
			stream.read(data);
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) (data[i] ^ key[(i % key.length)]);
			}
			stream.close();
		} catch (IOException io) {
			io.printStackTrace();
		}
		return data;
	}

	public void dispose() {
		this.bitmap = null;
		this.pixels = null;
	}

	/**
	 * A non-zero anchor converts x and y through GGraphics first; not-catched images with effect 0
	 * are stretched to width x height here, and the others draw the bitmap unscaled or, when only
	 * pixels exist, the int array.
	 */
	public void draw(GGraphics g, int x, int y, int anchor, Paint paint) {
		Canvas canvas = g.getCanvas();
		if (anchor != 0) {
			x = g.getAnchorX(x, this.width, anchor);
			y = g.getAnchorY(y, this.height, anchor);
		}
		if ((!this.catched) && (this.effect == 0)) {
			canvas.drawBitmap(this.bitmap, new Rect(0, 0,
					this.bitmap.getWidth(), this.bitmap.getHeight()),
					new RectF(x, y, x + this.width, y + this.height), paint);
		} else if (this.bitmap != null)
			canvas.drawBitmap(this.bitmap, x, y, paint);
		else
			canvas.drawBitmap(this.pixels, 0, this.width, x, y, this.width,
					this.height, getAlphaFlag(this.model), paint);
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public int getEffect() {
		return this.effect;
	}

	public String getFileName() {
		return this.fileName;
	}

	/**
	 * Reuses one GGraphics per image and rebinds it to a new Canvas on each call, calling
	 * lockCanvas again until that returns a canvas.
	 */
	public GGraphics getGraphics() {
		Canvas canvas = null;
		while (canvas == null)
			canvas = lockCanvas();
		if (this.g == null) {
			this.g = new GGraphics();
		}
		this.g.setCanvas(canvas);
		return this.g;
	}

	public int getHeight() {
		return this.height;
	}

	public Bitmap.Config getModel() {
		return this.model;
	}

	public int getPixel(int x, int y) {
		return this.bitmap != null ? this.bitmap.getPixel(x, y)
				: this.pixels[(y * this.width + x)];
	}

	public int[] getPixels() {
		return this.pixels;
	}

	public void getRGB(int[] rgbData, int offset, int scansize, int x, int y,
			int w, int h) {
		if (this.bitmap != null)
			this.bitmap.getPixels(rgbData, offset, scansize, x, y, w, h);
		else {
			int[] pixels = this.pixels;
		}
	}

	public long getUsedMemory() {
		return this.usedMemory;
	}

	public int getWidth() {
		return this.width;
	}

	public boolean isCatched() {
		return this.catched;
	}

	public Canvas lockCanvas() {
		return this.bitmap == null ? null : new Canvas(this.bitmap);
	}

	public void setCatched(boolean catched) {
		this.catched = catched;
	}

	public void setEffect(int effect) {
		this.effect = effect;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setModel(Bitmap.Config model) {
		this.model = model;
	}

	public void setPixels(int[] pixels) {
		this.pixels = pixels;
	}

	public void setUsedMemory(long usedMemory) {
		this.usedMemory = usedMemory;
	}
}
