/*
 * Lottery page variant that skips saving the lottery time and draws image 91 as its title on the
 * inherited title panel.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.ui.GImgPanelRender;

public class EggLotteryPage extends LotteryPage{

	@Override
	protected void saveLotteryTime() {
		//NO need to save lotter time
	}

	@Override
	protected GImgPanelRender getTitleRender() {
		return new GImgPanelRender(panelTitle, World.getImg(91));
	}

}
