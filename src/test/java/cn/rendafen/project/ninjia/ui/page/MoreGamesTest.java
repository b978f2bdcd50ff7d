/*
 * Taps the cover's more-games button. It then checks Robolectric's captured log for the message
 * GameInterface.viewMoreGames writes, and confirms the cover is still on top.
 */
package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.MainActivity;

/** The cover's more-games button hands the activity to the billing SDK's game list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MoreGamesTest {

	@Test
	public void moreGamesCallsTheBillingSdk() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			host.waitMs(1500);
			// No matching log entry exists before the tap, so a match afterwards comes from it.
			assertTrue(!called());
			host.tap(305, 415); // 更多游戏
			host.waitMs(500);
			assertTrue(host.status("viewMoreGames not called"), called());
			assertTrue(host.topPage() instanceof MainCoverPage);
		} finally {
			host.stop();
		}
	}

	/**
	 * Scans the "GameInterface" log tag for the exact text viewMoreGames logs: "viewMoreGames "
	 * followed by the context's class name, here MainActivity's full name.
	 */
	private static boolean called() {
		String expected = "viewMoreGames " + MainActivity.class.getName();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameInterface")) {
			if (expected.equals(item.msg)) {
				return true;
			}
		}
		return false;
	}
}
