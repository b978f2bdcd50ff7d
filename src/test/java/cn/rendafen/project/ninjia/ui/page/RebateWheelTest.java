package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cmgame.billing.api.Billing;
import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.Pages;
import cn.rendafen.project.ninjia.World;

/**
 * The pay rebate (job 29): a paid purchase on the first day is multiplied, ×4–6 for the first
 * charge and ×2–3 after it. The wheel shows the multiplier's tiles, spins from its start button
 * to a tile of the multiplier, and the coins granted are the pack times the multiplier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RebateWheelTest {

	private static final int PACK = 20; // the smallest coin pack

	@Test
	public void paidPurchaseSpinsTheRebateWheel() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			Billing.setPaid(true);
			host.tap(623, 62); // the offer button
			assertTrue(host.status("offer"), host.waitForTop(ShowOfferPage.class, 10000));
			host.waitMs(1000);

			int coins = w.getMoney();
			int times = buyAndSpin(host, new int[] { 4, 5, 6 });
			assertTrue(times >= 4 && times <= 6);
			assertEquals(coins + PACK * times, w.getMoney());

			coins = w.getMoney();
			times = buyAndSpin(host, new int[] { 2, 3 });
			assertTrue(times >= 2 && times <= 3);
			assertEquals(coins + PACK * times, w.getMoney());
		} finally {
			host.stop();
		}
	}

	/** Buys the smallest coin pack, spins the wheel and closes the award; returns the multiplier. */
	private static int buyAndSpin(GameHost host, int[] tiles) {
		host.tap(480, 170);
		assertNotNull(host.status("no confirm page"), Pages.waitFor(host, PayShowPage.class, 10000));
		host.tap(495, 390);
		LotAwardTimesPage wheel = Pages.waitFor(host, LotAwardTimesPage.class, 15000);
		assertNotNull(host.status("no rebate wheel"), wheel);
		int times = GameHost.world().payAwardTimes;
		assertEquals(times, wheel.lotResult);
		assertArrayEquals(tiles, wheel.lotKindArray);
		host.tap(400, 274); // start
		assertNotNull(host.status("the wheel never stopped"), Pages.waitFor(host, ShowAwardMsgPage.class, 20000));
		assertEquals(times, wheel.lotArray[wheel.startIndex]);
		host.tap(400, 369);
		assertTrue(Pages.waitGone(host, ShowAwardMsgPage.class, 10000));
		return times;
	}
}
