package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.LoseGamePage;
import cn.rendafen.project.ninjia.ui.page.PushGiftPage;
import cn.rendafen.project.ninjia.ui.page.WinGamePage;

/**
 * The result pages. Level 1 lost (only the tutorial's own cuts, under its target) ends on
 * the lose page past the extra-time and gift offers; its 重试 costs a life and prepares the same
 * level afresh. Won then, the win page's 下一关 costs a life and prepares level 2. (The win page's
 * menu is in LevelWonTest, the lose page's shop in StoryLevelListTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ResultPagesTest {

	@Test
	public void resultPages() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World world = GameHost.world();
			GameData data = world.gameData;
			LevelPlay.coverToMap(host);
			LevelPlay.tapLevel(host, 0);
			LevelPlay.toStartPage(host);
			LevelPlay.startRound(host);
			GameScene lost = world.scene;
			LevelPlay.playRound(host, false);
			assertEquals(GameData.LR_LOSE, data.getLevelResult());
			assertTrue("score " + lost.getFinalScore(), lost.getFinalScore() < GameData.LEVEL_TARGET[0][0]);
			LevelPlay.tapButton(host, ConfirmTextPage.class, "btnCancel");
			LevelPlay.tapButton(host, PushGiftPage.class, "btnClose");

			// 重试: a life, and level 1 again from its start page.
			int lives = world.dayLife.lifeCount;
			LevelPlay.tapButton(host, LoseGamePage.class, "btnRetry");
			assertTrue(host.status("the retry did not come"), host.waitForTop(GameStartPage.class, 20000));
			assertEquals(lives - 1, world.dayLife.lifeCount);
			assertNotSame(lost, world.scene);
			assertEquals(0, world.scene.getLevel());
			assertEquals(0, world.scene.score);
			host.waitMs(1500);

			LevelPlay.startRound(host);
			LevelPlay.playRound(host, true);
			assertEquals(GameData.LR_WIN, data.getLevelResult());
			LevelPlay.passLottery(host);

			// 下一关: a life, and level 2's start page.
			lives = world.dayLife.lifeCount;
			LevelPlay.tapButton(host, WinGamePage.class, "btnNextLevel");
			assertTrue(host.status("the next level did not come"), host.waitForTop(GameStartPage.class, 20000));
			assertEquals(lives - 1, world.dayLife.lifeCount);
			assertEquals(1, world.scene.getLevel());
			assertEquals(1, data.getSelLevelIndex());
		} finally {
			host.stop();
		}
	}
}
