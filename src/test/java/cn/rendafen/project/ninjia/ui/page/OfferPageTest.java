package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.pay.Pay;

/**
 * The offer page from the cover (job 20): VIP and the gift packs are real money. Unpaid, VIP ends
 * in the failure message and nothing is granted; paid, VIP and the gift pack are granted, and
 * once owned VIP is not offered again and the gift button offers the next pack instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfferPageTest {

	@Test
	public void vipAndGiftPacksAreRealMoney() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			host.tap(623, 62); // the offer button
			assertTrue(host.status("offer"), host.waitForTop(ShowOfferPage.class, 10000));
			host.waitMs(1000);
			int coins = w.getMoney();

			// Unpaid VIP: the failure message, nothing granted.
			assertEquals(Pay.PAY_BUY_VIP, confirm(host, 200, 350));
			assertTrue(host.status("no failure message"), host.waitForTop(ConfirmTextPage.class, 5000));
			assertEquals("购买失败！", Pages.field(host.topPage(), "text"));
			assertFalse(World.isVIP());
			assertEquals(coins, w.getMoney());
			host.waitMs(800);
			host.tap(400, 390);
			assertTrue(host.waitForTop(ShowOfferPage.class, 5000));

			// Paid VIP: granted with its coins and roles; then it is not offered again.
			Billing.setPaid(true);
			assertEquals(Pay.PAY_BUY_VIP, confirm(host, 200, 350));
			Pages.spinAndClose(host);
			assertTrue(World.isVIP());
			assertFalse(w.gameData.isLockRole(1));
			assertEquals(coins + World.VIPMoney * w.payAwardTimes, w.getMoney());
			host.tap(200, 350);
			host.waitMs(1500);
			assertNull(host.status("VIP offered again"), Pages.find(PayShowPage.class));

			// The gift button offers the gold-blade pack; paid, it is granted, and the button then
			// offers another pack.
			assertEquals(Pay.PAY_BUY_PUSHGIFT, confirm(host, 200, 160));
			Pages.spinAndClose(host);
			assertTrue(World.isBuyGoldGift());
			assertEquals(2, w.gameData.getSwardStatus(4));
			host.tap(200, 160);
			PayShowPage next = Pages.waitFor(host, PayShowPage.class, 10000);
			assertNotNull(host.status("no offer after the gift"), next);
			assertEquals(Pay.PAY_BUY_GIFT, Pages.field(next, "payIndex"));
			host.tap(305, 390); // cancel
			assertTrue(Pages.waitGone(host, PayShowPage.class, 10000));
			assertFalse(World.isBuyGift());
		} finally {
			host.stop();
		}
	}

	/** Taps an offer, confirms on the confirm page and returns the pay index it was for. */
	private static int confirm(GameHost host, int x, int y) {
		host.tap(x, y);
		PayShowPage page = Pages.waitFor(host, PayShowPage.class, 10000);
		assertNotNull(host.status("no confirm page"), page);
		host.tap(495, 390);
		assertTrue(host.status("the confirm page stays"), Pages.waitGone(host, PayShowPage.class, 10000));
		return (Integer) Pages.field(page, "payIndex");
	}
}
