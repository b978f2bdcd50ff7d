/*
 * Loading page that clears the screen to white and shows one GLoadingBar carrying a table of tip
 * strings.
 */
package cn.zx.android.client.engine.layer;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.ui.GLoadingBar;
import cn.zx.android.client.engine.ui.GLoadingBarRender;

import java.util.Hashtable;

public class GLoadingPage extends GPage {

    GLoadingBar loadingBar = null;
    GWorld world = null;

    public GLoadingPage() {
        // The bar is as wide as the screen minus 40 and is placed at x 20, leaving 20 pixels on
        // each side. On a 480-wide screen it spans x 20 to 460.
        loadingBar = new GLoadingBar(GWorld.getWorld().screenSize.width - 40, 120);
        loadingBar.cr = new GLoadingBarRender(loadingBar);
        // The tip texts are keyed by the integers 0, 20, 40, 60 and 80, and the bar decides how to
        // use them.
        Hashtable hashtable = new Hashtable();
        hashtable.put(0, "心心相映纸巾");
        hashtable.put(20, "沃尔玛发票");
        hashtable.put(40, "iMac一体机");
        hashtable.put(60, "侯卫东官场笔记");
        hashtable.put(80, "罗技无线键鼠套装");
        loadingBar.setLoadingTips(hashtable);
        // Placed 180 pixels above the bottom edge of the screen.
        addComponent(loadingBar, 20, GWorld.getWorld().screenSize.height - 180);
    }

    @Override
    public void drawMe(GGraphics gGraphics) {
        gGraphics.clearScreen(0xffffff);
    }
}
