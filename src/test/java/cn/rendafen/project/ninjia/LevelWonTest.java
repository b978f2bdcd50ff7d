package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.WinGamePage;

/**
 * A level won, with the game's data: level 1 played from the map through GameScene with its
 * data.bin script, swiping across every fruit in flight and doing what the tutorial pages ask. The
 * cuts score, a stroke through the three fruits of the second guide step is a combo, and when the
 * time is up the round is won by its score targets: the stars are stored, level 2 opens, the score
 * goes to the rank list, and it is saved. On the map level 2 can then be played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelWonTest {

	@Test
	public void levelWonByCutting() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World world = GameHost.world();
			GameData data = world.gameData;
			LevelPlay.coverToMap(host);
			LevelPlay.tapLevel(host, 0);
			LevelPlay.toStartPage(host);
			LevelPlay.startRound(host);
			GameScene scene = world.scene;
			assertEquals(0, scene.getLevel());
			assertEquals(0, scene.score);

			LevelPlay.playRound(host, true);

			int score = scene.getFinalScore();
			int rank = data.getLevelRank();
			int[] targets = GameData.LEVEL_TARGET[0];
			assertEquals(GameData.LR_WIN, data.getLevelResult());
			assertTrue("score " + score + " under the first target", score >= targets[0]);
			assertTrue("rank " + rank, rank >= 1 && rank <= 3);
			assertTrue("rank " + rank + " for score " + score, score >= targets[rank - 1] && (rank == 3 || score < targets[rank]));
			assertTrue("no combo from the three guide fruits", scene.comboNum >= 1);
			assertEquals(rank, data.getLevelStatus(0, 0));
			assertEquals(1, data.getCurLevelIndex());
			assertEquals(GameData.LEVEL_CURRENT, data.getLevelStatus(0, 1));
			assertEquals(score, World.player.levelScore[0]);
			assertTrue("the won round is not what the save holds", SavedRecord.holdsWorld());

			// The win page, after its first-clear lottery; its menu button leads to the map.
			assertTrue(host.status("no win page"), host.waitForPage(WinGamePage.class, 20000));
			LevelPlay.passLottery(host);
			LevelPlay.tapButton(host, WinGamePage.class, "btnMenu");
			LevelPlay.waitMapSettled(host);

			// Level 2 is open now: a tap takes a life and leads straight to its start page.
			int lives = world.dayLife.lifeCount;
			LevelPlay.tapLevel(host, 1);
			assertTrue(host.status("level 2 did not open"), host.waitForTop(GameStartPage.class, 15000));
			assertEquals(lives - 1, world.dayLife.lifeCount);
			assertEquals(1, data.getSelLevelIndex());
			assertEquals(1, world.scene.getLevel());
		} finally {
			host.stop();
		}
	}
}
