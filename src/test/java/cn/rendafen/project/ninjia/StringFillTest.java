package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.data.LotPropTable;
import cn.rendafen.project.ninjia.ui.page.WelcomePage;
import cn.zx.android.client.engine.GTools;

/**
 * The files str_cn.bin and data.bin as the game loads them at its start. String 215 filled the way
 * the level and win pages fill it (GTools.repVarStr: stars needed, stars owned) reads with those
 * values; the weapon lottery row is named by string 128. (String 207, filled by GameEndPage, is
 * checked on screen in LevelLostTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StringFillTest {

	@Test
	public void stringsAsTheGameFillsThem() throws Exception {
		GameHost host = GameHost.start(MainActivity.class);
		try {
			assertTrue(host.status("the game never loaded"), host.waitForTop(WelcomePage.class, 30000));
			// ids 0-260 are all there
			assertTrue(!World.getStr(260).equals("ERROR"));

			String filled = GTools.repVarStr(World.getStr(215), new String[] { "6", "2" });
			assertEquals("开启本关需要本场景6颗星，你现在有2颗星。", filled);

			assertEquals(World.getStr(128), LotPropTable.getName(21));
		} finally {
			host.stop();
		}
	}
}
