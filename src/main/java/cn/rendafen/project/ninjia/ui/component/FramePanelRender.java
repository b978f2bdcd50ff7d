/*
 * Draws a vertically stretchable frame for a component from four images: a top cap, a bottom cap,
 * a highlight piece and a centre strip tiled between them. The constructor sets the component's
 * width to twice the bottom image's width and its height to the given height. drawNormal paints in
 * a fixed order: centre tiles, then the highlight, then the top cap, then the bottom cap, so later
 * pieces lie over earlier ones. Except for the highlight, each piece is drawn as a pair of calls
 * at the centre x ox, differing only in transform and anchor. The two flip flags switch a cap's
 * transform pair from 0/2 to 1/3.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class FramePanelRender extends GComponentRender {

	GImage imgUp = null;
	GImage imgDown = null;
	GImage imgCenter = null;
	GImage imgDiamond = null;
	int height = 0;
	boolean bImgFlip = false;
	boolean tImgFlip = false;
	/**
	 * Gap left above the tiled centre, measured from the top of the component.
	 */
	public int offUpY = 60;
	/**
	 * Gap left below the tiled centre, measured up from the bottom edge.
	 */
	public int offDownY = 20;

	public FramePanelRender(GComponent com, GImage[] images, int height) {
		// Defaults: a 60-pixel top gap, a 20-pixel bottom gap and no flipped caps.
		this(com, images, height, 60, 20, false, false);
	}

	public FramePanelRender(GComponent com, GImage[] images, int height,
			int offUpY, int offDownY, boolean tImgFlip, boolean bImgFlip) {
		super(com);
		// images must hold at least four entries, in the order up, down, highlight, centre.
		// imgDown is dereferenced below, so it cannot be null here even though drawNormal
		// tolerates nulls.
		this.imgUp = images[0];
		this.imgDown = images[1];
		this.imgCenter = images[3];
		this.imgDiamond = images[2];
		this.height = height;
		// The width is derived from the bottom image, not from the width of the images passed in
		// as a whole.
		com.rect.size.width = this.imgDown.getWidth() * 2;
		com.rect.size.height = height;
		this.offUpY = offUpY;
		this.offDownY = offDownY;
		this.tImgFlip = tImgFlip;
		this.bImgFlip = bImgFlip;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int X = com.offx + com.moveOffX + com.rect.origin.x;
		int Y = com.offy + com.moveOffY + com.rect.origin.y;
		// Horizontal centre of the component; every piece in the paired calls meets at this x.
		int ox = X + com.rect.size.width / 2;
		int oy = com.rect.size.height;

		if (imgCenter != null) {
			// Height available for tiling. For example, height 300 with gaps 60 and 20 leaves 220.
			int allHeight = height - offUpY - offDownY;
			// The tile height is the centre image's height rounded down to a multiple of 10; for
			// example, 47 becomes 40.
			int h = imgCenter.getHeight() / 10 * 10;
			// 绘制中间部分
			int countY = allHeight / h;
			// Number of whole tiles; 220/40 gives 5, covering 200 pixels starting at Y+offUpY.
			for (int i = 0; i < countY; i++) {
				GGraphics.drawRegion(g.getCanvas(), 
						imgCenter, 
						0, 
						0, 
						imgCenter.getWidth(), 
						h, 
						0, 
						false, 
						false, 
						ox, 
						Y + offUpY + i * h, 
						24, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
				GGraphics.drawRegion(g.getCanvas(), 
						imgCenter, 
						0, 
						0, 
						imgCenter.getWidth(), 
						h, 
						2, 
						false, 
						false, 
						ox, 
						Y + offUpY + i * h, 
						20, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
			}

			// Leftover strip below the whole tiles; 220%40 gives 20. It is drawn with only the
			// first 20 rows of the image.
			int hRest = allHeight % h;
			if (hRest != 0) {
				GGraphics.drawRegion(g.getCanvas(), 
						imgCenter, 
						0, 
						0, 
						imgCenter.getWidth(), 
						hRest, 
						0, 
						false, 
						false, 
						ox, 
						Y + offUpY + countY * h, 
						24, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
				GGraphics.drawRegion(g.getCanvas(), 
						imgCenter, 
						0, 
						0, 
						imgCenter.getWidth(), 
						hRest, 
						2, 
						false, 
						false, 
						ox, 
						Y + offUpY + countY * h, 
						20, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
			}
		}
		// 绘制高光钻石
		if (imgDiamond != null) {
			// The highlight is a single draw at ox on the top edge, with anchor 17, not a mirrored
			// pair.
			GGraphics.drawRegion(g.getCanvas(), 
					imgDiamond, 
					0, 
					0, 
					imgDiamond.getWidth(), 
					imgDiamond.getHeight(), 
					0, 
					false, 
					false, 
					ox, 
					Y, 
					17, 
					null, 
					com.getComTransPointX(),
					com.getComTransPointY(), 
					com.getComScaleX(), 
					com.getComScaleY());
		}
		if (imgUp != null) {
			// tImgFlip swaps the top cap's transform pair from 0 and 2 to 1 and 3; the anchors
			// stay 24 and 20.
			if (tImgFlip) {
				GGraphics.drawRegion(g.getCanvas(), 
						imgUp, 
						0, 
						0, 
						imgUp.getWidth(), 
						imgUp.getHeight(), 
						1, 
						false,
						false, 
						ox, 
						Y, 
						24, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
				GGraphics.drawRegion(g.getCanvas(), 
						imgUp, 
						0, 
						0, 
						imgUp.getWidth(), 
						imgUp.getHeight(), 
						3, 
						false,
						false, 
						ox, 
						Y, 
						20, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
			} else {
				GGraphics.drawRegion(g.getCanvas(), 
						imgUp, 
						0, 
						0, 
						imgUp.getWidth(), 
						imgUp.getHeight(), 
						0, 
						false,
						false, 
						ox, 
						Y, 
						24, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
				GGraphics.drawRegion(g.getCanvas(), 
						imgUp, 
						0, 
						0, 
						imgUp.getWidth(), 
						imgUp.getHeight(), 
						2, 
						false,
						false, 
						ox, 
						Y, 
						20, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
			}
		}
		// The bottom cap is placed at Y+height with anchors 40 and 36 instead of the top cap's 24
		// and 20.
		if (imgDown != null) {
			// bImgFlip swaps the bottom cap's transform pair from 0 and 2 to 1 and 3.
			if (bImgFlip) {
				GGraphics.drawRegion(g.getCanvas(), 
						imgDown, 
						0, 
						0, 
						imgDown.getWidth(), 
						imgDown.getHeight(), 
						1, 
						false,
						false, 
						ox, 
						Y + height, 
						40, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
				GGraphics.drawRegion(g.getCanvas(), 
						imgDown, 
						0, 
						0, 
						imgDown.getWidth(), 
						imgDown.getHeight(), 
						3, 
						false,
						false, 
						ox, 
						Y + height, 
						36, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
			} else {
				GGraphics.drawRegion(g.getCanvas(), 
						imgDown, 
						0, 
						0, 
						imgDown.getWidth(), 
						imgDown.getHeight(), 
						0, 
						false,
						false, 
						ox, 
						Y + height, 
						40, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
				GGraphics.drawRegion(g.getCanvas(), 
						imgDown, 
						0, 
						0, 
						imgDown.getWidth(), 
						imgDown.getHeight(), 
						2, 
						false,
						false, 
						ox, 
						Y + height, 
						36, 
						null, 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
			}
		}
	}

}
