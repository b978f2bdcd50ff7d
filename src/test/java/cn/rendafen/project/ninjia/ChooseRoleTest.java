package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cmgame.billing.api.Billing;
import cn.rendafen.project.ninjia.ui.page.ChooseRolePage;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.MainCoverPage;
import cn.rendafen.project.ninjia.ui.page.MapPage;
import cn.rendafen.project.ninjia.ui.page.ShowOfferPage;

/**
 * Cover start → ChooseRolePage: a locked ninja is unlocked for coins (refused with too few), a
 * ninja is ranked up with fragments (string 235 with too few), and start leads on to the map.
 * Coins are the first login's (set back to them); fragments come from the VIP pack, bought with
 * the billing stand-in set paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChooseRoleTest {

	static final int[] START = { 686, 422 }, UPGRADE = { 163, 429 }, TO_MAP = { 698, 426 }, BACK = { 735, 40 };
	static final int[] HEAD0 = { 57, 135 }, HEAD1 = { 132, 135 }, HEAD2 = { 207, 135 };
	static final int[] MSG_OK = { 400, 390 }, CONFIRM_SURE = { 495, 390 };

	GameHost host;

	void tap(int[] p) {
		host.tap(p[0], p[1]);
	}

	void toChooseRole() {
		tap(START);
		assertTrue(host.status("start"), host.waitForTop(ChooseRolePage.class, 5000));
		host.waitMs(1000);
	}

	/** Text of the message or confirm page on top. */
	String shownText() throws Exception {
		assertTrue(host.status("a message"), host.waitForTop(ConfirmTextPage.class, 5000));
		Field f = ConfirmTextPage.class.getDeclaredField("text");
		f.setAccessible(true);
		return (String) f.get(host.topPage());
	}

	void closeMessage() {
		host.waitMs(1000);
		tap(MSG_OK);
		assertTrue(host.status("message closed"), host.waitForTop(ChooseRolePage.class, 5000));
		host.waitMs(500);
	}

	/** From the cover: the offer page, one pack, its pay page, the rebate spin, the award message. */
	void buyOnCover(int x, int y) {
		host.tap(615, 55);
		assertTrue(host.status("offer"), host.waitForTop(ShowOfferPage.class, 5000));
		host.waitMs(2000);
		host.tap(x, y);
		host.waitMs(2000);
		host.tap(495, 390); // 确定 on the pay page
		host.waitMs(2500);
		if (GameHost.world().payAwardTimes > 1) {
			host.tap(400, 270); // 抽奖
			host.waitMs(8000);
			host.tap(400, 410); // 确定
			host.waitMs(2000);
		}
		host.tap(400, 368); // 确定 on the award message
		host.waitMs(2000);
		host.tap(705, 60); // 关闭
		assertTrue(host.status("back on the cover"), host.waitForTop(MainCoverPage.class, 5000));
		host.waitMs(1000);
	}

	@Test
	public void unlockRankUpAndOnToTheMap() throws Exception {
		host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			toChooseRole();

			// No fragments: the rank-up is refused with string 235.
			tap(UPGRADE);
			assertEquals(World.getStr(235), shownText());
			assertEquals(0, w.getRoleRank(0));
			closeMessage();

			// A locked ninja offers its unlock for its price: the login's 10 coins pay for ninja 2,
			// which is then chosen; ninja 3 is then refused with no coins left.
			w.setMoney(10); // what the daily lottery added is random: back to the login's coins
			tap(HEAD1);
			assertTrue(shownText().contains(String.valueOf(w.gameData.getRolePrice(1))));
			host.waitMs(1000);
			tap(CONFIRM_SURE);
			assertTrue(host.waitForTop(ChooseRolePage.class, 5000));
			assertFalse(w.gameData.isLockRole(1));
			assertEquals(1, w.gameData.getSelRoleIndex());
			assertEquals(10 - w.gameData.getRolePrice(1), w.getMoney());
			int coins = w.getMoney();
			tap(HEAD2);
			shownText();
			host.waitMs(1000);
			tap(CONFIRM_SURE);
			shownText();
			closeMessage();
			assertTrue(w.gameData.isLockRole(2));
			assertEquals(1, w.gameData.getSelRoleIndex());
			assertEquals(coins, w.getMoney());

			// The VIP pack gives the unlocked ninja fragments; a rank-up spends 10 of them.
			Billing.setPaid(true);
			tap(BACK);
			assertTrue(host.waitForTop(MainCoverPage.class, 5000));
			host.waitMs(1000);
			buyOnCover(235, 370);
			int frags = w.getFragmentCount(1);
			assertTrue("fragments " + frags, frags >= 10);
			toChooseRole();
			tap(UPGRADE);
			assertEquals(World.getStr(260), shownText());
			assertEquals(1, w.getRoleRank(1));
			assertEquals(frags - 10, w.getFragmentCount(1));
			closeMessage();

			// Choosing an unlocked ninja needs no unlock; start goes on to the map.
			tap(HEAD0);
			host.waitMs(500);
			assertEquals(0, w.gameData.getSelRoleIndex());
			tap(HEAD1);
			host.waitMs(500);
			assertEquals(1, w.gameData.getSelRoleIndex());
			tap(TO_MAP);
			assertTrue(host.status("to the map"), host.waitForTop(MapPage.class, 5000));
		} finally {
			Billing.setPaid(false);
			host.stop();
		}
	}
}
