/*
 * Reads the system property "play", splits it on ";" into steps and runs them in order against a
 * GameHost for the chosen activity, printing the host's status after each step. When the property
 * is blank it only checks that the cover appears and saves a shot named "start". The host is
 * stopped in every case.
 */
package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.ui.page.MainCoverPage;

/**
 * The start: runs a declared activity (the launcher unless the first step names another) and
 * plays the steps of -Dplay="STEPS" (see README). Without steps it waits for the cover and saves
 * target/play/start.png, failing if the cover never shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	@Test
	@SuppressWarnings("unchecked")
	public void play() throws Exception {
		String play = System.getProperty("play", "").trim();
		String[] steps = play.isEmpty() ? new String[0] : play.split(";");
		int first = 0;
		Class<? extends Activity> activity = MainActivity.class;
		if (steps.length > 0 && steps[0].trim().startsWith("activity ")) {
			// substring(9) drops the nine characters of "activity " and leaves the class name.
			// Setting first to 1 keeps the loop from running this step again.
			activity = (Class<? extends Activity>) Class.forName(steps[0].trim().substring(9).trim());
			first = 1;
		}
		GameHost host = GameHost.start(activity);
		try {
			if (steps.length == 0) {
				assertTrue("the cover never showed", host.waitForPage(MainCoverPage.class, 60000));
				host.waitMs(1500);
				host.shot("start");
				System.out.println(host.status("start"));
				return;
			}
			for (int i = first; i < steps.length; i++) {
				String step = steps[i].trim();
				// A step splits into its verb and the rest, for example "tap 675 426" gives a[0]
				// "tap" and n {"675", "426"}. A step missing its numbers throws
				// ArrayIndexOutOfBoundsException. "text" takes the rest whole, keeping its inner
				// spaces.
				String[] a = step.split("\\s+", 2);
				String[] n = a.length > 1 ? a[1].trim().split("\\s+") : new String[0];
				switch (a[0]) {
				case "wait":
					host.waitMs(Long.parseLong(n[0]));
					break;
				case "tap":
					host.tap(Integer.parseInt(n[0]), Integer.parseInt(n[1]));
					break;
				case "swipe":
					host.swipe(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]),
							Integer.parseInt(n[3]));
					break;
				case "back":
					host.back();
					break;
				case "text":
					host.text(a.length > 1 ? a[1] : "");
					break;
				case "ok":
					host.press(true);
					break;
				case "cancel":
					host.press(false);
					break;
				case "round":
					LevelPlay.playRound(host, true);
					break;
				case "shot":
					host.shot(n[0]);
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + step);
				}
				System.out.println(host.status(step));
			}
		} finally {
			host.stop();
		}
	}
}
