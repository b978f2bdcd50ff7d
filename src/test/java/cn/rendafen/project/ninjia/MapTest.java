package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.ui.page.CartoonPage;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.FullfillHeartPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.MapPage;

/**
 * The level map. A drag scrolls it; a locked level is refused with its message; an open
 * level costs a life and, as the first level of its scene, shows the scene's cartoon before the
 * start page; with no lives left a tap opens the refill page instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MapTest {

	@Test
	public void pickLevelOnMap() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			LevelPlay.coverToMap(host);
			World world = GameHost.world();

			// A drag down shows the map further on (the points move down), a drag up brings it back.
			int[] home = LevelPlay.levelPoint(0);
			host.swipe(180, 100, 180, 300);
			host.waitMs(300);
			assertTrue(host.status("the drag did not scroll"), LevelPlay.levelPoint(0)[1] > home[1]);
			host.swipe(180, 300, 180, 100);
			host.waitMs(300);
			assertEquals(home[1], LevelPlay.levelPoint(0)[1]);

			// Level 2 is locked on a fresh install: refused, and no life is taken.
			int lives = world.dayLife.lifeCount;
			LevelPlay.tapLevel(host, 1);
			assertEquals("关卡尚未开启", LevelPlay.confirmText(host));
			LevelPlay.tapButton(host, ConfirmTextPage.class, "btnSure");
			assertTrue(host.status("the map did not come back"), host.waitForTop(MapPage.class, 10000));
			assertEquals(lives, world.dayLife.lifeCount);

			// Level 1 is open: a life goes, and the scene's cartoon comes before its start page.
			LevelPlay.tapLevel(host, 0);
			assertTrue(host.status("no cartoon"), host.waitForTop(CartoonPage.class, 10000));
			assertEquals(lives - 1, world.dayLife.lifeCount);
			assertEquals(0, world.gameData.getSelSceneIndex());
			assertEquals(0, world.gameData.getSelLevelIndex());
			LevelPlay.toStartPage(host);
			LevelPlay.cancelStart(host);

			// Spend the rest of the lives the same way; then the tap opens the refill page.
			while (world.dayLife.lifeCount > 0) {
				int before = world.dayLife.lifeCount;
				LevelPlay.tapLevel(host, 0);
				LevelPlay.toStartPage(host);
				assertEquals(before - 1, world.dayLife.lifeCount);
				LevelPlay.cancelStart(host);
			}
			LevelPlay.tapLevel(host, 0);
			assertTrue(host.status("no refill page"), host.waitForTop(FullfillHeartPage.class, 10000));
			host.waitMs(1000);
			assertEquals(0, world.dayLife.lifeCount);
			assertTrue(host.status("a round was prepared without lives"), !host.hasPage(GameStartPage.class));
		} finally {
			host.stop();
		}
	}
}
