/*
 * Draws the help list. Each item paints one action of the page's help animation at the item's
 * position. After the list's normal drawing, a row of dot images marks the selected entry, centred
 * on the list anchor and lowered by a fixed offset.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GList;
import cn.zx.android.client.engine.ui.GListRender;

// 帮助列表渲染器
class HelpListRender extends GListRender {
    /**
     * Distance in pixels from the list anchor down to the dot row.
     */
    private static final int POINT_OFFY = 160;
    /**
     * Horizontal distance between neighbouring dot centres.
     */
    private static final int POINT_SPAN = 40;

    GImage imgPoint1 = null, imgPoint2 = null;
    GList list = null;
    final HelpPage page;

    public HelpListRender(HelpPage helpPage, GComponent com) {
        super(com);
        this.page = helpPage;

        list = (GList) com;

        imgPoint1 = World.getImg(31);
        imgPoint2 = World.getImg(30);
    }

    private void drawPointList(GGraphics g, int sel, int length, int posx,
            int posy) {
        // w is the span from the first dot to the last. With 5 dots, w = 4 * 40 = 160, so for posx
        // 400 the dots fall at 320, 360, 400, 440 and 480.
        int w = (length - 1) * POINT_SPAN;

        for (int i = 0; i < length; i++) {
            GImage img = imgPoint2;
            // The selected index gets image 31 and every other dot gets image 30.
            if (i == sel)
                img = imgPoint1;

            g.drawImage(img, posx - w / 2 + i * POINT_SPAN, posy,
                    3);
        }
    }

    @Override
    protected void drawItem(GGraphics g, int sel, int width, int x, int y,
            int height) {
        // Indexes at or above HELP_COUNT draw nothing, even if the list holds more items than
        // that.
        if (sel < HelpPage.HELP_COUNT) {
            page.animPanel.draw(g.getCanvas(), x, y, false, false, sel, 0);
        }
    }

    @Override
    public void drawNormal(GGraphics g, GComponent com) {
        super.drawNormal(g, com);

        // The dots are drawn after super so they sit on top of the list items.
        drawPointList(g, list.selIndex,
                HelpPage.HELP_COUNT, list.anchorX,
                list.anchorY + POINT_OFFY);
    }
}
