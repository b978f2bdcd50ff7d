/*
 * A short-lived scene actor that shows one visual effect picked by an id: ids below 100 play an
 * animation, 100 to 199 draw images listed in GameConfig.EFFECT_IMG_PATH, and 200 and up are
 * graphic effects. Construction runs initEffectRes to choose the resource kind and load images or
 * animation, then initParamsData keeps the int parameter array and sets per-type state such as
 * digits, alpha, lifetime and velocity. Each tick doAI updates by resource kind (fading, scaling,
 * counting down), sets needRemove when time runs out, and then pins the position to followActor
 * plus the offset if one is set. drawActor dispatches the same way, to animation drawing or to
 * image drawing.
 */
package cn.rendafen.project.ninjia.scene;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.tools.NumProp;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;

public class Effect extends Actor {
	/**
	 * Character set for the combo number digits; its 11 characters match the 11 equal cells the
	 * combo digit strip is cut into in drawImgEffect.
	 */
	private static final String COMBO_NUM_CONFIG = "0123456789-";

	/**
	 * Ids at or above this are treated as graphic effects by initEffectRes.
	 */
	public static final int EFFECT_TYPE_GRAPHIC_START = 200;

	/**
	 * Image ids minus EFFECT_TYPE_IMG_START give the row in GameConfig.EFFECT_IMG_PATH, e.g. 111
	 * reads row 11.
	 */
	public static final int EFFECT_TYPE_IMG_ADDMONEY = 111;

	public static final int EFFECT_TYPE_IMG_ADDPOWER = 106;
	public static final int EFFECT_TYPE_IMG_ADDSCORE = 105;
	public static final int EFFECT_TYPE_IMG_ADDTIME = 109;
	public static final int EFFECT_TYPE_IMG_BIGFRUITBOMB = 112;
	public static final int EFFECT_TYPE_IMG_BIGFRUITNUM = 113;
	public static final int EFFECT_TYPE_IMG_BOMBEFFECT = 108;
	public static final int EFFECT_TYPE_IMG_COMBO = 100;
	public static final int EFFECT_TYPE_IMG_CRITICAL = 101;
	public static final int EFFECT_TYPE_IMG_CUT = 103;
	public static final int EFFECT_TYPE_IMG_HIT = 102;
	public static final int EFFECT_TYPE_IMG_LASTBOMBCOUNT = 107;
	public static final int EFFECT_TYPE_IMG_REDUCETIME = 110;
	// 100到200之间,表示效果图片索引
	public static final int EFFECT_TYPE_IMG_START = 100;
	public static final int EFFECT_TYPE_IMG_VCUT = 104;
	// 普通动画效果
	public static final int EFF_TYPE_COMBBLITZ = 1;
	public static final int EFF_TYPE_FRUIT_FRAGMENT = 2;
	public static final int EFF_TYPE_SPLASHSTAR = 0;
	/**
	 * Added to vY on every updatePos once a fruit fragment sets it; all other effects keep grav at
	 * 0.
	 */
	private static final float GRAV = 1f;
	// 打击数字的偏移
	private static final int HP_NUM_OFFX = 5;
	private static final int HP_NUM_OFFY = 6;

	private static final int INDEX_ANIM_COMBOBLITZ_ACTION = 0;
	private static final int INDEX_ANIM_FRUIT_JUICE_ACTION = 1;
	/**
	 * Fruit fragment parameters: animation list index, action, then x and y velocity in
	 * hundredths.
	 */
	private static final int INDEX_ANIM_FRUIT_JUICE_TYPE = 0;
	private static final int INDEX_ANIM_FRUIT_JUICE_VX = 2;
	private static final int INDEX_ANIM_FRUIT_JUICE_VY = 3;

