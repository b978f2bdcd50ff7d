/*
 * Supplies the BananaEffectPage with a render that draws a rectangular frame of stars from two
 * alternating star animations, plus a banner image sliding in from the right edge. All animation
 * state lives in the render and advances once per drawNormal call: both star actors step a frame,
 * the star pattern swaps every 10 draws, and the banner offset grows by 20.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public class EffDoublePage extends BananaEffectPage {
    @Override
    protected GComponentRender getEffPanelRender(GPanel effPanel) {
        return new DoublePanelRender(effPanel);
    }

    public class DoublePanelRender extends GComponentRender {

        private static final int OFF_Y = 22 * 2;
        private static final int OFF_X = 20 * 2;
        private static final int V_COUNT = 10;
        private static final int H_COUNT = 19;
        private static final int OFF = 20;
        /**
         * 58 star positions in all: 19 on each horizontal edge and 10 on each vertical edge.
         */
        private static final int TOTAL_COUNT = H_COUNT * 2 + V_COUNT * 2;

        GActor[] stars = null;
        int animIndex = 0;
        int tick = 0;
        int drawDragonOffX = 0;
        GImage imgBanner = null;
        int screenW = World.getWorldInstance().screenSize.width;
        int screenH = World.getWorldInstance().screenSize.height;

        public DoublePanelRender(GComponent panelTitle) {
            super(panelTitle);

            stars = new GActor[] {
                    new GActor(GameConfig.FILE_ANIM[84]),
                    new GActor(GameConfig.FILE_ANIM[85]) };
            animIndex = 0;
            tick = 0;

            imgBanner = World.getImg(608);
        }

        @Override
        public void drawNormal(GGraphics g, GComponent component) {
            int drawX = component.moveOffX + component.offx
                    + component.rect.origin.x;
            int drawY = component.moveOffY + component.offy
                    + component.rect.origin.y;

            // star frame: top edge, right edge, bottom edge, left edge
            for (int i = 0; i < TOTAL_COUNT; i++) {
                // Neighbouring positions use different actors via (animIndex + i) % 2. Relative to
                // drawX and drawY, the top edge has x = 20 + i * 40, the right edge x = 20 + 19 *
                // 40 = 780 with y stepping by 44, the bottom edge y = 20 + 10 * 44 = 460, and the
                // left edge x = 20.
                if (i < H_COUNT) {
                    stars[(animIndex + i) % 2].drawActor(g, drawX + OFF + i
                            * OFF_X, drawY + OFF);
                } else if (i < H_COUNT + V_COUNT) {
                    stars[(animIndex + i) % 2].drawActor(g, drawX + OFF + H_COUNT
                            * OFF_X, drawY + OFF + (i - H_COUNT) * OFF_Y);
                } else if (i < H_COUNT * 2 + V_COUNT) {
                    stars[(animIndex + i) % 2].drawActor(g, drawX + OFF
                                    + (i - H_COUNT - V_COUNT) * OFF_X, drawY + OFF + V_COUNT * OFF_Y
                    );
                } else {
                    stars[(animIndex + i) % 2].drawActor(g, drawX + OFF, drawY + OFF
                            + (i - H_COUNT * 2 - V_COUNT) * OFF_Y);
                }
            }
            for (int j = 0; j < stars.length; j++) {
                stars[j].nextFrame();
            }

            // tick counts draws; the first swap happens on the 11th draw and then every 10 draws,
            // each time tick reaches 10 again.
            if (tick >= 10) {
                tick = 0;
                animIndex = (animIndex == 0 ? 1 : 0);
            }
            tick++;
            // The banner enters 20 per draw from the right, 80 below the top, and its offset is
            // clamped to the image width on the draw after it reaches or passes it.
            g.drawImage(imgBanner, drawX + screenW - drawDragonOffX, drawY + OFF
                    * 4, 20);
            if (drawDragonOffX < imgBanner.getWidth()) {
                drawDragonOffX += 20;
            } else {
                drawDragonOffX = imgBanner.getWidth();
            }
        }

    }

}
