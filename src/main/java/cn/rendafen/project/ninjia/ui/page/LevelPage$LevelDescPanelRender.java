/*
 * Draws the image for the currently selected level description at the panel's top-left. It stores
 * the index at construction and checks it again every frame, so a new selection appears without
 * rebuilding the render. An index of -1 means nothing is drawn.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class LevelPage$LevelDescPanelRender extends GComponentRender {
	
	final LevelPage	levelPage;
	int levelDescIndex;
	GImage imgLevelDesc;

	public LevelPage$LevelDescPanelRender(LevelPage levelPage, GComponent pComp) {
		super(pComp);
		
		imgLevelDesc = null;
		levelDescIndex = -1;
		this.levelPage = levelPage;
		levelDescIndex = World.getWorldInstance().gameData.getSelLevelDesc();
	}

	public void drawNormal(GGraphics g, GComponent c) {
		if (levelDescIndex != World.getWorldInstance().gameData.getSelLevelDesc())
			levelDescIndex = World.getWorldInstance().gameData.getSelLevelDesc();
		if (levelDescIndex != -1) {
			int x = c.moveOffX + c.offx + c.rect.origin.x;
			int y = c.moveOffY + c.offy + c.rect.origin.y;
			// The description index is passed straight to World.getImg as an image id.
			imgLevelDesc = World.getImg(levelDescIndex);
			g.drawImage(imgLevelDesc, x, y, 20);
		}
	}
}
