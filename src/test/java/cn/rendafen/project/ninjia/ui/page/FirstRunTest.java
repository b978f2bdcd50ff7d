/*
 * Checks the first-run flow from MainActivity. The test waits for the welcome page and reads the
 * name and sex it generated. It then taps OK and expects the announcement page on top, with the
 * welcome page removed. Finally it confirms that the player has the same name and sex, that the
 * registered, fresh-user and first-day flags are set, and that a saved world exists.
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
import cn.rendafen.project.ninjia.MainActivity;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;

/** A fresh install shows the welcome panel; OK keeps its generated identity and saves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FirstRunTest {

	@Test
	public void welcomeOkStoresTheGeneratedNameAndSex() throws Exception {
		GameHost host = GameHost.start(MainActivity.class);
		try {
			assertTrue(host.status("no welcome"), host.waitForTop(WelcomePage.class, 30000));
			WelcomePage welcome = (WelcomePage) host.topPage();
			String name = welcome.userName;
			int sex = welcome.sex;
			assertTrue("generated name: " + name, name.length() >= 2);
			// The player is not registered before OK, so the later isRegisted check shows that the
			// tap did the registering.
			assertFalse(World.isRegisted);

			host.waitMs(800);
			// In this 800x480 layout the OK button sits at (400, 390), and reaching AnnouncePage
			// shows the tap landed on it.
			host.tap(400, 390);
			assertTrue(host.status("OK led nowhere"), host.waitForTop(AnnouncePage.class, 10000));
			host.waitMs(500);
			// The welcome page must be gone from the stack, not just covered by the announcement.
			assertFalse(host.hasPage(WelcomePage.class));
			assertEquals(name, World.player.name);
			assertEquals(sex, World.player.sex);
			assertTrue(World.isRegisted);
			assertTrue(World.freshUser);
			assertTrue(GameHost.world().isFirstDay());
			assertTrue("identity not saved", SavedRecord.holdsWorld());
		} finally {
			host.stop();
		}
	}
}
