/*
 * Draws a scrolling grid of GameStartItemInfo entries for a GVListButton. The constructor caches
 * two images and builds one NumProp per item holding its money value. drawNormal clips to the
 * component and works out the visible rows from the list's scroll offset. For each visible cell it
 * draws a background, icon, description, percent text and money digits, plus a mark when that
 * item's own selected flag is set. Since the flag lives on each item, several cells can be marked
 * at once. An empty list shows a single centered message instead.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GVListButton;

import java.util.Vector;

final class GameStartItemRender extends GComponentRender {
    final GameStartPage page;
    GImage background, selectedMark;
    GVListButton listButton;
    Vector items;
    /**
     * One NumProp per item, indexed like items and built only in the constructor, so the item list
     * must not grow after construction.
     */
    NumProp[] moneyProps = null;

    public GameStartItemRender(GameStartPage page, GComponent comp, Vector items) {
        super(comp);
        this.page = page;

        this.listButton = (GVListButton)comp;
        this.items = items;

        this.background = World.getImg(785);
        this.selectedMark = World.getImg(788);

        this.moneyProps = new NumProp[items.size()];
        for (int i = 0; i < moneyProps.length; i++) {
            GameStartItemInfo item = (GameStartItemInfo)items.elementAt(i);
            // Each NumProp gets the item's money as text at construction, and this class never
            // updates it afterwards.
            moneyProps[i] = new NumProp(World.getImg(600), "0123456789", String.valueOf(item.money));
        }// of for i
    }// of GameStartItemRender


    /** 实现 GComponentRender.drawNormal */
    @Override
    public final void drawNormal(GGraphics g, GComponent comp) {

        int x = comp.offx + comp.moveOffX + comp.rect.origin.x;
        int y = comp.offy + comp.moveOffY + comp.rect.origin.y;

        // Clipping to the component cuts partly scrolled rows at its edges; the full-screen clip
        // set at the end keeps later drawing unaffected.
        g.setClip(x, y, comp.rect.size.width, comp.rect.size.height);
        if (items.size() > 0) {
            // 滚动连续处理
            int drawStartRow = Math.max(0, -listButton.listOffY/ listButton.unitHeight);
            int drawEndRow = Math.min(-listButton.listOffY/ listButton.unitHeight + listButton.windowsRow+1, listButton.row-1);

            // Pixel offset of the first drawn row from the list top, which is 2*100 - 250 = -50 in
            // the example above; it feeds the horizontal stagger below.
            int topRowPos = drawStartRow * listButton.unitHeight + listButton.listOffY;
            for (int i = drawStartRow; i <= drawEndRow; i++) {
                for (int j = 0; j < listButton.column; j++) {
                    int id = j + i*listButton.column;
                    GameStartItemInfo r = (GameStartItemInfo)items.elementAt(id);
                    boolean selected = r.selected;

                    // Each row shifts right by unitStartOffX for every row past the first drawn
                    // one, plus unitStartOffX scaled by topRowPos/unitHeight, so the slant moves
                    // smoothly while scrolling. With unitStartOffX 10 and topRowPos -50, row 2
                    // sits 5 px left and row 3 sits 5 px right.
                    int itemX = x + listButton.unitWidth*j + listButton.unitStartOffX*(i - drawStartRow);
                    itemX += listButton.unitStartOffX*topRowPos/listButton.unitHeight;
                    int itemY = y + listButton.listOffY + listButton.unitHeight*i;
                    int itemW = listButton.unitWidth - listButton.unitInterX;
                    int itemH = listButton.unitHeight - listButton.unitInterY;

                    g.drawImage(background, itemX, itemY, 20);// 行背景

                    GameStartItemInfo item = (GameStartItemInfo)items.elementAt(id);
                    g.drawImage(item.imgIcon, itemX + 10, (itemY + itemH/2), 6);

                    g.setColor(0xffffff);
                    g.setTextSize(16);
                    g.drawString(item.desc, itemX + 225, itemY + 13, 17);

                    g.setColor(0xff0000);
                    g.setTextSize(16);
                    g.drawString(item.strPercent, itemX  + 225, itemY + 34, 17);

                    // id = j + i*column walks the grid row by row, so moneyProps[id] holds this
                    // cell's own digits.
                    moneyProps[id].draw(g, itemX + 125, itemY + 62, 20);
                    if (selected) {
                        g.drawImage(selectedMark, itemX + 60, itemY + itemH/2, 3);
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
        // Restore a full-screen clip so drawing after this component isn't cut to its rectangle.
        g.setClip(0,0,World.getWorldInstance().screenSize.width,World.getWorldInstance().screenSize.height);
    }// of drawNormal

}// of GameStartItemRender
