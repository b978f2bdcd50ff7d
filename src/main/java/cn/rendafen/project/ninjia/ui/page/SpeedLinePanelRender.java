/*
 * Animates speed lines at the screen edges. Each draw call advances a tick that selects one of
 * three vertical and horizontal image pairs. The chosen pair is drawn at all four screen corners,
 * each corner with its own transform and anchor arguments. The size comes from the screen rather
 * than from the component.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

//速度线效果panel的render
public class SpeedLinePanelRender extends GComponentRender {
	final SkillSpeedLinePage page;
	//图片
	GImage imgSpeedLineV = null;
	GImage imgSpeedLineH = null;
	//多图切换
	GImage[] imgSpeedLineVArray = null;
	GImage[] imgSpeedLineHArray = null;
	int tick = 0;

	public SpeedLinePanelRender(final SkillSpeedLinePage page,GComponent comp) {
		super(comp);
		this.page = page;
		imgSpeedLineVArray = new GImage[] { World.getImg(549), World.getImg(551), World.getImg(553), };
		imgSpeedLineHArray = new GImage[] { World.getImg(548), World.getImg(550), World.getImg(552), };
		tick = 0;
	}

	// Render重绘
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		// The tick advances once per draw, so the animation speed follows the frame rate. tick &
		// 15 stays within 0 to 15 even after the int wraps.
		tick++;
		// 锚点与面板大小
		int offX = com.offx + com.moveOffX + com.rect.origin.x;
		int offY = com.offy + com.moveOffY + com.rect.origin.y;
		int w = World.getWorldInstance().screenSize.width;
		int h = World.getWorldInstance().screenSize.height;
		// 多图切换
		if ((tick&15) < 4) {
			imgSpeedLineV = imgSpeedLineVArray[0];
			imgSpeedLineH = imgSpeedLineHArray[0];
		} else if (8 < (tick&15) && (tick&15) < 12) {
			imgSpeedLineV = imgSpeedLineVArray[2];
			imgSpeedLineH = imgSpeedLineHArray[2];
		} else {
			imgSpeedLineV = imgSpeedLineVArray[1];
			imgSpeedLineH = imgSpeedLineHArray[1];
		}
		// The vertical strips are moved in by the horizontal image's height, so they start below
		// the top strips and end above the bottom ones.
		int hh = imgSpeedLineH.getHeight();
		// draw left
		g.drawRegion(imgSpeedLineV, 0, offX, offY + hh, 20);
		g.drawRegion(imgSpeedLineH, 0, offX, offY, 20);
		g.drawRegion(imgSpeedLineV, 1, offX, offY + h - hh, 36);
		g.drawRegion(imgSpeedLineH, 1, offX, offY + h, 36);
		// draw right
		g.drawRegion(imgSpeedLineV, 2, offX + w, offY + hh, 24);
		g.drawRegion(imgSpeedLineH, 2, offX + w, offY, 24);
		g.drawRegion(imgSpeedLineV, 3, offX + w, offY + h - hh, 40);
		g.drawRegion(imgSpeedLineH, 3, offX + w, offY + h, 40);
	}
}
