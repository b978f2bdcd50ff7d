/*
 * Draws a line built from copies of one image, each copy shifted by (offW, offH) from the last,
 * and scrolls it backward every frame. The start begins three steps past the initial point and
 * moves one full step per frame. Once it passes the initial point, the speed drops to about one
 * pixel on the shorter axis, flexed is set and the ready event fires once. Afterwards, whenever
 * the start falls more than a step behind, it wraps back, so the line scrolls endlessly.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 线条渲染器(会渐现的)
 * 
 */
class LineRushPanelRender extends GComponentRender {
    // 图片
    GImage img;
    // 准备好后的移动速度
    private static final float V_RATE = 1f;
    // 初始的起点 x,y
    float initStartX, initStartY;
    // 起点 x,y
    float startX, startY;
    // 终点x y
    float endX, endY;
    // x,y的偏移量，控制线条的旋转
    int offW, offH;
    // 移动速度
    float vX, vY;
    // 模型准备好的标记
    boolean flexed = false;
    // 准备好时调用的事件
    GEvent event = null;
    final LevelChooseBGPage page;

    public LineRushPanelRender(LevelChooseBGPage levelChooseBGPage, GComponent com, GImage img,
            int initStartX, int initStartY, int offW, int offH) {
        super(com);
        this.page = levelChooseBGPage;

        this.img = img;
        this.offW = offW;
        this.offH = offH;

        this.initStartX = initStartX;
        this.initStartY = initStartY;

        // 起点从初始位置偏移三段
        startX = initStartX + this.offW * 3;
        // The start begins three tile steps ahead of the initial point.
        startY = initStartY + this.offH * 3;

        // The run-in speed is one full tile step per frame. With positive offW, the start equals
        // initStartX after three frames and passes it on the fourth drawNormal call.
        vX = this.offW;
        vY = this.offH;

        // 计算需要绘制的范围
        endX = startX;
        endY = startY;

        // Steps the end forward until a tile would lie fully above the component (endY + height <
        // 0) or below its bottom. Only endX is used later, as the bound for drawing.
        while ((endY + this.img.getHeight() >= 0)
                && (endY <= com.rect.size.height)) {
            endX += this.offW;
            endY += this.offH;
        }
    }

    @Override
    public void drawNormal(GGraphics g, GComponent com) {
        // 线移到头了吧！移回来！
        if (startX + offW < initStartX) {
            // Pulls the start back to within one step of initStartX along the same slope. With
            // offW 52 and initStartX 36, startX -20 becomes 36 - (56 % 52) = 32, and startY is
            // then recomputed from the new x.
            startX = initStartX
                    - (initStartX - startX) % offW;
            startY = initStartY
                    + (startX - initStartX) * offH / offW;
        }

        // Copies are used so drawing does not move the stored start.
        float startTmpX = startX, startTmpY = startY;
        // 绘制
        while (startTmpX < endX) {
            g.drawImage(
                    img,
                    (int) Math.ceil(com.moveOffX + com.offx + com.rect.origin.x
                            + startTmpX),
                    (int) Math.ceil(com.moveOffY + com.offy + com.rect.origin.y
                            + startTmpY), 20);
            startTmpX += offW;
            startTmpY += offH;
        }

        // 移动
        startX -= vX;
        startY -= vY;

        // This branch runs only until the run-in ends, because flexed never resets.
        if (!flexed) {
            // 线条完全显示完了！
            if (startX < initStartX) {
                // Keeps the line's slope while slowing down. A wider step gets vY = ±1 following
                // offH's sign; otherwise vX = 1. For offW 100 and offH -56: vY = -1, and vX = -1 *
                // 100 / -56 ≈ 1.79 with float division.
                if (Math.abs(offW) > Math.abs(offH)) {
                    vY = (offH > 0 ? 1 : -1) * V_RATE;
                    vX = vY * offW / offH;
                } else {
                    vX = V_RATE;
                    vY = vX * offH / offW;
                }

                flexed = true;

                // Calls the target's onCallBack directly, at most once per render.
                if (event != null)
                    event.getTarget().onCallBack(event.getEventID(), event.getParams());
            }
        }

    }

    /**
     * Must be called before the run-in ends, or the ready notification is skipped.
     */
    public void setReadyEvent(GEvent e) {
        this.event = e;
    }
}
