/*
 * Animates a set of particles, each drawn by its own GActor sharing one GAnimation, inside the
 * region left/top/right/bottom. The region's vertical bounds are slanted by k per pixel of x from
 * left. Each particle's state is an int[7] row in params, indexed by the PARAM_ constants. Every
 * frame, drawNormal moves each particle by vY, sways its x by a cosine of a turning angle, and
 * scales it by its depth inside the slanted region. A particle that passes above the slanted top
 * respawns at the slanted bottom with a new random x and angle. setParticleAnim rebuilds all of
 * this from the same eight-entry info layout that the array constructor takes.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

/**
 * 组件特效的粒子,Animation
 */
public class FireParticleAnimPanelRender extends GComponentRender {
	private static final int PARAM_TYPE = 0;
	private static final int PARAM_POSY = 1;
	private static final int PARAM_VY = 2;
	private static final int PARAM_STARTPOSX = 3;
	private static final int PARAM_ANGLE = 4;
	private static final int PARAM_DELTAANGLE = 5;
	private static final int PARAM_LENX = 6;
	private static final int PARAM_COUNT = 7;
	public GAnimation animParticle=null;
	public GActor actorParticle[]=null;
	/**
	 * Slant of the region. Both top and bottom shift by k*(x-left); with k 0 the region is a plain
	 * rectangle.
	 */
	float k = 0;

	public FireParticleAnimPanelRender(GComponent com, GAnimation animParticle, int count, int left, int top, int right, int bottom, int vY, int deltaAngle, int lenX) {
		this(com, animParticle, count, left, top, right, bottom, vY, deltaAngle, lenX, 0);
	}

	/**
	 * 构造方法
	 * @param com 主体组件
	 * @param animParticle 粒子动画
	 * @param count 粒子数目
	 * @param left 粒子区域左边の
	 * @param top 粒子区域上边
	 * @param right 粒子区域右边
	 * @param bottom 粒子区域下边
	 * @param vY 粒子速度
	 * @param deltaAngle 角度变化
	 * @param lenX X方向移动长度
	 * @param k 倾斜值
	 */
	public FireParticleAnimPanelRender(GComponent com,
			GAnimation animParticle, int count, int left, int top, int right, int bottom, int vY, int deltaAngle, int lenX, float k) {
		super(com);
		this.animParticle = animParticle;
		this.count = count;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.vY = vY;
		this.deltaAngle = deltaAngle;
		this.lenX = lenX;
		this.k = k;
		//param[0]:type 0静态 1动态 param[1]:y坐标 param[2]:y速度 
		//param[3]:起始x坐标 param[4]:初始角度 param[5]:角度增量 param[6]:左右偏移程度
		params = new int[count][];
		// initParam reads the fields assigned above, so they must be set before the particles are
		// created.
		for (int i = 0; i < params.length; i++) {
			params[i] = initParam();
		}
		// Each particle has its own actor so its frame and scale are independent, while all of
		// them share animParticle.
		actorParticle = new GActor[count];
		for (int i = 0; i < actorParticle.length; i++) {
			actorParticle[i] = new GActor();
			actorParticle[i].anim = this.animParticle;
			actorParticle[i].setAction(0, true);
			actorParticle[i].enabled = true;
			actorParticle[i].setVisible(true);
			actorParticle[i].actionCycle = true;
			actorParticle[i].actionOver = false;
		}
		
	}

	public FireParticleAnimPanelRender(GComponent com,
			GAnimation animParticle, int[] info, float k) {
		// info must hold at least eight entries: count, left, top, right, bottom, vY, deltaAngle,
		// lenX.
		this(com,animParticle, info[0], info[1], info[2], info[3], info[4], info[5], info[6], info[7], k);		
	}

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

	/**
	 * One row per particle, in the PARAM_ layout; its length equals count.
	 */
	public int[][] params;

