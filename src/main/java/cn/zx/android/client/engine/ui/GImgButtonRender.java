/*
 * Image renderer for buttons: one image and one Paint per state, indexed normal 0, select 1 and
 * disable 2, are looked up once at construction and chosen by the base render dispatch.
 * createRender maps a type to file keys and paints. The three-image type loads a suffixed file per
 * state, while the other types reuse one key for all three. Constructing a render replaces the
 * component's rect with the first image's size, so it must happen before the component is placed.
 * The scale-press types draw the selected state enlarged by pressScale around the button's center.
 */
package cn.zx.android.client.engine.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GRect;

public class GImgButtonRender extends GComponentRender {

	//----------------- button status define -------------------
	protected static final int	CS_NORMAL = 0;
	/**
	 * Indexes into btnImg, effPaint and EFF_PAINT_ID; CS_COUNT is the array length used by
	 * createRender.
	 */
	protected static final int	CS_SELECT = 1;
	protected static final int	CS_DISABLE = 2;
	protected static final int	CS_COUNT = 3;
	
	
	public static final int IBRT_3IMGS = 0;
	public static final int IBRT_ADAPT_IMG = 1;
	public static final int IBRT_SINGLE_IMG = 2;
	public static final int IBRT_SCALEPRESS_IMG = 3;
	public static final int IBRT_ADAPTSCALEPRESS_IMG = 4;
	public static final int IBRT_SCALEPRESS_GRAYIMG = 5;
	
	
	
	public static final String DEFAULT_IMG_FILE = "tmp/u_btn1";
	//string for merge
	public static final String[] IMG_SUFFIX_FILES = new String[]
	{
		"_n.png",	//normal
		"_s.png",	//select
		"_d.png"		//disable
	};
		
	/** 各状态使用的特效画笔ID */
	private static final int[] EFF_PAINT_ID = {0, 3, 1};
	
	public GImage[] btnImg = null;
	
	protected int type = IBRT_3IMGS;
	
	String text = null;
	
	/**
	 * Flip value passed unchanged to drawRegion; pressScale is the scale used for the selected
	 * state of the scale-press types.
	 */
	protected int flip = 0;
	protected float pressScale = 1.1f;
	
	//some map arr for draw imgbutton status
	protected Paint[] effPaint;//not all type use it
	
	public GImgButtonRender(GComponent com) {
		// Loads tmp/u_btn1_n.png, _s.png and _d.png with paint 0 for every state.
		this(com, IBRT_3IMGS, mergeStr(DEFAULT_IMG_FILE, IMG_SUFFIX_FILES),
				new Paint[]{GGraphics.getEffectPaint(0), GGraphics.getEffectPaint(0), GGraphics.getEffectPaint(0)}, null);
	}
	
	//show a button format string as imgs(for ex: tmp/u_btn1_n.png)
	public GImgButtonRender(GComponent com, int type, String[] strArr, Paint[] effPaint, String text) {
		super(com);
		this.text = text;
		this.type = type;
		this.effPaint = effPaint;
		// Each name is a key into the world's image manager, and array order sets the per-state
		// image.
		btnImg = new GImage[strArr.length];
		for (int i = 0; i < btnImg.length; i++) {
			btnImg[i] = (GImage) GWorld.getWorld().imgManager.get(strArr[i]);
		}
		// The component's rect is replaced with the first image's size at origin 0,0, so an empty
		// array fails here.
		com.rect = GRect.make(0, 0, btnImg[0].getWidth(), btnImg[0].getHeight());
	}
	
	//show img as component if image exist
	public GImgButtonRender(GComponent com, GImage[] images_) {
		super(com);
		// Uses the given images as they are, with paint 0 for every state; type stays IBRT_3IMGS,
		// so the selected state never scales.
		btnImg = images_;
		int w = btnImg[0].getWidth();
		int h = btnImg[0].getHeight();
		
		effPaint = new Paint[]{GGraphics.getEffectPaint(0), GGraphics.getEffectPaint(0), GGraphics.getEffectPaint(0)};
		com.rect = GRect.make(0, 0, w, h);
	}
	
