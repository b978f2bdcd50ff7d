/*
 * Draws the lottery board and drives the spin as a per-frame state machine moving from idle to
 * running to show to end. The constructor lays the 12 slots clockwise around a square and loads
 * each slot's image from the page's lotArray. Running advances the page's shared startIndex one
 * slot per step, with steps slowing near the end, and calls endLottery when the spin stops. Show
 * then slides the won image toward the centre, and end keeps drawing it under a rotating light
 * after onCallBack(2) has fired.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.rendafen.project.ninjia.ui.component.LotteryCallBack;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class LotteryPanelRender extends GComponentRender implements
        LotteryCallBack {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_SHOW = 2;
    public static final int STATUS_END = 3;
    /**
     * The page whose lotArray and startIndex this render reads and writes.
     */
    final LotteryPage lotteryPage;
    LotteryCallBack callBack = null;
    int status = 0;
    /**
     * Slot index the spin must stop on.
     */
    int result = 0;
    int[][] itemPos = null;
    /**
     * Spacing in pixels between neighbouring slots.
     */
    int len = 87;
    /**
     * Slot moves left before the spin stops.
     */
    int lastTime = 0;
    /**
     * tick counts frames since the last move, and step is how many frames one move takes.
     */
    int tick = 0;
    int step = 1;
    GImage[] imgArray = null;
    GImage imgBorder = null;
    GImage imgLight = null;
    int angle = 0;

    public LotteryPanelRender(LotteryPage lp, GComponent c, int count,
            LotteryCallBack callBack, int result) {
        super(c);
        lotteryPage = lp;
        this.callBack = callBack;
        imgLight = World.getImg(93);
        status = STATUS_NORMAL;
        lotteryPage.startIndex = 0;
        this.result = result;
        // For count 12, iCount is 4, giving 12 positions with 3 per side.
        int iCount = (count >> 2) + 1;
        itemPos = new int[(iCount * 4) - 4][2];
        // lay the items out clockwise along the border of a square
        int x = 0;
        int y = 0;
        // The top edge runs left to right, then the right edge down, then the bottom edge right to
        // left, then the left edge up. With len 87 the corners fall at 0 and 261, so the slots run
        // (0,0), (87,0), (174,0), (261,0) and onward.
        for (int i = 0; i < iCount - 1; i++) {
            itemPos[i][0] = x;
            itemPos[i][1] = 0;
            x = x + len;
        }
        for (int i = 0; i < iCount - 1; i++) {
            itemPos[i + iCount - 1][0] = x;
            itemPos[i + iCount - 1][1] = y;
            y = y + len;
        }
        for (int i = 0; i < iCount - 1; i++) {
            itemPos[i + (iCount - 1) * 2][0] = x;
            itemPos[i + (iCount - 1) * 2][1] = y;
            x = x - len;
        }
        for (int i = 0; i < iCount - 1; i++) {
            itemPos[i + (iCount - 1) * 3][0] = x;
            itemPos[i + (iCount - 1) * 3][1] = y;
            y = y - len;
        }
        // Images are indexed in parallel with itemPos, so slot i shows lotArray[i].
        imgArray = new GImage[lotteryPage.lotArray.length];
        for (int i = 0; i < imgArray.length; i++) {
            imgArray[i] = (GImage) World.getWorld().imgManager
                    .get(LotPropTable
                            .getImgPath(lotteryPage.lotArray[i]));
        }
        imgBorder = World.getImg(92);
    }

    @Override
    public void drawNormal(GGraphics g, GComponent c) {
        int sx = c.offx + c.moveOffX + c.rect.origin.x;
        int sy = c.offy + c.moveOffY + c.rect.origin.y;
        int cx = sx + (c.rect.size.width / 2);
        int cy = sy + (c.rect.size.height / 2);
        switch (status) {
            case STATUS_NORMAL: {
                for (int i = 0; i < itemPos.length; i++) {
                    GGraphics.drawImage(g.getCanvas(), imgArray[i], 0, false, false, itemPos[i][0]
                            + sx, itemPos[i][1] + sy, 20, g.getPaint(),
                            c.getComTransPointX(), c.getComTransPointY(),
                            c.getComScaleX(), c.getComScaleY());
                }

                // The highlight border is drawn only at full scale, so it stays hidden during the
                // zoom animations.
                if (c.getComScaleX() == 1) {

                    GGraphics.drawImage(g.getCanvas(), imgBorder, 0, false, false,
                            itemPos[lotteryPage.startIndex][0] + sx - 10,
                            itemPos[lotteryPage.startIndex][1] + sy - 10,
                            20, g.getPaint(),
                            c.getComTransPointX(), c.getComTransPointY(),
                            c.getComScaleX(), c.getComScaleY());
                }
            }
                break;
            case STATUS_RUNNING:
                int i = 0;
                for (i = 0; i < itemPos.length; i++) {
                    GGraphics.drawImage(g.getCanvas(), imgArray[i], 0, false, false, itemPos[i][0]
                            + sx, itemPos[i][1] + sy, 20, g.getPaint(),
                            c.getComTransPointX(), c.getComTransPointY(),
                            c.getComScaleX(), c.getComScaleY());
                }
                tick++;
                // A move happens every step frames. When lastTime reaches 0 the step becomes 20,
                // so the highlight rests 20 frames before the show state begins and endLottery is
                // called.
                if (tick >= step) {
                    if (lastTime > 0) {
                        GSoundManager.getSoundManager().playSound(14);
                        lotteryPage.startIndex++;
                        if (lotteryPage.startIndex >= itemPos.length) {
                            lotteryPage.startIndex = lotteryPage.startIndex
                                    % (itemPos.length);
                        }
                        tick = 0;
                        lastTime--;
                        step = calcStepByLastTime(lastTime);
                    } else if (lastTime <= 0) {
                        status = STATUS_SHOW;
                        callBack.endLottery(lotteryPage.startIndex);
                    }
                }
                if (c.getComScaleX() == 1) {

                    GGraphics.drawImage(g.getCanvas(), imgBorder, 0, false, false,
                            itemPos[lotteryPage.startIndex][0] + sx - 10,
                            itemPos[lotteryPage.startIndex][1] + sy - 10,
                            20, g.getPaint(),
                            c.getComTransPointX(), c.getComTransPointY(),
                            c.getComScaleX(), c.getComScaleY());
                }
                break;
            case STATUS_SHOW:
                // Target point centred horizontally in the panel and 100 pixels above its vertical
                // centre.
                int tx = cx - (imgArray[lotteryPage.startIndex].getWidth() / 2);
                int ty = cy - (imgArray[lotteryPage.startIndex].getHeight() / 2)
                        - 100;

                // The light turns 5 degrees per frame, wrapping at 360.
                angle += 5;
                angle = angle % 360;

                GGraphics.drawRotateSelfImage(g.getCanvas(), imgLight,
                        imgLight.getWidth() / 2, imgLight.getHeight() / 2, angle,
                        itemPos[lotteryPage.startIndex][0] + sx
                                + (imgArray[lotteryPage.startIndex].getWidth() / 2)
                                - (imgLight.getWidth() / 2),
                        itemPos[lotteryPage.startIndex][1] + sy
                                + (imgArray[lotteryPage.startIndex].getHeight() / 2)
                                - (imgLight.getHeight() / 2), null);
                GGraphics.drawImage(g.getCanvas(), imgArray[lotteryPage.startIndex], 0, false, false,
                        itemPos[lotteryPage.startIndex][0] + sx,
                        itemPos[lotteryPage.startIndex][1] + sy, 20, g.getPaint(),
                        c.getComTransPointX(), c.getComTransPointY(),
                        c.getComScaleX(), c.getComScaleY());

                // move the won item halfway towards its target each frame
                itemPos[lotteryPage.startIndex][0] = ((itemPos[lotteryPage.startIndex][0]
                        + sx + tx) / 2)
                        - sx;
                itemPos[lotteryPage.startIndex][1] = ((itemPos[lotteryPage.startIndex][1]
                        + sy + ty) / 2)
                        - sy;
                // Only the x distance is tested; once it is under 10, both coordinates snap to the
                // target, the state becomes end, and the page shows its confirm controls.
                if (Math.abs(itemPos[lotteryPage.startIndex][0] + sx - tx) < 10) {
                    itemPos[lotteryPage.startIndex][0] = tx - sx;
                    itemPos[lotteryPage.startIndex][1] = ty - sy;
                    status = STATUS_END;
                    callBack.onCallBack(2);
                }
                break;
            case STATUS_END:
                angle += 5;
                angle = angle % 360;
                GGraphics.drawRotateSelfImage(g.getCanvas(), imgLight,
                        imgLight.getWidth() / 2, imgLight.getHeight() / 2, angle,
                        itemPos[lotteryPage.startIndex][0] + sx
                                + (imgArray[lotteryPage.startIndex].getWidth() / 2)
                                - (imgLight.getWidth() / 2),
                        itemPos[lotteryPage.startIndex][1] + sy
                                + (imgArray[lotteryPage.startIndex].getHeight() / 2)
                                - (imgLight.getHeight() / 2), c.getComScaleX(),
                        c.getComScaleY(), null);
                GGraphics.drawImage(g.getCanvas(), imgArray[lotteryPage.startIndex], 0, false, false,
                        itemPos[lotteryPage.startIndex][0] + sx,
                        itemPos[lotteryPage.startIndex][1] + sy, 20, g.getPaint(),
                        c.getComTransPointX(), c.getComTransPointY(),
                        c.getComScaleX(), c.getComScaleY());
                break;
        }
    }

    /**
     * Returns 1 frame per move while 9 or more moves remain, then 5 - lastTime / 2, so 7 gives 2
     * and 1 gives 5, and 20 at 0 for the final pause.
     */
    private int calcStepByLastTime(int lastTime) {
        int ret = 1;
        if (lastTime == 0) {
            ret = 20;
        } else if (lastTime < 10) {
            ret = 5 - (lastTime / 2);
        }
        return ret;
    }

    @Override
    public void endLottery(int index) {
    }

    @Override
    public void onCallBack(int code) {
    }

    @Override
    public void startLottery() {
        // Calls outside the idle state are ignored, so a spin cannot restart.
        if (status == STATUS_NORMAL) {
            status = STATUS_RUNNING;
            tick = 0;
            step = 1;
            // Two full laps plus the distance to the result. With 12 slots, result 5 and
            // startIndex 0, this gives 29 moves, and 29 mod 12 ends on slot 5.
            lastTime = itemPos.length * 2 + result - lotteryPage.startIndex;
        }
    }
}
