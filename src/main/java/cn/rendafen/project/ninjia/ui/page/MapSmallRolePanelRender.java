/*
 * Draws the small role figure and a one-shot fog animation on a 1 by 1 component, so both are
 * drawn at its origin. MapPage plays the fog to hide the role when the entry scroll ends, and
 * again on a new render to reveal it. A reveal also returns MapPage to PS_NORMAL, which lets map
 * dragging scroll again.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class MapSmallRolePanelRender extends GComponentRender {

	final MapPage mapPage;

	GActor roleActor = null;
	GActor fogActor = null;

	boolean showRole = false;

	public MapSmallRolePanelRender(MapPage mapPage, GComponent c, int levelIndex) {
		super(c);
		this.mapPage = mapPage;
		roleActor = new GActor(
				GameConfig.FILE_ANIM[GameConfig.SCENE_ROLE_ANIMLIST[levelIndex]]);
		roleActor.enabled = true;
		fogActor = new GActor(GameConfig.FILE_ANIM[107]);
		fogActor.enabled = true;
		fogActor.setVisible(false);
		int w = 1;
		int h = 1;
		c.rect = GRect.make(0, 0, w, h);
	}

	public void addFogEffect(boolean show) {
		// The role hides at once; showRole only decides what happens when the fog ends.
		showRole = show;
		roleActor.setVisible(false);
		fogActor.setVisible(true);
		fogActor.setAction(0, true);
		fogActor.actionCycle = false;
		fogActor.actionOver = false;
	}

	public void drawNormal(GGraphics g, GComponent c) {
		int x = c.offx + c.moveOffX + c.rect.origin.x;
		int y = c.offy + c.moveOffY + c.rect.origin.y;
		if (roleActor.isVisible()) {
			// With the 1 by 1 rect, these integer halves are 0.
			int ax = c.rect.size.width / 2;
			int ay = c.rect.size.height / 2;
			roleActor.drawActor(g, x + ax, y + ay);
			roleActor.nextFrame();
		}

		int ax = c.rect.size.width / 2;
		int ay = c.rect.size.height / 2;
		if (fogActor.isVisible()) {
			fogActor.drawActor(g, x + ax, y + ay);
			fogActor.nextFrame();
			if (fogActor.actionOver) {
				fogActor.setVisible(false);
				if (showRole) {
					roleActor.setVisible(true);
					mapPage.pageStatus = MapPage.PS_NORMAL;
				} else {
					roleActor.setVisible(false);
				}
			}
		}
	}
}
