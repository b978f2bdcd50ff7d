package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.SavedRecord;
import cn.rendafen.project.ninjia.World;

/**
 * The name/lives panel opens the register page; the name dialog refuses a name under two
 * characters as stored (string 189) and one holding a taboo.bin word (string 188), each time
 * keeping a new random name; a good name and the other sex are saved on register.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RenameTest {

	@Test
	public void renameRefusesShortAndTabooNamesAndSavesAGoodOne() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			host.waitMs(1500);
			host.tap(690, 420); // 开始游戏
			assertTrue(host.status("no role page"), host.waitForTop(ChooseRolePage.class, 10000));
			host.waitMs(1500);
			host.tap(100, 20); // name/lives panel
			assertTrue(host.status("panel opened nothing"), host.waitForTop(RegistPage.class, 10000));
			RegistPage regist = (RegistPage) host.topPage();
			host.waitMs(1500);

			refused(host, regist, "王", 189);
			// stored as "王": splitString ends the name at '|'
			refused(host, regist, "王|五", 189);
			refused(host, regist, "我是管理员", 188);

			int sex = 1 - regist.sexChooser.getSelIndex();
			host.tap(sex == 0 ? 340 : 460, 231);
			host.waitMs(300);
			typeName(host, "忍者小王");
			host.waitMs(300);
			assertTrue(host.status("good name refused"), host.topPage() == regist);
			assertEquals("忍者小王", regist.userName);

			host.tap(495, 407); // 注册
			assertTrue(host.status("register did not close"), host.waitForTop(ChooseRolePage.class, 10000));
			host.waitMs(500);
			assertFalse(host.hasPage(RegistPage.class));
			assertEquals("忍者小王", World.player.name);
			assertEquals(sex, World.player.sex);
			assertTrue("name not saved", SavedRecord.holdsWorld());
		} finally {
			host.stop();
		}
	}

	/** Types a name the page must refuse with the given string; a new random name is kept. */
	private static void refused(GameHost host, RegistPage regist, String name, int strId) throws Exception {
		typeName(host, name);
		assertTrue(host.status(name + " not refused"), host.waitForTop(ConfirmTextPage.class, 5000));
		assertEquals(World.getStr(strId), message((ConfirmTextPage) host.topPage()));
		assertNotEquals(name, regist.userName);
		assertTrue(regist.userName.length() >= 2);
		assertEquals(regist.userName, regist.inputNameBtnRender.getStrName());
		host.waitMs(1000);
		host.tap(400, 390); // 确定
		assertTrue(host.status("message stayed"), host.waitForTop(RegistPage.class, 5000));
		host.waitMs(500);
	}

	private static void typeName(GameHost host, String name) {
		host.tap(400, 320); // name button
		long end = System.currentTimeMillis() + 5000;
		while (GameHost.dialog() == null && System.currentTimeMillis() < end) {
			host.waitMs(50);
		}
		assertNotNull(host.status("no name dialog"), GameHost.dialog());
		host.text(name);
		host.press(true);
	}

	private static String message(ConfirmTextPage page) throws Exception {
		Field text = ConfirmTextPage.class.getDeclaredField("text");
		text.setAccessible(true);
		return (String) text.get(page);
	}
}
