/*
 * Prerenders an announcement panel once into an off-screen bitmap and then only blits that bitmap
 * each frame. The constructor reads the World first-day and first-charge flags and stacks the
 * background under a title strip. It writes the chosen AnnouncePage titles and messages and one
 * tip, then sizes the component's rect to the bitmap. drawNormal places the cached image at the
 * component's offset, using its scale and transform point. The flags are read only at
 * construction, so later changes to them do not show until a new render is built.
 */
package cn.rendafen.project.ninjia.ui.page;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.base.GRect;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 公告面板绘制
 *
 */
final class AnnouncePageRender extends GComponentRender{
	final AnnouncePage page;
	
	/**
	 * Built once in the constructor and never redrawn; drawNormal only copies it to the screen.
	 */
	GImage image = null;
	
	boolean firstDay = false;
	boolean firstCharge = false;
	
	public AnnouncePageRender(AnnouncePage page_p, GComponent com){
		super(com);
		page = page_p;
		
		// Both flags are read once here and choose which announcement entries and which tip get
		// baked into the image.
		firstDay = World.getWorldInstance().isFirstDay();
		firstCharge = World.getWorldInstance().isFirstCharge();
		
		GImage imgBG = World.getImg(281);
		// The extra 42 pixels leave room for the title image at the top, which is why the
		// background is drawn starting at y 42.
		image = GImage.createImage(imgBG.getWidth(), imgBG.getHeight() + 42, Bitmap.Config.ARGB_8888);
		GGraphics g = image.getGraphics();
		// 图片背景
		{
			g.drawImage(imgBG, 0, 42, 20);
			GImage imgTitle = World.getImg(280);
			g.drawImage(imgTitle, image.getWidth() / 2, 0, 17);
		}
		// Text is drawn with the default typeface while building the image; the engine typeface is
		// put back after the text pass.
		g.getPaint().setTypeface(null);
		// 通知内容
		{
			// Maps the flags to AnnouncePage entry indices: first day and charged gives {0}, first
			// day only gives {0, 1}, charged only gives none, neither gives {1}.
			int[] drawStr = firstDay?firstCharge?
										new int[]{0}:
										new int[]{0, 1}:
									firstCharge?
										new int[]{}:
										new int[]{1};
			
			for(int i = 0; i < drawStr.length; i ++){
				// Each entry takes a 116-pixel band from y 78, so a second entry's title sits at y
				// 194; its wrapped lines start 28 below the title and step 24.
				int wantY = 78 + 116 * i;
				
				String title = AnnouncePage.AnnounceTitle[drawStr[i]];
				String content = AnnouncePage.AnnounceMsg[drawStr[i]];
				int wantW = image.getWidth() - 72;
				
				g.setTextSize(18);
				g.setColor(0xFFF600);
				g.drawString(title, 36, wantY, 20);
				g.setTextSize(16);
				g.setColor(0xFFFFFF);
				String[] strs = g.splitString(content, wantW);
				for(int j = 0; j < strs.length; j ++){
					int wantX = 36;
					g.drawString(strs[j], wantX, wantY + 28 + j * 24, 20);
				}
			}
			
		}
		// 文字提示信息
		{
			int wantX = 23;
			// Tips start 80 pixels above the image bottom and wrap inside 23-pixel side margins.
			int wantY = image.getHeight() - 80;
			String[] strs = AnnouncePage.AnnounceTips;
			// Tip index: first day and charged gives 1, first day only or charged only gives 0,
			// neither gives 2.
			String str = strs[firstDay?firstCharge?1:0:firstCharge?0:2];
			int wantW = image.getWidth() - 46;

			g.setTextSize(16);
			g.setColor(0xFFB266);
			strs = g.splitString(str, wantW);
			for (int i = 0; i < strs.length; i++) {
				g.drawString(strs[i], wantX, wantY + i * 24, 20);
			}
		}
		
		
		g.getPaint().setTypeface(GGraphics.typeface);
		
		// The rect takes the bitmap's full size at origin 0,0, so the component matches the
		// prerendered panel.
		com.rect = GRect.make(0, 0, image.getWidth(), image.getHeight());
	}
	
	@Override
	public final void drawNormal(GGraphics g, GComponent com) {
		// Screen position is the component offset plus its move offset plus its rect origin.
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
