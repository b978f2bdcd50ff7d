package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.cmgame.billing.api.Billing;
import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.Pages;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;

/**
 * Equipping a blade (job 19): with a second blade bought and in use, the shop's equip button on
 * the first blade puts it back in use and saves, and the next level's scene cuts with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EquipBladeTest {

	@Test
	public void equippedBladeIsUsedInTheNextLevel() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World w = GameHost.world();
			// Coins for a blade: the 200-coin pack on the offer page, paid.
			Billing.setPaid(true);
			host.tap(623, 62);
			assertTrue(host.status("offer"), host.waitForTop(ShowOfferPage.class, 10000));
			host.waitMs(1000);
			host.tap(480, 280);
			assertNotNull(host.status("no confirm page"), Pages.waitFor(host, PayShowPage.class, 10000));
			host.tap(495, 390);
			Pages.spinAndClose(host);
			host.tap(705, 59);
			assertTrue(host.status("offer stays"), host.waitForTop(MainCoverPage.class, 10000));

			// The second blade bought: it is in use.
			host.waitMs(500);
			host.tap(76, 420);
			assertTrue(host.status("shop"), host.waitForTop(ShopPage.class, 10000));
			host.waitMs(1000);
			host.tap(273, 302);
			host.tap(183, 430);
			host.waitMs(1000);
			assertEquals(2, w.gameData.getSwardStatus(1));
			assertEquals(1, w.gameData.getSwardStatus(0));

			// The first blade (second row, first cell) equipped again.
			host.tap(766, 302);
			host.tap(143, 302);
			host.waitMs(300);
			host.tap(183, 430);
			host.waitMs(1000);
			assertEquals(2, w.gameData.getSwardStatus(0));
			assertEquals(1, w.gameData.getSwardStatus(1));
			assertTrue("not saved", SavedRecord.holdsWorld());

			// Back to the cover, on to the map and the first level: its scene has the first blade.
			host.tap(725, 40);
			assertTrue(host.status("back"), host.waitForTop(MainCoverPage.class, 10000));
			host.waitMs(800);
			host.tap(686, 422);
			assertTrue(host.status("start"), host.waitForTop(ChooseRolePage.class, 10000));
			host.waitMs(1500);
			host.tap(698, 426);
			assertTrue(host.status("role chosen"), host.waitForTop(MapPage.class, 10000));
			host.waitMs(1500);
			Pages.tapFirstLevel(host);
			assertTrue(host.status("level 1"), host.waitForTop(CartoonPage.class, 10000));
			host.waitMs(1000);
			host.tap(400, 240);
			assertTrue(host.status("cartoon"), host.waitForTop(GameStartPage.class, 10000));
			assertEquals(0, w.scene.selSwardIndex);
			assertEquals(0, Pages.field(w.scene.splash, "swardIndex"));
		} finally {
			host.stop();
		}
	}
}
