/*
 * Pause help overlay: a GTransComponent background, a title and body text taken from World strings
 * 183 and 190, and a close button near the top right. The close click sends command 10002, which
 * this class does not handle, so it goes to the inherited onCallBack.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GTransComponent;

//暂停描述界面
public class PauseHelpPage extends BasePage
{

	GTransComponent bgPanel = null;
	GPanel panelTitle = null;
	GPanel panelText = null;
	GButton btnClose = null;

	@Override
	public void addComponents()
	{
		addComponent(bgPanel, 0, 0);
		// Title and text are inset 100 px from the left and sized to the screen minus 200 each
		// way, with the text 100 px below the title; on an 800 by 480 screen both are 600 by 280
		// and the close button sits at x 740.
		addComponent(panelTitle, 100, 80, World.getWorld()
				.screenSize.width - 200, World.getWorld().screenSize.height - 200);
		addComponent(panelText, 100, 180, World.getWorld()
				.screenSize.width - 200, World.getWorld().screenSize.height - 200);
		addComponent(btnClose, World.getWorld()
				.screenSize.width - 60, 10);
	}

	@Override
	public void disposeComponents()
	{
		bgPanel = null;
		panelText = null;
		btnClose = null;
	}

	@Override
	public void initComponents()
	{
		bgPanel = new GTransComponent();
		bgPanel.setBgAlpha(207);
		bgPanel.setMode(10);
		panelTitle = new GPanel();
		panelTitle.cr = new GTextPanelRender(panelTitle,
				World.getStr(183), 3,
				1, 0xff0000, 40, new Object[] { Integer.valueOf(0xffffff) });
		
		panelText = new GPanel();
		panelText.cr = new GTextPanelRender(panelText,
				World.getStr(190), 3,
				0, 0xffffff, 28, new Object[] { Integer.valueOf(0) });
		btnClose = new GButton();
		btnClose.cr = GImgButtonRender.createRender(btnClose,
				3, GameConfig.FILE_IMG[324]);
		btnClose.setClickEvent(GEvent.make(this, 10002, null));
	}

	@Override
	public void initEvent()
	{
	}

}
