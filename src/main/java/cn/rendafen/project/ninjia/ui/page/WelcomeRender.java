package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.rank.Player;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 欢迎面板绘制
 * The panel is drawn once into a bitmap: the dialog background (image 29, dark text as in
 * ConfirmTextPage), the greeting (string 236) followed by the drawn name and sex, then the welcome
 * text (string 237, wrapped). com.rect takes the bitmap's size, so WelcomePage can centre it.
 */
final class WelcomeRender extends GComponentRender{
	final WelcomePage page;
	
	GImage image = null;
	
	public WelcomeRender(WelcomePage page_p, GComponent com){
		super(com);
		page = page_p;
		
		GImage imgBG = World.getImg(29);
		image = GImage.createImage(imgBG.getWidth(), imgBG.getHeight(), Bitmap.Config.ARGB_8888);
		GGraphics g = image.getGraphics();
		// 图片背景
		g.drawImage(imgBG, 0, 0, 20);
		int wantW = image.getWidth() - 72;
		// 欢迎语：名字和性别
		{
			String str = World.getStr(236) + page.userName + "（" + Player.STR_SEX[page.sex] + "）";
			g.setTextSize(22);
			g.setColor(0xC04000);
			g.drawString(str, image.getWidth() / 2, 40, 17);
		}
		// 欢迎内容
		{
			g.setTextSize(18);
			g.setColor(0x000000);
			String[] strs = g.splitString(World.getStr(237), wantW);
			for (int i = 0; i < strs.length; i++) {
				g.drawString(strs[i], 36, 84 + i * 26, 20);
			}
		}
		
		com.rect = GRect.make(0, 0, image.getWidth(), image.getHeight());
	}
	
	@Override
	public final void drawNormal(GGraphics g, GComponent com) {
		int absX = com.offx + com.moveOffX + com.rect.origin.x;
		int absY = com.offy + com.moveOffY + com.rect.origin.y;
		GGraphics.drawImage(g.getCanvas(), image, 0, false, false, 
				absX, absY, 
				20,
				g.getPaint(), 
				com.getComTransPointX(), com.getComTransPointY(), 
				com.getComScaleX(), com.getComScaleY());
	}
}
