/*
 * Draws the network waiting overlay each frame: the screen is dimmed with a translucent black
 * fill, and the message from World.getStr(219) is followed by a cycling row of dots.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

final class NetWaitingRender extends GComponentRender {
    final NetWaitingPage page;

    /**
     * Frame counter kept within 0..29; tick/10+1 gives 1, 2 or 3 dots, and each count lasts 10
     * frames.
     */
    int tick = 0;// 加载默认刷新帧数

    public NetWaitingRender(NetWaitingPage page, GComponent comp) {
        super(comp);
        this.page = page;
    }// of NetWaitingRender


    /** 实现 GComponentRender.drawNormal */
    @Override
    public final void drawNormal(GGraphics g, GComponent comp) {

        g.clearScreen(0xCF000000);
        g.setColor(0xffffff);
        StringBuffer str = new StringBuffer();
        str.append(World.getStr(219));
        for (int i = 0; i < tick/10 + 1; i++) {
            str.append(".");
        }// of for i
        g.setTextSize(32);
        g.drawString(str.toString(), World.getWorldInstance().screenSize.width/2 - 60, World.getWorldInstance().screenSize.height/2 - 20,
                20);
        tick++;
        if (tick >= 30) {
            tick %= 30;
        }
    }// of drawNormal

}// of NetWaitingRender
