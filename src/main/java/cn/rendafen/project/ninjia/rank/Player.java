/*
 * Keeps a shared static roster of simulated players, each with a best score per level and their
 * sum, and builds leaderboards from it. createPlayers must run first, because every other static
 * method reads the roster it creates. updateData later raises random players' scores and appends
 * new players. The rank lists sort an index array, so roster order and ids stay unchanged.
 */
package cn.rendafen.project.ninjia.rank;

import cn.rendafen.project.ninjia.GameConfig;
import cn.zx.android.client.engine.io.GDataInputStream;
import cn.zx.android.client.engine.io.GDataOutputStream;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class Player {

	public static final int ACTIVE_COUNT = 5;
	public static final int RANK_LIST_COUNT = 20;

	/**
	 * Top score per level; its length sets how many levels a player has, and generated scores fall
	 * between an entry and 353 below it.
	 */
	public static final int[] MAX_SCORE = { 4526, 4032, 7684, 9051, 9540, 10631, 11755, 11715, 9887, 9592, 8901, 8600,
			9719, 9760, 9030, 10210, 9282, 10071, 9811, 8784, 10032, 10333, 11998, 11773, 8611, 8732, 9128, 9211,
			8541, 9295, 8658, 8712, 8590, 11672, 10543, 11320, 8403, 8417, 10373, 9394, 10596, 10380, 11773, 13624,
			8723, 10021, 12975, 9725 };

	/**
	 * Null until createPlayers runs; players added through addPlayer or addRanPlayer get an id
	 * equal to their position here.
	 */
	private static Vector players;

	/**
	 * Indexed by sex, which addRanPlayer sets to 0 or 1.
	 */
	public static final String[] STR_SEX = { "男", "女" };

	public String name = "";

	public int levelScore[] = new int[0];
	public int totalScore = 0;
	public int sex = 0;
	public int id = 0;

	/**
	 * Starts with one zeroed score per MAX_SCORE level, so a level rank can be read before any
	 * score is set.
	 */
	public Player() {
		levelScore = new int[MAX_SCORE.length];
		for (int i = 0; i < levelScore.length; i++) {
			levelScore[i] = 0;
		}
	}

	public static void addPlayer(Player p) {
		p.id = players.size();
		players.addElement(p);
	}

	public static void addRanPlayer(Random ran) {
		Player player = new Player();
		int sex = ran.nextInt(2);
		player.name = GameConfig.randomName(ran, sex);
		player.sex = sex;
		player.id = players.size();
		players.addElement(player);
	}

	public static void createPlayers(Random ran, int playerNum) {
		players = new Vector(playerNum);

		for (int i = 0; i < playerNum; i++) {
			addRanPlayer(ran);
		}
		// Scores are drawn only after every name and sex, so the values a seeded Random produces
		// for each player depend on this two-pass order.
		for (int i = 0; i < playerNum; i++) {
			((Player) players.elementAt(i)).initScore(ran, MAX_SCORE);
		}
	}

	public static Player[] getRankList(int level) {
		return getRankList(level, RANK_LIST_COUNT);
	}

	/**
	 * Returns the top min(rankCount, roster size) players for one level, highest first. The nested
	 * loop swaps whenever an earlier index scores lower; scores {5, 9, 7} end in index order 1, 2,
	 * 0.
	 */
	public static Player[] getRankList(int level, int rankCount) {
		Player[] result = null;
		int count = Math.min(rankCount, players.size());
		int[] index = new int[players.size()];
		for (int i = 0; i < index.length; i++) {
			index[i] = i;
		}
		for (int i = 0; i < index.length; i++) {
			for (int j = i + 1; j < index.length; j++) {
				if (((Player) players.elementAt(index[i])).levelScore[level] < ((Player) players
						.elementAt(index[j])).levelScore[level]) {
					int in = index[i];
					index[i] = index[j];
					index[j] = in;
				}
			}
		}

		result = new Player[count];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Player) players.elementAt(index[i]));
		}
		return result;
	}

	public static Player[] getTotalRankList() {
		return getTotalRankList(RANK_LIST_COUNT);
	}

	/**
	 * Same selection ordered by totalScore, so calcTotalScore must have run after the last score
	 * change.
	 */
	public static Player[] getTotalRankList(int rankCount) {
		Player[] result = null;
		int count = Math.min(rankCount, players.size());
		int[] index = new int[players.size()];
		for (int i = 0; i < index.length; i++) {
			index[i] = i;
		}
		for (int i = 0; i < index.length; i++) {
			for (int j = i + 1; j < index.length; j++) {
				if (((Player) players.elementAt(index[i])).totalScore < ((Player) players.elementAt(index[j])).totalScore) {
					int in = index[i];
					index[i] = index[j];
					index[j] = in;
				}
			}
		}

		result = new Player[count];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Player) players.elementAt(index[i]));
		}
		return result;
	}

	/**
	 * Needs a non-empty roster, since nextInt rejects a bound of 0. A player may be picked more
	 * than once, and a rolled score replaces the stored one only when higher, so scores never
	 * fall.
	 */
	public static void updateData(Random ran, int playerCount, int scoreCount, int newCount) {
		for (int i = 0; i < playerCount; i++) {
			int id = ran.nextInt(players.size());
			Player player = (Player) players.elementAt(id);
			for (int j = 0; j < scoreCount; j++) {
				int level = ran.nextInt(MAX_SCORE.length);
				int score = MAX_SCORE[level]
						- (int) Math.abs(Math.sqrt(ran.nextInt(125000) + 0.25F) - 0.5);
				if (score > player.levelScore[level]) {
					player.levelScore[level] = score;
				}
			}
			player.calcTotalScore();
		}
		for (int i = 0; i < newCount; i++) {
			// addRanPlayer appends, so the element at size - 1 is the new player.
			addRanPlayer(ran);
			((Player) players.elementAt(players.size() - 1)).initScore(ran, MAX_SCORE);
		}
	}

	public void calcTotalScore() {
		totalScore = 0;
		for (int i = 0; i < levelScore.length; i++) {
			totalScore += levelScore[i];
		}
	}

	/**
	 * Each score is the cap minus floor(sqrt(r + 0.25) - 0.5) for r in [0, 125000): r = 0 gives 0,
	 * r = 6 gives 2, r = 124999 gives 353. A deduction d covers 2d + 2 values of r, so larger
	 * deductions are likelier.
	 */
	public void initScore(Random ran, int[] scoreList) {
		levelScore = new int[scoreList.length];
		for (int i = 0; i < levelScore.length; i++) {
			levelScore[i] = scoreList[i]
					- (int) Math.abs(Math.sqrt(ran.nextInt(125000) + 0.25F) - 0.5);
		}
		calcTotalScore();
	}

	/**
	 * Mirrors save's field order. The score count comes from the stream, not MAX_SCORE, and the
	 * stored total is replaced by the sum read when they differ.
	 */
	public void load(GDataInputStream stream) throws IOException {
		id = stream.readInt();
		sex = stream.readInt();
		name = stream.readString();
		totalScore = stream.readInt();
		int len = stream.readInt();
		levelScore = new int[len];
		int check = 0;
		for (int i = 0; i < levelScore.length; i++) {
			levelScore[i] = stream.readInt();
			check += levelScore[i];
		}
		if (check != totalScore) {
			totalScore = check;
		}
	}

	public void save(GDataOutputStream stream) throws IOException {
		stream.writeInt(id);
		stream.writeInt(sex);
		stream.writeString(name);
		stream.writeInt(totalScore);
		stream.writeInt(levelScore.length);
		for (int i = 0; i < levelScore.length; i++) {
			stream.writeInt(levelScore[i]);
		}
	}

	public void show() {

	}

	public void showLevelScore(int showCount) {

	}

	public void showTotalScore() {

	}
}
