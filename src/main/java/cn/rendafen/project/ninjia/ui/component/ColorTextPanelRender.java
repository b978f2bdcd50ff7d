/*
 * Draws a component's description text through a ColorString, in one of two ways: straight onto
 * the screen each frame, or rendered once into an off-screen ARGB bitmap that is then drawn with
 * the component's scale and transform point. Text is drawn directly only while both scales are 1
 * and no bitmap has been cached yet. The ColorString is built lazily from desc and the component
 * width, and both paths share it. setDesc drops the ColorString and the bitmap so the next draw
 * rebuilds them. With useSystemTypeFace set, the paint switches to the default typeface for the
 * draw and is set back to GGraphics.typeface afterwards.
 */
package cn.rendafen.project.ninjia.ui.component;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.tools.ColorString;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/** 颜色字体绘制 */
public class ColorTextPanelRender extends GComponentRender {

	protected static final int DESC_OFFX = 0;
	/** 普通描述 */
	public static final int TEXT_NORMAL = 0;
	/** 阴影描述 */
	public static final int TEXT_SHADER = 1;
	/** 边框描述 */
	public static final int TEXT_BORDER=2;
	/** 闪烁边框 */
	public static final int TEXT_FLASHBORDER = 3;
	/** 描述 */
	String desc="this is a desc message !!!";
	/**
	 * Built on first draw from desc and the current component width, then reused until setDesc
	 * sets it back to null.
	 */
	ColorString colorString=null;
	int anchor = 20;
	int type=TEXT_NORMAL;
	int color=0x00000000;
	int size=16;
	Object[] params=new Object[0];
	boolean useSystemTypeFace=false;
	public ColorTextPanelRender(GComponent com, String desc, int anchor, int type, int color, int size, int interY,Object[] params) {
		// Delegates with useSystemTypeFace false, so the game typeface is kept.
		this(com, desc, anchor, type, color, size, interY,params,false);
	}
	
	/**
	 * 构造方法
	 * @param desc 描述
	 * @param anchor 位置
	 * @param type 类型 0-普通 1-阴影 2-边框
	 * @param color 颜色
	 * @param size 字体大小
	 * @param interY 每行间距
	 */
	public ColorTextPanelRender(GComponent com, String desc, int anchor, int type, int color, int size, int interY,Object[] params,boolean useSystemTypeFace) {
		super(com);
		this.desc = desc;
		colorString=null;
		this.anchor = anchor;
		this.type = type;
		this.color = color;
		this.size = size;
		this.params = params;
		this.useSystemTypeFace=useSystemTypeFace;
		this.interY = interY;
	}

	public ColorTextPanelRender(GComponent com, String desc, int anchor, int type, int color, int size,Object[] params) {
		this(com,desc,anchor,type,color,size,params,false);
	}
	
	public ColorTextPanelRender(GComponent com, String desc, int anchor, int type, int color, int size,Object[] params,boolean useSystemTypeFace) {
		// Line spacing defaults to half the font size; for example, size 16 gives interY 8.
		this(com,desc,anchor,type,color,size,size/2,params,useSystemTypeFace);
	}

	/**
	 * Cached bitmap of the rendered text. It stays null until the first draw at a scale other than
	 * 1, and setDesc clears it.
	 */
	private GImage imgPanel=null;
	
	/**
	 * Creates a bitmap the size of the component and sets the typeface on that bitmap's own
	 * graphics rather than the screen paint. Text starts 30 pixels in from the left, matching the
	 * inset that drawText uses on screen.
	 */
	private GImage drawImgText(GComponent com){
		GImage srcImg = GImage.createImage(com.rect.size.width, com.rect.size.height, Bitmap.Config.ARGB_8888);
		GGraphics g = srcImg.getGraphics();
		if(useSystemTypeFace){
			g.getPaint().setTypeface(null);
		}else
		{
			g.getPaint().setTypeface(GGraphics.typeface);
		}
		g.setColor(color);
		g.setTextSize(size);
		if(colorString==null)
		{
			colorString=new ColorString(desc, com.rect.size.width);
		}
		colorString.drawString(g, 30,0);
		return srcImg;
	}
	
