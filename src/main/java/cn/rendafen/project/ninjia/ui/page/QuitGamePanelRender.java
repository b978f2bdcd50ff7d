/*
 * Composes the quit panel's bottom image once, in the constructor. Image 534 is copied into a new
 * ARGB bitmap. Five icons are stamped on it, each with a count drawn by one reused NumProp:
 * clear-screen cards, double-score cards, delay-time cards, eggs and money. The counts are read
 * only at construction, so they stay as they were when the renderer was built. drawNormal just
 * blits the composite and the role image relative to the component.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class QuitGamePanelRender extends GComponentRender {

	final QuitGamePage page;

	GImage imgRole = null;
	GImage imgBottom = null;

	public QuitGamePanelRender(QuitGamePage page, GComponent component) {
		super(component);

		this.page = page;

		imgRole = World.getImg(GameConfig.ROLE_IMG_LIST[0]);
		imgBottom = World.getImg(534);
		// Drawing into an off-screen copy means the icons and numbers are rendered once rather
		// than on every frame.
		GImage img = GImage.createImage(imgBottom.getWidth(), imgBottom.getHeight(), Bitmap.Config.ARGB_8888);
		GGraphics g = img.getGraphics();
		g.drawImage(imgBottom, 0, 0, 20);
		// One NumProp is reused. Each updateStr replaces the text before the following draw call.
		NumProp numProp = new NumProp(World.getImg(358), "0123456789枚", "0");
		GImage imgClearScreenCard = World.getImg(555);
		g.drawImage(imgClearScreenCard, 87, 131, 3);
		numProp.updateStr(String.valueOf(World.getWorld().getClearScreenCardsCount()));
		// The number shares the icon's x and sits half the icon's height lower. For a 60 px icon
		// at y 131 that is y 161.
		numProp.draw(g, 87, imgClearScreenCard.getHeight() / 2 + 131, 3);

		GImage imgDoubleScoreCard = World.getImg(566);
		g.drawImage(imgDoubleScoreCard, 165, 131, 3);
		numProp.updateStr(String.valueOf(World.getWorld().getDoubleScoreCardsCount()));
		numProp.draw(g, 165, imgDoubleScoreCard.getHeight() / 2 + 131, 3);

		GImage imgDelayTimeCard = World.getImg(563);
		g.drawImage(imgDelayTimeCard, 243, 131, 3);
		numProp.updateStr(String.valueOf(World.getWorld().getDelayTimeCardCount()));
		numProp.draw(g, 243, imgDelayTimeCard.getHeight() / 2 + 131, 3);

		GImage imgEgg = World.getImg(163);
		g.drawImage(imgEgg, 99, 227, 3);
		numProp.updateStr(String.valueOf(World.getWorld().gameData.getEggNum()));
		numProp.draw(g, 99, imgEgg.getHeight() / 2 + 227, 3);

		GImage imgMoney = World.getImg(100);
		g.drawImage(imgMoney, 229, 227, 3);
		numProp.updateStr(String.valueOf(World.getWorld().getMoney()));
		numProp.draw(g, 229, imgMoney.getHeight() / 2 + 227, 3);
		// From here on imgBottom refers to the composite, not the plain background.
		imgBottom = img;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent component) {
		int offx = component.offx + component.moveOffX + component.rect.origin.x;
		int offy = component.offy + component.moveOffY + component.rect.origin.y;

		g.drawImage(imgBottom, offx + 265, offy + 16, 20);
		// The role image is drawn 173 px left of the component origin, while the composite sits
		// 265 px right and 16 px down.
		g.drawImage(imgRole, offx - 173, offy, 20);
	}

}
