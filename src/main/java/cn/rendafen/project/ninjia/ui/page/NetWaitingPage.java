/*
 * Full-screen waiting page: a single panel covering the screen draws through NetWaitingRender.
 * request passes a message type and its parameters to the shared GameNet, and the reply goes to
 * the given callback, not to this page.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameNet;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.component.NetResultCallBack;
import cn.zx.android.client.engine.ui.GPanel;

public class NetWaitingPage extends BasePage {

	
	GPanel panelBottom = null;

	@Override
	public void addComponents() {
		addComponent(panelBottom, 0, 0, World.getWorld()
				.screenSize.width, World.getWorld().screenSize.height);

	}

	@Override
	public void disposeComponents() {
		
		
	}

	@Override
	public void initComponents() {
		panelBottom = new GPanel();
		panelBottom.cr = new NetWaitingRender(this, panelBottom);

	}

	@Override
	public void initEvent() {
		
	}
	
	/**
	 * 发起请求
	 * @param callBack
	 * @param msgType
	 * @param paramsObj
	 */
	public void request(NetResultCallBack callBack,int msgType,Object[] paramsObj)
	{
		GameNet.getGameNet().requestNetMessage(callBack, msgType, paramsObj);
		
	}

}
