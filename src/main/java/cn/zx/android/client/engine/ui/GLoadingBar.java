/*
 * A loading progress counter driven by frames. Each updateMe shows any tip registered for the
 * current tick, advances loadingTick, and reports it to the world through callback 10001. Once the
 * tick reaches FINAL_TICK it fires CMD_LOADOVER. That command tells the enclosing GPage with
 * 10002, then tells the world that play data has finished loading.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.layer.GPage;

import java.util.Hashtable;

/**
 * 
 * 功能：
 *		游戏加载进度条
 * 
 */
public class GLoadingBar extends GViewComponent {

	public static final int FINAL_TICK = 100;
	
	public static final int CMD_LOADOVER 	= 10010;
	
	public static final int CMD_END 		= 10011;
	
	private int loadingTick = 0;
	
	private Hashtable loadingTips = null;
	
	private String loadingTip = "数据加载中";
	
	public GLoadingBar(int width, int height) {
		rect = GRect.make(0, 0, width, height);
	}
	
	public int getLoadingTick() {
		return loadingTick;
	}

	public String getLoadingTip() {
		return loadingTip;
	}
	
	@Override
	public void onCallBack(int cmd, Object[] args) {
		
		super.onCallBack(cmd, args);
		
		switch (cmd) {

		case CMD_LOADOVER:
			
			// 向上查找所在的页面
			GObject gp = getParent();
			
			// This walks up the parent chain. If no GPage is found the page is not notified, but
			// the world still is.
			while (gp!=null && !(gp instanceof GPage)) {
				gp = gp.getParent();
			}
			
			if (gp!=null) {
				((GPage)gp).onCallBack(10002, null);
			}
			
			GWorld.getWorld().loadPlayDataOver();
			break;

		default:
			break;
		}
		
	}

	public void setLoadingTips(Hashtable loadingTips) {
		this.loadingTips = loadingTips;
	}
	
	/**
	 * Ticks and tips are paired by index, so tips must be at least as long as ticks. The keys are
	 * autoboxed to Integer to match the lookup in updateMe.
	 */
	public void setLoadingTips(int[] ticks,String[] tips) {
		this.loadingTips = new Hashtable();
		
		for (int i = 0; i < ticks.length; i++) {
			this.loadingTips.put(ticks[i], tips[i]);
		}
	}

	@Override
	public void updateMe() {
		
		// The lookup happens before the increment, so a tip keyed at 0 shows on the first update.
		// Ticks with no entry keep the previous tip.
		String tip = loadingTips != null ? (String) loadingTips.get(loadingTick) : null;
		
		if (tip!=null) {
			loadingTip = tip;
		}
		
		loadingTick++;
		
		
		GWorld.getWorld().onCallBack(10001, new Object[]{loadingTick});
		
		if (loadingTick>=FINAL_TICK) {
			onCallBack(CMD_LOADOVER, null);
		}
		
	}

}
