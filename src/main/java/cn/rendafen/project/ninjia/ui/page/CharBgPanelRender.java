/*
 * Draws its component as a black rectangle over its bounds, with alpha capped at 0x9F, and then
 * restores the previous alpha; GirlShowPage uses it as the backdrop behind the character text.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class CharBgPanelRender extends GComponentRender
{
    public CharBgPanelRender(GirlShowPage girlShowPage, GComponent com)
    {
        super(com);
        this.page = girlShowPage;
    }

    final GirlShowPage page;

    @Override
    public void drawNormal(GGraphics g, GComponent com)
    {
        int oldAlpha = g.getAlpha();
        // Math.min keeps any fade already in effect: an inherited alpha of 0x40 stays 0x40, while
        // a full 0xFF is cut to 0x9F.
        int newAlpha = Math.min(oldAlpha, 0x9F);
        g.setAlpha(newAlpha);
        g.setColor(0);
        g.fillRect(com.offx + com.moveOffX + com.rect.origin.x, com.offy + com.moveOffY + com.rect.origin.y,
                com.rect.size.width, com.rect.size.height);
        g.setAlpha(oldAlpha);
    }
}
