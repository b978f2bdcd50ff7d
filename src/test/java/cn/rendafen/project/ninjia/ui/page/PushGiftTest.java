package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import cn.rendafen.project.ninjia.pay.Pay;
import cn.rendafen.project.ninjia.ui.page.guide.GuidePage;

/**
 * The gift pack pushed after a lost round (job 16): the first level played with only the
 * tutorial's marked fruit cut ends lost; declining the time card offers the gold-blade pack,
 * which is real money (unpaid: nothing; paid: granted, on to the map). The next lost round
 * offers the next pack not yet bought, and closing it goes on to the lost result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PushGiftTest {

	@Test
	public void lostRoundOffersTheGiftPackNotYetBought() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			host.tap(686, 422); // start
			assertTrue(host.status("start"), host.waitForTop(ChooseRolePage.class, 10000));
			host.waitMs(1500);
			host.tap(698, 426);

			// First lost round: the gold-blade pack. Unpaid, nothing; paid, granted and on to the map.
			PushGiftPage gift = loseFirstLevel(host);
			assertEquals(PushGiftPage.MODE_GOLDGIFT, gift.mode);
			assertEquals(Pay.PAY_BUY_PUSHGIFT, buy(host));
			assertFalse(World.isBuyGoldGift());
			assertEquals(0, w.gameData.getSwardStatus(4));
			assertTrue(host.status("the pack page went away"), host.topPage() == gift);
			Billing.setPaid(true);
			assertEquals(Pay.PAY_BUY_PUSHGIFT, buy(host));
			Pages.spinAndClose(host);
			assertTrue(World.isBuyGoldGift());
			assertEquals(2, w.gameData.getSwardStatus(4));
			assertTrue(host.status("not on to the map"), host.waitForTop(MapPage.class, 10000));

			// The first blade back in use, so the next round scores as the first did.
			host.waitMs(1500);
			host.tap(76, 420);
			assertTrue(host.status("shop"), host.waitForTop(ShopPage.class, 10000));
			host.waitMs(1000);
			host.tap(766, 302);
			host.tap(143, 302);
			host.waitMs(300);
			host.tap(183, 430);
			host.waitMs(500);
			assertEquals(2, w.gameData.getSwardStatus(0));
			host.tap(725, 40);

			// Second lost round: the pack not yet bought; closing it shows the lost result.
			gift = loseFirstLevel(host);
			assertEquals(PushGiftPage.MODE_GIFT, gift.mode);
			host.tap(620, 120); // close
			assertTrue(host.status("no lost result"), host.waitForTop(LoseGamePage.class, 10000));
			assertFalse(World.isBuyGift());
		} finally {
			host.stop();
		}
	}

	/** Taps the pack's buy button and confirms; returns the pay index of the confirm page. */
	private static int buy(GameHost host) {
		host.tap(400, 374);
		PayShowPage page = Pages.waitFor(host, PayShowPage.class, 10000);
		assertNotNull(host.status("no confirm page"), page);
		host.tap(495, 390);
		assertTrue(host.status("the confirm page stays"), Pages.waitGone(host, PayShowPage.class, 10000));
		host.waitMs(500);
		return (Integer) Pages.field(page, "payIndex");
	}

	/**
	 * From the map: the first level, cutting only the tutorial's marked fruit, until time is up;
	 * the round is lost and the offered time card declined. Returns the pushed gift page.
	 */
	private static PushGiftPage loseFirstLevel(GameHost host) {
		assertTrue(host.status("map"), host.waitForTop(MapPage.class, 10000));
		host.waitMs(1500);
		Pages.tapFirstLevel(host);
		assertTrue(host.status("level"), host.waitForTop(CartoonPage.class, 10000));
		host.waitMs(1000);
		host.tap(400, 240);
		assertTrue(host.status("cartoon"), host.waitForTop(GameStartPage.class, 10000));
		host.waitMs(3000);
		host.tap(265, 441); // start the round
		World w = GameHost.world();
		long end = System.currentTimeMillis() + 150000;
		while (!(host.topPage() instanceof ConfirmTextPage) && System.currentTimeMillis() < end) {
			if (host.topPage() instanceof FreshUserAwardPage) {
				host.waitMs(800);
				host.tap(400, 410);
			} else if (host.topPage() instanceof GuidePage) {
				host.waitMs(800);
				host.swipe(World.guidePosX - 100, World.guidePosY - 40, World.guidePosX + 100, World.guidePosY + 40);
				host.waitMs(1500);
			}
			host.waitMs(200);
		}
		assertTrue(host.status("the round never ended"), host.topPage() instanceof ConfirmTextPage);
		assertEquals(-1, w.gameData.getLevelResult());
		host.waitMs(800);
		host.tap(305, 390); // no time card
		assertTrue(host.status("no gift pack"), host.waitForTop(PushGiftPage.class, 10000));
		host.waitMs(1000);
		return (PushGiftPage) host.topPage();
	}
}
