/*
 * Landscape game screen built on GActivity. onCreate forces landscape, shows a new GameView and
 * starts analytics, and pause and resume are forwarded to the analytics tool. The Back key does
 * not leave at once: it opens a confirm dialog whose buttons send command 7 or 0 to the World
 * instance, and it pauses the scene while the dialog is up. quitGame ends the whole process after
 * stopping the world loop and notifying analytics.
 */
package cn.prilato;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.rendafen.project.ninjia.GameView;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GTools;

public class GameActivity extends GActivity { 
    GameView gameView = null;
    
    //========================================================================
 	//<===============================Method Private ==========================>
    private void exitProcess(){
    	World.getWorldInstance().isRunning = false;
		AnalyticsDataTool.onKillProcess(this);
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
    } 
    
	@Override
	public void confirmQuitGame() {
		GTools.confirm(true, "退出游戏", "是否退出游戏？", "确定", "取消", GEvent.make(World.getWorldInstance(), 7, null), GEvent.make(World.getWorldInstance(), 0, null));
    	World.getWorldInstance().pauseScene();
	}

	/**
	 * Empty hook, called from onCreate after the view is set and before analytics starts;
	 * subclasses can override it.
	 */
	protected void initChannelData() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		GTools.log("MainActivity", "onCreate!");    
		
		super.onCreate(savedInstanceState);
		
		// Only a portrait request is switched; any other requested orientation is left alone.
		if(this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Assigned before the GameView is created, so anything reading it during construction
		// already sees 2.
		GConfig.SCREEN_ORIENTATION = 2;
	    gameView = new GameView(this);
        setContentView(gameView);
		initChannelData();
		AnalyticsDataTool.init(this);  
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsume = false;

		switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	        	confirmQuitGame();
	        	isConsume = true;
	            break;
		}

		// Only Back is consumed here; every other key goes on to GActivity.
		if (!isConsume) {
			isConsume = super.onKeyDown(keyCode, event);
		}
		return isConsume;
	}
	
	@Override
	public void onPause(){
		super.onPause();
		AnalyticsDataTool.onPause(this);
	}
	
	@Override
	protected void onResume() {
		GTools.log("MainActivity", "onResume!");
		// The same portrait-to-landscape switch as in onCreate runs again on every resume, before
		// analytics and the superclass.
		if(this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		AnalyticsDataTool.onResume(this); 
		super.onResume();
	}

	@Override
	public void quitGame() {
		exitProcess();
	}
}
