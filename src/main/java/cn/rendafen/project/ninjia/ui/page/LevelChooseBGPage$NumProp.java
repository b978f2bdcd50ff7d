/*
 * Holds an image strip of glyphs, one for each character of numConfig, and draws a string through
 * GGraphics.drawNum. Each glyph's width is the image width divided by the config length.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;

/**
 * 呐,用于刷动态文字的
 *
 */
class NumProp {
    public GImage imgNum;
    public String numConfig;
    public int[] numBits;
    public String numStr;
    public int numW, numH;
    public int numSpan;
    final LevelChooseBGPage page;

    public NumProp(LevelChooseBGPage levelChooseBGPage, GImage img, String conf, String str) {
        this.page = levelChooseBGPage;
        imgNum = img;
        numConfig = conf;
        // For example, a 200 pixel wide image with a 10 character config gives 20 pixel glyphs.
        numW = imgNum.getWidth() / numConfig.length();
        numH = imgNum.getHeight();
        updateStr(str);
        numSpan = 0;
    }

    public void draw(GGraphics g, int x, int y, int anchor) {
        g.drawNum(numBits, imgNum, x, y, anchor, numW, numH, numSpan, 0, 0,
                1, 1);
    }
    
    public void updateStr(String str) {
        // Recomputes the glyph indexes only when the text changes. The first call always computes,
        // since numStr is still null; str itself must not be null.
        if (!str.equals(numStr)) {
            numBits = GTools.getNumBit(str, numConfig);
            numStr = str;
        }
    }
}
