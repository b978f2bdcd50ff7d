package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cmgame.billing.api.Billing;
import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.Pages;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;

/**
 * The shop (job 18): paging through the blades, the blade in use offers no purchase, a blade
 * dearer than the coins opens the coin offer, coins bought there are kept and the purchase is
 * tried again (and refused while still short), and a blade the coins cover is bought, put in use
 * and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopBuyTest {

	private static final int AK47 = 5, BLADE1 = 1;

	@Test
	public void buyBladesWithCoins() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			host.tap(76, 420); // shop
			assertTrue(host.status("shop"), host.waitForTop(ShopPage.class, 10000));
			host.waitMs(1000);

			// Second row, first cell: the starting blade, in use, so the button buys nothing.
			host.tap(766, 302);
			host.tap(143, 302);
			host.waitMs(300);
			int coins = w.getMoney();
			host.tap(183, 430);
			host.waitMs(1500);
			assertNull(Pages.find(PopShowOfferPage.class));
			assertEquals(2, w.gameData.getSwardStatus(0));
			assertEquals(coins, w.getMoney());

			// Back to the first row, first cell: the AK47 at 2000 coins, more than a fresh player has.
			host.tap(33, 302);
			host.tap(143, 302);
			host.waitMs(300);
			Billing.setPaid(true);
			host.tap(183, 430);
			PopShowOfferPage offer = Pages.waitFor(host, PopShowOfferPage.class, 10000);
			assertNotNull(host.status("no coin offer"), offer);
			host.tap(480, 280); // the 200-coin pack
			assertNotNull(host.status("no confirm page"), Pages.waitFor(host, PayShowPage.class, 10000));
			host.tap(495, 390);
			Pages.spinAndClose(host);
			int bought = 200 * w.payAwardTimes;
			assertEquals(coins + bought, w.getMoney());
			host.tap(705, 59); // close: the purchase is tried again, still short, so the offer returns
			PopShowOfferPage again = waitForAnother(host, offer);
			assertNotNull(host.status("the purchase was not tried again"), again);
			host.tap(705, 59);
			assertTrue(Pages.waitGone(host, PopShowOfferPage.class, 10000));
			assertEquals(0, w.gameData.getSwardStatus(AK47));
			assertEquals(coins + bought, w.getMoney());

			// The second blade at 200 coins is now covered: bought, in use, saved.
			host.tap(273, 302);
			host.waitMs(300);
			host.tap(183, 430);
			host.waitMs(1500);
			assertEquals(coins + bought - 200, w.getMoney());
			assertEquals(2, w.gameData.getSwardStatus(BLADE1));
			assertEquals(1, w.gameData.getSwardStatus(0));
			assertTrue("not saved", SavedRecord.holdsWorld());
		} finally {
			host.stop();
		}
	}

	private static PopShowOfferPage waitForAnother(GameHost host, PopShowOfferPage first) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			PopShowOfferPage page = Pages.find(PopShowOfferPage.class);
			if (page != null && page != first) {
				host.waitMs(600);
				return page;
			}
			host.waitMs(50);
		}
		return null;
	}
}
