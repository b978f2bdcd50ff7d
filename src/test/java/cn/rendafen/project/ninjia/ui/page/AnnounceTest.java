/*
 * Answers the welcome page, then expects the announcement on top and World's needShowAnnouncePage
 * to agree. OK, tapped at the same point, must lead to the login page with the announcement gone.
 */
package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.MainActivity;

/** The rebate announcement shows on the first day; OK goes on to the login award. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AnnounceTest {

	@Test
	public void announcementOkOpensTheLoginAward() throws Exception {
		GameHost host = GameHost.start(MainActivity.class);
		try {
			host.answer(WelcomePage.class, 400, 390);
			assertTrue(host.status("no announcement"), host.waitForTop(AnnouncePage.class, 10000));
			// Ties the shown page to the world's own flag, so a page opened for another reason
			// would fail.
			assertTrue(GameHost.world().needShowAnnouncePage());

			host.waitMs(800);
			host.tap(400, 390);
			assertTrue(host.status("OK led nowhere"), host.waitForTop(LoginPage.class, 10000));
			host.waitMs(500);
			// The announcement must have closed, not just lie under the login page.
			assertFalse(host.hasPage(AnnouncePage.class));
		} finally {
			host.stop();
		}
	}
}
