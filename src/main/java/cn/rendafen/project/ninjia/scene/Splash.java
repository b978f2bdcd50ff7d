/*
 * Turns the player's swipe into a blade trail that cuts fruit. Touch points go into a ring of 9
 * slots, each holding a life counter, a position and a sideways offset. reducePower ages every
 * slot on each addPoint and each draw, and a segment between neighbouring slots exists while the
 * older slot's life is positive and lower than the newer one's. doAI cuts scene fruit with fresh
 * segments, and checkGuideFruit marks the guide fruits that were hit. drawNoAnimActor stretches
 * frames of the selected sword's image strip over each segment, and swords 1 and 4 add copies 40
 * pixels above and below. startCutting and stopCutting bracket a stroke and reset the combo count.
 */
package cn.rendafen.project.ninjia.scene;

import android.graphics.Bitmap;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.scene.fruit.GuideFruit;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.base.GPoint;

public class Splash extends GActor {
	private static final int LINE_CHECK_POINT = 1;
	private static final int OFF_SPLASH = 40;
	private static final int POINT_COUNT = 9;
	private static final int POINT_PARAM_TIME = 0;
	private static final int POINT_PARAM_POSX = 1;
	private static final int POINT_PARAM_POSY = 2;
	private static final int POINT_PARAM_OFFX = 3;
	private static final int POINT_PARAM_OFFY = 4;
	private static final int POINT_PARAM_COUNT = 5;
	private int tick = 0;
	GActor[] starActor = null;
	GImage imgList[] = null;
	public boolean trible = false;

	public int pointIndex = 0;
	boolean firstPoint = true;
	boolean firstDir = true;
	long addPointTime = 0;
	private int firstAddPointTick = 0;

	private boolean cutting = false;
	public int comboCount = 0;

	boolean hitted = false;
	public int swardIndex = 0;

	/**
	 * Ring buffer of trail points; pointIndex is the next slot to write, and it is also the oldest
	 * slot once the ring has wrapped.
	 */
	public float[][] points = new float[POINT_COUNT][POINT_PARAM_COUNT];

	public Splash() {
		layer = 2;
		enabled = true;
		starActor = new GActor[POINT_COUNT];
		for (int i = 0; i < starActor.length; i++) {
			starActor[i] = new GActor(GameConfig.FILE_ANIM[102]);
			starActor[i].enabled = true;
			starActor[i].actionCycle = true;
			starActor[i].setAction(0, true);
		}
		clearPoints();
		// Before a scene exists, the sword comes from saved game data; after that it comes from
		// the scene's current selection.
		if (World.getWorldInstance().scene == null) {
			setSwardIndex(World.getWorldInstance().gameData.getSelSwardIndex());
		} else {
			this.setSwardIndex(World.getWorldInstance().scene.selSwardIndex);
		}
		tick = 0;
		GImage res = World.getImg(GameConfig.SWARD_SPLASH[swardIndex]);
		imgList = new GImage[8];
		int w = res.getWidth() / imgList.length;
		int h = res.getHeight();
		for (int i = 0; i < imgList.length; i++) {
			imgList[i] = GImage.createImage(w, h, Bitmap.Config.ARGB_8888);
			// The strip is cut into 8 equal frames in reverse order: with an 800-pixel-wide strip
			// each frame is 100 wide, and imgList[0] is taken from x = 700.
			imgList[i].getGraphics().drawRegion(res, (imgList.length - 1 - i) * w, 0, w, h, 0, 0, 0, 20);
		}
		trible = false;
		if (swardIndex == 1 || swardIndex == 4)
			trible = true;
	}

	/**
	 * The comparison is strict, so a point exactly on the circle's edge does not count as inside.
	 */
	private boolean checkPointInCircle(int x, int y, int circleX, int circleY, int radius) {
		return (x - circleX) * (x - circleX) + (y - circleY) * (y - circleY) < radius * radius;
	}

	/**
	 * Truncates toward zero in place, so 1.23456 becomes 1.234 and -1.23456 becomes -1.234; it
	 * returns the same array it was given.
	 */
	private float[] formatFloat(float[] floats) {
		for (int i = 0; i < floats.length; i++) {
			float f = floats[i];
			// 精度到3位小数
			floats[i] = (int) (f * 1000f) / 1000f;
		}
		return floats;
	}

