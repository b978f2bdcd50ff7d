/*
 * Drives the app from its cover to the about page and back. The version name comes from the
 * package manager and is pinned to 1.0.0. The about page's text is read reflectively from the
 * private desc field of its panel's renderer, and must equal string 185 with its "%vender"
 * placeholder replaced by that version.
 */
package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.World;
import cn.zx.android.client.engine.ui.GTextPanelRender;

/** About from the cover shows the installed package's version name; back to the cover. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AboutTest {

	@Test
	public void aboutShowsTheManifestVersionName() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			Application app = RuntimeEnvironment.getApplication();
			String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
			assertEquals("1.0.0", version);

			host.waitMs(1500);
			host.tap(117, 39); // 关于
			assertTrue(host.status("no about"), host.waitForTop(AboutPage.class, 10000));
			AboutPage about = (AboutPage) host.topPage();
			Field desc = GTextPanelRender.class.getDeclaredField("desc");
			desc.setAccessible(true);
			String text = (String) desc.get(about.panelText.cr);
			// Without this check, a string 185 lacking the placeholder would pass the next
			// assertion unchanged, and the version would go untested.
			assertTrue(World.getStr(185).contains("%vender"));
			assertEquals(World.getStr(185).replace("%vender", version), text);

			host.waitMs(1500);
			host.tap(725, 40); // 返回
			assertTrue(host.status("back led nowhere"), host.waitForTop(MainCoverPage.class, 10000));
			host.waitMs(500);
			// The about page must be gone, not merely covered by the cover.
			assertFalse(host.hasPage(AboutPage.class));
		} finally {
			host.stop();
		}
	}
}
