/*
 * Moves a cut egg into the game bar's egg panel instead of letting it fall. A cut makes this egg
 * one half and adds a mirrored twin to the scene. Both halves glide toward the panel centre while
 * shrinking, and each half that reaches it calls addEgg and flags itself for removal.
 */
package cn.rendafen.project.ninjia.scene.fruit;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.scene.Fruit;
import cn.rendafen.project.ninjia.scene.Fruit.FRUIT_STATUS;

public class Egg extends Fruit {
	public Egg(int itemId, float posX, float posY, float vX, float vY,
			float grav, int deltaAngle, int angle, int leftTime) {
		super(itemId, posX, posY, vX, vY, grav, deltaAngle, angle, leftTime);
		this.scale = 1.0f;
	}

	@Override
	public void hitCutBeforeSkill() {
		// A cut that comes before a skill ignores the blade and always splits at 315 degrees.
		this.angle = 315;
		splitFruit(angle);
	}

	@Override
	protected void splitFruit(int cutAngle) {
		// 先向蛋吧移动
		this.destX = World.getWorldInstance().gameBarPage.getEggPanelCenterX();
		this.destY = World.getWorldInstance().gameBarPage.getEggPanelCenterY();
		this.angle = cutAngle;
		this.setAction(1, true);
		this.beenCut = true;
		addCutEffect(cutAngle, (int) posX, (int) posY);
		this.setStatus(FRUIT_STATUS.FS_NORMAL);
		this.effectID = 0;
		// The twin's vX and spin are negated so it drifts away mirrored, and it gets this egg's
		// target so both head to the panel.
		Egg e = new Egg(this.itemId, this.posX, this.posY, -this.vX, this.vY,
				this.grav, -this.deltaAngle, 0, 0);
		e.destX = this.destX;
		e.destY = this.destY;
		e.beenCut = true;
		e.angle = this.angle;
		e.setAction(2, true);
		World.getWorldInstance().scene.addActor(e);
		playSwardHitSound();
		playFruitSplitSound();
		addFruitFragmentEffect(table.fragment, cutAngle, (int) posX, (int) posY);
	}

	@Override
	public void updatePos() {
		if (beenCut) {
			// 被切后往蛋吧移动
			scale -= 0.15f;
			if (scale < 0.1f)
				scale = 0.1f;
			if (Math.abs(posX - destX) < 10 && Math.abs(posY - destY) < 10) {
				posX = destX;
				posY = destY;
				World.getWorldInstance().gameBarPage.addEgg();
				this.needRemove = true;
			} else {
				// Each tick closes one eighth of the remaining gap, e.g. posX 200 toward destX 40
				// becomes 160*7/8+40 = 180; the snap above ends the approach.
				posX = (posX - destX) * 7 / 8 + destX;
				posY = (posY - destY) * 7 / 8 + destY;
			}
		} else
			super.updatePos();
	}
}
