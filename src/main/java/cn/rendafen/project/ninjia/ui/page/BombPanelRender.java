/*
 * Draws three bomb slots leftward from its owner's position, using one image for the first
 * trigBombNum slots and a frame image for the rest. The owner's rect is forced to 1x1, so only its
 * origin places the slots.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class BombPanelRender extends GComponentRender {
	final GameBarPage page;

	GImage imgChaFrame = null;
	GImage imgCha = null;

	public BombPanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
		owner.rect = GRect.make(0, 0, 1, 1);
		imgChaFrame = World.getImg(297);
		imgCha = World.getImg(296);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int x = owner.offx + owner.moveOffX + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY + owner.rect.origin.y;

		// Slot i sits 40 pixels further left than slot i-1; with trigBombNum 2, slots 0 and 1 use
		// imgCha and slot 2 the frame.
		for (int i = 0; i < 3; i++) {
			GImage img = imgChaFrame;
			if (i < World.getWorldInstance().scene.trigBombNum) {
				img = imgCha;
			}
			g.drawImage(img, x - 5 - i * 40,
					y - 5, 40);
		}
	}
}
