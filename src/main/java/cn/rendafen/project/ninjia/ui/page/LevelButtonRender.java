/*
 * Renders one level point on the map: a panel image, the 1-based level number, stars for finished
 * levels, and a one-shot light animation. MapPage starts the light when its entry scroll reaches
 * the current level. When the light ends, this render zooms its own button, swaps in the coloured
 * panel and asks MapPage to show the small role there.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class LevelButtonRender extends GComponentRender {

	final MapPage mapPage;

	GImage imgPanel = null;
	int levelIndex = 0;
	NumProp np = null;
	int rank = 0;
	GImage imgStar = null;
	boolean runAnim = false;
	GActor actorLight = null;

	public LevelButtonRender(MapPage mapPage, GComponent c, int i) {
		super(c);
		this.mapPage = mapPage;
		// Levels below curLevel use their colour image. The current level shows the same image as
		// later levels while the page animates, and drawNormal swaps in the colour image once the
		// light finishes.
		if (i < mapPage.curLevel) {
			imgPanel = World
					.getImg(GameConfig.IMG_LEVELPOINT_COLOR[GameData.LEVEL_COLOR[i]]);
		} else if (i == mapPage.curLevel) {
			// 等于当前关卡
			if (mapPage.pageStatus == MapPage.PS_ANIM) {
				imgPanel = World.getImg(410);
				runAnim = true;
			} else {
				imgPanel = World
						.getImg(GameConfig.IMG_LEVELPOINT_COLOR[GameData.LEVEL_COLOR[i]]);
			}
		} else {
			imgPanel = World.getImg(410);
		}
		levelIndex = i;
		// The status is used as a star count, and drawNormal indexes OFF_STAR_POS with it, so it
		// must be at most 3.
		rank = World.getWorldInstance().gameData.getLevelStatus(levelIndex);
		np = new NumProp(World.getImg(454), "0123456789",
				String.valueOf(levelIndex + 1));
		imgStar = World.getImg(455);
		actorLight = new GActor(
				GameConfig.FILE_ANIM[27]);
		actorLight.enabled = true;
		actorLight.setVisible(false);
		int w = imgPanel.getWidth();
		int h = imgPanel.getHeight();
		c.rect = GRect.make(0, 0, w, h);
	}

	public void addShiningEffect() {
		actorLight.setAction(0, true);
		actorLight.oneoff = true;
		actorLight.setVisible(true);
		actorLight.actionOver = false;
		actorLight.actionCycle = false;
	}

	public void drawNormal(GGraphics g, GComponent c) {
		int x = c.offx + c.moveOffX + c.rect.origin.x;
		int y = c.offy + c.moveOffY + c.rect.origin.y;
		int w = c.rect.size.width;
		int h = c.rect.size.height;
		int tx = x + w / 2;
		int ty = y + h / 2;
		// The panel is scaled about its centre (tx, ty) by the component's scale, so the zoom AI
		// started below enlarges it in place.
		GGraphics.drawImage(g.getCanvas(), imgPanel, 0, false, false, x, y,
				20, g.getPaint(), tx, ty,
				c.getComScaleX(), c.getComScaleY());
		np.draw(g, x + w / 2, y + h / 2 - 5, 3);
		if (levelIndex < mapPage.curLevel) {
			for (int i = 0; i < rank; i++) {
				int x1 = MapPage.OFF_STAR_POS[i][0] + x + w / 2;
				int y1 = MapPage.OFF_STAR_POS[i][1] + y + h / 2;
				g.drawImage(imgStar, x1, y1, 3);
			}
		}
		if (actorLight.isVisible()) {
			actorLight.drawActor(g, x + w / 2, y + h / 2);
			actorLight.nextFrame();
			if (actorLight.actionOver) {
				actorLight.setVisible(false);
				// Clearing first leaves this button as the only component the zoom acts on.
				mapPage.aiZoomIn.clearComponent();
				mapPage.aiZoomIn.addComponent(c);
				mapPage.aiZoomIn.setEndEvent(GEvent.make(this,
						MapPage.CMD_ANIMOVER, new Object[] { Integer
								.valueOf(MapPage.PS_NORMAL) }));
				mapPage.aiZoomIn.start();
				imgPanel = World
						.getImg(GameConfig.IMG_LEVELPOINT_COLOR[GameData.LEVEL_COLOR[levelIndex]]);
				mapPage.appearSmallRole();
			}
		}
	}
}
