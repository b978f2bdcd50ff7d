/*
 * Draws the same scrolling GVListButton grid as the item renderer, but each cell gets only a
 * background image. Items whose selected flag is set get one image and the rest get another.
 * Visible rows are found from listOffY and unitHeight, and each row is staggered sideways by
 * unitStartOffX. Drawing is clipped to the component, then the clip is reset to the full screen.
 * An empty list shows a centered message instead.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GVListButton;

import java.util.Vector;

final class GameStartSelectRender extends GComponentRender {
    final GameStartPage page;
    GImage normalImg, selectedImg;
    GVListButton listButton;
    Vector items;

    public GameStartSelectRender(GameStartPage page, GComponent comp, Vector items) {
        super(comp);
        this.page = page;
        this.normalImg = null;
        this.selectedImg = null;

        this.listButton = (GVListButton)comp;
        this.normalImg = World.getImg(787);
        this.selectedImg = World.getImg(536);
        this.items = items;
    }// of GameStartSelectRender


    /** 实现 GComponentRender.drawNormal */
    @Override
    public final void drawNormal(GGraphics g, GComponent comp) {

        int x = comp.offx + comp.moveOffX + comp.rect.origin.x;
        int y = comp.offy + comp.moveOffY + comp.rect.origin.y;

        g.setClip(x, y, comp.rect.size.width, comp.rect.size.height);
        if (items.size() > 0) {
            // 裁剪
            int drawStartRow = Math.max(0, -listButton.listOffY/ listButton.unitHeight);
            int drawEndRow = Math.min(-listButton.listOffY/ listButton.unitHeight + listButton.windowsRow+1, listButton.row-1);

            int topRowPos = drawStartRow * listButton.unitHeight + listButton.listOffY;
            for (int i = drawStartRow; i <= drawEndRow; i++) {
                for (int j = 0; j < listButton.column; j++) {
                    int id = j + i*listButton.column;
                    GameStartItemInfo item = (GameStartItemInfo)items.elementAt(id);
                    boolean selected = item.selected;
                    // Unlike the item renderer, the cell position also adds unitInterX and
                    // unitInterY, so each background is inset by the spacing. The stagger term is
                    // unchanged: unitStartOffX per row past the first drawn one, plus
                    // unitStartOffX*topRowPos/unitHeight for the partial scroll.
                    int itemX = listButton.unitInterX + x + listButton.unitWidth*j + listButton.unitStartOffX*(i - drawStartRow) + listButton.unitStartOffX * topRowPos/ listButton.unitHeight;
                    int itemY = listButton.unitInterY + y + listButton.listOffY + listButton.unitHeight*i;
                    int itemW = listButton.unitWidth - listButton.unitInterX;
                    int itemH = listButton.unitHeight - listButton.unitInterY;
                    // Selection comes from each item's own flag, so any number of cells can show
                    // the selected image.
                    if (selected) {
                        g.drawImage(selectedImg, itemX, itemY, 20);
                    } else {
                        g.drawImage(normalImg, itemX, itemY, 20);
                    }
                }
            }
        } else {
            int w = comp.rect.size.width;
            int h = comp.rect.size.height;

            g.setColor(0x000000);
            g.setTextSize(36);
            g.drawString(World.getStr(201), x + w/2, y + h/2, 3);
        }
        // Reset the clip to the whole screen so later drawing is not limited to this list.
        g.setClip(0,0,World.getWorldInstance().screenSize.width,World.getWorldInstance().screenSize.height);

    }// of drawNormal

}// of GameStartSelectRender