	/**
	 * Samples the segment, both ends included, at steps of about itvLen measured as |dx|+|dy|, so
	 * itvLen must be at least 1. For (0,0) to (30,40) with itvLen 20, index = 70/20+1 = 4, which
	 * gives 5 points: (0,0), (7,10), (15,20), (22,30) and (30,40).
	 */
	private GPoint[] getCheckPoints(float x1, float y1, float x2, float y2, int itvLen) {
		int index = (int) (Math.abs(x1 - x2) + Math.abs(y1 - y2)) / itvLen + 1;
		GPoint[] result = new GPoint[index + LINE_CHECK_POINT];
		for (int i = 0; i < result.length; i++) {
			result[i] = GPoint.makeOrigin((int) ((x2 - x1) * i / index + x1), (int) ((y2 - y1) * i / index + y1));
		}
		return result;
	}

	/**
	 * Returns whole degrees from -180 to 180; with screen y pointing down, (0,0) to (0,10) gives
	 * 90.
	 */
	public static int getFocusPointAngle(float x1, float y1, float x2, float y2) {
		return (int) (Math.atan2((y2 - y1), (x2 - x1)) / Math.PI * 180);
	}

	/**
	 * The sample step equals the fruit's collide radius. The cheap box test runs before the
	 * squared-distance test. The first sample inside the critical radius flags the fruit critical
	 * and returns at once; otherwise the result is true when any sample fell inside the collide
	 * radius.
	 */
	private boolean lineCollideFruit(float p1X, float p1Y, float p2X, float p2Y, Fruit fruit) {
		GPoint[] checkPoints = getCheckPoints(p1X, p1Y, p2X, p2Y, (int) fruit.collideRadious);

		boolean isClip = false;
		for (int k = 0; k < checkPoints.length; k++) {
			if (Math.abs(checkPoints[k].x - fruit.posX) < fruit.collideRadious
					&& Math.abs(checkPoints[k].y - fruit.posY) < fruit.collideRadious
					&& checkPointInCircle(checkPoints[k].x, checkPoints[k].y, (int) fruit.posX,
							(int) fruit.posY, (int) fruit.collideRadious)) {
				if (Math.abs(checkPoints[k].x - fruit.posX) < fruit.criticalRadious
						&& Math.abs(checkPoints[k].y - fruit.posY) < fruit.criticalRadious
						&& checkPointInCircle(checkPoints[k].x, checkPoints[k].y, (int) fruit.posX, (int) fruit.posY,
								(int) fruit.criticalRadious)) {
					fruit.isCritical = true;
					return true;
				} else {
					isClip = true;
				}
			}
		}
		return isClip;
	}

	public void addPoint(int x, int y) {
		if (swardIndex == 5) {
			World.getWorldInstance().gameBarPage.updateAK47Pos(x, y);
		}
		// Ageing happens before the write, so the new point starts at full life 9 while older
		// points drop by one.
		reducePower();
		if (firstPoint) {
			points[pointIndex][POINT_PARAM_TIME] = POINT_COUNT;
			points[pointIndex][POINT_PARAM_POSX] = x;
			points[pointIndex][POINT_PARAM_POSY] = y;

			pointIndex++;
			pointIndex %= POINT_COUNT;
			firstPoint = false;
		} else {
			points[pointIndex][POINT_PARAM_POSX] = x;
			points[pointIndex][POINT_PARAM_POSY] = y;

			int preIndex = (pointIndex - 1 + POINT_COUNT) % POINT_COUNT;
			float[] pp = getOffPos(points[preIndex][POINT_PARAM_POSX], points[preIndex][POINT_PARAM_POSY],
					points[pointIndex][POINT_PARAM_POSX], points[pointIndex][POINT_PARAM_POSY], 32);
			// For the first segment of a stroke, the offset is copied back into the previous slot
			// so both ends of that first quad have width.
			if (firstDir) {
				points[preIndex][POINT_PARAM_OFFX] = pp[0];
				points[preIndex][POINT_PARAM_OFFY] = pp[1];
				firstDir = false;
			}
			points[pointIndex][POINT_PARAM_TIME] = POINT_COUNT;
			points[pointIndex][POINT_PARAM_OFFX] = pp[0];
			points[pointIndex][POINT_PARAM_OFFY] = pp[1];

			pointIndex++;
			pointIndex %= POINT_COUNT;
			firstPoint = false;

			// tick advances only in drawNoAnimActor. Once more than 9 draws have passed since the
			// stroke began, the stroke restarts: stopCutting shows the combo so far, and
			// startCutting resets it and plays a new sound.
			if (tick - firstAddPointTick > 9) {
				this.stopCutting();
				this.startCutting();
			}

			addPointTime = System.currentTimeMillis();
		}
		World.getWorldInstance().scene.addSplashStar(swardIndex, x, y);
	}

