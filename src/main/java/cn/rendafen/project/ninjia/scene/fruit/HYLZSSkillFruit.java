/*
 * A skill fruit whose horizontal acceleration is added to vX before each parent move. Once it is
 * uncut and either velocity is exactly 0, it stays for 2000, with accX zeroed and status
 * FS_SUSPEND.
 */
package cn.rendafen.project.ninjia.scene.fruit;

import cn.rendafen.project.ninjia.scene.Fruit.FRUIT_STATUS;

public class HYLZSSkillFruit extends SkillFruit {
	float accX = 0;

	public HYLZSSkillFruit(int itemId, float posX, float posY, float vX,
			float vY, float accX, float grav, int deltaAngle) {
		super(itemId, posX, posY, vX, vY, grav, deltaAngle);
		this.accX = accX;
	}

	@Override
	public void setFruitStay(int duration) {
		super.setFruitStay(duration);
		this.accX = 0;
		this.setStatus(FRUIT_STATUS.FS_SUSPEND);
	}

	@Override
	public void updatePos() {
		vX += accX;
		super.updatePos();
		if (!beenCut && (vX == 0 || vY == 0)) {
			setFruitStay(2000);
		}

	}
}
