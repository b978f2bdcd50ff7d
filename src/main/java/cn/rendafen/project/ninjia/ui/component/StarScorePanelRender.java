/*
 * Draws a level-end panel that counts the score up from zero to the scene's final score and shows
 * the level target above it. It also reveals stars at quarter steps of the run, each with a sound
 * and particle bursts. drawNormal runs every frame: it advances time, then draws stars, score and
 * particles. startAnim begins the run; stopAnim, reached on timeout or called early, shows the
 * final values and fires endEvent.
 */
package cn.rendafen.project.ninjia.ui.component;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.particle.ParticleSystem;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;
import cn.zx.android.client.engine.GSoundManager;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ui.GComponent;
import cn.zx.android.client.engine.ui.GComponentRender;

import java.util.Vector;

public class StarScorePanelRender extends GComponentRender implements RunAnimAble {

	// 数字配置
	private static final String NUM_CONFIG = "0123456789";

	GImage[] imgStar = null;

	GImage imgNum = null;

	int[] numBit = null;
	int[] targetNumbit = null;

	int numW = 0;

	int numH = 0;

	int num = 0;

	int targetScore = 0;

	int curScore = 0;

	int totalScore = 0;
	int animTime = 0;
	boolean runAnim = false;

	int time = 0;
	int timeSpan = 0;

	boolean runOver = false;

	GEvent endEvent = null;

	Vector particleSystemList = new Vector();
	Vector removeList = new Vector();
	Vector addList = new Vector();

	int prevRank = 0;

	private static final int STAR_POS[][] = { { -90, -22 }, { 0, -22 }, { 90, -22 } };

	public StarScorePanelRender(GComponent com, int animTime, GEvent endEvent) {
		super(com);
		imgStar = new GImage[] { World.getImg(702), World.getImg(703), World.getImg(704) };
		num = 0;
		numBit = GTools.getNumBit(String.valueOf(num), NUM_CONFIG);
		targetNumbit = GTools.getNumBit(String.valueOf(World.getWorldInstance().gameData.getLevelTarget()),
				NUM_CONFIG);
		imgNum = World.getImg(338);
		// The digit image holds ten equal glyphs in NUM_CONFIG order, so each glyph is a tenth of
		// the width; a 200-pixel strip gives 20-pixel digits.
		numW = imgNum.getWidth() / 10;
		numH = imgNum.getHeight();

		this.animTime = animTime;
		time = 0;
		// A star is due at each quarter of the run: with animTime 60, timeSpan is 15 and ranks 1,
		// 2 and 3 arrive at frames 15, 30 and 45.
		timeSpan = animTime / 4;
		runOver = false;
		this.endEvent = endEvent;
		// The final score and the target are read only here, so later changes to them are not
		// shown.
		totalScore = World.getWorldInstance().scene.getFinalScore();
	}

	// 添加粒子系统
	private void addParticleSystem(ParticleSystem ps) {
		// Systems are only queued here and join particleSystemList inside
		// updateAndDrawParticleSystemList, so that list does not grow while it is being walked.
		addList.add(ps);
	}

	private void drawScore(GGraphics g, GComponent com, int tx, int ty) {
		g.drawNum(targetNumbit, imgNum, tx + com.rect.size.width / 2 + 50, ty + com.rect.size.height - 145,
				17, numW, numH, 0, com.getComTransPointX(), com.getComTransPointY(),
				com.getComScaleX(), com.getComScaleY());

		// After stopAnim, runAnim is false, so this division by animTime (which stopAnim zeroes)
		// is not reached.
		if (runAnim) {
			// Linear count-up with jitter: totalScore 1000 at time 30 of 60 gives 500, then
			// GTools.random(10) is subtracted and the limit keeps the result within 0..totalScore.
			num = totalScore * time / animTime;
			num -= GTools.random(10);
			num = GTools.limit(num, 0, totalScore);
			numBit = GTools.getNumBit(String.valueOf(num), NUM_CONFIG);
		}

		g.drawNum(numBit, imgNum, tx + com.rect.size.width / 2 + 50, ty + com.rect.size.height - numH - 74,
				17, numW, numH, 0, com.getComTransPointX(), com.getComTransPointY(),
				com.getComScaleX(), com.getComScaleY());
	}

