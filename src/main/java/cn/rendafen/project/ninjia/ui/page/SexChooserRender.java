/*
 * Draws a GMatrixButton grid, centring each cell's image in its cell. A light image spins behind
 * the selected cell. The angle grows by 15 on every draw call, so spin speed follows the frame
 * rate.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;
import cn.zx.android.client.engine.ui.GMatrixButton;

public class SexChooserRender extends GComponentRender {

	final RegistPage page;

	GMatrixButton mb = null;

	GImage[] imgArray = null;

	int rotateAngle = 0;

	GImage imgLight = null;

	public SexChooserRender(RegistPage page, GComponent component) {
		super(component);

		this.page = page;

		mb = (GMatrixButton) component;
		imgArray = new GImage[mb.column * mb.row];

		// Only indexes 0 and 1 are filled here.
		imgArray[0] = World.getImg(779);
		imgArray[1] = World.getImg(780);

		imgLight = World.getImg(93);

	}

	@Override
	public void drawNormal(GGraphics g, GComponent component) {
		int offx = component.offx + component.moveOffX + component.rect.origin.x;
		int offy = component.offy + component.moveOffY + component.rect.origin.y;

		rotateAngle += 15;
		for (int index = 0; index < mb.column * mb.row; index++) {

			// With two columns, index 1 gives row 0, column 1.
			int row = index / mb.column;
			int col = index % mb.column;
			// 选中项背后绘制旋转的光效
			if (mb.getSelIndex() == index) {
				// The light's top-left is the cell centre minus half the light's size, so it spins
				// centred behind the image.
				GGraphics.drawRotateSelfImage(g.getCanvas(), imgLight, imgLight.getWidth() / 2, imgLight.getHeight() / 2, rotateAngle, mb.unitWidth * col + offx + mb.unitWidth / 2 - imgLight.getWidth() / 2, mb.unitHeight * row + offy + mb.unitHeight / 2 - imgLight.getHeight() / 2, g.getPaint());
			}

			g.drawImage(imgArray[index], mb.unitWidth * col + offx + mb.unitWidth / 2, mb.unitHeight * row + offy + mb.unitHeight / 2, 3);
		}
	}

}
