package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.ui.page.ConfirmImgPage;
import cn.rendafen.project.ninjia.ui.page.CountDownPage;
import cn.rendafen.project.ninjia.ui.page.FullfillHeartPage;
import cn.rendafen.project.ninjia.ui.page.GamePausePage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.MainCoverPage;
import cn.rendafen.project.ninjia.ui.page.PauseHelpPage;
import cn.rendafen.project.ninjia.ui.page.PayShowPage;
import cn.rendafen.project.ninjia.ui.page.PopShowOfferPage;
import cn.zx.android.client.engine.ui.GButton;

/**
 * The pause page of a level. Stops the clock; help; cards and a blade bought there with
 * coins (refused when short); continue after the 3-2-1; the activity's pause opens it too; restart
 * costs a life (with one life left the refill page comes first); back to the cover only after
 * confirming.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseTest {

	@Test
	public void pauseContinueBuyRestartAndQuit() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			LevelDriver d = new LevelDriver(host);
			World w = GameHost.world();
			d.enterLevel(0);
			d.closeGiftPreview();

			GamePausePage pause = pause(d);
			long runTime = LevelDriver.scene().runTime;
			host.waitMs(1500);
			assertEquals("the level clock stops while paused", runTime, LevelDriver.scene().runTime);

			d.tapComponent(pause, "btnHelp");
			d.expectTop(PauseHelpPage.class, 5000);
			d.tapReady(host.topPage(), "btnClose");
			d.expectTop(GamePausePage.class, 5000);

			// Five clear cards cost 20 coins: with 10 the coin offer comes instead and nothing is sold.
			// (The daily lottery may have given coins or cards, so the case sets its own.)
			w.setMoney(10);
			w.setClearScreenCardsCount(0);
			d.tapComponent(pause, "btnClear");
			confirmCost(d);
			d.expectModal(PopShowOfferPage.class, 5000);
			d.tapReady(LevelDriver.handler(PopShowOfferPage.class), "btnClose");
			d.expect(() -> LevelDriver.handler(PopShowOfferPage.class) == null, 5000, "the coin offer stayed");
			host.waitMs(300);
			assertEquals(10, w.getMoney());
			assertEquals(0, w.getClearScreenCardsCount());

			w.setMoney(25);
			byte[] saved = LevelDriver.save();
			d.tapComponent(pause, "btnClear");
			confirmCost(d);
			d.expect(() -> w.getMoney() == 5, 5000, "the clear cards were not paid");
			host.waitMs(300);
			assertEquals(5, w.getClearScreenCardsCount());
			d.expect(() -> !Arrays.equals(saved, LevelDriver.save()), 3000, "the purchase was not saved");

			// Blade 2 (the chainsaw) for 200 coins: bought, saved and held at once.
			w.setMoney(200);
			d.tap(((GButton[]) LevelDriver.field(pause, "btnBuySward"))[1]);
			confirmCost(d);
			d.expect(() -> w.getMoney() == 0, 5000, "the blade was not paid");
			host.waitMs(300);
			assertTrue(w.gameData.getSwardStatus(2) != 0);
			assertEquals(2, LevelDriver.scene().selSwardIndex);
			// Its blade (a new Splash) takes a moment to build; then it also turns bombs aside.
			d.expect(() -> LevelDriver.scene().cutBombNum >= 5, 5000, "the chainsaw does not turn bombs aside");

			// Continue: the 3-2-1 runs first, then the clock goes on.
			GButton btnContinue = (GButton) LevelDriver.field(pause, "btnGameContinue");
			d.tapComponent(pause, "btnGameContinue");
			d.expectTop(CountDownPage.class, 5000);
			// The pause page's buttons have faded out.
			assertEquals(0, btnContinue.getCurAlpha());
			assertEquals(SCENE_STATUS.SS_PAUSE, LevelDriver.status());
			d.expect(() -> LevelDriver.status() == SCENE_STATUS.SS_PLAY, 5000, "play never resumed");
			assertFalse(host.hasPage(GamePausePage.class));

			// The activity's pause (another app comes up) pauses play the same way.
			host.controller.pause();
			assertTrue(host.hasPage(GamePausePage.class));
			assertEquals(SCENE_STATUS.SS_PAUSE, LevelDriver.status());
			host.controller.resume();
			d.expectTop(GamePausePage.class, 5000);
			host.waitMs(1500);
			pause = (GamePausePage) host.topPage();

			// Restart costs a life and begins the level again.
			int lives = w.dayLife.lifeCount;
			GameScene before = LevelDriver.scene();
			d.tapComponent(pause, "btnRestartGame");
			d.expectTop(GameStartPage.class, 10000);
			assertEquals(lives - 1, w.dayLife.lifeCount);
			assertNotSame(before, LevelDriver.scene());

			d.startLevel();
			d.closeGiftPreview();
			pause = pause(d);
			// With one life left restart asks for a refill first and charges nothing.
			w.dayLife.lifeCount = 1;
			d.tapComponent(pause, "btnRestartGame");
			d.expectTop(FullfillHeartPage.class, 5000);
			d.tapReady(host.topPage(), "btnClose");
			d.expectTop(GamePausePage.class, 5000);
			assertEquals(1, w.dayLife.lifeCount);

			// Back to the cover: cancelling the confirmation keeps the level.
			d.tapComponent(pause, "btnQuit");
			d.expectTop(ConfirmImgPage.class, 5000);
			d.tapReady(host.topPage(), "btnCancel");
			d.expectTop(GamePausePage.class, 5000);
			host.waitMs(800);
			assertEquals(SCENE_STATUS.SS_PAUSE, LevelDriver.status());
			d.tapComponent(pause, "btnQuit");
			d.expectTop(ConfirmImgPage.class, 5000);
			d.tapReady(host.topPage(), "btnSure");
			d.expectTop(MainCoverPage.class, 5000);
			assertNull(LevelDriver.scene());
			assertEquals(1, w.dayLife.lifeCount);
		} finally {
			host.stop();
		}
	}

	/** Presses the bar's pause button during play. */
	private static GamePausePage pause(LevelDriver d) {
		d.tapComponent(GameHost.world().gameBarPage, "btnPause");
		d.expectTop(GamePausePage.class, 5000);
		assertEquals(SCENE_STATUS.SS_PAUSE, LevelDriver.status());
		d.host.waitMs(800);
		return (GamePausePage) d.host.topPage();
	}

	/** Answers the price in coins with its confirm button. */
	private static void confirmCost(LevelDriver d) {
		d.expectModal(PayShowPage.class, 5000);
		d.tapReady(LevelDriver.handler(PayShowPage.class), "btnSure");
	}
}
