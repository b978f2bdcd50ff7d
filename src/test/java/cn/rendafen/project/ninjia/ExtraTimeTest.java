package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.LoseGamePage;
import cn.rendafen.project.ninjia.ui.page.PopShowOfferPage;
import cn.rendafen.project.ninjia.ui.page.PushGiftPage;

/**
 * When a round is lost the time-up page offers 30 s more. Cancelling goes on to the lost
 * result; with no time card and too few coins the purchase is refused and the round is lost; with
 * 20 coins a time card is bought and used at once: the round goes on with 30 s more and is marked
 * as relived. Each round is level 0 played by cutting only the guide's marked fruits (too few
 * points to pass).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExtraTimeTest {

	@Test
	public void moreTimeOncePerLostRound() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			LevelDriver d = new LevelDriver(host);
			World w = GameHost.world();
			d.enterLevel(0);
			d.closeGiftPreview();

			// Cancel: straight to the lost result, nothing spent.
			ConfirmTextPage offer = loseRound(d);
			int coins = w.getMoney();
			int cards = w.getDelayTimeCardCount();
			d.tapReady(offer, "btnCancel");
			toLostResult(d);
			assertEquals(coins, w.getMoney());
			assertEquals(cards, w.getDelayTimeCardCount());

			// No time card and 10 coins (the daily lottery may have given either, so the case sets
			// them): the coin offer comes up, closing it refuses, and the round is lost.
			retry(d);
			offer = loseRound(d);
			w.setDelayTimeCardCount(0);
			w.setMoney(10);
			d.tapReady(offer, "btnSure");
			d.expectModal(PopShowOfferPage.class, 5000);
			d.tapReady(LevelDriver.handler(PopShowOfferPage.class), "btnClose");
			toLostResult(d);
			assertEquals(10, w.getMoney());
			assertEquals(0, w.getDelayTimeCardCount());

			// 25 coins: 20 buy the time card, which is used at once for 30 s more.
			retry(d);
			offer = loseRound(d);
			w.setMoney(25);
			d.tapReady(offer, "btnSure");
			d.expect(() -> LevelDriver.status() == SCENE_STATUS.SS_PLAY, 5000, "the round did not go on");
			assertEquals(5, w.getMoney());
			assertEquals(0, w.getDelayTimeCardCount());
			assertTrue(LevelDriver.scene().hasRelive);
			long left = GameScene.scene_time - LevelDriver.scene().runTime;
			assertTrue("30 s more, not " + left, left > 27000 && left <= 30000);
			// The clock runs on from there.
			long runTime = LevelDriver.scene().runTime;
			d.expect(() -> LevelDriver.scene().runTime > runTime + 500, 5000, "the clock stood still");
		} finally {
			host.stop();
		}
	}

	/** Plays level 0 cutting only what the guide asks for, until the time-up offer shows. */
	private static ConfirmTextPage loseRound(LevelDriver d) {
		d.playUntil(() -> d.host.topPage() instanceof ConfirmTextPage, false, 120000);
		assertEquals(-1, GameHost.world().gameData.getLevelResult());
		assertFalse(LevelDriver.scene().hasRelive);
		return (ConfirmTextPage) d.host.topPage();
	}

	/** The lost round ends with a gift offer; closing it shows the lost result. */
	private static void toLostResult(LevelDriver d) {
		d.expectTop(PushGiftPage.class, 10000);
		d.tapReady(d.host.topPage(), "btnClose");
		d.expectTop(LoseGamePage.class, 10000);
	}

	/** Plays the level again from the lost result (one more life). */
	private static void retry(LevelDriver d) {
		d.tapReady(d.host.topPage(), "btnRetry");
		d.startLevel();
		d.closeGiftPreview();
	}
}
