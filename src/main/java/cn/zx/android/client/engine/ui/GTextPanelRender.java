/*
 * Draws a component's text, wrapped to the component width, in one of four styles: plain, shadow,
 * border, or a shadow whose second color alternates. When the component has a scale other than 1,
 * the text is painted once into an offscreen ARGB bitmap kept in imgPanel, and that bitmap is
 * drawn scaled through GGraphics.drawRegion. Otherwise the lines are drawn straight onto the
 * screen graphics on each frame. The wrapped lines are cached in descArray, and setDesc clears
 * both caches so the next draw rebuilds them. When useSystemTypeFace is set, the paint typeface is
 * switched to the default around drawing and then set back to GGraphics.typeface.
 */
package cn.zx.android.client.engine.ui;

import android.graphics.Bitmap;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;

public class GTextPanelRender extends GComponentRender {

	String desc = "this is a desc message !!!"; // 内容
	/**
	 * Filled lazily by whichever of drawImgText or drawText runs first, and reused until setDesc
	 * resets it to null.
	 */
	String[] descArray = null; // 分行后的内容。

	final static public int TEXT_NORMAL = 0;
	/**
	 * The switch in both draw methods picks a case by type; any value without its own case falls
	 * to the plain default.
	 */
	final static public int TEXT_SHADER = 1;// 字体渐变
	final static public int TEXT_BORDER = 2;// 描黑边字
	final static public int TEXT_FLASHBORDER = 3;// 闪黑边字

	/**
	 * The bits read here are 1 (shift x by half the width), 8 (shift x by the full width), 2
	 * (shift y by size/2) and 0x20 (shift y by size). The default 20 sets none of them, so no
	 * shift is applied.
	 */
	int anchor = 20; // 描述的显示位置
	int type = TEXT_NORMAL; // 特效类型
	int color = 0; // 描述的显示颜色
	int size = 16; // 描述的显示字符大小
	final static private int FLASH_INTERVAL = 2;
	/**
	 * Extra gap between lines: line i is drawn at drawY + (size + interY) * i, so size 16 and
	 * interY 8 give offsets 0, 24, 48.
	 */
	private int interY = 0;
	final static protected int DESC_OFFX = 0;

	/**
	 * SHADER and BORDER read params[0] as an Integer second color; FLASHBORDER reads params[0] or
	 * params[1], so it needs at least two entries.
	 */
	Object[] params = new Object[0]; // 特效类型关联的特有信息
	boolean useSystemTypeFace = false; // Dialog字体替代

	/**
	 * Advanced once per line drawn in FLASHBORDER mode, not once per frame.
	 */
	int tick = 0;
	/**
	 * Bitmap with the text already painted in; it is reused until setDesc clears it, so later
	 * changes to color or size do not show until then.
	 */
	GImage imgPanel = null;

	public void setDesc(String desc) {
		descArray = null;
		imgPanel = null;
		this.desc = desc;
	}

	public GTextPanelRender(GComponent com, String desc, int anchor, int type,
			int color, int size, int interY, Object[] params) {
		this(com, desc, anchor, type, color, size, interY, params, false);

	}

	public GTextPanelRender(GComponent com, String desc, int anchor, int type,
			int color, int size, int interY, Object[] params,
			boolean useSystemTypeFace) {
		super(com);
		this.desc = desc;
		this.descArray = null;
		this.anchor = anchor;
		this.type = type;
		this.color = color;
		this.size = size;
		this.params = params;
		this.useSystemTypeFace = useSystemTypeFace;
		this.interY = interY;
	}

	public GTextPanelRender(GComponent com, String desc, int anchor, int type,
			int color, int size, Object[] params) {
		this(com, desc, anchor, type, color, size, params, false);

	}

	public GTextPanelRender(GComponent com, String desc, int anchor, int type,
			int color, int size, Object[] params, boolean useSystemTypeFace) {
		// The line gap defaults to half the font size, for example 8 for size 16.
		this(com, desc, anchor, type, color, size, size / 2, params,
				useSystemTypeFace);

	}

	/**
	 * Paints the wrapped text into a new bitmap the size of the component, using local coordinates
	 * that start at 0,0, and returns that bitmap for caching.
	 */
	private GImage drawImgText(GComponent com) {
		GImage img = GImage.createImage(com.rect.size.width,
				com.rect.size.height, Bitmap.Config.ARGB_8888);
		GGraphics g = img.getGraphics();
		if (useSystemTypeFace) {
			g.getPaint().setTypeface(null);
		} else {
			g.getPaint().setTypeface(GGraphics.typeface);
		}

		int drawX = 0 + DESC_OFFX;
		if ((anchor & 1) != 0) {
			drawX += (com.rect.size.width / 2);
		} else if ((anchor & 8) != 0) {
			drawX += com.rect.size.width;
		}

		int drawY = 0;
		if ((anchor & 2) != 0) {
			drawY += size / 2;
		} else if ((anchor & 0x20) != 0) {
			drawY += size;
		}

		g.setColor(color);
		g.setTextSize(size);
		// The wrap width fixed here is shared with drawText through descArray.
		if (descArray == null) {
			descArray = g.splitString(desc, com.rect.size.width);
		}
		for (int i = 0; i < descArray.length; i++) {
			switch (type) {
			default:
				g.drawString(descArray[i], drawX, drawY + (size + interY) * i,
						anchor, false);
				break;
			case TEXT_SHADER:
				g.drawShadowString(descArray[i], drawX, drawY
						+ (size + interY) * i, anchor, color, (Integer) params[0],
						false);
				break;
			case TEXT_BORDER:
				g.drawBorderString(descArray[i], drawX, drawY
						+ (size + interY) * i, anchor, color, (Integer) params[0],
						false);
				break;
			case TEXT_FLASHBORDER:
				g.drawShadowString(descArray[i], drawX, drawY
						+ (size + interY) * i, anchor, color,
						(Integer) params[(this.tick % (FLASH_INTERVAL * 2))
								/ FLASH_INTERVAL], false);
				this.tick++;
				break;
			}
		}
		return img;
	}

