/*
 * Draws count copies of one image as a particle effect inside the region left/top/right/bottom,
 * with no slant. Each particle's state is an int[7] row in params, indexed by the PARAM_
 * constants. Every frame, drawNormal moves each particle by vY and sways its x by lenX times the
 * cosine of a turning angle. A particle that passes above top is respawned at bottom with a new
 * random x and angle.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 组件特效的粒子
 */
public class FireParticlePanelRender extends GComponentRender {
	private static final int PARAM_TYPE = 0;
	private static final int PARAM_POSY = 1;
	private static final int PARAM_VY = 2;
	private static final int PARAM_STARTPOSX = 3;
	private static final int PARAM_ANGLE = 4;
	private static final int PARAM_DELTAANGLE = 5;
	private static final int PARAM_LENX = 6;
	private static final int PARAM_COUNT = 7;

	public FireParticlePanelRender(GComponent com) {
		// Defaults: 20 particles in a 0–100 square, moving 5 per frame with the angle turning 5
		// degrees. A particle reset at 100 passes top after 21 frames, once y reaches -5.
		this(com, World.getImg(417), 20, 0, 0, 100, 100, -5, 5, 5);
	}

	/**
	 * 构造方法
	 * @param com 主体组件
	 * @param imgParticle 粒子动画
	 * @param count 粒子数目
	 * @param left 粒子区域左边線
	 * @param top 粒子区域上边線
	 * @param right 粒子区域右边線
	 * @param bottom 粒子区域下边線
	 * @param vY 粒子速度
	 * @param deltaAngle 角度变化
	 * @param lenX X方向移动长度
	 */
	public FireParticlePanelRender(GComponent com,
			GImage imgParticle, int count, int left, int top, int right, int bottom, int vY, int deltaAngle, int lenX) {
		super(com);
		this.imgParticle = imgParticle;
		this.count = count;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.vY = vY;
		this.deltaAngle = deltaAngle;
		this.lenX = lenX;
		//param[0]:type 0静态 1动态 param[1]:y坐标 param[2]:y速度 
		//param[3]:起始x坐标 param[4]:初始角度 param[5]:角度增量 param[6]:左右偏移程度
		params = new int[count][];
		// initParam reads the fields assigned above, so they must be set first.
		for (int i = 0; i < params.length; i++) {
			params[i] = initParam();
		}
	}
	public GImage imgParticle=null;
	public int count;
	/** 粒子区域左边線 */
	public int left;
	/** 粒子区域上边線 */
	public int top;
	/** 粒子区域右边線 */
	public int right;
	/** 粒子区域下边線 */
	public int bottom;
	/** 粒子速度 */
	public int vY;
	/** 用于改变角度 */
	public int deltaAngle;
	/** 用于左右摇摆 */
	public int lenX;

	public int[][] params;

	/**
	 * 初始化粒子参数
	 * @return
	 */
	private int[] initParam() {
		int[] param = new int[PARAM_COUNT];
		// Every particle is created with type 0.
		param[PARAM_TYPE] = 0;
		param[PARAM_POSY] = GTools.random(top, bottom);
		param[PARAM_VY] = vY;
		param[PARAM_STARTPOSX] = GTools.random(left, right);
		param[PARAM_ANGLE] = GTools.random(359);
		param[PARAM_DELTAANGLE] = deltaAngle;
		param[PARAM_LENX] = lenX;
		return param;
	}

	private void resetParam(int[] param) {
		
		param[PARAM_ANGLE]=GTools.random(359);
		param[PARAM_STARTPOSX]=GTools.random(left, right);
		// Respawns exactly on the bottom edge, unlike the first spread, which is random between
		// top and bottom.
		param[PARAM_POSY]=bottom;
	}
	
	private void updateAndDraw(GGraphics g, int[] param,int offx,int offy)
	{
		param[PARAM_ANGLE] += param[PARAM_DELTAANGLE];
		param[PARAM_ANGLE] %= 360;
		// The sway is integer-truncated; for example, lenX 5 at angle 60 gives +2.
		int x = param[PARAM_STARTPOSX] + (int) (param[PARAM_LENX] * Math.cos(param[PARAM_ANGLE] * Math.PI / 180));
		param[PARAM_POSY] +=param[PARAM_VY];
		int y = param[PARAM_POSY];
		// Type 0 draws at scale 1. Other types would grow from 0.4 at top to 1.0 at bottom.
		float scale=param[PARAM_TYPE]==0?1:(0.4f+0.6f*(y - top) / (bottom - top));
		// The image is scaled about the same point it is drawn at, so scaling does not shift it.
		GGraphics.drawImage(g.getCanvas(), imgParticle, 0, false, false, 
				offx+x, offy+y, 3,g.getPaint(), 
				x+offx, offy+y, scale, scale);
		// The test uses the unswayed y only, since this region has no slant.
		if (y < top) {
			resetParam(param);
		}
	}
	
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offx = com.offx + com.moveOffX + com.rect.origin.x;
		int offy = com.offy + com.moveOffY + com.rect.origin.y;
		for (int i = 0; i < params.length; i++) {
			updateAndDraw(g, params[i], offx, offy);
		}
	}


}
