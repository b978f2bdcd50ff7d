/*
 * Draws the selected sword image twice at 0.5 scale: a full-width copy with effect paint 1, then a
 * copy cropped from the left with effect paint 0. The crop width shows the displayed power against
 * the game data's total. Displayed power rises by one per frame toward the scene's swardPower and
 * falls to it at once when the power drops.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class PowerSward2PanelRender extends GComponentRender {
	final GameBarPage page;

	GImage imgSward = null;
	int curPower = 0;
	int totalPower = 0;

	public PowerSward2PanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
		int index = World.getWorldInstance().scene.selSwardIndex;
		imgSward = World.getImg(GameConfig.SWARD_PIC_LIST[index]);
		totalPower = World.getWorldInstance().gameData.getSwardPower();
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int power = World.getWorldInstance().scene.swardPower;
		// A single step per frame animates gains; losses are not animated.
		if (curPower < power) {
			curPower++;
		} else {
			curPower = power;
		}
		int w = imgSward.getWidth();
		int h = imgSward.getHeight();
		// With curPower 30, totalPower 120 and a 200-pixel image, len is 50. limit keeps it within
		// 0 to the image width once power exceeds the total.
		int len = GTools.limit(curPower * w / totalPower, 0, w);
		int x = owner.offx + owner.moveOffX + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY + owner.rect.origin.y;
		// 白色武器
		GGraphics.drawRegion(g.getCanvas(), imgSward, 0, 0, w, h, 0, false,
				false, x, y, 20,
				GGraphics.getEffectPaint(1), x, y, 0.5f, 0.5f);
		// 彩色武器
		GGraphics.drawRegion(g.getCanvas(), imgSward, 0, 0, len, h, 0, false,
				false, x, y, 20,
				GGraphics.getEffectPaint(0), x, y, 0.5f,
				0.5f);
	}

}
