/*
 * An abstract renderer for GList. Each draw takes an anchor from the list position, shifts it by
 * moveDistance along the slip axis, and lays out all itemNum items itemSpan apart relative to
 * selIndex. It calls the subclass drawItem only for items whose itemRect-sized box overlaps the
 * visible range. The disabled and selected states draw the same as the normal state.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GTools;

/**
 * 
 * 列表渲染：逐项绘制显示区域内的子项
 * 
 */
public abstract class GListRender extends GComponentRender {

	@Override
	public void drawDisable(GGraphics can, GComponent par) {
		drawNormal(can, par);
	}

	
	/**
	 * 
	 * 功能函数:画Item
	 * @param  can 
	 * @param  id 第几项绘制Item
	 * @param  status 状态
	 * @param  x 位置
	 * @param  y 位置
	 * @param align 对齐方式
	 */
	protected abstract void drawItem(GGraphics can,int id,int status,int x,int y,int align);
	

	public GListRender(GComponent par) {
		super(par);
	}

	@Override
	public void drawNormal(GGraphics can, GComponent par) {
		GList list = (GList) par;
		int selIdx = list.selIndex;
		int x = list.offx + list.moveOffX + list.rect.origin.x, y = list.offy
				+ list.moveOffY + list.rect.origin.y;
		int listWidth = list.listRangeWidth, listHeight = list.listRangeHeight;

		int anchorX = x + list.anchorX, anchorY = y + list.anchorY;

		int span = list.itemSpan;

		// This reads itemRect, so the list must have been built with a cell rect or it throws.
		int itemWidth = list.itemRect.size.width, itemHeight = list.itemRect.size.height;

		if (list.slipMode == GList.SLIPMODE.SLIP_H) {
			anchorX += list.moveDistance;
		} else {
			anchorY += list.moveDistance;
		}

		for (int i = 0; i < list.itemNum; i++) {
			int itemX, itemY;

			if (list.slipMode == GList.SLIPMODE.SLIP_H) {
				// Example: selIdx 1, span 800, anchor x+400, offsetStart 0 and moveDistance 650
				// put item 0 at x+250 and item 1 at x+1050.
				itemX = anchorX + list.offsetStart + (i - selIdx)
						* span;
				itemY = anchorY;

			} else {
				itemX = anchorX;
				itemY = anchorY + list.offsetStart + (i - selIdx)
						* span;
			}

			// The item box is centered on itemX/itemY, and the status passed is always 0.
			if (GTools.collideRects(x, y, listWidth, listHeight, itemX - itemWidth
					/ 2, itemY - itemHeight / 2, itemWidth, itemHeight)) {
				drawItem(can, i, 0, itemX, itemY, list.anchorType);
			}
		}
	}
	
	
	
	@Override
	public void drawSelected(GGraphics can, GComponent par) {
		drawNormal(can, par);
	}

}
