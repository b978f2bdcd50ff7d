/*
 * Draws the scene-clear cartoon: the scene's picture and a title image, both placed around the
 * panel's centre. The picture is chosen once, in the constructor, from SCENE_CARTOON_LIST by the
 * selected scene index.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 场景通关动画面板的渲染器
 */
public class SceneOverPanelRender extends GComponentRender
{
	final SceneOverCartoonPage sceneOverPage;
	GImage imgTitle = null;
	GImage imgPic = null;
	public SceneOverPanelRender(SceneOverCartoonPage sceneOverPage, GComponent c)
	{
		super(c);
		this.sceneOverPage = sceneOverPage;
		imgTitle = World.getImg(268);
		imgPic = World.getImg(GameConfig.SCENE_CARTOON_LIST[World.getWorldInstance().gameData.getSelSceneIndex()]);
		// Gives the panel a 10x10 frame, which SceneOverCartoonPage reads to centre it.
		c.rect = GRect.make(0, 0, 10, 10);
	}
	@Override
	public void drawNormal(GGraphics g, GComponent c)
	{
		int posx = c.offx + c.moveOffX + c.rect.origin.x;
		int posy = c.offy + c.moveOffY + c.rect.origin.y;
		posx += c.rect.size.width / 2;
		posy += c.rect.size.height / 2;
		// With the panel at (395, 200) its centre is (400, 205), so the picture is drawn at (358,
		// 275) and the title at (400, 105).
		g.drawImage(imgPic, posx - 42, posy + 70, 3);
		g.drawImage(imgTitle, posx, posy - 100, 3);
	}
}
