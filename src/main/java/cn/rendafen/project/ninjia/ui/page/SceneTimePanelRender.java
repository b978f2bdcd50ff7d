/*
 * Draws the remaining round time in whole seconds, centred on the owner's top edge. The digits are
 * rebuilt only when the second changes. In the last five seconds each new second sets the scale to
 * 2, which then shrinks by 0.1 per frame back to 1, so the number pulses.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class SceneTimePanelRender extends GComponentRender {
	final GameBarPage page;

	GImage imgNum = null;
	int[] numBit = {};
	int time = -1;
	String numConfig = "0123456789";
	int numW = 0, numH = 0;
	float scale = 1f;

	public SceneTimePanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
		imgNum = World.getImg(248);
		numW = imgNum.getWidth() / numConfig.length();
		numH = imgNum.getHeight();
		scale = 1f;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int x = owner.offx + owner.moveOffX;
		x = x + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY;
		y = y + owner.rect.origin.y;
		// Adding 1000 before dividing rounds a partial second up; 4200 left gives 5. The max keeps
		// the display at 0 once runTime passes scene_time.
		int second = Math.max((int) (GameScene.scene_time
				- World.getWorldInstance().scene.runTime + 1000) / 1000, 0);
		if (time != second) {
			numBit = GTools.getNumBit(String.valueOf(second), numConfig);
			time = second;
			// Only values 1 to 5 trigger the pulse; 0 and anything above 5 stay at normal size.
			if (time > 5 || time <= 0) {
				scale = 1f;
			} else {
				scale = 2f;
			}
		}
		// The else branch only matters if scale starts below 1; it then rises back to 1 the same
		// way.
		if (scale > 1f) {
			scale = Math.max(scale - 0.1f, 1f);
		} else if (scale < 1f) {
			scale = Math.min(scale + 0.1f, 1f);
		}
		g.drawNum(numBit,
				imgNum, x + owner.rect.size.width / 2, y,
				17, numW, numH, 0, x
						+ owner.rect.size.width / 2, y + numH / 2, scale, scale);
	}

}