	private static final int INDEX_ANIM_SPLASHSTAR_TYPE = 0;
	// 参数的索引
	// 连击字的数量、时间，透明滚动比例
	private static final int INDEX_IMG_COMBO_ALPHARATE = 2;
	private static final int INDEX_IMG_COMBO_TIME = 1;
	private static final int INDEX_IMG_COMBO_VALUE = 0;
	// 切开速度、角度、变换
	private static final int INDEX_IMG_CUT_ANGLE = 2;
	private static final int INDEX_IMG_CUT_TRANS = 3;
	private static final int INDEX_IMG_CUT_VX = 0;
	private static final int INDEX_IMG_CUT_VY = 1;
	/**
	 * The remaining bomb count shares slot 0 with the combo value.
	 */
	private static final int INDEX_IMG_LASTBOMB_COUNT = 0;

	/**
	 * Six digits, matching the six cells of the last-bomb digit strip.
	 */
	private static final String LASTBOMB_NUM_CONFIG = "012345";
	public static final int LIVE_TIME = 20;
	/**
	 * Used by setHitNum; its ten digits match the width / 10 cells used when drawing hit numbers.
	 */
	private static final String NUM_CONFIG = "0123456789";
	// 普通动画效果
	private static final int RESTYPE_ANIM = 0;
	// 图片效果
	private static final int RESTYPE_IMG = 1;

	public static final int EFF_TYPE_BOMB = 3;

	// 自定义图形效果
	private static final int RESTYPE_GRAPHIC = 2;

	private static final float SCALE_STEP = 0.3f;

	/**
	 * Default tick count before removal; cut, bomb and hit effects overwrite it.
	 */
	private static final int TIME_LIVE = 20;

	/**
	 * Selects the resource kind and the branch in every per-type switch.
	 */
	public int effID;
	// 偏移向量
	public int effOffX, effOffY;

	// 产生效果而跟随的角色
	public Actor followActor;

	// 资源类型
	private int resType = RESTYPE_ANIM;

	/** 效果的图片数组 */
	public GImage[] effImg = new GImage[0];

	private int delayTime = 0;

	private int timeToLive = TIME_LIVE;

	int rushPosY = 0;

	int rushSpeed = 30;

	int rushSpan = 300;

	int rushAnimCount = 3;

	// 数字属性
	private NumProp npScore = null;
	/**
	 * Opacity 0 to 255 applied while drawing image effects; most number and text effects reset it
	 * to 255 in initParamsData.
	 */
	int alpha = 0xFF;

	// 缩放比例
	float imgScale = 1.0f;
	/**
	 * Digit indices from GTools.getNumBit for the combo, last-bomb and hit numbers; empty until
	 * one of those is set.
	 */
	public int[] numBit = new int[0];

	float grav = 0f;

	/**
	 * Only initEffectRes loads resources, and this constructor does not call it; effID stays 0
	 * here.
	 */
	public Effect() {
		oneoff = true;
		actionCycle = false;
		actionOver = false;
		needRemove = false;
		needDraw = true;
		setVisible(true);
		enabled = true;
		layer = 3;
	}

	private Effect(final int effId) {
		this();
		effID = effId;
		initEffectRes(effID);
	}

	private Effect(final int x, final int y, final int effId) {
		this(effId);
		posX = x;
		posY = y;
	}

	/**
	 * initParamsData switches on resType, so initEffectRes has to run first through the chained
	 * constructors.
	 */
	public Effect(final int x, final int y, final int effId, final int[] params) {
		this(x, y, effId);
		initParamsData(params);
	}

	/**
	 * Animation effects draw through Actor.drawActor; the switch has only a default branch.
	 */
	private void drawActorEffect(final GGraphics g, final int xOff, final int yOff) {
		switch (effID) {
			default: {
				super.drawActor(g, xOff, yOff);
				break;
			}
		}
	}

	private void drawGraphicEffect(final GGraphics g, final int xOff, final int yOff) {
		switch (effID) {

		}
	}

