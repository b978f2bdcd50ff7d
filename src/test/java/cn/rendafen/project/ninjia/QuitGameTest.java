/*
 * Drives the launcher's quit flow by screen taps. Back on the cover opens QuitGamePage and cancel
 * returns to the cover. The cover's quit button opens the page again, and its sure button must
 * finish the activity, stop the world and kill the process.
 */
package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import cn.rendafen.project.ninjia.ui.page.MainCoverPage;
import cn.rendafen.project.ninjia.ui.page.QuitGamePage;

/** Launcher: Back or the cover's quit button opens QuitGamePage; cancel closes it, sure ends the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuitGameTest {

	@Test
	public void backOrQuitButtonOpensQuitPageWhoseSureEndsTheGame() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			host.waitMs(1000);
			host.back();
			assertTrue(host.status("Back on the cover"), host.waitForTop(QuitGamePage.class, 5000));
			host.waitMs(1000);
			host.tap(675, 426); // 取消
			assertTrue(host.status("cancel"), host.waitForTop(MainCoverPage.class, 5000));
			// Cancelling must also clear this static flag.
			assertFalse(World.showQuitGame);

			host.waitMs(1000);
			host.tap(735, 35); // the cover's 退出
			assertTrue(host.status("quit button"), host.waitForTop(QuitGamePage.class, 5000));
			host.waitMs(1000);
			host.tap(425, 426); // 退出 (sure)
			// Finishing does not happen at once after the tap, so this polls every 50 ms for at
			// most 5 seconds.
			long end = System.currentTimeMillis() + 5000;
			while (!host.activity.isFinishing() && System.currentTimeMillis() < end) {
				host.waitMs(50);
			}
			assertTrue("activity finishing", host.activity.isFinishing());
			assertFalse("world stopped", GameHost.world().isRunning);
			// Robolectric's ShadowProcess records the kill of the test's own pid.
			assertTrue("process killed", ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			host.stop();
		}
	}
}
