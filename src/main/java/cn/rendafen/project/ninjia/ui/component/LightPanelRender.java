/*
 * Draws a sweeping light beam by stretching the whole light image onto a four-cornered polygon.
 * The polygon lies between two rays from a centre point (lx, ly), set at rotateAngle minus and
 * plus half of openAngle, and is clipped to the screen edges. The constructor stores the image
 * corners in src and computes the first dst. Each drawNormal call draws the current dst, then
 * turns rotateAngle by deltaAngle and recomputes dst and needDraw. So every frame shows the
 * polygon computed on the previous call. The screen size is read from World on each computation.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/********************************
 * 功  能：扫光
 * 思  路：
 *  旋转角度-扫光角度/2   ---开始
 *  旋转角度+扫光角度/2   ---结束  
 ********************************/
public class LightPanelRender extends GComponentRender
{
	 //源图与目标多边形的四个顶点
	float[] src=null;
	float[] dst=null;
	//是否需要渲染
	boolean needDraw=true;
	//扫光偏移角
	int offAngle=30;
	//扫光图
	GImage imgLight;
	//中心点
	int lx,ly;
	//开角
	int openAngle;
	//每帧旋转增量
	int deltaAngle;	
	//主角
	int rotateAngle;
	
	
	 /***
	  * 
		 * 
		 * @param comp
		 * 1，扫光图
		 * 2，中心
		 * 3，开角
		 * 4，增量
		 * 5，偏移角度
		 * 6，旋转角度
		 */
	public LightPanelRender(GComponent comp,GImage img,int x,int y,int w,int delta,int offset,int rotate)
	{
		super(comp);
		this.imgLight=img;
		this.lx=x;
		this.ly=y;
		this.openAngle=w;
		this.deltaAngle=delta;
		this.offAngle=offset;
		needDraw=true;
		// Image corners go clockwise from the top-left, so each pairs with the matching corner of
		// dst.
		src=new float[]{
				0,0,	//0
				imgLight.getWidth(),0,//1
				imgLight.getWidth(),imgLight.getHeight(),//2
				0,imgLight.getHeight(),
		};
		rotateAngle=rotate;
		// Computed here so that the first drawNormal call already has a polygon and a needDraw
		// value.
		dst=calcDstPos(lx, ly , rotateAngle,openAngle);
		}
	/*** 
	 * @param comp
	 * 1，扫光图
	 * data[0]，中心x
	 * data[1]，中心y
	 * data[2]，开角
	 * data[3]，增量
	 * data[4]，偏移角度
	 * data[5]，旋转角度
	 */
	public LightPanelRender(GComponent comp,GImage img,int[] data)
	{
		this(comp,img,data[0],data[1],data[2],data[3],data[4],data[5]);
	}
	/**
	 * 根据主角计算，计算绘制多边形
	 */
	private float[] calcDstPos(int lx,int ly,int pangle,int openangle)
	{
		// Reset on every call so a beam that was turned off-screen is drawn again once it swings
		// back into view.
		needDraw=true;
	//绘制扫光角度(与屏幕交点角度)
		float[] dstpos;
		// The beam edges are integer degrees, and odd open angles lose a half: with openAngle 45
		// and pangle 90, line is 68 and line2 is 112.
		int line=pangle-openangle/2;
		int line2=pangle+openangle/2;
		float edge,p1,p2,p3,p4;
		int sw=World.getWorldInstance().screenSize.width;
		int sh=World.getWorldInstance().screenSize.height;
		// The lx tests come before the ly tests, so a centre that is both left of and above the
		// screen uses these left-side formulas.
		if (lx<0)
		{
			edge=sw;
			//开始边与左、右屏幕边的交点
			p1=(float)(ly+(0-lx)*Math.tan(line*Math.PI/180));
			p2=(float)(ly+(edge-lx)*Math.tan(line*Math.PI/180));
			//结束边(主角+开角/2)与右、左屏幕边的交点
			p3=(float)(ly+(edge-lx)*Math.tan(line2*Math.PI/180));
			p4=(float)(ly+(0-lx)*Math.tan(line2*Math.PI/180));
			// The beam is hidden only when the start ray meets the left edge at or below the
			// bottom, or the end ray meets it at or above the top.
			if (p1>=sh||p4<=0)
			{
				needDraw=false;
			}
			dstpos=new float[]{
					0,p1,
					edge,p2,
					edge,p3,
					0,p4,
			};
		}else if(lx>=sw){
			// Mirror of the left case: the distances are measured from a centre at or beyond the
			// right edge, and the polygon starts on the right edge.
			edge=sw;
			//开始边与右、左屏幕边的交点
			p1=(float)(ly+(edge-lx)*Math.tan(line*Math.PI/180));
			p2=(float)(ly+(0-lx)*Math.tan(line*Math.PI/180));
			//结束边与左、右屏幕边的交点
			p3=(float)(ly+(0-lx)*Math.tan(line2*Math.PI/180));
			p4=(float)(ly+(edge-lx)*Math.tan(line2*Math.PI/180));
			if (p4>=sh||p1<=0)
			{
				needDraw=false;
			}
			dstpos=new float[]{
					edge,p1,
					0,p2,
					0,p3,
					edge,p4,
			};
		}else if(ly<0){
			// With the centre above the screen, each ray meets a horizontal edge at x = lx +
			// dy/tan(angle).
			edge=sh;
			//开始边与上、下屏幕边的交点
			p1=(float)(lx+(0-ly)/Math.tan(line*Math.PI/180));
			p2=(float)(lx+(edge-ly)/Math.tan(line*Math.PI/180));
			//结束边与下、上屏幕边的交点
			p3=(float)(lx+(edge-ly)/Math.tan(line2*Math.PI/180));
			p4=(float)(lx+(0-ly)/Math.tan(line2*Math.PI/180));
			if (p1<=0||p4>=sw)
			{
				needDraw=false;
			}

			dstpos=new float[]{
					p1,0,
					p2,edge,
					p3,edge,
					p4,0,
			};
		}else if(ly>=sh){
			// Mirror of the above-screen case, with the polygon starting on the bottom edge.
			edge=sh;
			//开始边与下、上屏幕边的交点
			p1=(float)(lx+(edge-ly)/Math.tan(line*Math.PI/180));
			p2=(float)(lx+(0-ly)/Math.tan(line*Math.PI/180));
			//结束边与上、下屏幕边的交点
			p3=(float)(lx+(0-ly)/Math.tan(line2*Math.PI/180));
			p4=(float)(lx+(edge-ly)/Math.tan(line2*Math.PI/180));
			if (p4<=0||p1>=sw)
			{
				needDraw=false;
			}
			dstpos=new float[]{
					p1,edge,
					p2,0,
					p3,0,
					p4,edge,
			};
		}else{
			// With the centre on screen, the image is stretched over the full screen and needDraw
			// stays true.
			dstpos=new float[]{
					0,0,
					sw,0,
					sw,sh,
					0,sh,
			};
		}
		return dstpos;
	}
	