	/**
	 * Draws the lines directly at the component's screen position, which is its offset plus its
	 * move offset plus its rect origin.
	 */
	private void drawText(GGraphics g, GComponent com) {
		int drawX = com.offx + com.moveOffX + com.rect.origin.x;
		int drawY = com.offy + com.moveOffY + com.rect.origin.y;

		if ((anchor & 1) != 0) {
			drawX += (com.rect.size.width / 2);
		} else if ((anchor & 8) != 0) {
			drawX += com.rect.size.width;
		}

		if ((anchor & 2) != 0) {
			drawY += size / 2;
		} else if ((anchor & 0x20) != 0) {
			drawY += size;
		}

		g.setColor(color);
		g.setTextSize(size);
		if (descArray == null) {
			descArray = g.splitString(desc, com.rect.size.width + DESC_OFFX);
		}
		for (int i = 0; i < descArray.length; i++) {
			switch (type) {
			default:
				g.drawString(descArray[i], drawX, drawY + (size + interY) * i,
						anchor, false);
				break;
			case TEXT_SHADER:
				g.drawShadowString(descArray[i], drawX, drawY
						+ (size + interY) * i, anchor, color, (Integer) params[0],
						false);
				break;
			case TEXT_BORDER:
				g.drawBorderString(descArray[i], drawX, drawY
						+ (size + interY) * i, anchor, color, (Integer) params[0],
						false);
				break;
			case TEXT_FLASHBORDER:
				g.drawShadowString(descArray[i], drawX, drawY
						+ (size + interY) * i, anchor, color,
						(Integer) params[(this.tick % (FLASH_INTERVAL * 2))
								/ FLASH_INTERVAL], false);
				this.tick++;
				break;
			}
		}
	}

	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		// The screen position is computed the same way as in drawText and is passed to drawRegion
		// as the bitmap's placement.
		int drawX = com.offx + com.moveOffX + com.rect.origin.x;
		int drawY = com.offy + com.moveOffY + com.rect.origin.y;

		if (com.getComScaleX() != 1.0f || com.getComScaleY() != 1.0f) {
			// Built on the first scaled frame only; later scaled frames reuse it.
			if (imgPanel == null) {
				imgPanel = drawImgText(com);
			}
			if (useSystemTypeFace) {
				g.getPaint().setTypeface(null);
				GGraphics.drawRegion(g.getCanvas(), imgPanel, 0, 0,
						imgPanel.getWidth(), imgPanel.getHeight(),
						0, false, false, drawX, drawY,
						20, g.getPaint(),
						com.getComTransPointX(), com.getComTransPointY(),
						com.getComScaleX(), com.getComScaleY());
				// Restores the engine typeface so that components drawn after this one are not
				// affected.
				g.getPaint().setTypeface(GGraphics.typeface);
			} else {
				GGraphics.drawRegion(g.getCanvas(), imgPanel, 0, 0,
						imgPanel.getWidth(), imgPanel.getHeight(),
						0, false, false, drawX, drawY,
						20, g.getPaint(),
						com.getComTransPointX(), com.getComTransPointY(),
						com.getComScaleX(), com.getComScaleY());
			}
		} else {
			// Once a bitmap has been cached by an earlier scaled frame, it keeps being used at the
			// current scale even after the scale returns to 1.
			if (imgPanel != null) {
				if (useSystemTypeFace == true) {
					g.getPaint().setTypeface(null);
				}
				GGraphics.drawRegion(g.getCanvas(), imgPanel, 0, 0,
						imgPanel.getWidth(), imgPanel.getHeight(),
						0, false, false, drawX, drawY,
						20, g.getPaint(),
						com.getComTransPointX(), com.getComTransPointY(),
						com.getComScaleX(), com.getComScaleY());
				if (useSystemTypeFace == true) {
					g.getPaint().setTypeface(GGraphics.typeface);
				}
			} else {
				// With no cached bitmap, the text is drawn directly, with the typeface swapped
				// only for the duration of the call.
				if (useSystemTypeFace == true) {
					g.getPaint().setTypeface(null);
					drawText(g, com);
					g.getPaint().setTypeface(GGraphics.typeface);
				} else {
					drawText(g, com);
				}
			}
		}

	}

}
