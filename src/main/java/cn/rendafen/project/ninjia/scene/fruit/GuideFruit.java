/*
 * A guide fruit that adds itself to GameScene.guideFruitList on creation and starts with beenCut
 * set. When a triggering fruit turns at the top of its arc, it records that spot in World, clears
 * beenCut on every listed guide fruit and switches the scene to SS_GUIDE.
 */
package cn.rendafen.project.ninjia.scene.fruit;

import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.scene.Fruit;

import java.util.Iterator;

public class GuideFruit extends Fruit {

	public float beenCutX1;
	public float beenCutX2;
	public float beenCutY1;
	public float beenCutY2;
	public boolean isTrigger = false;
	public boolean guideBeenCut = false;

	public GuideFruit(int itemId, float posX, float posY, float vX, float vY,
			float grav, int deltaAngle, int angle, int leftTime) {
		super(itemId, posX, posY, vX, vY, grav, deltaAngle, angle, leftTime);
		this.beenCut = true;
		this.isTrigger = true;
		GameScene.guideFruitList.add(this);
	}

	@Override
	public void updatePos() {
		if (this.isTrigger) {
			boolean upGoing = vY < 0;
			super.updatePos();
			// Comparing the direction before and after the move detects the apex; this runs once,
			// because isTrigger is cleared right after.
			if (upGoing ^ vY < 0) {
				// 触发结束
				this.isTrigger = false;
				World.guidePosX = (int) posX;
				World.guidePosY = (int) posY;
				Iterator<?> it = GameScene.guideFruitList.iterator();
				while (it.hasNext()) {
					((GuideFruit) it.next()).beenCut = false;
				}
				World.getWorldInstance().scene
						.setSceneStatus(SCENE_STATUS.SS_GUIDE);
			}
		} else
			super.updatePos();
	}

}
