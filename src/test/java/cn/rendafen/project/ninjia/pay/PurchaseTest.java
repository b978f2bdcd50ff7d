package cn.rendafen.project.ninjia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import cn.cmgame.billing.api.Billing;
import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.Pages;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.ui.page.PayShowPage;
import cn.rendafen.project.ninjia.ui.page.ShopPage;

/**
 * A real-money purchase end to end: the gold blade in the shop goes through World.setPayParam,
 * World.updateMe, Pay.showPay (the confirm page) and ChinaMobilePay, which hands the item's pay
 * code to the billing SDK. Unpaid it grants nothing; paid (set by the test) the blade is owned,
 * in use and saved, with the first-day rebate paid in coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PurchaseTest {

	private static final int GOLD_BLADE = 4;

	@Test
	public void goldBladeIsBilledAndGrantedOnlyWhenPaid() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			host.tap(76, 420); // shop
			assertTrue(host.status("shop"), host.waitForTop(ShopPage.class, 10000));
			host.waitMs(1000);
			host.tap(663, 302); // the fifth blade of the first row: the gold blade
			host.waitMs(500);
			int coins = w.getMoney();

			// Unpaid: the confirm page, ChinaMobilePay asks the SDK with the item's code, nothing is granted.
			buyAndConfirm(host);
			assertTrue(ShadowLog.getLogsForTag("GameInterface").stream()
					.anyMatch(l -> l.msg.equals("doBilling 30000841277704 paid=false")));
			assertEquals(0, w.gameData.getSwardStatus(GOLD_BLADE));
			assertEquals(coins, w.getMoney());
			assertNotNull(host.status("the shop stays"), Pages.find(ShopPage.class));

			// Paid: the same purchase grants the blade, in use, and saves it.
			Billing.setPaid(true);
			buyAndConfirm(host);
			Pages.spinAndClose(host);
			assertEquals(2, w.gameData.getSwardStatus(GOLD_BLADE));
			assertEquals(GOLD_BLADE, w.gameData.getSelSwardIndex());
			// The first-day rebate turns the extra copies into 80 coins each.
			assertEquals(coins + (w.payAwardTimes - 1) * 80, w.getMoney());
			assertTrue("not saved", SavedRecord.holdsWorld());
		} finally {
			host.stop();
		}
	}

	private static void buyAndConfirm(GameHost host) {
		host.tap(183, 430); // buy
		assertNotNull(host.status("no confirm page"), Pages.waitFor(host, PayShowPage.class, 10000));
		host.tap(495, 390); // confirm
		assertTrue(host.status("the confirm page stays"), Pages.waitGone(host, PayShowPage.class, 10000));
	}
}
