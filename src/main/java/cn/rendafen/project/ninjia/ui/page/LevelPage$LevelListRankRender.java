/*
 * Renders the companion list that runs beside the level list. Only the row that matches the level
 * page's selected item gets a background image. The message string is shown instead when the level
 * count is zero. drawNormal clips to the component, works out which rows the scroll offset leaves
 * visible, lays out each cell with the list's unit sizes and offsets, and then resets the clip to
 * the full screen.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GVListButton;

public class LevelPage$LevelListRankRender extends GComponentRender {
	
	final LevelPage	levelPage;
	GVListButton listBtn;
	GImage imgBG;
	int count;

	public LevelPage$LevelListRankRender(LevelPage levelPage, GComponent pComp, int count) {
		super(pComp);
		this.listBtn = null;
		this.imgBG = null;
		this.levelPage = levelPage;
		this.listBtn = (GVListButton)pComp;
		this.count = count;
		imgBG = World.getImg(506);
	}

	protected void drawEmptyList(GGraphics g, int x, int y, int w, int h) {
		g.setColor(0);
		g.setTextSize(36);
		g.drawString(World.getStr(201), w / 2 + x, h / 2 + y, 3);
	}
	
	protected void drawItem(GGraphics g, int itemIndex, boolean focus, int itemX, int itemY, int width, int height) {
		// Non-selected items draw nothing, so the list shows only a highlight behind the selected
		// level.
		if (itemIndex == levelPage.levelList.selItemIndex) {
			g.drawImage(imgBG, width / 2 + itemX, height / 2 + itemY, 3);
		}
	}
	
	public void drawNormal(GGraphics g, GComponent c) {
		int x = c.offx + c.moveOffX + c.rect.origin.x;
		int y = c.offy + c.moveOffY + c.rect.origin.y;
		g.setClip(x, y, c.rect.size.width, c.rect.size.height);
		if (count > 0) {
			// listOffY is zero or negative as the list scrolls, so the first visible row is its
			// magnitude divided by the row height: listOffY -190 with unitHeight 95 gives row1 2.
			// The last row adds windowsRow + 1 and is capped at the list's final row.
			int row1 = Math.max(0, -listBtn.listOffY / listBtn.unitHeight);
			int row2 = Math.min(-listBtn.listOffY / listBtn.unitHeight + listBtn.windowsRow + 1, listBtn.row - 1);
			int offsetY = listBtn.listOffY + row1 * listBtn.unitHeight;
			for (int i = row1; i <= row2; i++)
				for (int j = 0; j < listBtn.column; j++)
					drawItem(g, listBtn.column * i + j, false, x + listBtn.unitWidth * j + (i - row1) * listBtn.unitStartOffX + listBtn.unitStartOffX * offsetY / listBtn.unitHeight, y + listBtn.listOffY + listBtn.unitHeight * i, listBtn.unitWidth - listBtn.unitInterX, listBtn.unitHeight - listBtn.unitInterY);
			
		} else {
			drawEmptyList(g, x, y, c.rect.size.width, c.rect.size.height);
		}
		// Resets the clip to the whole screen so drawing after this component is not cut to the
		// list's rectangle.
		g.setClip(0.0F, 0.0F, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
	}
}
