/*
 * Draws the bottom panel of the rank screen that shows the current player's own entry: a
 * background, their place when they are on the list, and their name, sex and score through the
 * owning page's drawPlayerMsg. The place is worked out once in the constructor from the page's
 * list, so a later change to that list is not reflected. Places 1 to 3 use title images, later
 * places a digit strip, and a player who is not on the list gets a text label instead.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.rank.Player;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

//PlayerInfo面板Render类
public class PlayerMsgPanelRender extends GComponentRender {
	final ShowRankPage page;
	GImage imgBG = null;
	int playerRank = -1;
	GImage[] imgRankTitle = null;
	NumProp npRank = null;

	public PlayerMsgPanelRender(final ShowRankPage page, GComponent comp, int level) {
		super(comp);
		this.page = page;
		imgBG = World.getImg(504);
		imgRankTitle = new GImage[] { World.getImg(507), World.getImg(508), World.getImg(509) };
		// The result is a zero-based list index, or -1 when the player is not on the list.
		playerRank = getPlayerRank(World.player, level, page.playerList);
		if (playerRank < page.playerList.length) {
			// The digit strip shows the one-based place, so index 4 shows "5"; it is only drawn
			// for indexes of 3 or more.
			npRank = new NumProp(World.getImg(510), "0123456789", String.valueOf(playerRank + 1));
		}
	}

	// 计算玩家的排名
	private int getPlayerRank(Player player, int level, Player[] playerList) {
		// An empty list returns at once, so the last-entry lookup below never reads index -1.
		if (playerList.length == 0)
			return -1;
		// A level of -1 compares total scores; any other value compares that level's entry in
		// levelScore.
		if (level == -1) {
			// A score below the last entry's score cannot be on the list, so this returns early
			// without searching.
			if (player.totalScore < playerList[playerList.length - 1].totalScore)
				return -1;
		} else {
			if (player.levelScore[level] < playerList[playerList.length - 1].levelScore[level])
				return -1;
		}
		// Players are matched by id, not by reference, so a separate Player object for the same id
		// is still found.
		for (int i = 0; i < playerList.length; i++) {
			if (playerList[i].id == player.id)
				return i;
		}
		return -1;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int x = com.offx + com.moveOffX + com.rect.origin.x;
		int y = com.offy + com.moveOffY + com.rect.origin.y;
		int w = com.rect.size.width;
		int h = com.rect.size.height;

		// 背景
		g.drawImage(imgBG, x + w / 2, y + h / 2, 3);
		// 名次
		if (playerRank >= 0) {
			if (playerRank >= 3) {
				npRank.draw(g, x + 43, y + h / 2, 3);
			} else {
				g.drawImage(imgRankTitle[playerRank], x + 43, y + h / 2, 3);
			}
		}
		// 玩家信息
		g.setColor(0xFFFFFF);
		g.setTextSize(24);
		// The text is drawn with a null typeface, and GGraphics.typeface is put back afterwards so
		// later drawing is not affected.
		g.getPaint().setTypeface(null);
		page.drawPlayerMsg(g, World.player, x + 83, y + h / 2);
		if (playerRank == -1) {
			g.setTextSize(18);
			// The label is drawn at x + 45, next to the place column at x + 43, in place of a
			// place number.
			g.drawString("未上榜", x + 83 - 38, y + h / 2, 0x00000003);
		}
		g.getPaint().setTypeface(GGraphics.typeface);
	}
}
