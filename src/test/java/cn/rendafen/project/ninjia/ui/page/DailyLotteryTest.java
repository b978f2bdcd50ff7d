/*
 * Answers welcome, announcement and login to reach the daily lottery, then reads the prize the
 * page has already chosen. That prize must be entry 0 of World's draw sequence, with the sequence
 * index moved to 1. Coins, lives, the three card counts and the prize's fragment count are read
 * before the spin. After the spin and sure, each must have grown by exactly the prize table's
 * amount, and the world must be saved.
 */
package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.MainActivity;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.LotPropTable;

/**
 * The daily lottery spins once to the prize fixed in advance by World's draw sequence;
 * sure grants exactly that prize and saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DailyLotteryTest {

	@Test
	public void spinGrantsTheDrawnPrizeAndSaves() throws Exception {
		GameHost host = GameHost.start(MainActivity.class);
		try {
			host.answer(WelcomePage.class, 400, 390);
			host.answer(AnnouncePage.class, 400, 390);
			host.answer(LoginPage.class, 640, 372);
			assertTrue(host.status("no lottery"), host.waitForTop(LotteryPage.class, 10000));
			World w = GameHost.world();
			LotteryPage lottery = (LotteryPage) host.topPage();
			// The result index is set before any tap, so the prize and its table are known up
			// front.
			int prize = lottery.lotArray[lottery.lotResultIndex];
			// Index 1 means one draw of the sequence is used up: entry 0, compared next.
			assertEquals(1, w.getCurLotArrayIndex());
			assertEquals(w.getLotteryArray()[0], prize);
			LotPropTable p = LotPropTable.createTable(prize);
			int coins = w.getMoney();
			int lives = w.dayLife.lifeCount;
			int doubles = w.getDoubleScoreCardsCount();
			int clears = w.getClearScreenCardsCount();
			int delays = w.getDelayTimeCardCount();
			// fragType 0 means no fragment. Otherwise it is one past the fragment index, so type 1
			// reads getFragmentCount(0).
			int frag = p.fragType == 0 ? 0 : w.getFragmentCount(p.fragType - 1);

			host.waitMs(800);
			host.tap(400, 270);
			// Polls for up to 20 s; the sure button showing marks the end of the spin.
			long end = System.currentTimeMillis() + 20000;
			while (!lottery.btnSure.isVisible() && System.currentTimeMillis() < end) {
				host.waitMs(100);
			}
			assertTrue(host.status("the spin never stopped"), lottery.btnSure.isVisible());
			host.waitMs(500);
			host.tap(400, 408);
			assertTrue(host.status("sure did not close the lottery"), host.waitForTop(MainCoverPage.class, 10000));

			assertEquals(coins + p.money, w.getMoney());
			assertEquals(lives + p.energy, w.dayLife.lifeCount);
			assertEquals(doubles + p.doubleCard, w.getDoubleScoreCardsCount());
			assertEquals(clears + p.clearScreenCard, w.getClearScreenCardsCount());
			assertEquals(delays + p.timeCard, w.getDelayTimeCardCount());
			// With no fragment in the prize there is no fragment count to compare.
			if (p.fragType != 0) {
				assertEquals(frag + p.fragCount, w.getFragmentCount(p.fragType - 1));
			}
			assertTrue("prize not saved", SavedRecord.holdsWorld());
		} finally {
			host.stop();
		}
	}
}
