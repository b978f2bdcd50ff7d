/*
 * Renders the daily login reward panel once, in the constructor, into an offscreen ARGB_8888
 * image. The panel holds a row of overlapping day slots, each with a day number, item icon and
 * count, coin count and item name. Below them come the consecutive-day messages and the reward
 * line for the page's selected index. While drawing, the constructor records markX and markY, the
 * selected slot's spot in that image. drawNormal only blits the prebuilt image with the
 * component's transform and scale. When neither of the page's zoom animations is running, it also
 * spins a half-transparent ring over that spot.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.base.GSize;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

final class LoginAwardRender extends GComponentRender {
    final LoginPage page;
    GImage awardImg = null;
    GImage rotateImg = null;
    int rotateAngle = 0;
    /**
     * Center of the selected slot's marker, relative to awardImg; both stay 0 if selIndex matches
     * no slot.
     */
    int markX, markY;

    public LoginAwardRender(LoginPage page, GComponent comp) {
        super(comp);
        this.page = page;

        NumProp dayProp = new NumProp(World.getImg(173), "0123456789", "0");
        NumProp numProp = new NumProp(World.getImg(168), "0123456789X", "X10");
        int itemCount = LoginPage.ITEM_ICON_IMG.length;
        GImage bgImg = World.getImg(162);

        // Everything static is drawn once here, so later changes to page.lastingDays or selIndex
        // don't show until a new render is built.
        awardImg = GImage.createImage(bgImg.getWidth(),bgImg.getHeight(),Bitmap.Config.ARGB_8888);
        GGraphics g = awardImg.getGraphics();

        g.getPaint().setTypeface(null);
        g.drawImage(bgImg, 0, 0, 20);
        GImage selAwardBg = World.getImg(164);
        GImage moneyImg = World.getImg(167);

        GImage[] itemImages = new GImage[itemCount];
        for (int i = 0; i < itemCount; i++) {
            itemImages[i] = World.getImg(LoginPage.ITEM_ICON_IMG[i]);
        }// of for i

        GImage itemBgImg = World.getImg(166);
        // Slots overlap by 20 px: each advances by the slot width minus 20, the row is that stride
        // times the count plus 20 wide, and startX centers it. For example, an 800 px panel with
        // 120 px slots and 7 items gives stride 100, a 720 px row and startX 40.
        int startX = awardImg.getWidth()/2 - ((itemBgImg.getWidth() - 20)*itemCount + 20)/2;
        // First day of the current seven-day block, counted from 1: lastingDays 6 gives 1, while 7
        // or 9 give 8, so the slots show days 8 to 14.
        int firstDay = (page.lastingDays / 7)*7 + 1;
        GImage lImg = World.getImg(165);
        GImage rImg = World.getImg(172);
        for (int i = 0; i < itemCount; i++) {
            int offx = (itemBgImg.getWidth() - 20)*i + startX;

            // 道具位置标记
            if (page.selIndex == i) {
                g.drawImage(selAwardBg, offx, 100, 20);

                // The marker point is centered horizontally on the slot and vertically on the item
                // icon, which is drawn from y 148.
                markX = itemBgImg.getWidth()/2 + offx;
                markY = 148 + itemImages[i].getHeight()/2;
            }

            g.drawImage(itemBgImg, offx, 100, 20);

            String day = String.valueOf(firstDay + i);
            dayProp.updateStr(day);
            dayProp.draw(g, offx + itemBgImg.getWidth()/2 - 3, 118, 17);

            // The two side pieces frame the day number, spaced by half its width, which is
            // measured as numProp's digit width times the digit count.
            g.drawImage(lImg, offx + itemBgImg.getWidth()/2 - numProp.numW*day.length()/2 - 3, 118, 24);
            g.drawImage(rImg, offx + itemBgImg.getWidth()/2 + numProp.numW*day.length()/2 - 3, 118, 20);

            // 道具
            g.drawImage(itemImages[i], offx + itemBgImg.getWidth()/2, 148, 17);

            // numProp's character set includes X, so each count is written as X followed by the
            // number.
            numProp.updateStr("X" + LoginPage.LOGIN_AWARD_ITEM_COUNT[i]);
            numProp.draw(g, offx + itemBgImg.getWidth()/2 + itemImages[i].getWidth()/2, 148 + itemImages[i].getHeight(), 40);

            // 画游戏币
            g.drawImage(moneyImg, offx + itemBgImg.getWidth()/2 - 10, 250, 10);
            numProp.updateStr("X" + LoginPage.LOGIN_AWARD_MONEY_COUNT[i]);
            numProp.draw(g, offx + itemBgImg.getWidth()/2 - 5, 250, 6);

            // 道具名称
            g.setColor(LoginPage.ITEM_NAME_COLOR[i]);
            g.setTextSize(16);
            g.drawString(World.getStr(LoginPage.ITEM_NAME[i]), offx + itemBgImg.getWidth()/2, 278, 3);
        }// of for i


        // useTTF is a global engine flag. It is switched off only for the two day-count messages
        // and back on afterwards so other text is unaffected.
        GConfig.useTTF = false;

        // 连续签到天数
        String lastingDayMsg = World.getStr(216).replaceAll("%a", String.valueOf(page.lastingDays));
        lastingDayMsg = lastingDayMsg.replaceAll("%b", String.valueOf(Math.min(7, page.lastingDays)));
        g.setColor(0xffffff);
        g.setTextSize(18);
        g.drawString(lastingDayMsg,80, awardImg.getHeight()-148, 20);
        String weekLastingDayMsg = World.getStr(247).replaceAll("%a", String.valueOf(page.lastingDays));
        g.setColor(0xffffff);
        g.setTextSize(18);
        g.drawString(weekLastingDayMsg,30, awardImg.getHeight()-100, 20);

        GConfig.useTTF = true;

        // 获得xx+xx
        String targetAwardFormat = World.getStr(248);
        String[] strs = new String[] {String.valueOf(LoginPage.LOGIN_AWARD_MONEY_COUNT[page.selIndex]),
                World.getStr(LoginPage.LOGIN_ITEM_NAME_ID[page.selIndex]),
                String.valueOf(LoginPage.LOGIN_AWARD_ITEM_COUNT[page.selIndex]),
                LoginPage.LOGIN_ITEM_UNIT[page.selIndex]};
        // The format's variables are filled from strs, which holds the coin count, item name, item
        // count and unit of the selected slot.
        targetAwardFormat = GTools.repVarStr(targetAwardFormat, strs);

        g.setColor(0xd67400);
        g.setTextSize(18);
        g.drawString(targetAwardFormat, 60, awardImg.getHeight() - 65, 20);

        for (int i = 0; i < itemCount; i++) {
            // The icon references are released once they have been drawn into awardImg.
            itemImages[i] = null;
        }// of for i
        rotateImg = World.getImg(559);
        // The component takes the panel's size so its bounds match what drawNormal draws.
        comp.rect.size = GSize.makeOrigin(awardImg.getWidth(), awardImg.getHeight());
    }// of LoginAwardRender


    /** 实现 GComponentRender.drawNormal */
    @Override
    public final void drawNormal(GGraphics g, GComponent comp) {
        int offx = comp.offx + comp.moveOffX + comp.rect.origin.x;
        int offy = comp.offy + comp.moveOffY + comp.rect.origin.y;
        GGraphics.drawImage(g.getCanvas(), awardImg, 0, false, false, offx, offy, 20, g.getPaint(),
                comp.getComTransPointX(), comp.getComTransPointY(), comp.getComScaleX(), comp.getComScaleY());

        // The ring is drawn without the component's transform or scale, and only while neither
        // zoom animation runs.
        if (!page.aiZoomIn.isRunAI() && !page.aiZoomOut.isRunAI()) {
            // 5 degrees per frame gives one full turn every 72 frames.
            this.rotateAngle += 5;
            this.rotateAngle %= 360;

            g.setAlpha(175);
            // Subtracting half the ring's size centers it on the marker point.
            GGraphics.drawRotateSelfImage(g.getCanvas(), rotateImg,
                    rotateImg.getWidth()/2,
                    rotateImg.getHeight()/2,
                    rotateAngle, offx
                            + markX - rotateImg.getWidth()/2,
                    offy + markY - rotateImg.getHeight()/2
                    , g.getPaint());
            // Restore full opacity so later drawing isn't left at alpha 175.
            g.setAlpha(255);
        }
    }// of drawNormal

}// of LoginAwardRender