	/**
	 * 初始化粒子参数
	 * @return
	 */
	private int[] initParam() {
		int[] param = new int[PARAM_COUNT];
		int startPosX=GTools.random(left, right);
		param[PARAM_TYPE] = 1;
		// The start height is random between top and bottom, shifted by the slant. For example, k
		// 0.5 and startPosX-left 40 push it down by 20.
		param[PARAM_POSY] = (int) (k*(startPosX - left))+GTools.random(top, bottom);
		param[PARAM_VY] = vY; 
		param[PARAM_STARTPOSX] = startPosX;
		param[PARAM_ANGLE] = GTools.random(359);
		param[PARAM_DELTAANGLE] = deltaAngle;
		param[PARAM_LENX] = lenX;
		return param;
	}

	private void resetParam(int[] param) {
		
		param[PARAM_ANGLE]=GTools.random(359);
		param[PARAM_STARTPOSX]=GTools.random(left, right);
		// A respawned particle starts exactly on the slanted bottom at its new x, not at a random
		// height.
		param[PARAM_POSY]=bottom+(int)(k*(param[PARAM_STARTPOSX]-left));
	}
	
	private void updateAndDraw(GGraphics g, int[] param,int offx,int offy,GActor parActor)
	{
		param[PARAM_ANGLE] += param[PARAM_DELTAANGLE];
		param[PARAM_ANGLE] %= 360;
		// The horizontal sway is lenX times the cosine of the angle in degrees. For example, lenX
		// 5 at angle 60 gives 2.5, truncated to 2.
		int x = param[PARAM_STARTPOSX] + (int) (param[PARAM_LENX] * Math.cos(param[PARAM_ANGLE] * Math.PI / 180));
		param[PARAM_POSY] +=param[PARAM_VY];
		int y = param[PARAM_POSY];
		// Scale grows linearly from 0.4 at the slanted top to 1.0 at the slanted bottom. For
		// example, with top 0, bottom 100, k 0 and y 50, the scale is 0.7.
		parActor.setScale(param[PARAM_TYPE]==0?1:(0.4f+0.6f*(y - (int)(k*(x - left)) - top) / (bottom - top)));
		parActor.drawActor(g, x+offx, y+offy);
		// The respawn test uses the swayed x, so the slanted top is measured where the particle is
		// actually drawn.
		if (y < (int)(k*(x - left)) + top) {
			resetParam(param);
			// Resets the scale so that a value computed for the old position does not carry over
			// to the respawned one.
			parActor.setScale(1);
		}
	}
	
	@Override
	public void drawNormal(GGraphics g, GComponent com) {
		int offx = com.offx + com.moveOffX + com.rect.origin.x;
		int offy = com.offy + com.moveOffY + com.rect.origin.y;
		// Particles are advanced only while being drawn, so motion speed is tied to the frame
		// rate.
		for (int i = 0; i < params.length; i++) {
			updateAndDraw(g, params[i], offx, offy, actorParticle[i]);
		}
	}
	
	/**
	 * 设置先关参數
	 * @param animParticle
	 * @param info
	 * @param k
	 */
	protected void setParticleAnim(GAnimation animParticle,
			int[] info, float k) {
		// Replaces both params and actorParticle with new arrays sized by info[0]. The fields are
		// assigned before initParam runs because it reads them.
		this.animParticle = animParticle;
		this.count = info[0];
		left = info[1];
		this.top = info[2];
		this.right = info[3];
		this.bottom = info[4];
		this.vY = info[5];
		this.deltaAngle = info[6];
		this.lenX = info[7];
		this.k = k;
		//param[0]:type 0静态 1动态 param[1]:y坐标 param[2]:y速度 
		//param[3]:起始x坐标 param[4]:初始角度 param[5]:角度增量 param[6]:左右偏移程度
		params = new int[count][];
		for (int i = 0; i < params.length; i++) {
			params[i] = initParam();
		}
		actorParticle = new GActor[count];
		for (int i = 0; i < actorParticle.length; i++) {
			actorParticle[i] = new GActor();
			actorParticle[i].anim = this.animParticle;
			actorParticle[i].setAction(0, true);
			actorParticle[i].enabled = true;
			actorParticle[i].setVisible(true);
			actorParticle[i].actionCycle = true;
			actorParticle[i].actionOver = false;
		}
		
		
	}

}
