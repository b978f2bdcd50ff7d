/*
 * Spawns one scripted actor into the world scene for each level command, scaling the command's
 * designed position and velocity from the default screen size to the real screen. Each command
 * keeps a trigger time, exposed through getTime, and an item id. excute maps that id to an Egg,
 * Fruit, GuideFruit or GuideBanana and always returns true. A static guide counter is shared by
 * every command and reset through resetGuideIndex. onCallBack lets scene command processing
 * continue once CMD_RUNCMD arrives.
 */
package cn.rendafen.project.ninjia.scene;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.scene.fruit.Egg;
import cn.rendafen.project.ninjia.scene.fruit.GuideBanana;
import cn.rendafen.project.ninjia.scene.fruit.GuideFruit;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.GTools;

public class LevelCmd extends GObject {
	public static final int CMD_RUNCMD = 10000;
	public static final int CMD_END = 10001;
	private static int guideIndex = 0;

	public static GEvent eventRunCmd = null;

	private int time = 0;
	private int itemID = 0;
	private int posX = 0;
	private int posY = 0;
	private int vX = 0;
	private int vY = 0;
	private int power = 0;

	public LevelCmd(int time, int itemID, int posX, int posY, int vX, int vY, int power) {
		this.time = time;
		this.itemID = itemID;
		this.posX = posX;
		this.posY = posY;
		this.vX = vX;
		this.vY = vY;
		this.power = power;
	}

	private void excuteGuide() {
		guideIndex++;
	}

	public static void resetGuideIndex() {
		guideIndex = 0;
	}

	public boolean excute() {
		// Scale factors applied to every position and velocity below, so level data can be written
		// once for the default screen size and stretched to the current one.
		float ratioX = World.getWorldInstance().screenSize.width / GameConfig.DEFAULT_SCREEN_WIDTH;
		float ratioY = World.getWorldInstance().screenSize.height / GameConfig.DEFAULT_SCREEN_HEIGHT;

		// varList[3] is read in tenths, so a stored 15 becomes 1.5; eggs and ids 38, 46, 47 and 48
		// pass 0 in this constructor slot instead of vRatio.
		float vRatio = World.getWorldInstance().varList[3] / 10.0f;
		int angle = World.getWorldInstance().getRotateAngle();

		switch (itemID) {
		case 37:
			World.getWorldInstance().scene.addActor(
					new Egg(itemID, posX * ratioX, posY * ratioY, vX * ratioX, vY * ratioY, 0, angle, 0, 0));
			break;
		case 38:
		case 46:
		case 47:
		case 48:
			Fruit fruit = new Fruit(itemID, posX * ratioX, posY * ratioY, vX * ratioX, vY * ratioY, 0, angle,
					10, power);
			World.getWorldInstance().scene.addActor(fruit);
			break;
		case 51:
			// A random id from FRUIT_LIST makes the guide fruit look different on each run while
			// it keeps the scripted path.
			int tempID1 = GTools.getRandom(GameConfig.FRUIT_LIST);
			World.getWorldInstance().scene.addActor(new GuideFruit(tempID1, posX * ratioX, posY * ratioY, vX
					* ratioX, vY * ratioY, vRatio, angle, 10, power));
			break;
		case 52:
			int tempID2 = GTools.getRandom(GameConfig.FRUIT_LIST);
			GuideFruit tempFruit = new GuideFruit(tempID2, posX * ratioX, posY * ratioY, vX * ratioX, vY * ratioY,
					vRatio, angle, 10, power);
			World.getWorldInstance().scene.addActor(tempFruit);
			// This flag is the only difference between case 52 and case 51; it is set after the
			// fruit has already been added to the scene.
			tempFruit.isTrigger = false;
			break;
		case 53:
			World.getWorldInstance().scene.addActor(new GuideFruit(45, posX * ratioX, posY * ratioY,
					vX * ratioX, vY * ratioY, vRatio, angle, 10, power));
			break;
		case 54:
			GuideBanana guideBanana = new GuideBanana(46, posX * ratioX, posY * ratioY, vX * ratioX,
					vY * ratioY, vRatio, angle, 10, power);
			World.getWorldInstance().scene.addActor(guideBanana);
			break;
		case 55:
		case 56:
			// Ids 55 and 56 both spawn item 20: a plain Fruit when unlimited clear is open,
			// otherwise a GuideFruit.
			if (World.getWorldInstance().scene.isOpenUnlimitedClear()) {
				World.getWorldInstance().scene.addActor(new Fruit(20, posX * ratioX, posY
						* ratioY, vX * ratioX, vY * ratioY, vRatio, angle, 10, power));
			} else {
				GuideFruit guideFruit = new GuideFruit(20,
						posX * ratioX, posY * ratioY, vX * ratioX, vY * ratioY, vRatio, angle,
						10, power);
				World.getWorldInstance().scene.addActor(guideFruit);
			}

			break;
		// Any id not listed above is spawned directly as a Fruit of that id.
		default:
			Fruit tempFruit2 = new Fruit(itemID, posX * ratioX, posY * ratioY, vX * ratioX, vY * ratioY,
					vRatio, angle, 10, power);
			World.getWorldInstance().scene.addActor(tempFruit2);
			break;

		}
		return true;
	}

	public int getTime() {
		return time;
	}

	@Override
	public void onCallBack(int event, Object[] params) {
		GTools.log("onCallBack : " + event);
		// Only CMD_RUNCMD has an effect: it clears isBlockCmd so the scene can run further
		// commands; other events are only logged.
		switch (event) {
		case LevelCmd.CMD_RUNCMD:
			World.getWorldInstance().scene.isBlockCmd = false;
			break;
		default:
			break;
		}
	}
}
