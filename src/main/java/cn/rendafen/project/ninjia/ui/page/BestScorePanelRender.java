/*
 * Draws the best-score readout on the game bar: a panel image with a digit strip to its right.
 * Each frame it reads the scene's final score. Once that score passes the stored best, the digits
 * switch to the break image and grow with it. They are drawn with 1.2 scale arguments on frames
 * where the best rises, and at 1 otherwise.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

public class BestScorePanelRender extends GComponentRender {
	final GameBarPage page;

	GImage imgPanel = null;
	GImage imgNum = null;
	GImage imgNumBreak = null;
	String numConfig = "0123456789/";
	/**
	 * Starts from the player's saved score at the world's total-level index and only ever grows,
	 * inside drawNormal.
	 */
	int bestScore = World.player.levelScore[World.getWorldInstance().getTotalLevel()];
	int initBestScore = bestScore;
	/**
	 * Glyph indexes into numConfig, rebuilt only when bestScore changes.
	 */
	int[] numBit = GTools.getNumBit(String.valueOf(bestScore), numConfig);
	int numW = 0;
	int numH = 0;

	public BestScorePanelRender(GameBarPage page, GComponent owner) {
		super(owner);
		this.page = page;
		imgPanel = World.getImg(55);
		imgNum = World.getImg(698);
		imgNumBreak = World.getImg(699);
		// The strip holds equal-width cells, one per numConfig character, so its width is split
		// eleven ways; a 220-pixel strip gives 20-pixel cells.
		numW = imgNum.getWidth() / numConfig.length();
		numH = imgNum.getHeight();
	}

	int oldScore = 0;

	@Override
	public void drawNormal(GGraphics g, GComponent owner) {
		int x = owner.offx + owner.moveOffX + owner.rect.origin.x;
		int y = owner.offy + owner.moveOffY + owner.rect.origin.y;
		g.drawImage(imgPanel, x, y, 20);
		x += imgPanel.getWidth() + 10;
		int score = World.getWorldInstance().scene.getFinalScore();
		GImage img = imgNum;
		// Compared with the starting best, not the running one, so the break image stays on for
		// the rest of the round once the old record is beaten.
		if (score > initBestScore) {
			img = imgNumBreak;
		}
		if (score > bestScore) {
			bestScore = score;
			// 有变化时更新
			numBit = GTools.getNumBit(String.valueOf(bestScore), numConfig);
			g.drawNum(numBit, img, x, y,
					20, numW, numH, 0, x, y + numH,
					1.2f, 1.2f);
		} else {
			g.drawNum(numBit, img, x, y,
					20, numW, numH, 0, x, y + numH,
					1f, 1f);
		}
	}

}
