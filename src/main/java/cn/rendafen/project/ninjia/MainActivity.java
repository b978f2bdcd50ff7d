/*
 * Hosts the game as a single landscape GameView and routes the back key and quit requests into the
 * shared World singleton. onCreate forces landscape, records it in GConfig and installs the view,
 * and onResume applies landscape again. Back opens the quit page only from the cover page.
 * quitGame ends the whole process.
 */
package cn.rendafen.project.ninjia;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.MainCoverPage;
import cn.rendafen.project.ninjia.ui.page.QuitGamePage;
import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GTools;

public class MainActivity extends GActivity {

    GameView gameView = null;

    /**
     * 程序退出
     */
    private void exitProcess() {
        // The running flag is cleared first. Then the activity finishes, and killProcess ends this
        // process, so later lifecycle callbacks of this activity may never run.
        World.getWorldInstance().isRunning = false;
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void confirmQuitGame() {
        // The scene is paused before QuitGamePage is pushed, so the quit page appears over a
        // stopped scene.
        World.getWorldInstance().pauseScene();
        World.getWorldInstance().addPage(new QuitGamePage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GTools.log("MainActivity", "onCreate!");
        super.onCreate(savedInstanceState);

        // Only a portrait request is swapped. Any other requested orientation, such as sensor or
        // reverse landscape, is left as it is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        GConfig.SCREEN_ORIENTATION = Configuration.ORIENTATION_LANDSCAPE;

        gameView = new GameView(this);

        setContentView(gameView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                BasePage cPage = World.getWorldInstance().getTopPage();
                // The quit page opens only when quitting is allowed, no quit page is already
                // showing and the top page is the cover page. Otherwise Back does nothing.
                if (World.allowShowQuitGame
                        && !World.showQuitGame
                        && cPage != null
                        && cPage instanceof MainCoverPage) {
                    confirmQuitGame();
                }
                // Back is always reported as handled, even when no page opens, so the base class
                // never receives it and it never closes the activity.
                res = true;
                break;
            }
            default: {
                res = super.onKeyDown(keyCode, event);
                break;
            }
        }

        return res;
    }

    @Override
    protected void onResume() {
        GTools.log("MainActivity", "onResume!");

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onResume();
    }

    @Override
    public void quitGame() {
        exitProcess();
    }
}
