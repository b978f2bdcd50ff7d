package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.data.LevelTable;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.FullfillHeartPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.LoseGamePage;
import cn.rendafen.project.ninjia.ui.page.PushGiftPage;
import cn.rendafen.project.ninjia.ui.page.WinGamePage;

/**
 * A level lost, with the game's data. Levels 1-3 are the tutorial, whose guide waits for its
 * cuts, so the first level that can be lost is level 4: the tutorial is won by cutting, going on
 * with each win page's 下一关 (on the way a cut banana starts banana time and a full sword power
 * fires the skill). Level 4 then runs its whole data.bin script with nothing cut: time
 * is up, the round is lost, the extra-time offer shows string 207 with its values filled in, and
 * refusing it leads (past the gift offer) to the lose page; level 5 stays locked. A retry from the
 * lose page plays level 4 again, this time cutting, and wins it: level 5 opens. With the lives spent,
 * 下一关 refused twice leaves level 5 the next one; after a refill it is played with its frozen
 * banana cut, to its end, and won.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelLostTest {

	@Test
	public void levelLostByCuttingNothing() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World world = GameHost.world();
			GameData data = world.gameData;
			LevelPlay.coverToMap(host);
			LevelPlay.tapLevel(host, 0);
			LevelPlay.toStartPage(host);
			for (int level = 0; level < 3; level++) {
				LevelPlay.startRound(host);
				GameScene scene = world.scene;
				LevelPlay.playRound(host, true);
				assertEquals(GameData.LR_WIN, data.getLevelResult());
				if (level == 0) {
					// its guided banana starts banana time
					assertTrue(scene.cutBananaNum >= 1);
				} else if (level == 1) {
					// its guided fruit fills the sword power, which fires the skill
					assertTrue(scene.activeSkillNum >= 1);
				}
				assertEquals(level + 1, data.getCurLevelIndex());
				LevelPlay.passLottery(host);
				LevelPlay.tapButton(host, WinGamePage.class, "btnNextLevel");
				LevelPlay.toStartPage(host);
			}

			// Level 4, nothing cut: every object of its script flies by, and the score stays 0.
			assertEquals(3, world.scene.getLevel());
			LevelPlay.startRound(host);
			int thrown = LevelPlay.playRound(host, false);
			// Its script rows, plus the egg and the gold that GameScene each slips in half of the time.
			int rows = LevelTable.createTable(3).time.length;
			int spawned = world.scene.levelCmds.size();
			assertTrue("spawn commands " + spawned + " for " + rows + " rows", spawned >= rows && spawned <= rows + 2);
			assertEquals(spawned, thrown);
			assertEquals(0, world.scene.score);
			assertEquals(GameData.LR_LOSE, data.getLevelResult());
			assertEquals(3, data.getCurLevelIndex());
			assertEquals(GameData.LEVEL_CURRENT, data.getLevelStatus(0, 3));
			assertEquals(GameData.LEVEL_LOCKED, data.getLevelStatus(0, 4));
			assertEquals(0, World.player.levelScore[3]);

			// The extra-time offer: string 207 with the card count and the coin price put in.
			assertEquals("时间到了！使用一张时间卡可以延长30秒，你现在有" + world.getDelayTimeCardCount()
					+ "张。时间卡不够时将花费20金币购买。", LevelPlay.confirmText(host));
			LevelPlay.tapButton(host, ConfirmTextPage.class, "btnCancel");
			LevelPlay.tapButton(host, PushGiftPage.class, "btnClose");
			assertTrue(host.status("no lose page"), host.waitForTop(LoseGamePage.class, 15000));

			// Retry costs a life and plays the level again; cut, it is won and level 5 opens.
			int lives = world.dayLife.lifeCount;
			LevelPlay.tapButton(host, LoseGamePage.class, "btnRetry");
			assertTrue(host.status("the retry did not come"), host.waitForTop(GameStartPage.class, 20000));
			assertEquals(lives - 1, world.dayLife.lifeCount);
			host.waitMs(1500);
			LevelPlay.startRound(host);
			assertEquals(3, world.scene.getLevel());
			LevelPlay.playRound(host, true);
			int score = world.scene.getFinalScore();
			assertEquals(GameData.LR_WIN, data.getLevelResult());
			assertTrue("score " + score, score >= GameData.LEVEL_TARGET[3][0]);
			assertEquals(4, data.getCurLevelIndex());
			assertEquals(GameData.LEVEL_CURRENT, data.getLevelStatus(0, 4));
			assertEquals(score, World.player.levelScore[3]);

			// With no lives (the five are spent; the test restarts the recovery clock), 下一关 shows
			// the refill page; closed twice, level 5 stays the next.
			LevelPlay.passLottery(host);
			world.dayLife.lifeCount = 0;
			world.dayLife.startLifeTime = System.currentTimeMillis();
			for (int i = 0; i < 2; i++) {
				LevelPlay.tapButton(host, WinGamePage.class, "btnNextLevel");
				LevelPlay.tapButton(host, FullfillHeartPage.class, "btnClose");
			}
			assertTrue(host.status("no win page"), host.waitForTop(WinGamePage.class, 10000));
			assertEquals(4, data.getCurLevelIndex());
			assertEquals(4, data.getSelLevelIndex());
			assertEquals(GameData.LEVEL_LOCKED, data.getLevelStatus(0, 5));

			// A refill (60 coins) starts level 5. Its banana freezes (effect 1): cut, its time ends
			// inside the round, which plays on to its end and is won.
			world.setMoney(60);
			LevelPlay.tapButton(host, WinGamePage.class, "btnNextLevel");
			LevelPlay.tapButton(host, FullfillHeartPage.class, "btnFullFill");
			LevelPlay.toStartPage(host);
			LevelPlay.startRound(host);
			assertEquals(4, world.scene.getLevel());
			LevelPlay.playRound(host, true);
			assertTrue(world.scene.cutBananaNum >= 1);
			assertEquals(1, data.getBananaEffID());
			assertEquals(GameData.LR_WIN, data.getLevelResult());
			assertEquals(5, data.getCurLevelIndex());
		} finally {
			host.stop();
		}
	}
}
