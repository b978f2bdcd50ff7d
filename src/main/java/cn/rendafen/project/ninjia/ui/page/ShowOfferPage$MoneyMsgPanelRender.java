/*
 * Draws the page's gold status lines, each over a background image, in yellow 20-size text. The
 * lines come from page.getMoneyMsg() when the render is built and are replaced through setDesc
 * whenever the page calls updateMoney.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class ShowOfferPage$MoneyMsgPanelRender extends GComponentRender{
	final ShowOfferPage page;
	String[] strList=null;
	GImage imgBottom=null;
	public ShowOfferPage$MoneyMsgPanelRender(final ShowOfferPage page,GComponent com) {
		super(com);
		this.page=page;
		strList=page.getMoneyMsg();
		imgBottom=World.getImg(727);
	}
	/**
	 * The array replaces the current lines outright; the next draw uses it.
	 */
	public void setDesc(String[] strList)
	{
		this.strList=strList;
	}
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offX=com.offx+com.moveOffX+com.rect.origin.x;
		int offY=com.offy+com.moveOffY+com.rect.origin.y;

		
		g.setTextSize(20);
		g.setAlpha(255);
		g.setColor(0xfaf700);
		// The typeface is cleared for these labels and set back to GGraphics.typeface after the
		// loop so other components keep the shared font.
		g.getPaint().setTypeface(null);
		// Each entry gets its own background and string, with the text 4 px right of and 2 px
		// above the background's anchor point. getMoneyMsg yields one or two entries, and an empty
		// array draws nothing.
		for(int i=0;i<strList.length;i++){
			g.drawImage(imgBottom, offX+i*20, offY-(imgBottom.getHeight()+320)*i, 36);
			g.drawString(strList[i], offX+4+i*20, offY-2-(imgBottom.getHeight()+320)*i, 36);
		}
		g.getPaint().setTypeface(GGraphics.typeface);
	}
	
}
