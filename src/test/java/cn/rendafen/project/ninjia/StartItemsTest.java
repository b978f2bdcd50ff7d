package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cmgame.billing.api.Billing;
import cn.rendafen.project.ninjia.scene.Splash;
import cn.rendafen.project.ninjia.ui.page.GameBarPage;
import cn.rendafen.project.ninjia.ui.page.GameStartItemInfo;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.MapPage;
import cn.rendafen.project.ninjia.ui.page.ShowOfferPage;
import cn.zx.android.client.engine.ui.GComponent;

/**
 * The start page before a level. Cancelling warns that the life spent is not given back and
 * returns to the map without it; the three items toggle on tap; starting with more items than coins
 * opens the offer page for the shortfall, and once coins are bought there the start is retried:
 * it pays the items and the round starts with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartItemsTest {

	/** Row of item i in the start page's item list. */
	private static void tapItem(GameHost host, int i) {
		host.tap(520, 230 + 100 * i);
		host.waitMs(300);
	}

	private static boolean selected(Object info) throws Exception {
		return LevelPlay.field(GameStartItemInfo.class, "selected").getBoolean(info);
	}

	@Test
	public void startItems() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World world = GameHost.world();
			LevelPlay.coverToMap(host);
			int lives = world.dayLife.lifeCount;

			// Cancel: the warning says the life is not refunded, and it is not.
			LevelPlay.tapLevel(host, 0);
			LevelPlay.toStartPage(host);
			LevelPlay.tapButton(host, GameStartPage.class, "btnCancelGame");
			assertEquals("取消后，消耗的体力值不会恢复，是否继续？", LevelPlay.confirmText(host));
			LevelPlay.tapButton(host, cn.rendafen.project.ninjia.ui.page.ConfirmTextPage.class, "btnSure");
			assertTrue(host.status("the map did not come back"), host.waitForTop(MapPage.class, 10000));
			host.waitMs(1000);
			assertEquals(lives - 1, world.dayLife.lifeCount);

			LevelPlay.tapLevel(host, 0);
			LevelPlay.toStartPage(host);
			assertEquals(lives - 2, world.dayLife.lifeCount);
			GameStartPage start = (GameStartPage) host.topPage();
			Vector<?> items = (Vector<?>) LevelPlay.field(GameStartPage.class, "itemInfos").get(start);

			// A tap selects an item, a second tap drops it again.
			tapItem(host, 0);
			assertTrue(selected(items.get(0)));
			tapItem(host, 0);
			assertTrue(!selected(items.get(0)));
			for (int i = 0; i < 3; i++) {
				tapItem(host, i);
				assertTrue(selected(items.get(i)));
			}

			// All three cost 60 + 20 + 15, more than a fresh player has unless the daily lottery
			// happened to give 200 coins (2 of its 112 lots); then the start just pays.
			int coins = world.getMoney();
			int bought = coins;
			host.tap(265, 440);
			if (coins < 95) {
				assertTrue(host.status("no offer page"), host.waitForTop(ShowOfferPage.class, 10000));
				assertEquals(coins, world.getMoney());
				assertEquals(95, LevelPlay.field(ShowOfferPage.class, "needCostMoney").getInt(host.topPage()));

				// Buy 80 coins (6 yuan, times the first-day rebate) with billing that answers paid.
				Billing.setPaid(true);
				host.waitMs(1500);
				GComponent pack = LevelPlay.component(host.topPage(), "btnBuyMoney2");
				host.tap(pack.rect.origin.x + pack.rect.size.width / 2, pack.rect.origin.y + pack.rect.size.height / 2);
				host.waitMs(2500);
				host.tap(495, 390); // 确定 on the price page
				long end = System.currentTimeMillis() + 10000;
				while (world.getMoney() == coins && System.currentTimeMillis() < end) {
					host.waitMs(100);
				}
				// Then the first-day rebate spin, whose prize (a card or a life) is granted on its
				// 确定, and the award message.
				int cards = world.getClearScreenCardsCount() + world.getDoubleScoreCardsCount() + world.dayLife.lifeCount;
				host.waitMs(2500);
				host.tap(400, 270);
				end = System.currentTimeMillis() + 30000;
				while (cards == world.getClearScreenCardsCount() + world.getDoubleScoreCardsCount() + world.dayLife.lifeCount
						&& System.currentTimeMillis() < end) {
					host.waitMs(1000);
					host.tap(400, 408);
				}
				end = System.currentTimeMillis() + 15000;
				while (world.payLoop && System.currentTimeMillis() < end) {
					host.waitMs(1000);
					host.tap(400, 368);
				}
				assertTrue(host.status("the purchase pages never closed"), !world.payLoop);
				bought = world.getMoney();
				assertTrue(host.status("no coins bought"), bought >= coins + 80);

				// Closing the offer retries the start.
				LevelPlay.tapButton(host, ShowOfferPage.class, "btnClose");
			}

			// The items are paid and the round starts with them.
			assertTrue(host.status("the round never started"), host.waitForPage(GameBarPage.class, 15000));
			assertEquals(bought - 95, world.getMoney());
			GameScene scene = world.scene;
			assertTrue(scene.isOpenUnlimitedClear());
			assertEquals(4, scene.selSwardIndex);
			assertEquals(5 + 3, scene.cutBombNum);
			// Once play begins, the rented blade's Splash has taken the place of the old one.
			new LevelDriver(host).closeGiftPreview();
			host.waitMs(500);
			int splashes = 0;
			for (Object actor : scene.actorList.toArray()) {
				splashes += actor instanceof Splash ? 1 : 0;
			}
			assertEquals(1, splashes);
		} finally {
			host.stop();
		}
	}
}
