/*
 * Draws one egg-purchase button with three parts: a background image centred in the component, a
 * glyph-image count such as "X5" near the bottom-right corner, and a price line. The price line is
 * built once in the constructor. The constructor also sizes the component's rect to the background
 * image, and the page reads that size when it lays the buttons out.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class BuyEggBtnRender extends GComponentRender {

    final ShowEggOfferPage owner;
    GImage imgBottom = null;

    int eggCount = 0;

    int money = 0;

    String buyStr = "金币：%price枚";

    NumProp np = null;

    public BuyEggBtnRender(ShowEggOfferPage page, GComponent comp, GImage imgBottom, int eggCount,
            int money) {
        super(comp);

        this.owner = page;
        this.imgBottom = imgBottom;
        this.eggCount = eggCount;

        this.money = money;

        // The count text is "X" followed by the egg count, so eggCount 5 gives "X5". Every
        // character of it appears in the glyph set passed alongside it.
        this.np = new NumProp(World.getImg(77), "0123456789X", "X" + eggCount);

        // The price is substituted once here and never refreshed. With money 50, the "%price"
        // placeholder becomes "50".
        buyStr = buyStr.replace("%price", String.valueOf(money));

        // The origin is left at 0,0. Placement comes from the page's addComponent call, which
        // reads this width and height.
        comp.rect = GRect.make(0, 0, imgBottom.getWidth(), imgBottom.getHeight());

    }

    public void drawNormal(GGraphics g, GComponent comp) {
        // The absolute top-left adds the layout offset, the animation offset and the rect origin.
        // drawing everything from ox/oy makes the button follow the pop and slide animations.
        int ox = comp.offx + comp.moveOffX + comp.rect.origin.x;
        int oy = comp.offy + comp.moveOffY + comp.rect.origin.y;

        int cx = ox + comp.rect.size.width / 2;
        int cy = comp.rect.size.height / 2 + oy;

        g.drawImage(imgBottom, cx, cy, 3);

        // The count is anchored 10 pixels in from the right and bottom edges.
        np.draw(g, ox + comp.rect.size.width - 5 * 2, comp.rect.size.height + oy - 5 * 2,
                40);

        g.setTextSize(3 * 6);
        // The typeface is cleared only for the price text and restored right after, so later
        // drawing keeps the shared GGraphics typeface.
        g.getPaint().setTypeface(null);
        g.drawBorderString(buyStr, cx, oy + 8, 3, 0, 0xffff00);
        g.getPaint().setTypeface(GGraphics.typeface);

    }

}
