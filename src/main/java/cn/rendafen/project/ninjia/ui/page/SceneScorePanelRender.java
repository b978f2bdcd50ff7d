/*
 * Draws the level score gauge. It shows a panel, a pipe image cropped to the displayed score's
 * share of the third target, and a star marker at each target. It also draws the text "score/first
 * target". The displayed score closes a tenth of the gap to the scene's final score each frame, at
 * least 1, and jumps straight down if the score falls. Targets come from gameData.getLevelScore();
 * indexes 0 and 2 are read directly, so the list needs at least three entries.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GActor;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class SceneScorePanelRender extends GComponentRender {
	final GameBarPage page;

	GImage imgPanel = null;
	GImage imgPipe = null;
	GImage imgStar = null;
	GImage imgStar2 = null;

	GActor[] actorStar = null;
	/**
	 * Tracks which stars are already lit, so the light-up animation starts only on the frame a
	 * target is first reached.
	 */
	boolean[] starLight = null;
	GImage imgNum = null;
	String numConfig = "0123456789/";
	int[] numBit = {};
	int curScore = 0;
	int oldScore = 0;
	int destScore = 0;
	int[] scoreList = null;
	int pipeLen = 0;
	/**
	 * Each star's x offset along the pipe, in proportion to its target against the full-gauge
	 * target at index 2.
	 */
	int[] starLen = null;
	private static final int PANEL_OFFY = 4;
	private static final int PIPE_OFFX = 3;
	private static final int PIPE_OFFY = 2;

	public SceneScorePanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
		imgPanel = World.getImg(696);
		imgPipe = World.getImg(697);
		imgStar = World.getImg(654);
		imgStar2 = World.getImg(655);
		scoreList = World.getWorldInstance().gameData.getLevelScore();
		actorStar = new GActor[scoreList.length];
		for (int i = 0; i < actorStar.length; i++) {
			actorStar[i] = new GActor(
					GameConfig.FILE_ANIM[102]);
			actorStar[i].enabled = true;
			actorStar[i].actionCycle = false;
			actorStar[i].setAction(0, true);
		}
		starLight = new boolean[scoreList.length];
		for (int i = 0; i < starLight.length; i++) {
			starLight[i] = false;
		}
		starLen = new int[scoreList.length];
		for (int i = 0; i < starLen.length; i++) {
			// With a 300-pixel pipe and targets 100, 200 and 400, the stars sit at 75, 150 and
			// 300.
			starLen[i] = imgPipe.getWidth() * scoreList[i]
					/ scoreList[2];
		}
		imgNum = World.getImg(698);
		numW = imgNum.getWidth() / numConfig.length();
		numH = imgNum.getHeight();
		// Starts as "0/" followed by the first target, before any score has been counted.
		numBit = GTools.getNumBit(curScore + "/" + scoreList[0],
				numConfig);
	}

	int numW = 0, numH = 0;

	/**
	 * A reached target draws the filled star. On the frame it turns on, its animation restarts and
	 * its first frame is drawn. Later frames advance the animation until actionOver, after which
	 * only the static star shows. Falling below a target clears its flag, so reaching it again
	 * replays the animation.
	 */
	private void drawStar(GGraphics g, int x, int y) {
		for (int i = 0; i < starLight.length; i++) {
			if (curScore >= scoreList[i]) {
				g.drawImage(imgStar, x + starLen[i], y, 3);
				if (!starLight[i]) {
					actorStar[i].setAction(0, true);
					starLight[i] = true;
					actorStar[i].drawActor(g, x + starLen[i], y);
				} else {
					if (!actorStar[i].actionOver) {
						actorStar[i].drawActor(g, x + starLen[i], y);
						actorStar[i].nextFrame();
					}
				}

			} else {
				starLight[i] = false;
				g.drawImage(imgStar2, x + starLen[i], y, 3);
			}
		}
	}

	private void updateCurScore(int score) {
		oldScore = curScore;
		curScore = score;
	}

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		destScore = World.getWorldInstance().scene.getFinalScore();
		if (curScore != destScore) {
			if (curScore < destScore) {
				// From 0 toward 250 the steps are 25, 22, 20 and so on; once the gap is under 10
				// the step is 1, so the counter always lands exactly on the target.
				int offScore = (destScore - curScore) / 10;
				updateCurScore(curScore + Math.max(1, offScore));
			} else if (curScore > destScore) {
				updateCurScore(destScore);
			}
			// Text and pipe length are recomputed only when the displayed score changed this
			// frame.
			numBit = GTools.getNumBit(curScore + "/" + scoreList[0], numConfig);
			// 有变化时更新
			pipeLen = curScore * imgPipe.getWidth() / scoreList[2];
			// Scores beyond the index-2 target leave the pipe full instead of overflowing the
			// image.
			pipeLen = GTools.limit(pipeLen, 0, imgPipe.getWidth());
		}
		int x = owner.offx + owner.moveOffX;
		x = x + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY;
		y = y + owner.rect.origin.y;
		g.drawImage(imgPanel, x, y + PANEL_OFFY, 20);
		g.drawRegion(imgPipe, 0, 0, pipeLen, imgPipe.getHeight(),
				0, x + PIPE_OFFX, y + PANEL_OFFY + PIPE_OFFY,
				20);
		drawStar(g, x + PIPE_OFFX,
				y + imgPanel.getHeight() / 2 - 2);
		// The number is anchored at the owner's far corner point, width and height past its
		// origin.
		g.drawNum(numBit, imgNum, x + owner.rect.size.width,
				y + owner.rect.size.height, 40,
				numW, numH, 0);
	}

}
