package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;


/**
 * The cm channel activity: starts the billing stand-in, tells analytics of start, pause, resume
 * and the end, and quits through the billing stand-in's exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CmChannelQuitTest {

	static List<String> calls(String tag) {
		List<String> msgs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	@Test
	public void billingInitAnalyticsAndExitDialog() throws Exception {
		GameHost host = GameHost.startToCover(cn.rendafen.project.ninjia.channel.cm.MainActivity.class);
		try {
			assertTrue(calls("GameInterface").toString(),
					calls("GameInterface").contains("initializeApp " + host.activity.getClass().getName()));
			analyticsAndQuit(host, "the exit dialog");
		} finally {
			host.stop();
		}
	}

	/**
	 * The analytics lifecycle (init first, then pause and resume), then back: the quit dialog,
	 * cancelled (still running), then confirmed (world stopped, activity finishing, process killed).
	 */
	static void analyticsAndQuit(GameHost host, String dialog) {
		host.controller.pause();
		host.controller.resume();
		for (String tag : new String[] { "UMGameAgent", "TCAgent" }) {
			List<String> c = calls(tag);
			assertEquals(tag + " " + c, 0, c.indexOf("init"));
			assertTrue(tag + " " + c, c.indexOf("onPause") > 0 && c.lastIndexOf("onResume") > c.indexOf("onPause"));
		}

		host.waitMs(500);
		host.back();
		assertNotNull(dialog, GameHost.dialog());
		host.press(false);
		host.waitMs(500);
		assertTrue("still running after cancel", GameHost.world().isRunning);
		assertFalse(host.activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		host.back();
		assertNotNull(dialog + " again", GameHost.dialog());
		host.press(true);
		assertFalse("world stopped", GameHost.world().isRunning);
		assertTrue("activity finishing", host.activity.isFinishing());
		assertTrue("process killed", ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(calls("UMGameAgent").toString(), calls("UMGameAgent").contains("onKillProcess"));
	}
}
