/*
 * Plays level 0 from a fresh install to a first win, reads the lottery's prize before the spin,
 * and snapshots every counter the prize can touch. After 确定, each counter must have grown by
 * exactly the amount the prize's LotPropTable lists, and the save must match the world. A retry
 * then wins the level again; once the win page shows its next-level button, no lottery page may be
 * present.
 */
package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.LevelLotteryPage;
import cn.rendafen.project.ninjia.ui.page.LotteryPage;
import cn.rendafen.project.ninjia.ui.page.WinGamePage;

/**
 * The first clear of a level opens its lottery over the win page; the spin stops on its
 * prize, 确定 grants it and saves. Won again after a retry, the level opens no lottery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FirstClearLotteryTest {

	@Test
	public void firstClearLottery() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World world = GameHost.world();
			LevelPlay.coverToMap(host);
			LevelPlay.tapLevel(host, 0);
			LevelPlay.toStartPage(host);
			LevelPlay.startRound(host);
			LevelPlay.playRound(host, true);

			assertTrue(host.status("no lottery after the first clear"), host.waitForTop(LevelLotteryPage.class, 30000));
			LotteryPage lottery = (LotteryPage) host.topPage();
			int[] dealt = (int[]) LevelPlay.field(LotteryPage.class, "lotArray").get(lottery);
			// The prize is known before the spin: lotResultIndex picks the entry of lotArray the
			// wheel stops on, so index 2 of a dealt {a, b, c} gives c.
			int prize = dealt[LevelPlay.field(LotteryPage.class, "lotResultIndex").getInt(lottery)];
			LotPropTable p = LotPropTable.createTable(prize);
			int coins = world.getMoney();
			int lives = world.dayLife.lifeCount;
			int doubles = world.getDoubleScoreCardsCount();
			int clears = world.getClearScreenCardsCount();
			int times = world.getDelayTimeCardCount();
			// fragType 0 means no fragments; otherwise it is one above the ninja index, so
			// fragType 2 reads ninja 1's fragments.
			int frags = p.fragType == 0 ? 0 : world.getFragmentCount(p.fragType - 1);

			LevelPlay.tapButton(host, LevelLotteryPage.class, "btnStartLottery");
			// Nothing is granted while it spins.
			host.waitMs(1000);
			assertEquals(coins, world.getMoney());
			LevelPlay.tapButton(host, LevelLotteryPage.class, "btnSure");
			// The lottery leaves the world's pages on the world thread, so this polls for up to 10
			// s, and the assert below fails if it is still there.
			long end = System.currentTimeMillis() + 10000;
			while (host.hasPage(LevelLotteryPage.class) && System.currentTimeMillis() < end) {
				host.waitMs(100);
			}
			assertTrue(host.status("the lottery never closed"), !host.hasPage(LevelLotteryPage.class));
			String what = "prize " + prize + " " + LotPropTable.getName(prize);
			assertEquals(what, coins + p.money, world.getMoney());
			assertEquals(what, lives + p.energy, world.dayLife.lifeCount);
			assertEquals(what, doubles + p.doubleCard, world.getDoubleScoreCardsCount());
			assertEquals(what, clears + p.clearScreenCard, world.getClearScreenCardsCount());
			assertEquals(what, times + p.timeCard, world.getDelayTimeCardCount());
			if (p.fragType != 0) {
				assertEquals(what, frags + p.fragCount, world.getFragmentCount(p.fragType - 1));
			}
			// Checked right after the grant, so a prize that reached only the in-memory world
			// fails here.
			assertTrue("the prize is not what the save holds", SavedRecord.holdsWorld());

			// Retry (a life) and win the same level again: no lottery this time.
			LevelPlay.tapButton(host, WinGamePage.class, "btnRetry");
			assertTrue(host.status("the retry did not come"), host.waitForTop(GameStartPage.class, 20000));
			host.waitMs(1500);
			LevelPlay.startRound(host);
			LevelPlay.playRound(host, true);
			assertTrue(host.status("no win page"), host.waitForPage(WinGamePage.class, 20000));
			// The lottery would come with the page's buttons, when its score count is over.
			WinGamePage win = null;
			// Iterates a copy of the children because the world thread adds and removes pages
			// meanwhile; if several WinGamePages are present, the last one found is kept.
			for (Object o : world.getChildren().toArray()) {
				if (o instanceof WinGamePage) {
					win = (WinGamePage) o;
				}
			}
			end = System.currentTimeMillis() + 20000;
			// Checking before btnNextLevel is visible could pass before a lottery had any chance
			// to show.
			while (!LevelPlay.component(win, "btnNextLevel").isVisible() && System.currentTimeMillis() < end) {
				host.waitMs(100);
			}
			assertTrue(host.status("the win page never showed its buttons"), LevelPlay.component(win, "btnNextLevel").isVisible());
			host.waitMs(1000);
			assertTrue(host.status("a lottery after a second clear"), !host.hasPage(LevelLotteryPage.class));
		} finally {
			host.stop();
		}
	}
}
