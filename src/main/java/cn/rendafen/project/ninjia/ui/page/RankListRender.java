/*
 * Draws the visible rows of the scrolling rank list. For each row it draws a background, a place
 * marker and the player's info through ShowRankPage.drawPlayerMsg, and the current player's row is
 * drawn in red. The first three places use title images and the others use digit strips that are
 * built once in the constructor. Drawing is clipped to the list's area and the clip is reset to
 * the full screen afterwards. An empty list shows a centred message instead of rows.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.rank.Player;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GVListButton;

// 排行榜列表渲染器类
public class RankListRender extends GComponentRender {
	final ShowRankPage page;
	GVListButton listBtn = null;
	GImage imgBG = null;
	NumProp[] npRank = null;
	Player[] playerList = null;
	GImage[] imgRankTitle = null;
	int level;

	public RankListRender(final ShowRankPage page,GComponent component, Player[] list, int level) {
		super(component);
		this.page = page;
		// The component must be a GVListButton; its scroll offset and cell sizes drive the row
		// layout in drawNormal.
		listBtn = (GVListButton) component;
		this.playerList = list;
		this.level = level;
		imgBG = World.getImg(503);
		imgRankTitle = new GImage[] { World.getImg(507), World.getImg(508), World.getImg(509) };

		// One digit strip is built per entry with text i + 1, although entries 0 to 2 draw title
		// images instead.
		npRank = new NumProp[list.length];
		for (int i = 0; i < npRank.length; i++) {
			npRank[i] = new NumProp(World.getImg(510),"0123456789",String.valueOf(i + 1));
		}
	}

	// 当列表为空时调用
	protected void drawEmptyList(GGraphics g, int offX, int offY, int w, int h) {
		g.setColor(0x000000);
		g.setTextSize(36);
		g.drawString("列表为空", offX + w / 2, offY + h / 2, 3);
	}

	// 绘制列表中玩家项
	protected void drawItem(GGraphics g, int itemIndex, boolean isSelected, int offX, int offY, int w, int h) {
		g.drawImage(imgBG, offX + w / 2, offY + h / 2, 3);
		if (itemIndex < imgRankTitle.length) {
			g.drawImage(imgRankTitle[itemIndex], offX + 40, offY + h / 2, 3);
		} else {
			npRank[itemIndex].draw(g, offX + 40, offY + h / 2, 3);
		}
		// Rows are matched by id against World.player, so the current player's row is drawn red
		// and all others white.
		g.setColor(playerList[itemIndex].id == World.player.id ? 0xFF0000 : 0xFFFFFF);
		g.setTextSize(24);
		g.getPaint().setTypeface(null);
		page.drawPlayerMsg(g, playerList[itemIndex], offX + 80, offY + h / 2);
		g.getPaint().setTypeface(GGraphics.typeface);
	}

	// 绘制NormalRender
	public void drawNormal(GGraphics g, GComponent com) {
		// 获得绘制起点
		int offX = com.offx + com.moveOffX + com.rect.origin.x;
		int offY = com.offy + com.moveOffY + com.rect.origin.y;
		// 设置裁切
		g.setClip(offX, offY - 8, com.rect.size.width, com.rect.size.height);
		// 对列表为空时的状况处理
		if (playerList.length > 0) {
			// The first visible row comes from the scroll offset, which is zero or negative: with
			// listOffY -160 and unitHeight 75, 160 / 75 = 2, so drawing starts at row 2.
			int sRow = Math.max(0, -listBtn.listOffY / listBtn.unitHeight);
			// The last row is one past the window's row count, capped at row - 1 so it never goes
			// past the list's rows.
			int eRow = Math.min(-listBtn.listOffY / listBtn.unitHeight + listBtn.windowsRow + 1, listBtn.row - 1);
			int itemOffY = listBtn.listOffY + sRow * listBtn.unitHeight;
			for (int i = sRow; i <= eRow; i++) {
				for (int j = 0; j < listBtn.column; j++) {
					// The item index is i * column + j. The y position is offY + listOffY + i *
					// unitHeight, so with listOffY -160 row 2 sits at offY - 10 and is partly
					// clipped. Each cell is shrunk by the inter-cell spacing.
					drawItem(g, i * listBtn.column + j, false, offX + j * listBtn.unitWidth + (i - sRow)
							* listBtn.unitStartOffX
					+ listBtn.unitStartOffX * itemOffY / listBtn.unitHeight, offY + listBtn.listOffY + i
							* listBtn.unitHeight, listBtn.unitWidth - listBtn.unitInterX, listBtn.unitHeight
							- listBtn.unitInterY);
				}
			}
		} else {// 列表为空处理
			drawEmptyList(g, offX, offY, com.rect.size.width, com.rect.size.height);
		}
		// 取消裁切
		g.setClip(0.0F, 0.0F, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
	}
}
