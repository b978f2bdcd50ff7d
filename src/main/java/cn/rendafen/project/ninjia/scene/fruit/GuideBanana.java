/*
 * A guide banana that, while isTrigger is set, applies its own gravity and velocity. At the top of
 * its flight it stores its position in World and switches the scene to SS_GUIDE, leaving the guide
 * list's beenCut flags as they are.
 */
package cn.rendafen.project.ninjia.scene.fruit;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;

public class GuideBanana extends GuideFruit {

	public GuideBanana(int itemId, float posX, float posY, float vX, float vY,
			float grav, int deltaAngle, int angle, int leftTime) {
		super(itemId, posX, posY, vX, vY, grav, deltaAngle, angle, leftTime);
	}

	@Override
	public void updatePos() {
		if (this.isTrigger) {
			boolean upGoing = vY < 0;

			vY += grav;
			if (vX != 0)
				posX += vX;
			if (vY != 0)
				posY += vY;
			// True when vY changes sign, e.g. vY -3 plus grav 5 gives 2.
			if (upGoing ^ vY < 0) {
				// 触发结束
				this.isTrigger = false;
				World.guidePosX = (int) posX;
				World.guidePosY = (int) posY;
				World.getWorldInstance().scene
						.setSceneStatus(SCENE_STATUS.SS_GUIDE);
			}

			checkDeadByPos();

		} else {
			vY += grav;
			if (vX != 0)
				posX += vX;
			if (vY != 0)
				posY += vY;

			checkDeadByPos();
		}
	}
	
}
