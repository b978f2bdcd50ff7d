package cn.rendafen.project.ninjia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * cn.prilato.GameActivity: tells analytics of start, pause, resume and the end; Back opens the
 * system confirm dialog, whose OK ends the game and cancel keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PrilatoQuitTest {

	@Test
	public void analyticsAndSystemConfirmDialog() throws Exception {
		GameHost host = GameHost.startToCover(cn.prilato.GameActivity.class);
		try {
			CmChannelQuitTest.analyticsAndQuit(host, "the confirm dialog");
		} finally {
			host.stop();
		}
	}
}
