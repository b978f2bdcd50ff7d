/*
 * Renders the clear-screen card button. It draws a looping animated actor centred in the owner and
 * the number of cards held at the owner's bottom-right point. Unless LOW_CPU is set, it also draws
 * the inherited fire particle effect. The count text lives in a NumProp and is rebuilt only when
 * the world's card count differs from the cached cardNum.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.rendafen.project.ninjia.ui.component.FireParticlePanelRender;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;

public class ClearBtnRender extends FireParticlePanelRender {
	final GameBarPage page;

	GActor actorBtn = null;
	NumProp np = null;
	/**
	 * Stays -1 only until the constructor reads the real count.
	 */
	int cardNum = -1;

	public ClearBtnRender(GameBarPage page, GComponent owner) {
		// 火焰粒子渲染器
		super(owner, World.getImg(417), 20,
				20, 0, 80, 100, -4, 5, 10);
		this.page = page;
		actorBtn = new GActor(GameConfig.FILE_ANIM[6]);
		actorBtn.setAction(0, true);
		actorBtn.actionCycle = true;
		cardNum = World.getWorldInstance().getClearScreenCardsCount();
		np = new NumProp(0, String.valueOf(cardNum));
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int x = owner.offx + owner.moveOffX + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY + owner.rect.origin.y;

		actorBtn.drawActor(g, x + owner.rect.size.width / 2, y
				+ owner.rect.size.height / 2);
		// One frame step per draw keeps the actor animating; setAction with actionCycle true makes
		// it loop.
		actorBtn.nextFrame();
		// Polled every frame, so uses in GameBarPage.useClearScreenCard and purchases in
		// onPaySuccess show up without any call into this renderer.
		if (cardNum != World.getWorldInstance().getClearScreenCardsCount()) {
			cardNum = World.getWorldInstance().getClearScreenCardsCount();
			np.updateStr(String.valueOf(cardNum));
		}
		np.draw(g, x + owner.rect.size.width, y + owner.rect.size.height,
				40);
		if (!GameConfig.LOW_CPU) {
			super.drawNormal(g, owner);
		}
	}
}
