/*
 * Renders the stats panel on the result page: a fixed background image plus one row of bitmap
 * digits for each value, with the rows 37 pixels apart. Each value is turned into digit data once,
 * in the constructor, so drawNormal only draws; ResultPage passes the combo, cut-banana and
 * active-skill counts.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 结果页战绩面板的渲染器
 */
public class RecordPanelRender extends GComponentRender
{
	final ResultPage resultPage;
	GImage imgPanel = null;
	GImage imgNum = null;
	String numConfig = "0123456789";
	int[][] numBit = null;
	int numW, numH;
	public RecordPanelRender(ResultPage resultPage, GComponent c, int[] values)
	{
		super(c);
		this.resultPage = resultPage;
		imgPanel = World.getImg(341);
		imgNum = World.getImg(338);
		// Digit glyphs sit side by side in one image strip, one cell for each numConfig character,
		// so a 200-pixel strip gives numW = 20.
		numW = imgNum.getWidth() / numConfig.length();
		numH = imgNum.getHeight();
		numBit = new int[values.length][];
		for (int i = 0; i < numBit.length; i++)
		{
			numBit[i] = GTools.getNumBit(String.valueOf(values[i]), numConfig);
		}
	}
	@Override
	public void drawNormal(GGraphics g, GComponent c)
	{
		int posx = c.offx + c.moveOffX + c.rect.origin.x;
		int posy = c.offy + c.moveOffY + c.rect.origin.y;
		g.drawImage(imgPanel, posx, posy, 20);
		for (int i = 0; i < numBit.length; i++)
		{
			// Row i is drawn at posy - 2 + 37*i, so three values land at offsets -2, 35 and 72
			// from the panel's top.
			g.drawNum(numBit[i], imgNum, posx, posy - 2 + 37 * i, 24, numW, numH, 0);
		}
	}
}
