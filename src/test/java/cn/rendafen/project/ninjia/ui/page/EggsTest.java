package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cmgame.billing.api.Billing;
import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.Pages;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.rendafen.project.ninjia.pay.Pay;

/**
 * Eggs (job 21): a draw with an egg grants its prize and saves; the ten-draw without ten eggs is
 * real money (unpaid: nothing); buying eggs dearer than the coins opens the coin offer and is
 * refused when closed, bought once coins were bought there; the first ten-draw grants the
 * blade it always holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EggsTest {

	@Test
	public void buyEggsAndDraw() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			host.tap(55, 296); // the egg button
			assertTrue(host.status("eggs"), host.waitForTop(ShowEggOfferPage.class, 10000));
			host.waitMs(1000);
			int eggs = w.gameData.getEggNum();
			assertTrue(eggs >= 1 && eggs < 10);

			// Draw one with an egg: the prize fixed for the draw is granted and saved.
			host.tap(317, 272);
			assertTrue(host.status("no egg draw"), host.waitForTop(EggLotteryPage.class, 10000));
			assertEquals(--eggs, w.gameData.getEggNum());
			EggLotteryPage draw = (EggLotteryPage) host.topPage();
			LotPropTable prize = LotPropTable.createTable(draw.lotArray[draw.lotResultIndex]);
			int before = holdings(w);
			host.waitMs(1000);
			host.tap(400, 270); // start
			assertTrue(host.status("the draw never stopped"), waitFor(host, () -> draw.btnSure.isVisible()));
			host.tap(400, 408); // sure
			assertTrue(host.status("the draw stays"), host.waitForTop(ShowEggOfferPage.class, 10000));
			assertEquals(before + prize.doubleCard + prize.timeCard + prize.clearScreenCard + prize.energy
					+ prize.money + (prize.fragType != 0 ? prize.fragCount : 0), holdings(w));
			assertTrue("not saved", SavedRecord.holdsWorld());

			// Ten-draw with fewer than ten eggs: real money, unpaid, nothing.
			host.tap(467, 272);
			PayShowPage pay = Pages.waitFor(host, PayShowPage.class, 10000);
			assertNotNull(host.status("no confirm page"), pay);
			assertEquals(Pay.PAY_LOTTENTIMES, Pages.field(pay, "payIndex"));
			host.tap(495, 390);
			assertTrue(Pages.waitGone(host, PayShowPage.class, 10000));
			host.waitMs(1000);
			assertFalse(host.hasPage(Lottery10TimesPage.class));
			assertEquals(eggs, w.gameData.getEggNum());

			// 50 eggs for 350 coins, more than the coins: the coin offer; closed, refused.
			int coins = w.getMoney();
			assertTrue(coins < 350);
			host.tap(604, 372);
			assertNotNull(host.status("no coin offer"), Pages.waitFor(host, PopShowOfferPage.class, 10000));
			host.tap(705, 59);
			assertTrue(Pages.waitGone(host, PopShowOfferPage.class, 10000));
			assertEquals(eggs, w.gameData.getEggNum());
			assertEquals(coins, w.getMoney());

			// Again, buying the 200-coin pack in the offer (paid): then the eggs are bought.
			Billing.setPaid(true);
			host.tap(604, 372);
			assertNotNull(host.status("no coin offer"), Pages.waitFor(host, PopShowOfferPage.class, 10000));
			host.tap(480, 280);
			assertNotNull(host.status("no confirm page"), Pages.waitFor(host, PayShowPage.class, 10000));
			host.tap(495, 390);
			Pages.spinAndClose(host);
			coins += 200 * w.payAwardTimes;
			host.tap(705, 59);
			assertTrue(Pages.waitGone(host, PopShowOfferPage.class, 10000));
			assertTrue(host.status("no award"), host.waitForTop(ShowAwardMsgPage.class, 10000));
			eggs += 50;
			assertEquals(eggs, w.gameData.getEggNum());
			assertEquals(coins - 350, w.getMoney());
			assertTrue("not saved", SavedRecord.holdsWorld());
			host.waitMs(800);
			host.tap(400, 369);
			assertTrue(host.waitForTop(ShowEggOfferPage.class, 10000));

			// The first ten-draw takes ten eggs and always holds the third blade.
			assertEquals(0, w.gameData.getSwardStatus(3));
			host.tap(467, 272);
			assertTrue(host.status("no ten-draw"), host.waitForTop(Lottery10TimesPage.class, 10000));
			assertEquals(eggs - 10, w.gameData.getEggNum());
			assertFalse(w.gameData.firstLotEggs);
			Lottery10TimesPage ten = (Lottery10TimesPage) host.topPage();
			assertTrue(host.status("the prizes never showed"),
					waitFor(host, () -> ten.getChildren().contains(ten.btnSure)));
			host.tap(400, 407); // sure
			assertTrue(host.status("the ten-draw stays"), host.waitForTop(ShowEggOfferPage.class, 10000));
			assertEquals(2, w.gameData.getSwardStatus(3));
			assertTrue("not saved", SavedRecord.holdsWorld());
		} finally {
			host.stop();
		}
	}

	/** Waits up to 20 s for a page's state; then lets its buttons settle. */
	private static boolean waitFor(GameHost host, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				host.waitMs(1000);
				return true;
			}
			host.waitMs(100);
		}
		return false;
	}

	/** Cards, lives, coins and role fragments together: what a draw's prize adds to. */
	private static int holdings(World w) {
		int sum = w.getDoubleScoreCardsCount() + w.getDelayTimeCardCount() + w.getClearScreenCardsCount()
				+ w.dayLife.lifeCount + w.getMoney();
		for (int i = 0; i < 8; i++) {
			sum += w.getFragmentCount(i);
		}
		return sum;
	}
}
