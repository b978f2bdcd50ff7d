/*
 * Toggles the cover's sound button twice through GSoundManager and checks the state after each
 * tap. After the first tap, effects and music are both off, the music player has stopped, and the
 * button shows its off render. The second tap restores all three. The music helper reads
 * GSoundManager's private musicPlayer by reflection.
 */
package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.media.MediaPlayer;

import cn.rendafen.project.ninjia.GameHost;
import cn.zx.android.client.engine.GSoundManager;

/** The cover's sound button turns effects and music off together, and on again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundSwitchTest {

	@Test
	public void coverSoundButtonSwitchesEffectsAndMusic() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			GSoundManager sound = GSoundManager.getSoundManager();
			MainCoverPage cover = (MainCoverPage) host.topPage();
			host.waitMs(1500);
			assertTrue(sound.isSoundOn());
			assertTrue(sound.isMusicOn());
			// The cover music must already be playing, or the later stop and resume checks would
			// prove nothing.
			assertTrue("cover music not playing", music(sound).isPlaying());

			host.tap(39, 39); // 音效开
			host.waitMs(300);
			assertFalse(sound.isSoundOn());
			assertFalse(sound.isMusicOn());
			assertFalse("music still playing", music(sound).isPlaying());
			// The button shows its state by swapping its render object, so assertSame checks that
			// exact render instance, not an equal one.
			assertSame(cover.btnSoundOffRender, cover.btnSetting.cr);

			host.tap(39, 39);
			host.waitMs(300);
			assertTrue(sound.isSoundOn());
			assertTrue(sound.isMusicOn());
			assertTrue("music not resumed", music(sound).isPlaying());
			assertSame(cover.btnSoundOnRender, cover.btnSetting.cr);
		} finally {
			host.stop();
		}
	}

	/**
	 * getDeclaredField finds only fields declared in GSoundManager itself, so renaming musicPlayer
	 * makes this throw NoSuchFieldException and fail the test.
	 */
	private static MediaPlayer music(GSoundManager sound) throws Exception {
		Field f = GSoundManager.class.getDeclaredField("musicPlayer");
		f.setAccessible(true);
		return (MediaPlayer) f.get(sound);
	}
}