	/**
	 * effImg[0] is the background image and effImg[1] the digit strip where one is used; each
	 * branch saves alpha and restores it afterwards.
	 */
	private void drawImgEffect(final GGraphics g, final int xOff, final int yOff) {
		switch (effID) {
			case EFFECT_TYPE_IMG_COMBO: {

				// 透明颜色
				final int oldAlpha = g.getAlpha();
				// 画连击的字母
				// 设置透明
				g.setAlpha(alpha);
				// 先绘制数字
				final GImage numImg = effImg[1];
				// 11 cells, one per COMBO_NUM_CONFIG character; a 220-pixel-wide strip gives
				// 20-pixel cells.
				final int cellWidht = numImg.getWidth() / 11;
				final int cellHeight = numImg.getHeight();
				g.drawNum(numBit, numImg, xOff, yOff, 3, cellWidht, cellHeight, -1, xOff, yOff, scale, scale);

				// 然后绘制透明的背景
				// 绘制背景图
				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 0, false, false, xOff, yOff, 17,
						g.getPaint(), xOff, yOff, scale, scale);

				// 恢复透明
				g.setAlpha(oldAlpha);
				break;
			}
			case EFFECT_TYPE_IMG_HIT: {
				// 透明颜色
				final int oldAlpha = g.getAlpha();
				// 设置透明
				g.setAlpha(alpha);

				// 绘制数字图
				final GImage numImg = effImg[1];
				final int cellWidht = numImg.getWidth() / 10;
				final int cellHeight = numImg.getHeight();
				g.drawNum(numBit, numImg, xOff, yOff, 10, cellWidht, cellHeight, -1, xOff, yOff, scale, scale);

				// 绘制背景图
				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 0, false, false, xOff, yOff, 6,
						g.getPaint(), xOff, yOff, scale, scale);
				// 恢复透明
				g.setAlpha(oldAlpha);
				break;
			}
			case EFFECT_TYPE_IMG_ADDSCORE:
			case EFFECT_TYPE_IMG_ADDMONEY:
			case EFFECT_TYPE_IMG_BIGFRUITNUM: {
				// 透明颜色
				final int oldAlpha = g.getAlpha();
				g.setAlpha(alpha);
				// 然后绘制透明的背景
				// 绘制背景图
				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 0, false, false, xOff, yOff, 24,
						g.getPaint(), xOff, yOff, scale, scale);