	/**
	 * 计算中心点到屏幕两角的角度范围
	 */
	private int[] calcRangeAngle(int lx,int ly)
	{
		// Both angles stay 0 when the centre lies inside the screen.
		int[] range=new int[2];
		if (lx<0)
		{
			//左上
			range[0]=GTools.getLineAngle(lx, ly, 0f, 0f);
			//左下
			range[1]=GTools.getLineAngle(lx, ly, 0f, World.getWorldInstance().screenSize.height);
		}else if (lx>=World.getWorldInstance().screenSize.width){
			//右上
			range[0]=GTools.getLineAngle(lx, ly, World.getWorldInstance().screenSize.width, 0f);
			//右下
			range[1]=GTools.getLineAngle(lx, ly,World.getWorldInstance().screenSize.width,  World.getWorldInstance().screenSize.height)+360;
		}
		// These checks are not chained to the lx checks, so when the centre is past both a side
		// and the top or bottom, the top or bottom pair replaces the side pair.
		if (ly<0){
			//右上
			range[0]=GTools.getLineAngle(lx, ly, World.getWorldInstance().screenSize.width, 0f);
			//左上
			range[1]=GTools.getLineAngle(lx, ly, 0f, 0f);
		}else if (ly>=World.getWorldInstance().screenSize.height){
			//左下
			range[0]=GTools.getLineAngle(lx, ly, 0f, World.getWorldInstance().screenSize.height);
			//右下
			range[1]=GTools.getLineAngle(lx, ly,World.getWorldInstance().screenSize.width,  World.getWorldInstance().screenSize.height);
		}
		return range;
	}
	/**
	 * 更新主角
	 */
	private void updateAngle()
	{
		
		rotateAngle+=deltaAngle;
		// Adding 360 before the modulo keeps a negative step in 0..359: 10 + (-30) = -20, +360 =
		// 340, %360 = 340.
		rotateAngle+=360;
		rotateAngle%=360;
	}
	@Override
	public void drawNormal(GGraphics g, GComponent comp)
	{
		// Draws the polygon from the previous call first, then advances, so a new angle shows one
		// frame later.
		if (needDraw)
		{
			GGraphics.drawPoly2PolyImage(g.getCanvas(), imgLight, src, dst, 0, 0, g.getPaint());
		}
		updateAngle();
		dst=calcDstPos(lx, ly , rotateAngle,openAngle);
	}

}
