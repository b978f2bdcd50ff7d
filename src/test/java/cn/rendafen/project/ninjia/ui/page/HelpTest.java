/*
 * Opens help from the cover and checks that HelpPage sits above LevelChooseBGPage. Swipes then
 * turn the help list's selected picture, and the back button returns to the cover with both pages
 * removed.
 */
package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameHost;

/** Help from the cover; swiping turns the help pictures; back returns to the cover. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HelpTest {

	@Test
	public void swipeThroughHelpAndBackToCover() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			host.waitMs(1500);
			host.tap(195, 39); // 帮助
			assertTrue(host.status("no help"), host.waitForTop(HelpPage.class, 10000));
			assertTrue(host.hasPage(LevelChooseBGPage.class));
			HelpPage help = (HelpPage) host.topPage();
			host.waitMs(1500);
			// The help list starts on its first picture, index 0.
			assertEquals(0, help.listHelp.selIndex);

			// Each right-to-left swipe moves selIndex forward by one, so two take it from 0 to 2.
			// One left-to-right swipe then brings it back to 1.
			host.swipe(600, 240, 200, 240);
			host.waitMs(1500);
			host.swipe(600, 240, 200, 240);
			host.waitMs(1500);
			assertEquals(host.status("swiped left twice"), 2, help.listHelp.selIndex);
			host.swipe(200, 240, 600, 240);
			host.waitMs(1500);
			assertEquals(host.status("swiped back"), 1, help.listHelp.selIndex);

			host.tap(725, 40); // 返回
			assertTrue(host.status("back led nowhere"), host.waitForTop(MainCoverPage.class, 10000));
			host.waitMs(500);
			assertFalse(host.hasPage(HelpPage.class));
			// Back removes the background page as well as the help page above it.
			assertFalse(host.hasPage(LevelChooseBGPage.class));
		} finally {
			host.stop();
		}
	}
}
