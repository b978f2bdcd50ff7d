package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.rank.Player;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgPanelRender;

/**
 * 欢迎面板绘制
 * The panel is drawn once into a bitmap: the dialog background (image 29, dark text as in
 * ConfirmTextPage), the greeting (string 236) followed by the drawn name and sex, then the welcome
 * text (string 237, wrapped). The panel takes the bitmap's size, so WelcomePage can centre it.
 */
final class WelcomeRender extends GImgPanelRender{
	public WelcomeRender(WelcomePage page_p, GComponent com){
		super(com, createImage(page_p));
	}
	
	private static GImage createImage(WelcomePage page) {
		GImage imgBG = World.getImg(29);
		GImage image = GImage.createImage(imgBG.getWidth(), imgBG.getHeight(), Bitmap.Config.ARGB_8888);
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
		return image;
	}
}
