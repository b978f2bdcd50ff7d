/*
 * Builds a gift card image once in the constructor by copying the given image, writing the name in
 * blue near its bottom, and adding at most one corner badge. It then sizes the component to that
 * card. drawNormal just blits the card with the component's transform and scale.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

final class PushGiftRender extends GComponentRender {
    final PushGiftPage page;
    GImage image;

    public PushGiftRender(PushGiftPage page, GComponent comp, GImage img, String name) {
        super(comp);
        this.page = page;

        GImage p = null;
        image = null;
        image = GImage.createImage(img.getWidth(), img.getHeight(),Bitmap.Config.ARGB_8888);
        GGraphics g = image.getGraphics();
        g.drawImage(img, 0, 0, 20);
        {
            // 画名字
            g.getPaint().setTypeface(null);
            g.setTextSize(18);
            g.setColor(0x0000ff);
            // The name is drawn in the default typeface 44 px above the bottom edge, and the game
            // typeface is restored afterwards.
            g.drawString(name, image.getWidth()/2,
                    image.getHeight() - 44, 33);
            g.getPaint().setTypeface(GGraphics.typeface);
        }
        // 画 首次 标志
        if (World.getWorldInstance().isFirstDay() && !World.getWorldInstance().isFirstCharge()) {
            p = World.getImg(275);// 首次双倍
        } else if (World.getWorldInstance().isFirstDay()) {
            p = World.getImg(274);// 首次
        } else if (!World.getWorldInstance().isFirstCharge()) {
            p = World.getImg(273);// 双倍绿
        }
        if (p != null) {
            g.drawImage(p, 0, 0, 20);
        }
        // The rect is replaced, origin included, so the component sits at 0,0 plus its offsets and
        // is exactly the card's size.
        comp.rect = GRect.make(0, 0, image.getWidth(), image.getHeight());
    }// of PushGiftRender


    /** 实现 GComponentRender.drawNormal */
    @Override
    public final void drawNormal(GGraphics g, GComponent comp) {
        int offx = comp.offx + comp.moveOffX + comp.rect.origin.x;
        int offy = comp.offy + comp.moveOffY + comp.rect.origin.y;
        GGraphics.drawImage(g.getCanvas(), image, 0, false, false, offx, offy,
                20, g.getPaint(), comp.getComTransPointX(),
                comp.getComTransPointY(), comp.getComScaleX(), comp.getComScaleY());
    }// of drawNormal

}// of PushGiftRender
