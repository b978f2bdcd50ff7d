/*
 * Draws one image at the component's position for every state, using the graphics' current paint,
 * flip 0, and the component's pivot and scale. Constructing it sizes the component's existing rect
 * to the image, so that rect must not be null.
 */
package cn.zx.android.client.engine.ui;

import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GWorld;

/**
 * 图片绘制器
 *
 */
public class GImgPanelRender extends GComponentRender {

	public GImage panelImg = null;
	String imgPath = null;
	
	public GImgPanelRender(GComponent com, GImage img) {
		super(com);
		panelImg = img;
		imgPath = img.getFileName();
		com.rect.size.width = panelImg.getWidth();
		com.rect.size.height = panelImg.getHeight();
	}
	
	/**
	 * 自动使用图片大小作为布局的大小, 布局来实例化绘制器
	 *
	 * @param com 布局
	 * @param fileName 图片的加载路径
	 */
	public GImgPanelRender(GComponent com, String fileName) {
		this(com, (GImage)GWorld.getWorld().imgManager.get(fileName));
	}
	
	/**
	 * 使用给定的宽高作为布局的大小,实例化绘制器
	 *
	 * @param com 布局
	 * @param fileName 图片的加载路径
	 */
	public GImgPanelRender(GComponent com, String fileName, int w, int h) {
		this(com, fileName);
		// The given size replaces the image size in the rect only; drawNormal still draws the
		// whole image at its natural size.
		com.rect.size.width = w;
		com.rect.size.height = h;
	}

	@Override
	public void drawDisable(GGraphics g, GComponent com_) {
		drawNormal(g, com_);
	}

	@Override
	public void drawNormal(GGraphics g, GComponent com_) {
		int x = com_.offx + com_.rect.origin.x + com_.moveOffX;
		int y = com_.offy + com_.rect.origin.y + com_.moveOffY;
		GGraphics.drawRegion(g.getCanvas(), panelImg, 0, 0, panelImg.getWidth(),  panelImg.getHeight(), 
				0, false, false, x, y, 20, 
				g.getPaint(), com_.getComTransPointX(), com_.getComTransPointY(), com_.getComScaleX(), com_.getComScaleY());
	}

	@Override
	public void drawSelected(GGraphics g, GComponent com_) {
		drawNormal(g, com_);
	}
}
