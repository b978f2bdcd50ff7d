/*
 * Supplies the BananaEffectPage with a render that slides two copies of one dragon image in from
 * the left and right screen edges, then out again once moveOutDragon is called. The page's moveOut
 * flag is shared with the render, which resets it on construction and reads it on every draw. When
 * the slide-out ends, the render sets the scene to SS_END_BANANA_TIME.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GPanel;

public class EffCrazePage extends BananaEffectPage {
    @Override
    protected GComponentRender getEffPanelRender(GPanel effPanel) {
        return new CrazePanelRender(effPanel);
    }

    boolean moveOut = false;
    public void moveOutDragon(){
        this.moveOut = true;
    }

    public class CrazePanelRender extends GComponentRender {

        GImage imgDragon = null;
        int drawDragonOffX = 0;
        int screenW = World.getWorldInstance().screenSize.width;
        int screenH = World.getWorldInstance().screenSize.height;

        public CrazePanelRender(GComponent panelTitle) {
            super(panelTitle);
            drawDragonOffX = 0;
            imgDragon = World.getImg(435);
            moveOut = false;

        }

        @Override
        public void drawNormal(GGraphics g, GComponent component) {
            int drawX = component.moveOffX + component.offx
                    + component.rect.origin.x;
            int drawY = component.moveOffY + component.offy
                    + component.rect.origin.y;

            g.drawRegion(imgDragon, 2, drawX+drawDragonOffX , drawY+screenH/2, 10);
            g.drawImage(imgDragon, drawX+screenW-drawDragonOffX , drawY+screenH/2, 6);
            // slide the dragons in, or out once moveOutDragon() was called
            if(moveOut==false) {
                // The offset grows 20 per draw and is clamped to the image width: a 150-wide image
                // reaches 160 on one draw, then 150. Sliding out from 150 goes 130 down to 10,
                // then -10, after which every further draw sets the end status.
                if (drawDragonOffX < imgDragon.getWidth()) {
                    drawDragonOffX += 20;
                } else {
                    drawDragonOffX = imgDragon.getWidth();
                }
            }else{
                if(drawDragonOffX>0) {
                    drawDragonOffX -= 20;
                }else{
                    World.getWorldInstance().scene.setSceneStatus(GameScene.SCENE_STATUS.SS_END_BANANA_TIME);
                }
            }

        }

    }

}
