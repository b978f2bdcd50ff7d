/*
 * Renders the visible rows of a scrolling GVListButton, clipped to a horizontal strip around the
 * component. Each cell shows imgArray[index]. Cells whose matching selSwards entry has a nonzero
 * status in the game data get a label image on top. All other cells are drawn through an effect
 * paint. With no images, a text string is centred instead. QuitGamePage supplies both arrays,
 * indexed in step.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GVListButton;

public class ListSwardRender extends GComponentRender {

	final QuitGamePage page;

	GImage[] imgArray = null;
	/**
	 * Parallel to imgArray: entry i is the id passed to getSwardStatus for cell i.
	 */
	int[] selSwards = null;

	GVListButton listBtn = null;

	GImage imgLabel = null;

	public ListSwardRender(QuitGamePage page, GComponent component, GImage[] imgArray, int[] selSwards) {
		super(component);

		this.page = page;

		this.imgArray = imgArray;
		this.selSwards = selSwards;

		listBtn = (GVListButton) component;
		imgLabel = World.getImg(532);
	}

	/**
	 * 绘制空列表
	 */
	protected void drawEmptyList(GGraphics g, int offx, int offy, int width, int height) {
		g.setColor(0);
		g.setTextSize(36);
		g.drawString(World.getStr(201), offx + width / 2, offy + height / 2, 3);
	}

	/**
	 * 绘制某格的物品
	 */
	protected void drawItem(GGraphics g, int index, boolean isSel, int offx, int offy, int width, int height) {

		// Nonzero status draws the image plainly plus the label overlay. Zero draws it only
		// through effect paint 1.
		if (World.getWorld().gameData.getSwardStatus(selSwards[index]) != 0) {
			g.drawImage(imgArray[index], offx, offy, 20);
			g.drawImage(imgLabel, offx, offy, 20);
		} else {
			GGraphics.drawImage(g.getCanvas(), imgArray[index], 0, false, false, offx, offy, 20, GGraphics.getEffectPaint(1), offx, offy, 1.0f, 1.0f);
		}

	}

	@Override
	public void drawNormal(GGraphics g, GComponent component) {

		int offx = component.offx + component.moveOffX + component.rect.origin.x;
		int offy = component.offy + component.moveOffY + component.rect.origin.y;
		int width = component.rect.size.width;
		int height = component.rect.size.height;
		// The clip spans the full screen width and extends 4 px above and below the list, so
		// horizontally shifted cells are not cut off. It is reset to the full screen at the end.
		g.setClip(0.0f, offy - 4, World.getWorld().screenSize.width, height + 8);
		if (imgArray.length > 0) {
			// listOffY goes negative as the list scrolls up. With listOffY -150 and unitHeight 72,
			// startRow is 150/72 = 2. endRow adds windowsRow+1 rows past that, capped at the last
			// row.
			int startRow = Math.max(0, -listBtn.listOffY / listBtn.unitHeight);
			int endRow = Math.min(-listBtn.listOffY / listBtn.unitHeight + listBtn.windowsRow + 1, listBtn.row - 1);

			// Pixel offset of the first drawn row. From the example above, -150 + 72*2 = -6.
			int rowOff = listBtn.listOffY + listBtn.unitHeight * startRow;

			int i, j;
			for (i = startRow; i <= endRow; i++) {
				for (j = 0; j < listBtn.column; j++) {
					int index = listBtn.column * i + j;
					// x shifts by unitStartOffX for each row past startRow, plus the same fraction
					// of unitStartOffX that rowOff is of unitHeight, so the slant moves smoothly
					// while scrolling. y is listOffY plus i rows, and the cell size excludes the
					// inter-cell gaps.
					drawItem(g, index, index == listBtn.selItemIndex, listBtn.unitWidth * j + offx + (i - startRow) * listBtn.unitStartOffX + listBtn.unitStartOffX * rowOff / listBtn.unitHeight, listBtn.listOffY + offy + listBtn.unitHeight * i, listBtn.unitWidth - listBtn.unitInterX, listBtn.unitHeight - listBtn.unitInterY);
				}
			}
		} else {
			drawEmptyList(g, offx, offy, component.rect.size.width, component.rect.size.height);
		}
		g.setClip(0.0f, 0.0f, World.getWorld().screenSize.width, World.getWorld().screenSize.height);
	}
}
