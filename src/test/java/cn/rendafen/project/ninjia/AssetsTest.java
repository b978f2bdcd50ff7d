package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GImage;

/** Every image and animation the game names opens through the engine's own loaders. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void everyImageAndAnimationLoads() {
		// The loaders read assets through the launcher's world; its thread is not started.
		Robolectric.buildActivity(MainActivity.class).create();
		for (String path : GameConfig.FILE_IMG) {
			GImage img = new GImage(path);
			assertTrue(path, img.getWidth() > 0 && img.getHeight() > 0);
		}
		for (String name : GameConfig.FILE_ANIM) {
			GAnimation anim = new GAnimation(name);
			assertTrue(name, anim.getActionCount() > 0);
			for (GImage img : anim.getImages()) {
				assertNotNull(name, img);
			}
		}
	}
}
