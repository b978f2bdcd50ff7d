/*
 * Runs a timed burst of fruit spawns for a bonus phase whose variant is chosen by bananaEffID.
 * start builds a command list from World.varList: spawn commands with random delays, then an end
 * command 1000 ms later. Each update subtracts the real time elapsed since the previous call, runs
 * every command that is due, then advances the scene. The end command stops the script and either
 * moves the dragon out on the EffCrazePage or sets SS_END_BANANA_TIME.
 */
package cn.rendafen.project.ninjia.scene;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.GameScene;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.page.EffCrazePage;
import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.ai.GAIBase;

public class BananaTimeAI extends GAIBase {

	/**
	 * A command is laid out as {delay in ms before it runs, command id}.
	 */
	private static final int INDEX_CMD_TIMER = 0;
	private static final int INDEX_CMD_ID = 1;
	private static final int INDEX_CMD_STAYTIME = 2;

	private static final int CMD_ID_CREATEFRUIT = 0;
	private static final int CMD_ID_REMOVEFRUIT = 1;
	private static final int CMD_ID_SKILLOVER = 2;

	private static final int OFFX = 100;

	GameScene scene = null;

	int bananaEffID = 0;

	float countRate = 1.0f;
	float speedRate = 1.0f;
	int scoreRate = 1;

	private boolean isSkillLogic = true;
	/**
	 * skillCmdTime is the wall-clock time of the previous update; skillTimer is the milliseconds
	 * left before the command at skillCmdIndex runs.
	 */
	private long skillCmdTime = 0;
	private int skillTimer = 0;
	private int[][] skillCmdArray = new int[0][0];
	private int skillCmdIndex = 0;

	public BananaTimeAI(GameScene scene, int bananaEffID) {
		super();
		this.scene = scene;
		this.bananaEffID = bananaEffID;
	}

	@Override
	public void syncData() {

	}

	private void createSkillFruits(int[] cmd) {
		// varList[3] divided by 10 gives the gravity passed to each fruit.
		float gravity = World.getWorldInstance().varList[3] / 10f;

		int rotate = World.getWorldInstance().getRotateAngle();

		int screenW = World.getWorldInstance().screenSize.width;
		int screenH = World.getWorldInstance().screenSize.height;

		float rateX = 1f * screenW / GameConfig.DEFAULT_SCREEN_WIDTH;
		float rateY = 1f * screenH / GameConfig.DEFAULT_SCREEN_HEIGHT;

		// spawn position runs along left edge, bottom edge and right edge
		float posX = GTools.random(0, screenW + screenH);
		float posY = screenH;
		float velX = posX > screenW / 2 ? -10 : 10;
		float velY = 0;

		int actorID = GTools.getRandom(scene.itemIDList);
		switch (bananaEffID) {
		case 0:
			// Variant 0 spawns at mid-height, 100 px inside the left or right edge, thrown inward
			// at 20..40 and upward at up to 40.
			posX = GTools.random(1) == 0 ? OFFX : screenW - OFFX;
			posY = screenH / 2;
			velX = (posX == OFFX ? 1 : -1) * GTools.random(20, 40);
			velY = -GTools.random(0, 40);
			break;
		default:
			int randomSeed = 40;
			int randomSeed2 = 50;
			// The random value walks from mid-left down to the bottom-left corner, along the
			// bottom, and up to mid-right. On an 800x480 screen, 100 lands on the left edge at y
			// 340, 500 on the bottom at x 260 moving right, and 1200 on the right edge at y 320.
			if (posX < screenH / 2) {
				posY = screenH / 2 + posX;
				posX = 0;
				randomSeed = 10;
				randomSeed2 = 20;
				velX = 20;
			} else if (posX < screenH / 2 + screenW) {
				posX -= screenH / 2;
				velX = posX > screenW / 2 ? -10 : 10;
				randomSeed = 50;
				randomSeed2 = 58;
			} else if (posX < screenH + screenW) {
				posY = screenH / 2 + screenH + screenW - posX;
				posX = screenW;
				randomSeed = 10;
				randomSeed2 = 20;
				velX = -20;
			}
			velY = -GTools.random(randomSeed, randomSeed2);
		}
		// speedRate scales velocities, gravity and rotation, so variant 1 slows the whole arc,
		// while scoreRate multiplies the base score of 10.
		Fruit f = new Fruit(actorID, posX, posY, velX * speedRate, velY * speedRate, gravity * speedRate, (int) (rotate * speedRate), scoreRate * 10, 0);
		f.cantAddPower = true;
		scene.addActor(f);
	}

