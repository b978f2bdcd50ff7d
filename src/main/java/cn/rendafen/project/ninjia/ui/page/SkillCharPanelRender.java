/*
 * Draws one character of the current skill's name, with the image chosen in the constructor by
 * skill id and character index. When the component's rotation is not a multiple of 360, the image
 * is mapped onto a rotated quad pivoting on its bottom centre. Otherwise it is drawn through
 * drawRegion with the component's scale.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

//技能字渲染器类
public class SkillCharPanelRender extends GComponentRender {
	final SkillPage page;
	GImage imgChar = null;

	public SkillCharPanelRender(final SkillPage page,GComponent comp, int index) {
		super(comp);
		this.page = page;
		// The skill id has to be set first; the SkillPage constructor does this before any render
		// is made.
		imgChar = World.getImg(GameConfig.IMG_SKILLCHAR[World.getWorldInstance().gameData.getSkillID()][index]);

	}
	// 绘制旋转后的字图片
	private void drawCharImg(GGraphics g,GImage img, int x, int y, int angle){
        int h = img.getHeight();
        int w = img.getWidth();
        
        // Corners are computed relative to the pivot (x + w/2, y + h). At angle 0, which becomes
        // 360, the values are sinXWidth = w/2, cosYWidth = 0, cosXHeight = 0 and sinYHeight = h.
        // That gives the corners (-w/2,-h), (w/2,-h), (w/2,0), (-w/2,0), which is the unrotated
        // image.
        angle = 360-angle;
        float sinXWidth = (float)(w/2 * Math.cos(angle*Math.PI/180));
        float cosYWidth = (float)(w/2 * Math.sin(angle*Math.PI/180));
        float cosXHeight = (float)(h * Math.sin(angle*Math.PI/180));
        float sinYHeight = (float)(h * Math.cos(angle*Math.PI/180));
        //源端点
        float[] sp = {
                0, 0,
                w, 0,
                w, h,
                0, h
        };
        //目标端点
        float[] cp = {
                -((cosXHeight+sinXWidth)), (-sinYHeight+cosYWidth),
                (sinXWidth-cosXHeight), (-sinYHeight-cosYWidth),
                (sinXWidth), (-cosYWidth),
                (-sinXWidth), (cosYWidth)
        };
        
        GGraphics.drawPoly2PolyImage(g.getCanvas(), img, sp, cp, x+w/2, y+h, g.getPaint());
	}

	// 重写绘制
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		// 坐标偏移&到绘制起点的距离
		int offX = com.offx + com.moveOffX + com.rect.origin.x;
		int offY = com.offy + com.moveOffY + com.rect.origin.y;
		int w = com.rect.size.width;
		int h = com.rect.size.height;
		// 旋转
		if (com.getCurRotate() % 360 != 0) {
			drawCharImg(g, imgChar, offX, offY, com.getCurRotate());
		} else {
			GGraphics.drawRegion(g.getCanvas(), imgChar, 0, 0, w, h, 0, false, false, offX, offY,
					20, g.getPaint(), offX + w / 2, offY + h / 2, com.getComScaleX(),
					com.getComScaleY());
		}
	}
}
