package cn.rendafen.project.ninjia.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.rendafen.project.ninjia.GameHost;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.rank.Player;

/**
 * The cover's rank button shows the top 20 by total score; the player's own row is
 * unranked with no score, and the player is ranked in the list once the scores are best.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankListTest {

	@Test
	public void rankListRanksTheTopTwentyWithTheOwnPlayer() throws Exception {
		GameHost host = GameHost.startToCover();
		try {
			ShowRankPage rank = openRank(host);
			assertEquals(-1, rank.level);
			assertEquals(Player.RANK_LIST_COUNT, rank.playerList.length);
			for (int i = 1; i < rank.playerList.length; i++) {
				assertTrue(rank.playerList[i - 1].totalScore >= rank.playerList[i].totalScore);
			}
			assertEquals(0, World.player.totalScore);
			assertEquals("fresh player ranked", -1, ((PlayerMsgPanelRender) rank.panelPlayerMsg.cr).playerRank);

			host.tap(638, 40); // 关闭
			assertTrue(host.status("close led nowhere"), host.waitForTop(MainCoverPage.class, 10000));
			host.waitMs(500);
			assertFalse(host.hasPage(ShowRankPage.class));

			// Best scores on every level, as winning them would record (GameScene on a pass).
			for (int i = 0; i < Player.MAX_SCORE.length; i++) {
				World.player.levelScore[i] = Player.MAX_SCORE[i];
			}
			World.player.calcTotalScore();
			rank = openRank(host);
			assertSame(World.player, rank.playerList[0]);
			assertEquals(0, ((PlayerMsgPanelRender) rank.panelPlayerMsg.cr).playerRank);
		} finally {
			host.stop();
		}
	}

	private static ShowRankPage openRank(GameHost host) {
		host.waitMs(1000);
		host.tap(200, 395); // 排行
		assertTrue(host.status("no rank list"), host.waitForTop(ShowRankPage.class, 10000));
		host.waitMs(1000);
		return (ShowRankPage) host.topPage();
	}
}