	private void excuteSkillCmd(int[] cmd) {
		switch (cmd[INDEX_CMD_ID]) {
		case CMD_ID_CREATEFRUIT:
			createSkillFruits(cmd);
			break;
		case CMD_ID_SKILLOVER:
			isSkillLogic = false;
			if (bananaEffID == 0) {
				((EffCrazePage) scene.effPage).moveOutDragon();
			} else {
				scene.setSceneStatus(GameScene.SCENE_STATUS.SS_END_BANANA_TIME);
			}
			break;
		default:
			break;
		}
	}

	private void updateSkillLogic() {
		if (!isSkillLogic) {
			return;
		}
		// Overshoot past zero is dropped, because the next delay replaces skillTimer instead of
		// adding to it. Every following command with a delay that is not positive runs in the same
		// call. The last command must be the end command, since it turns isSkillLogic off before
		// the index can pass the end of the array.
		long offTime = System.currentTimeMillis() - skillCmdTime;
		skillCmdTime = System.currentTimeMillis();
		skillTimer -= offTime;
		if (skillTimer <= 0) {
			do {
				excuteSkillCmd(skillCmdArray[skillCmdIndex]);
				skillCmdIndex++;
				if (skillCmdIndex >= skillCmdArray.length) {
					break;
				}
				skillTimer = skillCmdArray[skillCmdIndex][INDEX_CMD_TIMER];
			} while (skillTimer <= 0);
		}
	}

	@Override
	public void start() {
		super.start();
		// Resetting the clock here makes the first update measure from start instead of from an
		// old timestamp.
		skillCmdTime = System.currentTimeMillis();
		// Rates are reset before the switch so a restarted AI does not keep another variant's
		// multipliers.
		countRate = 1.0f;
		speedRate = 1.0f;
		scoreRate = 1;
		switch (bananaEffID) {
		case 0:
			countRate = 1.5f;
			break;
		case 1:
			speedRate = 0.80f;
			break;
		case 2:
			scoreRate = 2;
			break;
		default:
			break;
		}
		// The spawn count is varList[2] times countRate, truncated, plus one slot for the end
		// command; varList[2] = 10 under variant 0 gives 15 spawns and 16 commands.
		skillCmdArray = new int[(int) (World.getWorldInstance().varList[2] * countRate) + 1][];

		for (int i = 0; i < skillCmdArray.length - 1; i++) {
			// Each spawn's delay is drawn between varList[0] and varList[1] and counts from when
			// the previous command ran.
			skillCmdArray[i] = new int[] { GTools.random(World.getWorldInstance().varList[0], World.getWorldInstance().varList[1]), CMD_ID_CREATEFRUIT };
		}
		skillCmdArray[skillCmdArray.length - 1] = new int[] { 1000, CMD_ID_SKILLOVER };

		skillCmdIndex = 0;
		skillTimer = skillCmdArray[skillCmdIndex][INDEX_CMD_TIMER];

		isSkillLogic = true;
	}

	@Override
	public void update() {
		super.update();
		if (!runAI) {
			return;
		}

		updateSkillLogic();

		// Spawns run first, so fruits created in this call are already added to the scene when
		// updateLogic(true) runs.
		scene.updateLogic(true);
	}

}
