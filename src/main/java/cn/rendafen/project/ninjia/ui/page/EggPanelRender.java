/*
 * Draws the egg icon scaled about the owner's centre, switching to effect paint 1 while the scene
 * holds no eggs. GameBarPage.addEgg sets the page's eggAdding flag. On the next draw this renderer
 * clears the flag and jumps the scale to 2. It then shrinks the scale by 0.1 each frame until it
 * settles at 1. The flag and scale live on the page so addEgg can trigger the pop.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Paint;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgPanelRender;

public class EggPanelRender extends GImgPanelRender {
	final GameBarPage page;

	public EggPanelRender(GameBarPage page, GComponent owner, GImage img) {
		super(owner, img);
		this.page = page;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int x = owner.offx + owner.rect.origin.x + owner.moveOffX;
		int y = owner.offy + owner.rect.origin.y + owner.moveOffY;
		// The transform point is the owner's centre, so scaling grows and shrinks the icon around
		// its middle rather than its corner.
		owner.setComTransPoint(x + owner.rect.size.width / 2, y
				+ owner.rect.size.height / 2);
		Paint p = g.getPaint();
		if (World.getWorldInstance().scene.getEggNum() == 0) {
			p = GGraphics.getEffectPaint(1);
		}
		if (page.eggAdding) {
			page.addingScale = 2f;
			page.eggAdding = false;
			owner.setComScale(page.addingScale, page.addingScale);
		} else {
			// From 2.0 the scale steps 1.9, 1.8 and onward. Float steps can land just under 1,
			// which the second check snaps back to exactly 1 so the loop stops.
			if (page.addingScale != 1f) {
				if (page.addingScale > 1f) {
					page.addingScale -= 0.1f;
					owner.setComScale(page.addingScale, page.addingScale);
				}
				if (page.addingScale < 1f) {
					page.addingScale = 1f;
					owner.setComScale(1f, 1f);
				}
			}
		}
		GGraphics.drawRegion(g.getCanvas(), panelImg,
				0, 0, panelImg.getWidth(), panelImg.getHeight(),
				0, false, false, owner.getComTransPointX(),
				owner.getComTransPointY(),
				3, p,
				owner.getComTransPointX(),
				owner.getComTransPointY(),
				owner.getComScaleX(),
				owner.getComScaleY());
	}
}