				// 绘制加分
				npScore.draw(g, xOff, yOff, 20, xOff, yOff, scale, scale);
				// 恢复透明
				g.setAlpha(oldAlpha);
				break;
			}
			case EFFECT_TYPE_IMG_CUT:
			case EFFECT_TYPE_IMG_VCUT: {

				// 移动到特定位置
				g.save();
				// Draws at posX/posY rotated by the angle parameter, not at the passed offsets,
				// and uses parameters[3] as the transform.
				g.translate(posX, posY);
				g.rotate(parameters[INDEX_IMG_CUT_ANGLE], 0, 0);
				// 绘制起始点

				g.drawRegion(effImg[0], 0, 0, parameters[INDEX_IMG_CUT_TRANS], 3);
				g.restore();

				g.setAlpha(0xFF);
				break;
			}
			case EFFECT_TYPE_IMG_ADDPOWER:

			case EFFECT_TYPE_IMG_CRITICAL:
			case EFFECT_TYPE_IMG_ADDTIME:
			case EFFECT_TYPE_IMG_REDUCETIME: {
				// 透明颜色
				final int oldAlpha = g.getAlpha();
				g.setAlpha(alpha);

				// 绘制背景图
				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 0, false, false, xOff, yOff, 17,
						g.getPaint(), xOff, yOff, scale, scale);
				// 恢复透明
				g.setAlpha(oldAlpha);
				break;
			}
			case EFFECT_TYPE_IMG_LASTBOMBCOUNT: {
				// 透明颜色
				final int oldAlpha = g.getAlpha();
				g.setAlpha(alpha);
				// 然后绘制透明的背景
				final GImage numImg = effImg[1];
				// Six cells, one per LASTBOMB_NUM_CONFIG digit.
				final int cellWidht = numImg.getWidth() / 6;
				final int cellHeight = numImg.getHeight();
				// 绘制背景图
				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 0, false, false, xOff, yOff, 17,
						g.getPaint(), xOff, yOff, scale, scale);
				// 绘制数字图
				g.drawNum(numBit, numImg, xOff, yOff, 3, cellWidht, cellHeight, -1, xOff, yOff, scale, scale);

				// 恢复透明
				g.setAlpha(oldAlpha);
				break;
			}
			case EFFECT_TYPE_IMG_BOMBEFFECT: {
				// 透明颜色
				final int oldAlpha = g.getAlpha();
				g.setAlpha(alpha);

				// Draws effImg[0] four times with transform arguments 0, 2, 1 and 3, each with its
				// own anchor value.
				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 0, false, false, xOff, yOff, 40,
						g.getPaint(), xOff, yOff, scale, scale);

				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 2, false, false, xOff, yOff, 36,
						g.getPaint(), xOff, yOff, scale, scale);

				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 1, false, false, xOff, yOff, 24,
						g.getPaint(), xOff, yOff, scale, scale);

				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 3, false, false, xOff, yOff, 20,
						g.getPaint(), xOff, yOff, scale, scale);

				// 恢复透明
				g.setAlpha(oldAlpha);
				break;
			}
			case EFFECT_TYPE_IMG_BIGFRUITBOMB: {
				// 透明颜色
				final int oldAlpha = g.getAlpha();
				g.setAlpha(alpha);

				GGraphics.drawRegion(g.getCanvas(), effImg[0], 0, 0, effImg[0].getWidth(), effImg[0].getHeight(), 0, false, false, xOff, yOff, 3,
						g.getPaint(), xOff, yOff, scale, scale);
				// 恢复透明
				g.setAlpha(oldAlpha);
				break;
			}

		}
	}

	private int getEffectPathByType(final int effType) {
		return GameConfig.EFFECT_ANIM_PATH[effType];
	}

	/**
	 * Result length equals the configured row length, so the branches that read effImg[1] need
	 * rows with at least two images.
	 */
	private GImage[] getImgRes(final int effType) {
		final GImage[] imgRet = new GImage[GameConfig.EFFECT_IMG_PATH[effType].length];
		for (int w = 0; w < imgRet.length; w++) {
			imgRet[w] = World.getImg(GameConfig.EFFECT_IMG_PATH[effType][w]);
		}
		return imgRet;
	}

	private void updateAnimEffect() {
		switch (effID) {
			case EFF_TYPE_SPLASHSTAR:// 清脆的星星效果，是否要重力加速度？
			{
				// 模拟重力加速度
				if (World.getWorldInstance().scene.selSwardIndex != 5) {

					setDrawOffY(getDrawOffY() + 10);
				}
				break;
			}
			default:
				super.doAI();
				break;
		}

	}

	private void updateGraphicEffect() {
	}

	private void updateImgEffect() {
		switch (effID) {
			case EFFECT_TYPE_IMG_COMBO:
			case EFFECT_TYPE_IMG_LASTBOMBCOUNT:
			case EFFECT_TYPE_IMG_ADDPOWER:
			case EFFECT_TYPE_IMG_ADDTIME:
			case EFFECT_TYPE_IMG_REDUCETIME:
			case EFFECT_TYPE_IMG_ADDMONEY:
			case EFFECT_TYPE_IMG_ADDSCORE:
			case EFFECT_TYPE_IMG_CRITICAL:
			case EFFECT_TYPE_IMG_BIGFRUITNUM: {
				// 参数为数值+时间+透明滚动比例
				if (!GameConfig.LOW_CPU) {
					// A negative rate fades the text out; once alpha drops below 128, scale grows
					// toward 1.5, e.g. alpha 64 gives 1.5 - 0.5*64/128 = 1.25.
					alpha += parameters[INDEX_IMG_COMBO_ALPHARATE];
					if (alpha < 0) {
						alpha = 0;
					}
					scale = 1f;
					if (alpha < 128) {
						scale = 1.5f - 0.5f * alpha / 128;
					}
				}

				// The countdown lives in parameters, so a time of T sets needRemove on tick T+1 (2
				// goes 1, 0, -1).
				parameters[INDEX_IMG_COMBO_TIME]--;
				if (parameters[INDEX_IMG_COMBO_TIME] < 0) {
					needRemove = true;
				}
				break;
			}

			// 切竖的水果
			case EFFECT_TYPE_IMG_CUT:
			case EFFECT_TYPE_IMG_VCUT: {
				// Cut effects start with timeToLive 1, so they are flagged on their first tick.
				timeToLive--;
				if (timeToLive <= 0) {
					needRemove = true;
				}
				break;
			}

			// 打击数字，逐渐缩小并淡出
			case EFFECT_TYPE_IMG_HIT: {

				// Starting from setHitNum, alpha 255 loses 16 a tick and reaches 0 (clamped from
				// -1) on tick 16, the same tick the 16-tick lifetime ends; the countdown runs only
				// when LOW_CPU is false.
				if (!GameConfig.LOW_CPU) {
					alpha -= 16;
					if (alpha < 0) {
						alpha = 0;
					}
					if (scale > 1f) {
						scale -= 0.1f;
					}
					timeToLive--;
				}
				if (timeToLive <= 0) {
					needRemove = true;
				}
				break;
			}
			// 爆炸效果
			case EFFECT_TYPE_IMG_BOMBEFFECT:
			case EFFECT_TYPE_IMG_BIGFRUITBOMB: {
				// Grows by half each tick and truncates to one decimal: 1 becomes 1.5, then 2.25
				// becomes 2.2, then 3.3, over a 5-tick life.
				scale *= 1.5;
				scale = ((int) (scale * 10)) / 10F;
				timeToLive--;
				if (timeToLive <= 0) {
					needRemove = true;
				}
				break;
			}

		}
	}

	/**
	 * 逻辑执行
	 */
	@Override
	public void doAI() {
		switch (resType) {
			case RESTYPE_ANIM: {
				updateAnimEffect();
				break;
			}
			case RESTYPE_IMG: {
				updateImgEffect();
				break;
			}
		}

		// Runs after the per-type update, so a followed effect takes its position from the other
		// actor each tick.
		if (followActor != null) {
			posX = followActor.getPosX() + effOffX;
			posY = followActor.getPosY() + effOffY;
		}
	}

	/**
	 * 绘制
	 */
	@Override
	public void drawActor(final GGraphics g, final int xOff, final int yOff) {
		switch (resType) {
			case RESTYPE_ANIM: {
				drawActorEffect(g, xOff, yOff);
				break;
			}
			case RESTYPE_IMG: {
				drawImgEffect(g, xOff, yOff);
				break;
			}
		}
	}

	/**
	 * 根据效果编号初始化效果的资源
	 */
	public void initEffectRes(final int effType) {
		if (effType >= EFFECT_TYPE_GRAPHIC_START) {
			resType = RESTYPE_GRAPHIC;
		} else if (effType >= EFFECT_TYPE_IMG_START) {
			// Image ids are shifted down by 100 to index the config table.
			effImg = getImgRes(effType - EFFECT_TYPE_IMG_START);
			resType = RESTYPE_IMG;
		} else {
			resType = RESTYPE_ANIM;
			// 星星和碎片的动画在参数初始化时加载
			if (effType != EFF_TYPE_SPLASHSTAR && effType != EFF_TYPE_FRUIT_FRAGMENT) {
				anim = World.getAnim(getEffectPathByType(effType));
				setAction(0, true);
			}
		}
	}

	public void initParamsData(final int[] params) {
		// The array is kept, not copied, so the countdown in updateImgEffect writes into the
		// caller's array.
		parameters = params;
		switch (resType) {
			case RESTYPE_ANIM: {

				switch (effID) {
					case EFF_TYPE_COMBBLITZ: {
						setAction(parameters[INDEX_ANIM_COMBOBLITZ_ACTION], true);

						break;
					}
					case EFF_TYPE_FRUIT_FRAGMENT: {
						final int index = parameters[INDEX_ANIM_FRUIT_JUICE_TYPE];
						anim = World.getAnim(GameConfig.ANIM_FRAGMENT_LIST[index]);
						setAction(parameters[INDEX_ANIM_FRUIT_JUICE_ACTION], true);
						// Hundredths, e.g. a parameter of 250 gives 2.5 per tick.
						vX = parameters[INDEX_ANIM_FRUIT_JUICE_VX] / 100F;
						vY = parameters[INDEX_ANIM_FRUIT_JUICE_VY] / 100F;
						grav = GRAV;
						break;
					}
					case EFF_TYPE_SPLASHSTAR:// 清脆的星星效果，是否要重力加速度？
					{
						final int index = parameters[INDEX_ANIM_SPLASHSTAR_TYPE];
						anim = World.getAnim(GameConfig.SPLASH_STAR_ANIM[index]);
						setAction(0, true);
						break;
					}

					default: {

						break;
					}
				}
				break;
			}
			case RESTYPE_IMG: {
				switch (effID) {
					case EFFECT_TYPE_IMG_ADDSCORE:
					case EFFECT_TYPE_IMG_ADDMONEY: {
						// Text is '+' followed by the value, e.g. 30 becomes "+30".
						npScore = new NumProp(World.getImg(203), "0123456789+", '+' + String.valueOf(parameters[INDEX_IMG_COMBO_VALUE]));
						alpha = 255;
						break;
					}
					// 连击数据
					case EFFECT_TYPE_IMG_COMBO: {
						// 数字保持中轴线不动，动态改变长度
						numBit = GTools.getNumBit(String.valueOf(parameters[INDEX_IMG_COMBO_VALUE]), COMBO_NUM_CONFIG);
						alpha = 255;
						break;
					}
					case EFFECT_TYPE_IMG_ADDPOWER:
					case EFFECT_TYPE_IMG_ADDTIME:
					case EFFECT_TYPE_IMG_REDUCETIME:

					case EFFECT_TYPE_IMG_CRITICAL:

					{
						alpha = 255;
						break;
					}
					case EFFECT_TYPE_IMG_CUT: {
						// Unlike fragments, cut velocities are taken as whole units, not
						// hundredths.
						timeToLive = 1;
						vX = parameters[INDEX_IMG_CUT_VX];
						vY = parameters[INDEX_IMG_CUT_VY];
						break;
					}
					case EFFECT_TYPE_IMG_VCUT: {
						timeToLive = 1;
						vX = 0f;
						vY = 0f;
						break;
					}
					case EFFECT_TYPE_IMG_BIGFRUITBOMB: {

						scale = 1f;
						// Five ticks of growth in updateImgEffect before removal.
						timeToLive = 5;

						break;
					}
					case EFFECT_TYPE_IMG_BOMBEFFECT: {
						scale = 1f;
						timeToLive = 5;
						break;
					}
					case EFFECT_TYPE_IMG_LASTBOMBCOUNT: {

						numBit = GTools.getNumBit(String.valueOf(parameters[INDEX_IMG_LASTBOMB_COUNT]), LASTBOMB_NUM_CONFIG);
						alpha = 255;
						break;
					}
					case EFFECT_TYPE_IMG_BIGFRUITNUM: {

						npScore = new NumProp(World.getImg(58), "0123456789+", '+' + String.valueOf(parameters[INDEX_IMG_COMBO_VALUE]));
						alpha = 255;
						break;
					}

				}
				break;
			}
			case RESTYPE_GRAPHIC: {
				updateGraphicEffect();
				break;
			}
		}
	}

	@Override
	public void nextFrame() {
		switch (effID) {
			default: {
				super.nextFrame();
			}
		}
	}

	/**
	 * Hit numbers get their digits only here, not in initParamsData: they start at 1.2 scale and
	 * full opacity, with 16 ticks that match the alpha fade.
	 */
	public void setHitNum(final int hitNum) {
		scale = 1.2f;
		alpha = 255;
		numBit = GTools.getNumBit(String.valueOf(hitNum), NUM_CONFIG);
		timeToLive = 16;
	}

	@Override
	public void updatePos() {
		// Gravity is added before moving; it stays 0 unless a fruit fragment set it.
		vY += grav;
		super.updatePos();
	}

}
