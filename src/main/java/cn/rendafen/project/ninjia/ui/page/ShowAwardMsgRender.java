package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GImgPanelRender;

/**
 * 奖励信息面板绘制
 * The award text ("|" between entries, as World.updateSuccessLogic builds it) is drawn once into a
 * bitmap over the dialog background, one entry per line, centred. The panel takes the bitmap's
 * size, so ShowAwardMsgPage can centre it and put the button on its bottom edge.
 */
final class ShowAwardMsgRender extends GImgPanelRender{
	private static final int TEXT_OFFX = 75;
	private static final int LINE_H = 30;
	
	public ShowAwardMsgRender(ShowAwardMsgPage page_p, GComponent com, String text){
		super(com, createImage(text));
	}
	
	private static GImage createImage(String text) {
		GImage imgBG = World.getImg(29);
		GImage image = GImage.createImage(imgBG.getWidth(), imgBG.getHeight(), Bitmap.Config.ARGB_8888);
		GGraphics g = image.getGraphics();
		// 图片背景
		g.drawImage(imgBG, 0, 0, 20);
		// 奖励内容，按“|”分行，过长的再折行
		g.setTextSize(22);
		g.setColor(0x000000);
		String[] strs = g.splitString(text == null ? "" : text, image.getWidth() - TEXT_OFFX * 2);
		// The lower band is left for the confirm button, whose centre sits on the bottom edge.
		int wantY = Math.max(10, (image.getHeight() - LINE_H - strs.length * LINE_H) / 2);
		for (int i = 0; i < strs.length; i++) {
			g.drawString(strs[i], image.getWidth() / 2, wantY + i * LINE_H, 17);
		}
		return image;
	}
}
