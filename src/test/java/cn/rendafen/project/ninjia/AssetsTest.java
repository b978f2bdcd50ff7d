/*
 * Robolectric tests. They create MainActivity so the engine loaders can read assets. They then
 * open every FILE_IMG path and every FILE_ANIM name, and check that an animation built from a
 * prefixed name keeps its effect id after two draws.
 */
package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.zx.android.client.engine.GAnimation;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GImage;

/** Every image and animation the game names opens through the engine's own loaders. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void everyImageAndAnimationLoads() {
		// The loaders read assets through the launcher's world; its thread is not started.
		Robolectric.buildActivity(MainActivity.class).create();
		// The file path is the assertion message, so a failure names the image that did not load.
		for (String path : GameConfig.FILE_IMG) {
			GImage img = new GImage(path);
			assertTrue(path, img.getWidth() > 0 && img.getHeight() > 0);
		}
		// Each animation needs at least one action and no null image.
		for (String name : GameConfig.FILE_ANIM) {
			GAnimation anim = new GAnimation(name);
			assertTrue(name, anim.getActionCount() > 0);
			for (GImage img : anim.getImages()) {
				assertNotNull(name, img);
			}
		}
	}

	@Test
	public void anEffectInTheNameLastsOverEveryDraw() {
		Robolectric.buildActivity(MainActivity.class).create();
		// The test builds the animation with a "@e1@f" prefix, draws it twice, and expects
		// getEffectId to still return EFF_GRAY.
		GAnimation anim = new GAnimation("@e1@f" + GameConfig.FILE_ANIM[0]);
		Canvas canvas = new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		anim.draw(canvas, 0, 0, false, false, 0, 0);
		anim.draw(canvas, 0, 0, false, false, 0, 0);
		assertEquals("the gray effect was dropped after the first draw", GGraphics.EFF_GRAY,
				anim.getEffectId());
	}
}