	public static GImgButtonRender createRender(GComponent com, int type, String fileName) {
		return GImgButtonRender.createRender(com, type, fileName, Bitmap.Config.ARGB_8888, 0, 0);
	}
	
	public static GImgButtonRender createRender(GComponent com, int type, String fileName, int flip) {
		GImgButtonRender render = GImgButtonRender.createRender(com, type, fileName, Bitmap.Config.ARGB_8888, 0, 0);
		render.setFlip(flip);
		return render;
	}
	public static GImgButtonRender createRender(GComponent com, int type, String fileName, Bitmap.Config color, int reqWidth, int reqHeight) {
		return createRender(com, type, fileName, color, reqWidth, reqHeight, null);
	}
	public static GImgButtonRender createRender(GComponent com, int type, String fileName, Bitmap.Config color, int reqWidth, int reqHeight, String text) {
		GImgButtonRender render = null;
		String keyName = null;
		// Example for IBRT_3IMGS with fileName "ui/ok": mergeStr yields "ui/ok_n.png",
		// "ui/ok_s.png" and "ui/ok_d.png", and each is then turned into a key. The other types
		// compute one key and repeat it three times.
		switch (type) {
		case IBRT_3IMGS:
			String[] strArr = mergeStr(fileName, IMG_SUFFIX_FILES);
			for (int i = 0; i < strArr.length; i++) {
				strArr[i] = GImage.getFileKeyByProp(strArr[i], 0, color, true, reqWidth, reqHeight);
				GTools.log(strArr[i]);
			}
			Paint[] paints = new Paint[CS_COUNT];
			for (int i = 0; i < paints.length; i++) {
				paints[i] = GGraphics.getEffectPaint(0);
			}
			render = new GImgButtonRender(com, type, strArr, paints, text);
			break;
		// The adapt and scale-press types take per-state paints from EFF_PAINT_ID, so one image is
		// drawn differently per state; the single and gray types use paint 0 throughout.
		case IBRT_ADAPT_IMG:
		case IBRT_ADAPTSCALEPRESS_IMG:
			paints = new Paint[CS_COUNT];
			for (int i = 0; i < paints.length; i++) {
				paints[i] = GGraphics.getEffectPaint(EFF_PAINT_ID[i]);
			}
			keyName = GImage.getFileKeyByProp(fileName, 0, color, true, reqWidth, reqHeight);
			render = new GImgButtonRender(com, type, new String[]{keyName, keyName, keyName}, paints, text);
			break;
		case IBRT_SINGLE_IMG:
			keyName = GImage.getFileKeyByProp(fileName, 0, color, true, reqWidth, reqHeight);
			paints = new Paint[CS_COUNT];
			for (int i = 0; i < paints.length; i++) {
				paints[i] = GGraphics.getEffectPaint(0);
			}
			render = new GImgButtonRender(com, type, new String[]{keyName, keyName, keyName}, paints, text);
			break;
		case IBRT_SCALEPRESS_IMG:
			keyName = GImage.getFileKeyByProp(fileName, 0, color, true, reqWidth, reqHeight);
			paints = new Paint[CS_COUNT];
			for (int i = 0; i < paints.length; i++) {
				paints[i] = GGraphics.getEffectPaint(EFF_PAINT_ID[i]);
			}
			render = new GImgButtonRender(com, type, new String[]{keyName, keyName, keyName}, paints, text);
			break;	
		case IBRT_SCALEPRESS_GRAYIMG:
			// This is the only case passing 1 instead of 0 as the second key argument.
			keyName = GImage.getFileKeyByProp(fileName, 1, color, true, reqWidth, reqHeight);
			paints = new Paint[CS_COUNT];
			for (int i = 0; i < paints.length; i++) {
				paints[i] = GGraphics.getEffectPaint(0);
			}
			render = new GImgButtonRender(com, type, new String[]{keyName, keyName, keyName}, paints, text);
			break;
			
		default:
			// An unknown type ignores fileName, the size arguments and text, and loads the default
			// images.
			render = new GImgButtonRender(com);
			break;
		}
		return render;
	}
	
