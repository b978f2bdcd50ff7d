package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameScene.SCENE_STATUS;
import cn.rendafen.project.ninjia.scene.Fruit;
import cn.rendafen.project.ninjia.ui.page.BasePage;
import cn.rendafen.project.ninjia.ui.page.EffCrazePage;
import cn.rendafen.project.ninjia.ui.page.FreshUserAwardPage;
import cn.rendafen.project.ninjia.ui.page.GameEndPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.LevelLotteryPage;
import cn.rendafen.project.ninjia.ui.page.PayShowPage;
import cn.rendafen.project.ninjia.ui.page.PopShowOfferPage;
import cn.rendafen.project.ninjia.ui.page.WinGamePage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideAddPowerPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideClickClearScreenPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideClickDoubleScorePage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideCutBombPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideCutFruitPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideEndPage;
import cn.rendafen.project.ninjia.ui.page.guide.GuideSwapAK47Page;

/**
 * The tutorial of levels 0-2, and the in-level cards, which level 2's guide hands
 * over. Each guide step waits for its action (cut the marked fruit; all three in one stroke; the
 * banana; the AK47; a bomb with a lent blade; the fruit that fills the power bar and fires the
 * skill; the double-score card; the clear-screen card; the end), and the end grants the newbie
 * gift once and saves it. Double score doubles what a cut earns; clear screen cuts every fruit on
 * screen; with no card left the button offers cards for coins and too few coins is refused;
 * unlimited clear, bought before the level, clears on any tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TutorialCardsTest {

	@Test
	public void tutorialStepsCardsAndNewbieGift() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			LevelDriver d = new LevelDriver(host);
			World w = GameHost.world();
			d.enterLevel(0);
			// Level 0 shows the gift as a preview only.
			d.expectTop(FreshUserAwardPage.class, 10000);
			int coins = w.getMoney();
			int clear = w.getClearScreenCardsCount();
			d.closeGiftPreview();
			assertFalse(w.isFreshUserAward());
			assertEquals(coins, w.getMoney());
			assertEquals(clear, w.getClearScreenCardsCount());

			step(d, 0, GuideCutFruitPage.class);
			d.sweepGuideFruits();
			nextStep(d, 1);

			step(d, 1, GuideCutFruitPage.class);
			d.slash(400); // the middle one of the three alone does not do
			host.waitMs(1000);
			assertEquals(1, World.guideStep);
			assertTrue(host.topPage() instanceof GuideCutFruitPage);
			d.sweepGuideFruits();
			nextStep(d, 2);

			step(d, 2, GuideCutFruitPage.class); // the banana
			d.sweepGuideFruits();
			d.expect(() -> World.guideStep == 3 && LevelDriver.status() == SCENE_STATUS.SS_BANANA_TIME, 5000,
					"the banana did not start banana time");
			// A second banana cut meanwhile starts no second banana time, so none is left behind.
			Fruit banana = new Fruit(46, 400, 240, 0, 0, 0, 0, 10, 0);
			LevelDriver.scene().addActor(banana);
			assertTrue(d.cut(banana, 3000));

			step(d, 3, GuideSwapAK47Page.class);
			assertFalse("a banana effect page stayed", host.hasPage(EffCrazePage.class));
			assertEquals(5, LevelDriver.scene().selSwardIndex);
			d.sweepGuideFruits();
			nextStep(d, 4);
			nextLevel(d);
			d.tapStart();

			step(d, 4, GuideCutBombPage.class);
			assertEquals(4, LevelDriver.scene().selSwardIndex);
			assertEquals(5, LevelDriver.scene().cutBombNum);
			d.sweepGuideFruits();
			nextStep(d, 5);
			host.waitMs(300);
			assertEquals("the lent blade turned the bomb aside", 4, LevelDriver.scene().cutBombNum);
			assertEquals(0, LevelDriver.scene().trigBombNum);

			step(d, 5, GuideAddPowerPage.class);
			assertTrue(w.gameBarPage.getAddPowerPanel().isVisible());
			int skills = LevelDriver.scene().activeSkillNum;
			d.sweepGuideFruits();
			d.expect(() -> World.guideStep == 6 && LevelDriver.scene().activeSkillNum == skills + 1, 5000,
					"the full power bar did not fire the skill");
			nextLevel(d);

			// Level 2 begins with the double-score card: one is given, the tap uses it.
			int doubles = w.getDoubleScoreCardsCount();
			d.tapStart();
			BasePage guide = step(d, 6, GuideClickDoubleScorePage.class);
			assertEquals(doubles + 1, w.getDoubleScoreCardsCount());
			assertEquals(1, w.getAwardTimes());
			d.tapComponent(guide, "btnFunc");
			nextStep(d, 7);
			assertEquals(2, w.getAwardTimes());
			assertEquals(doubles, w.getDoubleScoreCardsCount());
			assertFalse(w.gameBarPage.getDoubleScoreButton().isVisible());
			// A fruit cut alone now earns twice its points.
			Fruit alone = loneFruit(d);
			int score = LevelDriver.scene().score;
			assertTrue(d.cut(alone, 3000));
			host.waitMs(200);
			assertEquals(2 * (Integer) LevelDriver.field(alone, "fruitScore"), LevelDriver.scene().score - score);

			// The clear-screen card: one is given, the tap cuts every fruit on screen.
			clear = w.getClearScreenCardsCount();
			guide = step(d, 7, GuideClickClearScreenPage.class);
			assertEquals(clear + 1, w.getClearScreenCardsCount());
			List<Fruit> onScreen = nonBombs();
			assertFalse(onScreen.isEmpty());
			d.tapComponent(guide, "btnFunc");
			nextStep(d, 8);
			for (Fruit f : onScreen) {
				assertTrue("a fruit stayed whole", f.beenCut);
			}
			assertEquals(clear, w.getClearScreenCardsCount());

			// No clear card left: the button offers five for 20 coins. With 10 coins the coin offer
			// comes instead and nothing is sold; with 25 they are bought and one is used at once.
			// (The lottery pages may have given cards and coins, so the case sets its own.)
			assertTrue(w.gameBarPage.getClearScreenButton().isVisible());
			w.setClearScreenCardsCount(0);
			w.setMoney(10);
			d.tapComponent(w.gameBarPage, "btnClear");
			d.expectModal(PayShowPage.class, 5000);
			d.tapReady(LevelDriver.handler(PayShowPage.class), "btnSure");
			d.expectModal(PopShowOfferPage.class, 5000);
			d.tapReady(LevelDriver.handler(PopShowOfferPage.class), "btnClose");
			d.expect(() -> LevelDriver.handler(PopShowOfferPage.class) == null, 5000, "the coin offer stayed");
			host.waitMs(300);
			assertEquals(10, w.getMoney());
			assertEquals(0, w.getClearScreenCardsCount());
			w.setMoney(25);
			d.tapComponent(w.gameBarPage, "btnClear");
			d.expectModal(PayShowPage.class, 5000);
			d.tapReady(LevelDriver.handler(PayShowPage.class), "btnSure");
			d.expect(() -> w.getMoney() == 5, 5000, "the clear cards were not paid");
			host.waitMs(300);
			assertEquals(4, w.getClearScreenCardsCount());

			// At time-up the end page waits for a tap, then the newbie gift is granted and saved.
			step(d, 8, GuideEndPage.class);
			host.tap(400, 240);
			d.expectTop(FreshUserAwardPage.class, 5000);
			d.expect(() -> LevelDriver.status() == SCENE_STATUS.SS_SHOWFRESHERGIFT, 3000, "play went on under the gift");
			coins = w.getMoney();
			clear = w.getClearScreenCardsCount();
			int fragments = fragments(w);
			byte[] saved = LevelDriver.save();
			d.tapReady(host.topPage(), "btnSure");
			d.expect(w::isFreshUserAward, 5000, "the newbie gift was not granted");
			host.waitMs(300);
			assertEquals(coins + 20, w.getMoney());
			assertEquals(clear + 10, w.getClearScreenCardsCount());
			assertEquals(fragments + 30, fragments(w));
			assertFalse(Arrays.equals(saved, LevelDriver.save()));
			toWinPage(d);

			// Level 2 again with unlimited clear bought for 60 coins: the double card's step skips the
			// clear card's, any tap clears the screen without a card, and the end gives no gift.
			d.tapReady(host.topPage(), "btnRetry");
			GameStartPage start = d.awaitStartPage();
			w.setMoney(60);
			host.tap(500, 230);
			Object unlimited = ((Vector<?>) LevelDriver.field(start, "itemInfos")).get(0);
			d.expect(() -> (Boolean) LevelDriver.field(unlimited, "selected"), 3000, "unlimited clear not chosen");
			d.tapStart();
			assertEquals(0, w.getMoney());
			assertTrue(LevelDriver.scene().isOpenUnlimitedClear());
			guide = step(d, 6, GuideClickDoubleScorePage.class);
			d.tapComponent(guide, "btnFunc");
			nextStep(d, 8);
			clear = w.getClearScreenCardsCount();
			d.expect(() -> !nonBombs().isEmpty(), 10000, "no fruit came");
			onScreen = nonBombs();
			host.tap(400, 300);
			host.waitMs(300);
			for (Fruit f : onScreen) {
				assertTrue("a fruit stayed whole", f.beenCut);
			}
			assertEquals(clear, w.getClearScreenCardsCount());
			fragments = fragments(w);
			step(d, 8, GuideEndPage.class);
			host.tap(400, 240);
			d.expect(() -> host.hasPage(GameEndPage.class) || host.topPage() instanceof FreshUserAwardPage, 10000,
					"the round did not end");
			assertFalse("the gift came twice", host.topPage() instanceof FreshUserAwardPage);
			assertEquals(fragments, fragments(w));
		} finally {
			host.stop();
		}
	}

	/**
	 * Plays (cutting every fruit) until the guide page of the step shows, then checks that it
	 * waits: it stays, the scene stays in guide mode and the clock stands still.
	 */
	private static BasePage step(LevelDriver d, int step, Class<? extends BasePage> pageClass) {
		d.playUntil(() -> pageClass.isInstance(d.host.topPage()), true, 150000);
		BasePage page = d.host.topPage();
		assertEquals(step, World.guideStep);
		long runTime = LevelDriver.scene().runTime;
		d.host.waitMs(1500);
		assertTrue("step " + step + " did not wait", d.host.topPage() == page);
		assertEquals(SCENE_STATUS.SS_GUIDE, LevelDriver.status());
		assertEquals(step, World.guideStep);
		assertEquals(runTime, LevelDriver.scene().runTime);
		return page;
	}

	private static void nextStep(LevelDriver d, int step) {
		d.expect(() -> World.guideStep == step && LevelDriver.status() == SCENE_STATUS.SS_PLAY, 5000,
				"step " + step + " never came");
	}

	/** Plays the level to its win, draws its first-clear lottery, and opens the next level. */
	private static void nextLevel(LevelDriver d) {
		d.playUntil(() -> d.host.topPage() instanceof WinGamePage || d.host.topPage() instanceof LevelLotteryPage,
				true, 150000);
		toWinPage(d);
		d.tapReady(d.host.topPage(), "btnNextLevel");
		d.awaitStartPage();
	}

	private static void toWinPage(LevelDriver d) {
		if (d.waitFor(() -> d.host.topPage() instanceof LevelLotteryPage, 10000)) {
			BasePage lottery = d.host.topPage();
			d.tapReady(lottery, "btnStartLottery");
			d.tapReady(lottery, "btnSure");
		}
		d.expectTop(WinGamePage.class, 15000);
	}

	/** Waits for a moment in play with exactly one fruit on screen, and returns it. */
	private static Fruit loneFruit(LevelDriver d) {
		d.expect(() -> LevelDriver.status() == SCENE_STATUS.SS_PLAY && LevelDriver.fruits().size() == 1
				&& LevelDriver.itemId(LevelDriver.fruits().get(0)) < 37, 15000, "no lone fruit came");
		return LevelDriver.fruits().get(0);
	}

	private static List<Fruit> nonBombs() {
		List<Fruit> list = LevelDriver.fruits();
		list.removeIf(f -> LevelDriver.itemId(f) == 45);
		return list;
	}

	private static int fragments(World w) {
		int sum = 0;
		for (int i = 0; i < World.MAX_ROLE_COUNT; i++) {
			sum += w.getFragmentCount(i);
		}
		return sum;
	}
}
