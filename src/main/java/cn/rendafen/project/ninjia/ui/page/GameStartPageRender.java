/*
 * Draws the pre-level overlay each frame: a half-strength black veil over the component, the
 * selected level as "scene-level" and that level's condition text. The constructor builds the
 * level-number NumProp and fetches the condition once. drawNormal wraps the condition lazily on
 * its first call, because wrapping needs the graphics object, and reuses those lines afterwards.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

final class GameStartPageRender extends GComponentRender {
	final GameStartPage page;

	GImage image = null;
	NumProp levelNum = null;
	String chars = "0123456789-";
	/**
	 * Null until the first drawNormal, then holds the wrapped lines for every later frame.
	 */
	String[] lines = null;
	String condition = null;
	
	public GameStartPageRender(GameStartPage page_p, GComponent com){
		super(com);
		page = page_p;
		

		//绘制关卡号
		StringBuffer s = new StringBuffer();
		// Stored indices are 0-based and shown 1-based, so scene 0 level 2 reads "1-3".
		s.append(World.getWorldInstance().gameData.getSelSceneIndex()+1).append("-")
			.append(World.getWorldInstance().gameData.getSelLevelIndex()+1);
		levelNum = new NumProp(World.getImg(675), chars, s.toString());
		
		
		//提示信息
		condition = World.getWorldInstance().gameData.resetCondition(World.getWorldInstance().getTotalLevel());
		lines = null;
		
	}

	@Override
	public final void drawNormal(GGraphics g, GComponent com) {
		int absX = com.offx + com.moveOffX + com.rect.origin.x;
		int absY = com.offy + com.moveOffY + com.rect.origin.y;
		int wantW = com.rect.size.width;
		int wantH = com.rect.size.height;
		// 半透明黑色背景遮罩
		g.setAlpha(com.getCurAlpha() * 127 / 255);
		g.setColor(0);
		g.fillRect(absX, absY, wantW, wantH);
		g.setAlpha(com.getCurAlpha());
		
		//画关卡号
		int wantNum_Img_X = absX + wantW / 2;
		int wantNum_Img_Y = absY + 10;
		levelNum.draw(g, wantNum_Img_X, wantNum_Img_Y, 17);
		
		// 文字提示信息
		{
			final int w = 500;
			final int gap = 30;
			final int firstY = 60;
			
			g.setTextSize(24);
			
			if(lines == null){
				// An empty condition shows string 213 as a single line instead of wrapping.
				if(condition.equals("")){
					lines = new String[]{World.getStr(213)};
				}else{
					lines = g.splitString(condition, w);
				}
			}
			// Lines are wrapped to 500 pixels, start 60 below the top, step 30 and use the red and
			// white colors for text and border.
			for (int i = 0; i < lines.length; i++) {
				g.drawBorderString(lines[i], absX + wantW / 2, absY + firstY + i * gap,
						17, 
						0xFF0000, 0xFFFFFF);
			}
		}
	}

}
