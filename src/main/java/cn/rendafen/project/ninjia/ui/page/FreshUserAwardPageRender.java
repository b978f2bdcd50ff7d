/*
 * Prerenders a new-user award panel into a bitmap the size of its background, then each frame
 * draws that bitmap and a separate overlay image on top. page.getAward picks between two title and
 * message string pairs. It also decides whether the third icon is ROLE_ICON[page.selRole] or a
 * fixed image. Item counts come from ITEM_COUNT and are drawn with a NumProp. The constructor
 * reads the page state only once, so getAward and selRole must already be set when this render is
 * created.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GSize;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 新用户奖励面板绘制
 *
 */
final class FreshUserAwardPageRender extends GComponentRender{
	final FreshUserAwardPage page;
	
	GImage image = null;
	GImage overlay = null;
	
	
	public FreshUserAwardPageRender(FreshUserAwardPage page_p, GComponent com){
		super(com);
		page = page_p;

		GImage imgBG = World.getImg(706);
		image = GImage.createImage(imgBG.getWidth(), imgBG.getHeight(), Bitmap.Config.ARGB_8888);
		GGraphics g = image.getGraphics();
		
		g.getPaint().setTypeface(null);
		//画背景
		{
			g.drawImage(imgBG, 0, 0, 20);
		}
		//标题标记
		{
			// Strings 258 and 259 are used when getAward is true, 256 and 257 otherwise.
			String title = page.getAward ? World.getStr(258) : World.getStr(256);
			g.setTextSize(18);
			g.setColor(0xFFFFFF);
			g.drawString(title, image.getWidth() / 2, 66, 17);
		}
		//提示内容
		{
			int wantW = image.getWidth() - 80;
			String msg = page.getAward ? World.getStr(259) : World.getStr(257);
			String[] strs = g.splitString(msg, wantW);
			g.setTextSize(18);
			g.setColor(0xFFFFFF);	//白色
			for(int i = 0; i < strs.length; i ++){
				// Message lines start 70 pixels above the image bottom at its horizontal middle
				// and step 24 pixels down.
				g.drawString(strs[i], image.getWidth() / 2, image.getHeight() - 70 + i * 24
						, 33);
			}
		}
		//道具图标数量
		{
			GImage[] imgs = new GImage[]{
					World.getImg(100),
					World.getImg(170),
					page.getAward ? World.getImg(FreshUserAwardPage.ROLE_ICON[page.selRole]) : World.getImg(110)
			};
			// This NumProp draws strings from the characters 0-9 and X; its starting text is
			// overwritten for each item below.
			NumProp np = new NumProp(World.getImg(168), "0123456789X", "X10");
			final int gap = 40;
			// Centers the row using the third icon's width: three 60-pixel icons with a 40 gap
			// span 100*3-40 = 260, so the row starts 130 left of the middle.
			int wantX = image.getWidth() / 2 - ((imgs[2].getWidth() + gap) * imgs.length - gap) / 2;
			int wantY = image.getHeight() / 2;
			for (int i = 0; i < imgs.length; i++) {
				g.drawImage(imgs[i], wantX + (imgs[0].getWidth() + gap) * i, wantY, 6);
				// Each count is "X" followed by ITEM_COUNT[i] and is drawn one icon width to the
				// right of the icon, half an icon lower.
				np.updateStr("X" + FreshUserAwardPage.ITEM_COUNT[i]);
				np.draw(g, wantX + (imgs[0].getWidth() + gap) * i + imgs[0].getWidth(), 
						wantY + imgs[0].getHeight() / 2,
						40);
			}
		}
		
		// Kept out of the cached bitmap so drawNormal paints it fresh each frame, at the panel's
		// horizontal middle 16 pixels below its top.
		overlay = World.getImg(705);
		
		// Only the size is replaced; whatever origin the rect already has is kept.
		com.rect.size = GSize.makeOrigin(image.getWidth(), image.getHeight());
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
		
		//特效
		GGraphics.drawImage(g.getCanvas(), overlay, 0, false, false, 
				absX + image.getWidth() / 2, 
				absY + 16, 
				3,
				g.getPaint(), 
				com.getComTransPointX(), com.getComTransPointY(), 
				com.getComScaleX(), com.getComScaleY());
	}

}
