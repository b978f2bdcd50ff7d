/*
 * Draws one prize panel on the ten-draw page. The item image is drawn at the panel centre and
 * scaled by the component's zoom transform, and a rotating light is drawn behind it whenever that
 * scale is exactly 1.0.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class LotteryItemPanelRender  extends GComponentRender{

	final Lottery10TimesPage page;
	GImage imgLight = null;
	GImage imgItem = null;
	//旋转角度
	int angle = 0;
	public LotteryItemPanelRender(Lottery10TimesPage page, GComponent control, int type) {
		super(control);
		this.page = page;
		imgLight = World.getImg(93);
		imgItem = (GImage) World.getWorld().imgManager.get(LotPropTable.getImgPath(type));
		
		// Sizing the component to the item image lets addShowMsgComponents centre each panel by
		// its width and height.
		control.rect = GRect.make(0, 0, 
				imgItem.getWidth(), imgItem.getHeight());
	}

	@Override
	public void drawNormal(GGraphics g, GComponent control) {
		int drawX = control.offx + control.moveOffX + control.rect.origin.x;
		int drawY = control.offy + control.moveOffY + control.rect.origin.y;
		int  cx = drawX + control.rect.size.width / 2;
		int cy = drawY + control.rect.size.height / 2;
		
		// The light shows only while the scale equals 1.0, so it is hidden through most of the
		// zoom-in. It turns 5 degrees per drawn frame and wraps at 360.
		if(control.getComScaleX() == 1.0f){
			angle += 5;
			angle %= 360;
			GGraphics.drawRotateSelfImage(g.getCanvas(), imgLight, 
					imgLight.getWidth() / 2, 
					imgLight.getHeight() / 2,
					angle,
					cx - imgLight.getWidth() / 2, 
					cy - imgLight.getHeight() / 2,
					null);
		}
		// Passes the component's transform point and scale, so the item grows from the point set
		// in initComponents.
		GGraphics.drawImage(g.getCanvas(), imgItem, 0, false,false, 
				cx, cy, 
				3, g.getPaint(), 
				control.getComTransPointX(), control.getComTransPointY(), 
				control.getComScaleX(), control.getComScaleY());
	}

}
