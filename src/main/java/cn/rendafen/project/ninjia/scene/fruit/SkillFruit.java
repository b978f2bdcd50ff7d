/*
 * Base for skill fruits: a fixed initial angle of 10, no sword power, five fragments and normal
 * splash cuts only. Every logic tick eases the scale back to 1.
 */
package cn.rendafen.project.ninjia.scene.fruit;

import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.scene.Fruit;
import cn.rendafen.project.ninjia.scene.Splash;

public class SkillFruit extends Fruit {
	protected static final float MIN_SCALE_STEP = 0.1f;

	public SkillFruit(int itemId, float posX, float posY, float vX, float vY,
			float grav, int deltaAngle) {
		super(itemId, posX, posY, vX, vY, grav, deltaAngle, 10, 0);
		this.cantAddPower = true;
		this.initGrav = World.getWorldInstance().varList[3] / 10;
	}

	@Override
	protected int getFruitFragmentCount() {
		return 5;
	}
	
	@Override
	protected void addSwardPower(int ss) {
		// 技能水果不加宝剑能量
		
	}

	@Override
	public void getSplashCut(Splash splash, float posX1, float posY1,
			float posX2, float posY2) {
		super.getSplashNormalCut(splash, posX1, posY1, posX2, posY2);
	}

	/**
	 * Drops the fruit: marks it cut, sends it down fast with vY 32 and grav 10, and doubles its
	 * spin.
	 */
	public void loseSkillHang() {
		this.beenCut = true;
		this.vY = 32;
		this.grav = 10;
		this.deltaAngle *= 2;
	}

	@Override
	public void updateLogic() {
		if (scale > 1.0f) {
			float delta = scale - 1;
			if (delta > MIN_SCALE_STEP) {
				// Halves the gap to 1 each tick and snaps once it is within 0.1: 1.6, 1.3, 1.15,
				// 1.075, then 1.0.
				scale -= (scale - 1.0f) / 2;
			} else {
				scale = 1.0f;
			}
		} else if (scale < 1.0f) {
			float delta = 1.0f - scale;
			if (delta > MIN_SCALE_STEP) {
				scale += (1.0f - scale) / 2;
			} else {
				scale = 1.0f;
			}
		}

	}
}
