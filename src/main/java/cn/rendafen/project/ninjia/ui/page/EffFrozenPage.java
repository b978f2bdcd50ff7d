/*
 * Supplies the BananaEffectPage with a render that draws one ice image four times, once in each
 * screen corner, with a different transform and anchor for each corner.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public class EffFrozenPage extends BananaEffectPage {
    @Override
    protected GComponentRender getEffPanelRender(GPanel effPanel) {
        return new FrozenPanelRender(effPanel);
    }

    public class FrozenPanelRender extends GComponentRender {

        GImage imgIce = null;
        /**
         * Screen size is read once when the render is created, so corner positions don't follow
         * later size changes.
         */
        int screenW = World.getWorldInstance().screenSize.width;
        int screenH = World.getWorldInstance().screenSize.height;

        public FrozenPanelRender(GComponent panelTitle) {
            super(panelTitle);
            imgIce = World.getImg(62);
        }

        @Override
        public void drawNormal(GGraphics g, GComponent component) {
            int drawX = component.moveOffX + component.offx
                    + component.rect.origin.x;
            int drawY = component.moveOffY + component.offy
                    + component.rect.origin.y;

            // one transformed ice image in each screen corner
            g.drawRegion(imgIce, 3, drawX, drawY, 20);
            g.drawRegion(imgIce, 1, drawX+screenW , drawY, 24);
            g.drawRegion(imgIce, 2, drawX , drawY+screenH, 36);
            g.drawRegion(imgIce, 0, drawX+screenW , drawY+screenH, 40);
        }

    }

}
