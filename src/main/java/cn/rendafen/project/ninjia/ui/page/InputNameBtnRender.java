/*
 * Draws a name string centred in a fixed 230x40 button area in white at text size 36. RegistPage
 * pushes the current nickname in through setStrName.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class InputNameBtnRender extends GComponentRender {

	final RegistPage page;

	String strName = null;// 名字

	public InputNameBtnRender(RegistPage page, GComponent component) {
		super(component);

		this.page = page;

		// The size is fixed here, so RegistPage can centre the button from rect.size before it is
		// added.
		component.rect = GRect.make(0, 0, 230, 40);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent component) {

		int offx = component.offx + component.moveOffX + component.rect.origin.x;
		int offy = component.offy + component.moveOffY + component.rect.origin.y;

		// The default typeface is swapped in just for this string. The shared GGraphics.typeface
		// is restored afterwards so later drawing is unaffected.
		g.getPaint().setTypeface(null);
		g.setColor(16777215);
		g.setTextSize(36);
		g.drawString(strName, offx + component.rect.size.width / 2, offy + component.rect.size.height / 2, 3);
		g.getPaint().setTypeface(GGraphics.typeface);
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}
}
