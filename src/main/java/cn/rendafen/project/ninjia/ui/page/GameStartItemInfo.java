/*
 * Holds one pre-game item row: its icon, selected flag, description, price and a usage percentage,
 * which the constructor puts in place of the "%percent" token in text 214.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GImage;

public class GameStartItemInfo{
	final GameStartPage page;
	GImage imgIcon = null;
	boolean selected = false;
	String desc = "";
	String strPercent;
	int usedPercent = 0;
	int money = 0;
	public GameStartItemInfo(GameStartPage page, GImage icon, boolean selected, String desc, int percent, int money){
		this.page = page;
		this.imgIcon = icon;
		this.selected = selected;
		this.desc = desc;
		this.usedPercent = percent;
		this.money = money;
		strPercent = World.getStr(214);
		strPercent = strPercent.replace("%percent", String.valueOf(usedPercent));
	}
}
