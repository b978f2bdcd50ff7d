/*
 * A skill fruit that grows from 0.1 by 0.3 per tick and clears beenCut at full size for stayTime.
 * It then shrinks away and is removed.
 */
package cn.rendafen.project.ninjia.scene.fruit;

import cn.rendafen.project.ninjia.scene.Fruit.FRUIT_STATUS;

public class YSQRSkillFruit extends SkillFruit {
	protected static final float MIN_SCALE_STEP = 0.1f;
	int stayTime = 100;

	public YSQRSkillFruit(int itemId, float posX, float posY, float vX,
			float vY, float grav, int deltaAngle, int time) {
		super(itemId, posX, posY, vX, vY, grav, deltaAngle);
		scale = 0.1f;
		stayTime = time;
		this.beenCut = true;
	}

	@Override
	public void setFruitStay(int duration) {
		super.setFruitStay(duration);
		this.setStatus(FRUIT_STATUS.FS_SUSPEND);
		this.beenCut = false;
	}

	@Override
	public void updateLogic() {
		if (status == FRUIT_STATUS.FS_NORMAL) {
			if (scale < 1) {// not scaled
				scale += 0.3f;
				if (scale >= 1.0f) {
					this.scale = 1.0f;
					// Reaching 1 starts the stay, which sets FS_SUSPEND; updateSuspendAI switches
					// to FS_ZOOMOUT once stayLastingTime runs out.
					setFruitStay(stayTime);
				}
			}
		} else if (status == FRUIT_STATUS.FS_ZOOMOUT) {
			if (scale > 0.5f) {
				scale -= 0.3f;
			} else {
				// Zooming out goes 1.0, 0.7, 0.4, then the next tick removes the fruit.
				needRemove = true;
			}
		}

	}

	@Override
	public void updateSuspendAI() {
		super.updateSuspendAI();
		if (stayLastingTime <= 0)
			setStatus(FRUIT_STATUS.FS_ZOOMOUT);
	}
}
