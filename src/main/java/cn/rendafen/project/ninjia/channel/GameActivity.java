/*
 * Base activity for the channel builds: it forces landscape, shows a GameView, runs a channel
 * setup hook and reports lifecycle events to analytics. The back key opens the quit flow only from
 * the main cover page, through confirmQuitGame, which subclasses may replace. quitGame ends
 * everything by stopping the world loop, reporting to analytics and killing the process.
 */
package cn.rendafen.project.ninjia.channel;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.rendafen.project.ninjia.GameView;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.MainCoverPage;
import cn.rendafen.project.ninjia.ui.page.QuitGamePage;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GTools;

//　Common MainActivity for Channel Use
public class GameActivity extends GActivity
{

    GameView gameView = null;

    /**
     * Pauses the scene before stacking the quit page, so gameplay halts behind it; the cm subclass
     * replaces this with GameInterface.exit.
     */
    @Override
    public void confirmQuitGame(){
    	
        World.getWorldInstance().pauseScene();
        World.getWorldInstance().addPage(new QuitGamePage());

    }

    @Override
    public void quitGame(){
        exitProcess();
    }

    /**
     * Order matters here: the world loop flag and analytics are handled before finish(), because
     * killProcess ends the process at once and nothing after it runs.
     */
    private void exitProcess(){
        World.getWorldInstance().isRunning = false;
        AnalyticsDataTool.onKillProcess(this);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid()); // kill the process, Important
    }

    /**
     * Hook for channel subclasses, called from onCreate after the content view is set; the base
     * version does nothing.
     */
    protected void initChannelData(){
    }

    public void onCreate(Bundle savedInstanceState) {

        GTools.log("MainActivity", "onCreate!");
        super.onCreate(savedInstanceState);

        if(this.getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        GConfig.SCREEN_ORIENTATION = 2;

        gameView = new GameView(this);
        setContentView(gameView);

        initChannelData();

        AnalyticsDataTool.init(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        switch (keyCode) {

			// Back is always consumed (result is true), so the system never closes the activity on
			// its own; the quit flow opens only when allowed, not already showing, and the top
			// page is the main cover.
			case KeyEvent.KEYCODE_BACK:
                    result = true;
                    BasePage basePage1 = World.getWorldInstance().getTopPage();
                    if(World.allowShowQuitGame && !World.showQuitGame && basePage1 != null && basePage1 instanceof MainCoverPage){
                        confirmQuitGame();
                    }
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
    }

    @Override
    public void onPause() {

        super.onPause();
        AnalyticsDataTool.onPause(this);

    }

    protected void onResume() {
        GTools.log("MainActivity", "onResume!");
        if(this.getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AnalyticsDataTool.onResume(this);
        super.onResume();
    }

}
