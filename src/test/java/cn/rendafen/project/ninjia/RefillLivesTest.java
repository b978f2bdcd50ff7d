package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.daylife.DayLife;
import cn.rendafen.project.ninjia.ui.page.ChooseRolePage;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.FullfillHeartPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.MapPage;
import cn.rendafen.project.ninjia.ui.page.PopShowOfferPage;
import cn.zx.android.client.engine.ui.GComponent;

/**
 * With no lives a level opens the refill page. A refill (60 coins) or a raised cap (5 to 10,
 * 300 coins) is refused with too few coins and then bought, saved, and the level goes on; the cap
 * can be raised only once. Lives come back one per 5 minutes while below the cap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RefillLivesTest {

	@Test
	public void refillRaiseCapAndRecover() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			LevelDriver d = new LevelDriver(host);
			World w = GameHost.world();
			DayLife life = w.dayLife;
			host.tap(686, 422);
			d.expectTop(ChooseRolePage.class, 10000);
			d.tapReady(host.topPage(), "btnStart");
			d.expectTop(MapPage.class, 10000);
			host.waitMs(1500);
			assertEquals(5, life.maxLifeCount);

			// No lives left (the test spends them at once), 59 coins: both offers are refused.
			life.lifeCount = 0;
			w.setMoney(59);
			FullfillHeartPage refill = openRefill(d);
			d.tapComponent(refill, "btnFullFill");
			closeCoinOffer(d);
			d.tapComponent(refill, "btnExpand");
			closeCoinOffer(d);
			assertEquals(0, life.lifeCount);
			assertEquals(5, life.maxLifeCount);
			assertEquals(59, w.getMoney());
			assertTrue(host.topPage() == refill);

			// 60 coins fill the lives and the level goes on, taking its life.
			w.setMoney(60);
			byte[] saved = LevelDriver.save();
			d.tapComponent(refill, "btnFullFill");
			d.expectTop(GameStartPage.class, 20000);
			assertEquals(0, w.getMoney());
			assertEquals(4, life.lifeCount);
			assertFalse(Arrays.equals(saved, LevelDriver.save()));

			// Below the cap a life comes back once 5 minutes have passed since the count left full
			// (the test moves that start time back instead of waiting).
			assertTrue(life.timer);
			life.startLifeTime = System.currentTimeMillis() - DayLife.LIFE_RECOVERY_TIME + 10000;
			host.waitMs(1500);
			assertEquals(4, life.lifeCount);
			life.startLifeTime = System.currentTimeMillis() - DayLife.LIFE_RECOVERY_TIME - 1000;
			d.expect(() -> life.lifeCount == 5, 3000, "no life came back after 5 minutes");
			assertFalse("the clock stops at the cap", life.timer);

			// 300 coins raise the cap to 10 and fill it.
			leaveStartPage(d);
			life.lifeCount = 0;
			w.setMoney(300);
			saved = LevelDriver.save();
			refill = openRefill(d);
			d.tapComponent(refill, "btnExpand");
			d.expectTop(GameStartPage.class, 20000);
			assertEquals(0, w.getMoney());
			assertEquals(10, life.maxLifeCount);
			assertEquals(9, life.lifeCount);
			assertFalse(Arrays.equals(saved, LevelDriver.save()));

			// Once raised, the cap button does nothing.
			leaveStartPage(d);
			life.lifeCount = 0;
			refill = openRefill(d);
			d.tapComponent(refill, "btnExpand");
			host.waitMs(2000);
			assertTrue(host.topPage() == refill);
			assertEquals(0, w.getMoney());
			assertEquals(10, life.maxLifeCount);
			assertEquals(0, life.lifeCount);
		} finally {
			host.stop();
		}
	}

	/** Taps level 0 on the map with no lives: the refill page comes instead of the level. */
	private static FullfillHeartPage openRefill(LevelDriver d) {
		d.tap(((GComponent[]) LevelDriver.field(d.host.topPage(), "btnLevel"))[0], 12, 12);
		d.expectTop(FullfillHeartPage.class, 5000);
		d.host.waitMs(1000);
		return (FullfillHeartPage) d.host.topPage();
	}

	/** Too few coins: the coin offer comes up; closing it refuses the purchase. */
	private static void closeCoinOffer(LevelDriver d) {
		d.expectModal(PopShowOfferPage.class, 5000);
		d.tapReady(LevelDriver.handler(PopShowOfferPage.class), "btnClose");
		d.expect(() -> LevelDriver.handler(PopShowOfferPage.class) == null, 5000, "the coin offer stayed");
		// the refill panel slides back in
		d.host.waitMs(1000);
	}

	/** Cancels the level's start page back to the map (the life is not given back). */
	private static void leaveStartPage(LevelDriver d) {
		GameStartPage start = (GameStartPage) d.host.topPage();
		d.expect(() -> ((GComponent) LevelDriver.field(start, "btnCancelGame")).isVisible()
				&& !start.getChildren().contains(LevelDriver.field(start, "panelFg")), 10000,
				"cancel never ready");
		d.host.waitMs(300);
		d.tapComponent(start, "btnCancelGame");
		d.expectTop(ConfirmTextPage.class, 5000);
		d.tapReady(d.host.topPage(), "btnSure");
		d.expectTop(MapPage.class, 10000);
		d.host.waitMs(1500);
	}
}