	public static GImgButtonRender createRender(GComponent com, int type, String fileName, String text) {
		GImgButtonRender render = GImgButtonRender.createRender(com, type, fileName, Bitmap.Config.ARGB_8888, 0, 0, text);
		render.setFlip(0);
		return render;
	}
	
	public static GImgButtonRender createRender(GComponent com, String fileName) {
		return createRender(com, IBRT_SINGLE_IMG, fileName);
	}
	
	protected static String[] mergeStr(String str, String[] plusStrArr) {
		String[] strArr = new String[plusStrArr.length];
		for (int i = 0; i < strArr.length; i++) {
			strArr[i] = str + plusStrArr[i];
		}
		return strArr;
	}

	protected void drawButtonImg(GGraphics g, GComponent com_, GImage img, Paint p) {
		// Drawn at offset plus move offset plus origin, with the component's own pivot and scale.
		int x = com_.offx + com_.moveOffX + com_.rect.origin.x;
		int y = com_.offy + com_.moveOffY + com_.rect.origin.y;
		// The paint's alpha is set to the graphics alpha, which drawMe set to curAlpha, for this
		// draw only and is restored afterwards so the change does not stay on the Paint object.
		int alpha = p.getAlpha();
		p.setAlpha(g.getAlpha());
		GGraphics.drawRegion(g.getCanvas(), img, 0, 0, img.getWidth(),
				img.getHeight(), this.flip, false, false, x, y,
				20, p, com_.getComTransPointX(), com_.getComTransPointY(), 
				com_.getComScaleX(), com_.getComScaleY());
		// Text goes at the horizontal center, 10 pixels above the bottom edge.
		drawText(g, x + com_.rect.size.width/2, y + com_.rect.size.height - 10);
		p.setAlpha(alpha);
	}
	
	@Override
	public void drawDisable(GGraphics g, GComponent com_) {
		drawButtonImg(g, com_, btnImg[CS_DISABLE], effPaint[CS_DISABLE]);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent com_) {
		drawButtonImg(g, com_, btnImg[CS_NORMAL], effPaint[CS_NORMAL]);
	}

	@Override
	public void drawSelected(GGraphics g, GComponent com_) {
		// Scale-press types ignore the component's pivot and scale and scale by pressScale around
		// the center. A 100 by 40 button at (50, 30) pivots on (100, 50), so at 1.1 it grows 5
		// pixels on each side horizontally and 2 vertically.
		if (type == IBRT_SCALEPRESS_IMG || type == IBRT_ADAPTSCALEPRESS_IMG || type == IBRT_SCALEPRESS_GRAYIMG) {
			int x = com_.offx + com_.moveOffX + com_.rect.origin.x;
			int y = com_.offy + com_.moveOffY + com_.rect.origin.y;
			GImage img = btnImg[CS_SELECT];
			GGraphics.drawRegion(g.getCanvas(), img, 0, 0, img.getWidth(), img.getHeight(), flip, false, false, x, y, 20, 
					effPaint[CS_SELECT], com_.rect.size.width/2 + x, com_.rect.size.height/2 + y, pressScale, pressScale);
			// Here the text sits on the bottom edge, not 10 pixels above it.
			drawText(g, x + com_.rect.size.width/2, y + com_.rect.size.height);
		} else {
			drawButtonImg(g, com_, btnImg[CS_SELECT], effPaint[CS_SELECT]);
		}
	}
	
	protected void drawText(GGraphics g, int x, int y) {
		if (text != null) {
			g.setTextSize(28);
			g.setColor(0xff0000);
			g.drawString(text, x, y, 3);
		}
	}
	
	public int getFlip() {
		return flip;
	}
	
	public void setFlip(int flip) {
		this.flip = flip;
	}
	
	public void setPressScale(float pressScale) {
		this.pressScale = pressScale;
	}
}
