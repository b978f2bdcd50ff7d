/*
 * Draws numbers from a strip image of glyphs: numConfig lists the glyph characters, and each glyph
 * is the image width divided by that list's length. numBits, rebuilt from the text only when the
 * text changes, is handed to GGraphics.drawNum.
 */
package cn.rendafen.project.ninjia.tools;

import cn.rendafen.project.ninjia.GameConfig;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;

public class NumProp {
	public GImage imgNum;
	public String numConfig;
	public int numW;
	public int numH;
	public int[] numBits;
	public String numStr;
	public int numSpan;

	public NumProp(int id, String s) {
		this.imgNum = GameConfig.getNumImg(id);
		this.numConfig = GameConfig.getNumConfig(id);
		this.numW = imgNum.getWidth() / this.numConfig.length();
		this.numH = imgNum.getHeight();
		this.updateStr(s);
		this.numSpan = 0;
	}

	public NumProp(GImage img, String c, String s) {
		this.imgNum = img;
		this.numConfig = c;
		this.numW = imgNum.getWidth() / this.numConfig.length();
		this.numH = imgNum.getHeight();
		this.updateStr(s);
		this.numSpan = 0;
	}

	public void draw(GGraphics g, int x, int y, int anchor) {
		g.drawNum(numBits, imgNum, x, y, anchor, numW, numH, numSpan, 0, 0,
				1.0f, 1.0f);
	}

	public void draw(GGraphics g, int x, int y, int anchor, int frag1,
			int frag2, float scaleX, float scaleY) {
		g.drawNum(numBits, imgNum, x, y, anchor, numW, numH, numSpan, frag1,
				frag2, scaleX, scaleY);
	}
	
	public int getLength() {
		// The total width puts spans between glyphs but not after the last: 3 entries, numW 12 and
		// numSpan 2 give 3*14-2 = 40.
		return numBits.length * (numW + numSpan) - numSpan;
	}

	public void updateStr(String src) {
		// numStr starts null, so the first call always builds numBits; src must be non-null.
		if (!src.equals(numStr)) {
			numBits = GTools.getNumBit(src, numConfig);
			numStr = src;
		}
	}
}
