/*
 * Splits text into wrapped lines, breaks each line into coloured runs at '#' colour tags, and
 * draws the runs with spacing between lines.
 */
package cn.rendafen.project.ninjia.tools;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GConfig;
import cn.zx.android.client.engine.GGraphics;

import java.util.Vector;

public class ColorString {
	private int lineSpan = 8;

	Vector vec = new Vector();

	public ColorString() {

	}

	public ColorString(String src, int w) {
		this.updateStr(src, w);
	}

	private int getColor(String s) {
		// Parsing as a long lets 8-digit values above Integer.MAX_VALUE, such as those starting
		// with F, wrap to negative ints.
		return (int) Long.parseLong(s, 16);
	}

	public void drawString(GGraphics g, int x, int y) {
		for (int k = 0; k < vec.size(); k++) {
			ColorSegment sc = (ColorSegment) vec.elementAt(k);
			g.setColor(sc.color);
			// Line k is drawn textSize + lineSpan below line k-1.
			g.drawString(
					sc.text,
					x + sc.offsetX,
					y + sc.offsetY
							+ sc.lineIndex
							* (g.getTextSize() + this.lineSpan),
					20);
		}
	}

	public Vector getStringList() {
		// Returns the live Vector, not a copy.
		return vec;
	}

	public void setLineSpan(int span) {
		lineSpan = span;
	}

	public void updateOffX() {
		for (int tt = 0; tt < vec.size(); tt++) {
			ColorSegment sc = (ColorSegment) vec.elementAt(tt);
			// Multiplying first keeps precision: offset 31 becomes 62, then 20.
			sc.offsetX *= 2;
			sc.offsetX /= 3;
		}
	}

	// 文本中以 '#' 加 8 位十六进制颜色值切换后续文字的颜色
	public void updateStr(String src, int w) {
		vec.clear();
		GGraphics g = World.getWorldInstance().g;
		String[] strs = g.splitString(src, w);
		// Runs start in the graphics' current colour, and a colour set on one line carries into
		// the next.
		int color = g.getColor();
		for (int j = 0; j < strs.length; j++) {
			String ss = strs[j];
			int index = ss.indexOf('#');
			int offset = 0;
			while (index != -1) {
				if (index == 0) {
					// A tag at the very start only changes the colour; if no later tag remains,
					// the rest of the line becomes the final segment.
					color = getColor(ss.substring(index+1, index + 9));
					ss = ss.substring(index + 9);
					index = ss.indexOf('#');
					if (index == -1) {
						break;
					}
				}
				// For "ab#" plus 8 hex digits plus "cd", "ab" is stored here in the old colour at
				// offset 0, and "cd" becomes the final segment in the new colour.
				String s = ss.substring(0, index);
				ColorSegment sc = new ColorSegment(this);
				sc.text = s;
				sc.color = color;
				sc.offsetX = offset;
				sc.offsetY = 0;
				sc.lineIndex = j;

				int w2 = (int) (g.getStringWidth(s) / (GConfig.useTTF ? 1.1f : 1.0f));
				vec.add(sc);

				color = getColor(ss.substring(index+1, index + 9));
				ss = ss.substring(index + 9);
				index = ss.indexOf('#');
				// The next run starts after this run's measured width plus 2, and that width is
				// divided by 1.1 under TTF.
				offset += w2 + 2;
			}
			ColorSegment sc = new ColorSegment(this);
			sc.text = ss;
			sc.color = color;
			sc.offsetX = offset;
			sc.offsetY = 0;
			sc.lineIndex = j;
			vec.add(sc);
		}
	}

}