	private void drawStarBg(GGraphics g, GComponent com, int tx, int ty) {
		int x = tx + com.rect.size.width / 2;
		int y = ty + com.rect.size.height / 2;

		// Stars and their effects are drawn only when the level result is 0; otherwise the panel
		// shows just the numbers.
		if (World.getWorldInstance().gameData.getLevelResult() != 0) {
			return;
		}

		int rank = 0;
		// rank stays 0 until the first timeSpan has passed.
		if (runAnim && time / timeSpan != 0) {
			rank = Math.min(time / timeSpan, World.getWorldInstance().gameData.getLevelRank());
			// prevRank makes the sound and particles fire once per new star; if the level rank is
			// 0, rank stays 0, equals prevRank, and the rank - 1 index is not used.
			if (rank != prevRank) {
				GSoundManager.getSoundManager().playSound(GameConfig.ADD_STAR[rank - 1]);
				ParticleSystem ps = new ParticleSystem(1);
				ps.createParticle(new Object[] { Integer.valueOf(5), GameConfig.FILE_ANIM[76], Integer.valueOf(10),
						Integer.valueOf(5), Integer.valueOf(10), Integer.valueOf(0),
						Integer.valueOf(STAR_POS[rank - 1][0] + x), Integer.valueOf(STAR_POS[rank - 1][1] + y) });
				addParticleSystem(ps);

				ps = new ParticleSystem(1);
				ps.createParticle(new Object[] { Integer.valueOf(10), GameConfig.FILE_ANIM[77], Integer.valueOf(10),
						Integer.valueOf(8), Integer.valueOf(15), Integer.valueOf(0),
						Integer.valueOf(STAR_POS[rank - 1][0] + x), Integer.valueOf(STAR_POS[rank - 1][1] + y) });
				addParticleSystem(ps);

				ps = new ParticleSystem(1);
				ps.createParticle(new Object[] { Integer.valueOf(15), GameConfig.FILE_ANIM[78], Integer.valueOf(10),
						Integer.valueOf(15), Integer.valueOf(30), Integer.valueOf(0),
						Integer.valueOf(STAR_POS[rank - 1][0] + x), Integer.valueOf(STAR_POS[rank - 1][1] + y) });
				addParticleSystem(ps);
				prevRank = rank;
			}
		}
		// Once the run is over, the full level rank is drawn; before startAnim, rank is 0, so no
		// stars show.
		int levelRank = runOver ? World.getWorldInstance().gameData.getLevelRank() : rank;
		for (int i = 0; i < levelRank; i++) {
			GImage img = imgStar[i];
			GGraphics.drawRegion(g.getCanvas(), img, 0, 0, img.getWidth(), img.getHeight(),0, false, false, x + STAR_POS[i][0], y + STAR_POS[i][1],
					3, null, com.getComTransPointX(), com.getComTransPointY(),
					com.getComScaleX(), com.getComScaleY());
		}
	}

	private void updateAndDrawParticleSystemList(GGraphics g) {
		// Existing systems update first, and those flagged needRemove are collected rather than
		// removed mid-loop.
		for (int i = 0; i < particleSystemList.size(); i++) {
			ParticleSystem ps = (ParticleSystem) (particleSystemList.elementAt(i));
			ps.update();
			if (ps.needRemove) {
				removeList.add(ps);
			}
		}

		// Systems queued this frame join after the update pass, so they are drawn once before
		// their first update.
		for (int i = 0; i < addList.size(); i++) {
			particleSystemList.add((ParticleSystem) addList.elementAt(i));
		}
		addList.clear();

		// Removed systems are disposed after leaving the list.
		for (int i = 0; i < removeList.size(); i++) {
			particleSystemList.remove((ParticleSystem) removeList.elementAt(i));
			((ParticleSystem) removeList.elementAt(i)).dispose();
		}
		removeList.clear();

		for (int i = 0; i < particleSystemList.size(); i++) {
			((ParticleSystem) particleSystemList.elementAt(i)).draw(g);
		}
	}

	public void drawNormal(GGraphics g, GComponent com) {
		ParticleSystem.updateParticleSystemList();
		if (runAnim) {
			time++;
			// Reaching animTime ends the run inside this draw call, so endEvent fires before this
			// frame's stars and score are drawn, and those then show the final values.
			if (time >= animTime) {
				stopAnim();
			}
		}
		// The drawing origin sums the component's offset, move offset and rect origin; all three
		// draw helpers position from it.
		int tx = com.offx + com.moveOffX + com.rect.origin.x;
		int ty = com.offy + com.moveOffY + com.rect.origin.y;
		// The call order sets the layering: stars, then numbers, then particles on top.
		drawStarBg(g, com, tx, ty);
		drawScore(g, com, tx, ty);
		updateAndDrawParticleSystemList(g);
	}

	public void startAnim() {
		// A run that was skipped or has ended stays over, so endEvent fires only once.
		if (runOver) {
			return;
		}
		runAnim = true;
		runOver = false;
		time = 0;

	}

	/**
	 * Can also be called early to skip the count: it jumps num to totalScore, sets runOver so the
	 * full level rank is drawn, and zeroes animTime and time.
	 */
	public void stopAnim() {
		animTime = 0;
		num = totalScore;
		numBit = GTools.getNumBit(String.valueOf(num), NUM_CONFIG);
		runAnim = false;
		runOver = true;
		time = 0;
		endEvent.getTarget().onCallBack(endEvent.getEventID(), endEvent.getParams());
	}

}
