package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.MainActivity;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;

/**
 * The first login of a new day is day 1 of the 7-day cycle; claiming grants its coins and
 * eggs, stamps the login, saves and opens the daily lottery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginAwardTest {

	@Test
	public void claimGrantsDayOneAndOpensTheLottery() throws Exception {
		GameHost host = GameHost.start(MainActivity.class);
		try {
			host.answer(WelcomePage.class, 400, 390);
			host.answer(AnnouncePage.class, 400, 390);
			assertTrue(host.status("no login award"), host.waitForTop(LoginPage.class, 10000));
			World w = GameHost.world();
			LoginPage login = (LoginPage) host.topPage();
			assertEquals(1, login.lastingDays);
			int coins = w.getMoney();
			int eggs = w.gameData.getEggNum();
			long before = System.currentTimeMillis();

			host.waitMs(800);
			host.tap(640, 372);
			assertTrue(host.status("no lottery after the award"), host.waitForTop(LotteryPage.class, 10000));
			host.waitMs(500);
			assertFalse(host.hasPage(LoginPage.class));
			assertEquals(coins + LoginPage.LOGIN_AWARD_MONEY_COUNT[0], w.getMoney());
			assertEquals(eggs + LoginPage.LOGIN_AWARD_ITEM_COUNT[0], w.gameData.getEggNum());
			assertEquals(1, w.getLastingLogin());
			assertTrue(w.getLastLoginTime() >= before);
			// Saved after the grant and the login stamp (the lottery page then moves the draw cursor).
			assertTrue("award not saved", SavedRecord.holdsLong("lastLoginTime"));
		} finally {
			host.stop();
		}
	}
}
