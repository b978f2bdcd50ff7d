/*
 * Concrete achievement whose three save, load and init hooks do nothing, so it adds no state of
 * its own; it only draws itself as a row.
 */
package cn.rendafen.project.ninjia.achievement;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.achievement.GAchievement;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

public class Achievement extends GAchievement {

    @Override
    protected void initSelfParam() {

    }

    @Override
    protected void loadSelfData(GDataInputStream dataIn) {

    }

    @Override
    protected void saveSelfData(GDataOutputStream dataOut) {
        
    }

    /**
     * Arguments act as x, y, width and height. A completed row is filled black and any other row
     * red, with the text in white. For a row at (0,40) sized 400x60, the name, condition and award
     * draw at x 0, 100 and 200, all at y 70.
     */
    public void drawItem(GGraphics graphics, int paramInt1, int paramInt2,
            int paramInt3, int paramInt4) {

        graphics.setColor(completed?0x000000:0xff0000);
        graphics.fillRect(paramInt1,paramInt2,paramInt3,paramInt4);
        graphics.setColor(0xffffff);
        graphics.setTextSize(24);
        graphics.drawString(this.name, paramInt1, paramInt2 + paramInt4 / 2, 0x6);
        graphics.drawString(this.conStr, paramInt1 + 100, paramInt2 + paramInt4 / 2, 0x6);
        graphics.drawString(this.awardStr, paramInt1 + paramInt3 / 2, paramInt2 + paramInt4 / 2, 0x6);
    }

}
