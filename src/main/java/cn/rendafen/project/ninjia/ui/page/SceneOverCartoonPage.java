/*
 * Page shown after a scene is cleared: a centred cartoon panel and a full-screen exit button, both
 * hidden until showComponents fades them in. Tapping the screen clears all pages and opens the
 * map, telling MapPage whether the cleared level was before the last one.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.ScreenButtonRender;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelFade;

public class SceneOverCartoonPage extends MainFlowPage
{
	public static final int CMD_TRANSBACK = 10017;
	public static final int CMD_END = 10018;
	/**
	 * Fade-in alphas go from 0 to 256 over 13 steps.
	 */
	private static final int[] ALPHA_ARRAY = new int[] { 0, 2, 4, 8, 16, 32, 64, 96, 128, 160, 192, 224, 256 };
	GAIPanelFade aiComsFade;
	GEvent eventTrans2Scene = null;
	GPanel panelAnim = null;
	GButton btnExit = null;
	public SceneOverCartoonPage()
	{
	}
	@Override
	public void addComponents()
	{
		// panelAnim's width is the 10 set by its render, so it is placed at screen centre minus 5,
		// 200 pixels down.
		addComponent(panelAnim, World.getWorldInstance().screenSize.width / 2 - panelAnim.rect.size.width / 2, 200);
		// The exit button spans the whole screen, so a tap anywhere leaves.
		addComponent(btnExit, 0, 0, World.getWorldInstance().screenSize.width, World.getWorldInstance().screenSize.height);
	}
	@Override
	public void disposeComponents()
	{
		panelAnim = null;
		btnExit = null;
		eventTrans2Scene = null;
	}
	@Override
	public void hideComponents()
	{
		panelAnim.setVisible(false);
		btnExit.setVisible(false);
	}
	@Override
	protected void initAI()
	{
		aiComsFade = new GAIPanelFade(true, SceneOverCartoonPage.ALPHA_ARRAY);
		aiList.add(aiComsFade);
	}
	@Override
	public void initComponents()
	{
		panelAnim = new GPanel();
		panelAnim.cr = new SceneOverPanelRender(this, panelAnim);
		GImage btnImg = World.getImg(174);
		btnExit = new GButton();
		btnExit.cr = new ScreenButtonRender(btnExit, new GImage[] { btnImg, btnImg, btnImg });
		btnExit.setClickEvent(eventTrans2Scene);
		// Everything starts hidden; showComponents shows it and starts the fade.
		hideComponents();
	}
	@Override
	public void initEvent()
	{
		eventTrans2Scene = GEvent.make(this, CMD_TRANSBACK, new Object[] { BasePage.PAGE_ID.PAGE_MAP });
	}
	@Override
	public void onCallBack(int cmd, Object[] datas)
	{
		super.onCallBack(cmd, datas);
		switch (cmd)
		{
		case CMD_TRANSBACK:
			World.getWorldInstance().removeAllPage();
			// The flat level index counts 12 levels per scene, so scene 1, level 3 gives 15.
			// MapPage(true) is used unless that index is the last one, LEVEL_COUNT - 1.
			if (World.getWorldInstance().gameData.getCurSceneIndex() * 12 + World.getWorldInstance().gameData.getCurLevelIndex() < GameData.LEVEL_COUNT - 1)
			{
				addPage(new MapPage(true));
			}
			else
			{
				addPage(new MapPage(false));
			}
			break;
		}
	}
	@Override
	public void showComponents()
	{
		panelAnim.setVisible(true);
		btnExit.setVisible(true);
		aiComsFade.start();
	}
}