	/**
	 * For each guide fruit not yet marked, stores the endpoints of the first fresh segment that
	 * hits it. The method then returns true only when every guide fruit in the list is marked, and
	 * also when the list is empty.
	 */
	public boolean checkGuideFruit() {
		for (GActor actor : (java.util.Vector<GActor>) GameScene.guideFruitList) {
			if (actor instanceof GuideFruit) {
				GuideFruit fruit = (GuideFruit) actor;
				if (fruit.guideBeenCut) {
					continue;
				}
				// Walks all 9 slots from oldest to newest; preIndex wraps, so slot 0 pairs with
				// slot 8.
				for (int i = pointIndex; i < pointIndex + POINT_COUNT; i++) {
					int preIndex = (i - 1 + POINT_COUNT) % POINT_COUNT;
					int index = i % POINT_COUNT;
					float[] p1 = points[preIndex];
					float[] p2 = points[index];
					// A segment counts only while its newer end is at least 8: points added with
					// lives 8 and 9 qualify, and after one more ageing step (7 and 8) they still
					// do, but after two they no longer count.
					if (p1[POINT_PARAM_TIME] > 0 && p1[POINT_PARAM_TIME] < p2[POINT_PARAM_TIME]
							&& p2[POINT_PARAM_TIME] >= POINT_COUNT - 1) {
						if (lineCollideFruit(p1[POINT_PARAM_POSX], p1[POINT_PARAM_POSY], p2[POINT_PARAM_POSX], p2[POINT_PARAM_POSY], fruit)) {
							GTools.log("Line", "line : true " + p1[POINT_PARAM_POSX] + " " + p1[POINT_PARAM_POSY] + " " + p2[POINT_PARAM_POSX]
									+ " " + p2[POINT_PARAM_POSY] + " " + fruit.posX + " " + fruit.posY);
							fruit.beenCutX1 = p1[POINT_PARAM_POSX];
							fruit.beenCutY1 = p1[POINT_PARAM_POSY];
							fruit.beenCutX2 = p2[POINT_PARAM_POSX];
							fruit.beenCutY2 = p2[POINT_PARAM_POSY];
							fruit.guideBeenCut = true;
							break;
						} else {
							GTools.log("Line", "line : false " + p1[POINT_PARAM_POSX] + " " + p1[POINT_PARAM_POSY] + " "
									+ p2[POINT_PARAM_POSX] + " " + p2[POINT_PARAM_POSY] + " " + fruit.posX + " " + fruit.posY);
						}
					}
				}

			}
		}

		for (GActor actor : (java.util.Vector<GActor>) GameScene.guideFruitList) {
			if (actor instanceof GuideFruit) {
				GuideFruit fruit = (GuideFruit) actor;
				if (!fruit.guideBeenCut) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * With every life at zero no segment qualifies, and the next addPoint starts a new stroke.
	 */
	public void clearPoints() {
		for (int i = 0; i < this.points.length; i++) {
			for (int j = 0; j < this.points[i].length; j++) {
				this.points[i][j] = 0;
			}
		}
		pointIndex = 0;
		firstPoint = true;
		firstDir = true;
	}

	@Override
	public void doAI() {
		for (int i = pointIndex; i < pointIndex + POINT_COUNT; i++) {
			int preIndex = (i - 1 + POINT_COUNT) % POINT_COUNT;
			int index = i % POINT_COUNT;
			float[] p1 = points[preIndex];
			float[] p2 = points[index];
			// Uses the same freshness rule as checkGuideFruit, so each segment can cut only during
			// the first frames after it is drawn.
			if (p1[POINT_PARAM_TIME] > 0 && p1[POINT_PARAM_TIME] < p2[POINT_PARAM_TIME]) {
				if (p2[POINT_PARAM_TIME] >= POINT_COUNT - 1) {
					// 切中水果
					for (GActor actor : World.getWorldInstance().scene.actorList) {
						if (actor instanceof Fruit) {
							Fruit fruit = (Fruit) actor;
							if (fruit.beenCut) {
								continue;
							}
							if (lineCollideFruit(p1[POINT_PARAM_POSX], p1[POINT_PARAM_POSY], p2[POINT_PARAM_POSX], p2[POINT_PARAM_POSY], fruit)) {
								fruit.getSplashCut(this, p1[POINT_PARAM_POSX], p1[POINT_PARAM_POSY], p2[POINT_PARAM_POSX], p2[POINT_PARAM_POSY]);
							}
							// The two offset lines are tried only while beenCut is still false
							// after the main line was checked.
							if (trible) {
								if (!fruit.beenCut
										&& lineCollideFruit(p1[POINT_PARAM_POSX], p1[POINT_PARAM_POSY] - OFF_SPLASH, p2[POINT_PARAM_POSX],
												p2[POINT_PARAM_POSY] - OFF_SPLASH, fruit)) {
									fruit.getSplashCut(this, p1[POINT_PARAM_POSX], p1[POINT_PARAM_POSY] - OFF_SPLASH, p2[POINT_PARAM_POSX],
											p2[POINT_PARAM_POSY] - OFF_SPLASH);
								}
								if (!fruit.beenCut
										&& lineCollideFruit(p1[POINT_PARAM_POSX], p1[POINT_PARAM_POSY] + OFF_SPLASH, p2[POINT_PARAM_POSX],
												p2[POINT_PARAM_POSY] + OFF_SPLASH, fruit)) {
									fruit.getSplashCut(this, p1[POINT_PARAM_POSX], p1[POINT_PARAM_POSY] + OFF_SPLASH, p2[POINT_PARAM_POSX],
											p2[POINT_PARAM_POSY] + OFF_SPLASH);
								}
							}
						}

					}
				}
			}
		}

	}

	@Override
	public void drawNoAnimActor(GGraphics g, int inx, int iny) {
		// tick counts draws; addPoint uses it to measure how long a stroke has lasted.
		tick++;
		if (swardIndex != 5) {
			for (int i = pointIndex; i < pointIndex + POINT_COUNT; i++) {
				int preIndex = (i - 1 + POINT_COUNT) % POINT_COUNT;
				int index = i % POINT_COUNT;
				float[] p1 = points[preIndex];
				float[] p2 = points[index];
				if (p1[POINT_PARAM_TIME] > 0 && p1[POINT_PARAM_TIME] < p2[POINT_PARAM_TIME]) {
					// older segments use later frames of the splash strip
					int imgIndex = POINT_COUNT - (int) p1[POINT_PARAM_TIME] - 1;
					if (imgIndex < 0) {
						continue;
					}
					GImage img = imgList[imgIndex];
					float offX = p2[POINT_PARAM_OFFX];
					float offY = p2[POINT_PARAM_OFFY];

					float[] polyImg = new float[] { 0, 0, img.getWidth(), 0, img.getWidth(), img.getHeight(), 0, img.getHeight() };
					// The quad's corners are relative to p1, which is passed as the draw origin:
					// it runs from p1 to p2, widened on each side by the stored perpendicular
					// offset.
					float[] polyScreen = new float[] { offX, offY,
							p2[POINT_PARAM_POSX] - p1[POINT_PARAM_POSX] + offX, p2[POINT_PARAM_POSY] - p1[POINT_PARAM_POSY] + offY,
							p2[POINT_PARAM_POSX] - p1[POINT_PARAM_POSX] - offX, p2[POINT_PARAM_POSY] - p1[POINT_PARAM_POSY] - offY,
							-offX, -offY };

					GGraphics.drawPoly2PolyImage(g.getCanvas(), img, polyImg, polyScreen, (int) p1[POINT_PARAM_POSX],
							(int) p1[POINT_PARAM_POSY], g.getPaint());
					if (trible) {
						GGraphics.drawPoly2PolyImage(g.getCanvas(), img, polyImg, polyScreen, (int) p1[POINT_PARAM_POSX],
								(int) (p1[POINT_PARAM_POSY] - OFF_SPLASH), g.getPaint());
						GGraphics.drawPoly2PolyImage(g.getCanvas(), img, polyImg, polyScreen, (int) p1[POINT_PARAM_POSX],
								(int) (p1[POINT_PARAM_POSY] + OFF_SPLASH), g.getPaint());
					}
				}
			}
		}
		// Drawing also ages the points, so the trail fades away even when no new touch arrives.
		this.reducePower();
	}

	/**
	 * Adds 270 degrees to the travel direction to get a sideways vector, and halves len with
	 * integer division, so 32 gives 16. A rightward segment at 0 degrees becomes 270, which is
	 * about (0,-16). Since the input angle is at least -180, the sum is never negative.
	 */
	public float[] getOffPos(float x1, float y1, float x2, float y2, int len) {
		int angle = (getFocusPointAngle(x1, y1, x2, y2) + 270) % 360;
		return new float[] { (float) (len / 2 * (Math.cos((double) angle * Math.PI / 180))),
				(float) (len / 2 * (Math.sin((double) angle * Math.PI / 180))) };
	}

	public boolean isCutting() {
		return cutting;
	}

	/**
	 * Lives stop at zero and never go negative.
	 */
	public void reducePower() {
		for (int i = 0; i < points.length; i++) {
			if (points[i][POINT_PARAM_TIME] > 0) {
				points[i][POINT_PARAM_TIME] -= 1;
			}
		}
	}

	/**
	 * Rebuilds the 8 frames from the new sword's strip; only swords 1 and 4 switch on the
	 * three-line trail.
	 */
	public void setSwardIndex(int swardIndex) {
		this.swardIndex = swardIndex;
		GImage res = World.getImg(GameConfig.SWARD_SPLASH[this.swardIndex]);
		imgList = new GImage[8];
		int w = res.getWidth() / imgList.length;
		int h = res.getHeight();
		for (int i = 0; i < imgList.length; i++) {
			imgList[i] = GImage.createImage(w, h, Bitmap.Config.ARGB_8888);
			imgList[i].getGraphics().drawRegion(res, (imgList.length - 1 - i) * w, 0, w, h, 0, 0, 0, 20);
		}
		trible = false;
		if (this.swardIndex == 1 || this.swardIndex == 4)
			trible = true;
	}

	/**
	 * Cuts every guide fruit along the segment stored for it and then empties the shared list.
	 */
	public void splitGuideFruits() {
		for (GActor actor : (java.util.Vector<GActor>) GameScene.guideFruitList) {
			if (actor instanceof GuideFruit) {
				GuideFruit fruit = (GuideFruit) actor;
				fruit.getSplashCut(this, fruit.beenCutX1, fruit.beenCutY1, fruit.beenCutX2, fruit.beenCutY2);
			}
		}
		GameScene.guideFruitList.clear();
	}

	public void startCutting() {
		addPointTime = System.currentTimeMillis();
		comboCount = 0;
		firstAddPointTick = tick;
		cutting = true;
		// Clears the marks, so each guide fruit must be hit again within the new stroke.
		if (GameScene.guideFruitList != null) {
			for (GActor actor : (java.util.Vector<GActor>) GameScene.guideFruitList) {
				((GuideFruit) actor).guideBeenCut = false;
			}
		}
		GSoundManager.getSoundManager().playSound(GTools.getRandom(GameConfig.SPLASH_SOUND_LIST[World.getWorldInstance().scene.selSwardIndex]));
	}

	float comboPosX, comboPosY;

	/**
	 * Reports the stroke's combo to the scene before the count is cleared, so the effect shows the
	 * final value.
	 */
	public void stopCutting() {
		
		World.getWorldInstance().scene.showComboEffect(comboCount, comboPosX, comboPosY);
		
		comboCount = 0;
		cutting = false;
		hitted = false;
	}
}
