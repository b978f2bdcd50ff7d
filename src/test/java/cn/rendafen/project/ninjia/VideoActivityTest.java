package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** VideoActivity loads film.3gp from the assets after ten seconds and starts it once it is prepared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VideoActivityTest {

	@Test
	public void playsTheFilm() throws Exception {
		GameHost host = GameHost.start(VideoActivity.class);
		try {
			VideoActivity video = (VideoActivity) host.activity;
			// The film is loaded ten seconds in, once the surface it is shown on exists.
			host.waitMs(1000);
			assertNull("the film was loaded before its surface could exist", video.mPlayer);
			long end = System.currentTimeMillis() + 15000;
			while (video.mPlayer == null && System.currentTimeMillis() < end) {
				host.waitMs(50);
			}
			assertNotNull("the film was never loaded", video.mPlayer);
			// A missing or unreadable asset leaves the player idle (loadVideo swallows the error).
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(video.mPlayer).getState());
			assertTrue(video.mPlayer.isPlaying());
		} finally {
			host.stop();
		}
	}
}
