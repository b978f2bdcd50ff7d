package cn.zx.android.client.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GObject;
import cn.zx.android.client.engine.layer.GPage;

/** A page finds its button by the touch point: the top-left edge hits, the bottom-right edge does not. */
@RunWith(RobolectricTestRunner.class)
public class GButtonHitTest {

	static class Target extends GObject {
		int clicks;

		@Override
		public void onCallBack(int id, Object[] params) {
			if (id == 42) {
				clicks++;
			}
		}
	}

	@Test
	public void pageHitsButtonInsideItsRectOnly() {
		// The click sound needs the engine's activity.
		Robolectric.buildActivity(GActivity.class).create();
		GPage page = new GPage(10, 20, 400, 300);
		GButton button = new GButton();
		page.addComponent(button, 100, 50, 60, 40);
		Target target = new Target();
		button.setClickEvent(GEvent.make(target, 42, null));

		// Screen point (10+100, 20+50) is the button's top-left corner; the click fires its event.
		GComponent hit = page.getComponent(110, 70);
		assertSame(button, hit);
		hit.onCallBack(GComponent.CMD_TOUCH_CLICKED, new Object[] { 110, 70 });
		assertEquals(1, target.clicks);

		// One past the right edge, one past the bottom edge, one before the left edge.
		assertNull(page.getComponent(110 + 60, 70));
		assertNull(page.getComponent(110, 70 + 40));
		assertNull(page.getComponent(109, 70));
	}
}
