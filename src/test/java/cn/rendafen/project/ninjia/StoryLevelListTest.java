package cn.rendafen.project.ninjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.rank.Player;
import cn.rendafen.project.ninjia.ui.data.GameData;
import cn.rendafen.project.ninjia.ui.page.CartoonPage;
import cn.rendafen.project.ninjia.ui.page.ConfirmTextPage;
import cn.rendafen.project.ninjia.ui.page.GameStartPage;
import cn.rendafen.project.ninjia.ui.page.GirlShowPage;
import cn.rendafen.project.ninjia.ui.page.LevelPage;
import cn.rendafen.project.ninjia.ui.page.LoseGamePage;
import cn.rendafen.project.ninjia.ui.page.PushGiftPage;
import cn.rendafen.project.ninjia.ui.page.ShopPage;
import cn.rendafen.project.ninjia.ui.page.ShowRankPage;
import cn.rendafen.project.ninjia.ui.page.StoryPage;
import cn.zx.android.client.engine.ui.GVListButton;

/**
 * The story (scene) and level lists, which the game reaches only from a lost round's shop:
 * lose page → 商店 → back gives the level list, whose back gives the scene list. A locked scene is
 * refused; the open one leads to its level list, and the first level, tapped on its selected row,
 * costs a life and goes through the girl page and the cartoon to the start page. The level list's
 * rank column shows the selected level's rank list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StoryLevelListTest {

	@Test
	public void storyAndLevelLists() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			World world = GameHost.world();
			GameData data = world.gameData;
			// Level 1 lost: only the tutorial's own cuts are made, which score under its target.
			LevelPlay.coverToMap(host);
			LevelPlay.tapLevel(host, 0);
			LevelPlay.toStartPage(host);
			LevelPlay.startRound(host);
			LevelPlay.playRound(host, false);
			assertEquals(GameData.LR_LOSE, data.getLevelResult());
			LevelPlay.tapButton(host, ConfirmTextPage.class, "btnCancel");
			LevelPlay.tapButton(host, PushGiftPage.class, "btnClose");

			// Lose page → shop → back: the level list of scene 1, with only level 1 in it.
			LevelPlay.tapButton(host, LoseGamePage.class, "btnShop");
			LevelPlay.tapButton(host, ShopPage.class, "btnBack");
			assertTrue(host.status("no level list"), host.waitForTop(LevelPage.class, 15000));
			LevelPage levels = (LevelPage) host.topPage();
			assertEquals(1, ((GVListButton) LevelPlay.field(LevelPage.class, "levelList").get(levels)).row);

			// Its rank column (job 22): the selected level's row opens that level's rank list,
			// ranked by the level's score; 关闭 goes back to the level list.
			GVListButton ranks = (GVListButton) LevelPlay.waitShown(host, levels, "levelRankList");
			host.tap(ranks.offx + ranks.rect.origin.x + ranks.unitStartX + 45,
					ranks.offy + ranks.rect.origin.y + ranks.unitStartY + 40);
			assertTrue(host.status("no level rank list"), host.waitForTop(ShowRankPage.class, 10000));
			assertEquals(0, LevelPlay.field(ShowRankPage.class, "level").getInt(host.topPage()));
			Player[] list = (Player[]) LevelPlay.field(ShowRankPage.class, "playerList").get(host.topPage());
			for (int i = 1; i < list.length; i++) {
				assertTrue(list[i - 1].levelScore[0] >= list[i].levelScore[0]);
			}
			host.waitMs(1000);
			host.tap(638, 40); // 关闭
			assertTrue(host.status("rank list not closed"), host.waitForTop(LevelPage.class, 10000));

			// Back: the scene list. Scene 2 is locked: chosen and started, it stays on the list.
			LevelPlay.tapButton(host, LevelPage.class, "btnBack");
			assertTrue(host.status("no scene list"), host.waitForTop(StoryPage.class, 15000));
			StoryPage story = (StoryPage) host.topPage();
			LevelPlay.waitShown(host, story, "btnStart");
			LevelPlay.tapCentre(host, LevelPlay.waitShown(host, story, "btnScene2"));
			host.waitMs(500);
			assertEquals(1, data.getSelSceneIndex());
			LevelPlay.tapCentre(host, LevelPlay.component(story, "btnStart"));
			host.waitMs(3000);
			assertTrue(host.status("a locked scene was opened"), host.topPage() == story);

			// Scene 1 is open: its level list, and level 1 there (the selected row, tapped again).
			LevelPlay.tapCentre(host, LevelPlay.component(story, "btnScene1"));
			host.waitMs(500);
			assertEquals(0, data.getSelSceneIndex());
			LevelPlay.tapCentre(host, LevelPlay.component(story, "btnStart"));
			assertTrue(host.status("no level list"), host.waitForTop(LevelPage.class, 15000));
			int lives = world.dayLife.lifeCount;
			LevelPlay.tapButton(host, LevelPage.class, "btnStart");
			assertTrue(host.status("no girl page"), host.waitForTop(GirlShowPage.class, 15000));
			assertEquals(lives - 1, world.dayLife.lifeCount);
			LevelPlay.tapButton(host, GirlShowPage.class, "btnNext");
			assertTrue(host.status("no cartoon"), host.waitForTop(CartoonPage.class, 15000));
			LevelPlay.toStartPage(host);
			assertEquals(0, world.scene.getLevel());
			assertTrue(host.topPage() instanceof GameStartPage);
		} finally {
			host.stop();
		}
	}
}
