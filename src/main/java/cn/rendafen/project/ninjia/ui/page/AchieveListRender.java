/*
 * Draws a scrolling vertical list of achievements inside its component. Only the rows that can be
 * on screen are drawn, clipped to the component's rectangle. A scroll bar appears just to the
 * right when there are more rows than the window holds. Unit size, row and column counts and the
 * scroll offset are read from the GVListButton on every draw, and the entries come from itemList.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.achievement.Achievement;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GVListButton;

import java.util.Vector;

public class AchieveListRender extends GComponentRender {
	final AchievementPage page;
	GVListButton listBtn;
	Vector itemList;
	
	public AchieveListRender(AchievementPage page, GComponent comp) {
		super(comp);
		this.page  = page;
		listBtn = (GVListButton) comp;
		itemList = new Vector();
	}
	
	protected void drawEmptyList(GGraphics g, int posx, int posy, int w, int h) {
		g.setColor(0x000000);
		g.setTextSize(36);
		g.drawString(World.getStr(201), posx + w/2, posy + h/2, 3);
	}
	
	protected void drawItem(
			GGraphics g,
			int itemID, 
			int posx, int posy, 
			int w, int h) {
		// Indexes past the end of itemList are skipped, so a partly filled last row leaves empty
		// cells.
		if(itemID < itemList.size()) {
			((Achievement)itemList.elementAt(itemID)).drawItem(g, posx, posy, w, h);
		}
	}
	
	@Override
	public void drawNormal(GGraphics g, GComponent comp) {
		int unitW = listBtn.unitWidth;
		int unitH = listBtn.unitHeight;
		int startRow = 0;
		int offx = 0;
		int offy = 0;
		int row = listBtn.row;
		int rowIdx = 0;
		int colIdx = 0;
		int endRow = 0;
		offx = comp.offx + comp.moveOffX + comp.rect.origin.x;
		offy = comp.offy + comp.moveOffY + comp.rect.origin.y;
		g.setClip(offx,offy,comp.rect.size.width,comp.rect.size.height);
		if(itemList.size() > 0) {
			// -listOffY is the scrolled distance. With unitHeight 80 and listOffY -200, startRow
			// is 2, and with windowsRow 4 and 10 rows, endRow is min(2+4+1, 9) = 7.
			startRow = Math.max(0, (-listBtn.listOffY) /listBtn.unitHeight);
			endRow = Math.min(-listBtn.listOffY / listBtn.unitHeight + listBtn.windowsRow + 1, row - 1);
			for(rowIdx = startRow; rowIdx <= endRow; rowIdx++) {
				for(colIdx = 0; colIdx < listBtn.column;colIdx++) {
					drawItem(g, rowIdx * listBtn.column + colIdx, offx + colIdx * unitW, offy + listBtn.listOffY + rowIdx * unitH, unitW,unitH);
				}
			}
		}else{
			drawEmptyList(g, offx, offy, comp.rect.size.width, comp.rect.size.height);
		}
		// The clip goes back to the whole screen first because the scroll bar sits 8 pixels past
		// the component's right edge.
		g.setClip(0.0F, 0.0F, World.getWorld().screenSize.width,World.getWorld().screenSize.height);
		if(listBtn.row > listBtn.windowsRow){
			BasePage.drawScollBar(g, 
					offx + comp.rect.size.width+8, 
					offy, 
					12, 
					comp.rect.size.height, 
					Math.max(0, -listBtn.listOffY), 
					Math.min(-listBtn.listOffY + listBtn.windowsRow*listBtn.unitHeight + listBtn.unitHeight , listBtn.row*listBtn.unitHeight)  ,
					listBtn.windowsRow*listBtn.unitHeight,
					listBtn.row*listBtn.unitHeight);
		}
	}
	
}
