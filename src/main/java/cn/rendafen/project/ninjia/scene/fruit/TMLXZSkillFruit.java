/*
 * A skill fruit that spirals out from a fixed centre until it is cut, then uses the parent's
 * motion.
 */
package cn.rendafen.project.ninjia.scene.fruit;

public class TMLXZSkillFruit extends SkillFruit {
	float v = 10;
	int len = 0;
	float centerX;
	float centerY;
	int angleSpeed;
	int rotateAngle;

	public TMLXZSkillFruit(int itemId, float centerX, float centerY, float v,
			float aS, float grav, int initAngle, int initLen, int initRotAngle) {
		super(itemId, centerX, centerY, 0, 0, grav, initAngle);
		this.centerX = centerX;
		this.centerY = centerY;
		this.v = v;
		angleSpeed = (int) aS;
		len = initLen;
		rotateAngle = initRotAngle;
	}

	@Override
	public void updatePos() {
		if (!beenCut) {
			// len is an int, so adding the float v truncates: v 2.5 gives 0, 2, 4. rotateAngle is
			// in degrees for cos and sin.
			len += v;
			rotateAngle += angleSpeed;
			posX = centerX + (float) (len
					* Math.cos((double) rotateAngle * Math.PI / 180));
			posY = centerY + (float) (len
					* Math.sin((double) rotateAngle * Math.PI / 180));
			checkDeadByPos();
		} else
			super.updatePos();
	}
}