	private void drawText(GGraphics g,GComponent com){
		// The screen position is the component offsets plus its origin, plus the same 30-pixel
		// left inset used for the cached bitmap.
		int x=com.offx + com.moveOffX + com.rect.origin.x+30;
		int y=com.offy + com.moveOffY + com.rect.origin.y;
		g.setColor(color);
		g.setTextSize(size);
		if(colorString==null)
		{
			colorString=new ColorString(desc, com.rect.size.width);
		}
		colorString.drawString(g, x,y);
	}
	
	
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int x=com.offx + com.moveOffX + com.rect.origin.x;
		int y=com.offy + com.moveOffY + com.rect.origin.y;
		// At scale 1 on both axes, the text is drawn directly. The exception is when an earlier
		// scaled frame already cached a bitmap; that bitmap keeps being used.
		if(com.getComScaleX() == 1 && com.getComScaleY() == 1)
		{
			if(imgPanel!=null)
			{
				if(useSystemTypeFace){
					g.getPaint().setTypeface(null);
					GGraphics.drawRegion(g.getCanvas(), 
							imgPanel, 
							0, 
							0, 
							imgPanel.getWidth(),
							imgPanel.getHeight(), 
							0, 
							false, 
							false, 
							x,
							y, 
							20, 
							g.getPaint(), 
							com.getComTransPointX(),
							com.getComTransPointY(), 
							com.getComScaleX(), 
							com.getComScaleY());
					// Restores the shared paint's typeface so later drawing with the same
					// GGraphics uses the game typeface again.
					g.getPaint().setTypeface(GGraphics.typeface);
				}else
				{
					GGraphics.drawRegion(g.getCanvas(), 
							imgPanel, 
							0, 
							0, 
							imgPanel.getWidth(),
							imgPanel.getHeight(), 
							0, 
							false, 
							false, 
							x,
							y, 
							20, 
							g.getPaint(), 
							com.getComTransPointX(),
							com.getComTransPointY(), 
							com.getComScaleX(), 
							com.getComScaleY());
				}
			}else if(useSystemTypeFace){
				g.getPaint().setTypeface(null);
				drawText(g, com);
				g.getPaint().setTypeface(GGraphics.typeface);
			}else
			{
				drawText(g, com);
			}
		}else
		{
			// Scaled frames draw the bitmap so the whole text block scales around the component's
			// transform point. The bitmap is built only on the first such frame.
			if(imgPanel==null){
				imgPanel = drawImgText(com);
			}
			if(useSystemTypeFace){
				g.getPaint().setTypeface(null);
				GGraphics.drawRegion(g.getCanvas(), 
						imgPanel, 
						0, 
						0, 
						imgPanel.getWidth(),
						imgPanel.getHeight(), 
						0, 
						false, 
						false, 
						x,
						y, 
						20, 
						g.getPaint(), 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
				g.getPaint().setTypeface(GGraphics.typeface);
			}else
			{
				GGraphics.drawRegion(g.getCanvas(), 
						imgPanel, 
						0, 
						0, 
						imgPanel.getWidth(),
						imgPanel.getHeight(), 
						0, 
						false, 
						false, 
						x,
						y, 
						20, 
						g.getPaint(), 
						com.getComTransPointX(),
						com.getComTransPointY(), 
						com.getComScaleX(), 
						com.getComScaleY());
			}
		}
		
	}
	
	private int interY=0;
	
	/**
	 * Both caches must be cleared. drawNormal, drawText and drawImgText rebuild only what is null,
	 * so otherwise the old text would keep showing.
	 */
	public void setDesc(String desc) {
		colorString=null;
		imgPanel=null;
		this.desc = desc; 
	}
	
	/** 闪烁间隔 */
	private static final int FLASH_INTERVAL = 2;
	int tick=0;
}
