/*
 * Loads per-role attribute records from a binary stream into thirteen parallel static arrays and
 * serves them by row index. readBin reads a count, then for each row a role id, two integer keys
 * that GWorld.getStr resolves into the name and description, and ten more ints, in a fixed order.
 * It must run before any accessor, which otherwise meets null arrays. createTable copies a row
 * into a new instance, while the getters read single columns, and no scaling is applied, so rate
 * and bonus columns reach callers as raw file integers.
 */
package cn.rendafen.project.ninjia.data;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;

public class RolePropTable {
	/**
	 * Role id from the file, distinct from the row index that every accessor uses; getRoleID(0)
	 * returns the first row's stored id.
	 */
	private static int[] s_roleID = null;// 角色ID
	private static String[] s_name = null;// 名称
	private static String[] s_desc = null;// 描述
	private static int[] s_rank = null;// 星级
	private static int[] s_unlockMoney = null;// 解锁所需金钱
	private static int[] s_upgradeFrag = null;// 升级所需碎片
	private static int[] s_breakAdd = null;// 打碎加分(ID为1000+roleID)
	private static int[] s_comboAdd = null;// 大连击加分(ID为2000+roleID)
	private static int[] s_initAdd = null;// 刺青加分(ID为3000+roleID)
	/**
	 * Raw value: on the ten-thousand basis the comment gives, 15000 would read as 1.5 times, and
	 * this class does no such division.
	 */
	private static int[] s_calcAddRate = null;// 加分倍数(万分比，百分比/100)
	private static int[] s_gasAdd = null;// 补充气球
	private static int[] s_killScoreAdd = null;// 击杀加分
	/**
	 * Same raw basis: a stored 2500 taken over 10000 is a 25 percent bonus.
	 */
	private static int[] s_moneyAdd = null;// 金钱加成(万分比，百分比/100)

	// 记录数
	public static int s_count = 0;

	// 当前行所有数据
	public int roleID = 0;// 角色ID
	public String name = null;// 名称
	public String desc = null;// 描述
	public int rank = 0;// 星级
	public int unlockMoney = 0;// 解锁所需金钱
	public int upgradeFrag = 0;// 升级所需碎片
	public int breakAdd = 0;// 打碎加分(ID为1000+roleID)
	public int comboAdd = 0;// 大连击加分(ID为2000+roleID)
	public int initAdd = 0;// 刺青加分(ID为3000+roleID)
	public int calcAddRate = 0;// 加分加成(万分比，百分比/100)
	public int gasAdd = 0;// 补充气球
	public int killScoreAdd = 0;// 击杀加分
	public int moneyAdd = 0;// 金钱加成(万分比，百分比/100)

	/**
	 * Allocates every column at the same length so that one index addresses one whole role row.
	 */
	private static void initData(int len) {
		s_roleID = new int[len];
		s_name = new String[len];
		s_desc = new String[len];
		s_rank = new int[len];
		s_unlockMoney = new int[len];
		s_upgradeFrag = new int[len];
		s_breakAdd = new int[len];
		s_comboAdd = new int[len];
		s_initAdd = new int[len];
		s_calcAddRate = new int[len];
		s_gasAdd = new int[len];
		s_killScoreAdd = new int[len];
		s_moneyAdd = new int[len];
	}

	public static void readBin(GDataInputStream input) throws IOException {
		s_count = input.readInt();
		initData(s_count);
		for (int i = 0; i < s_count; i++) {
			s_roleID[i] = input.readInt();
			// The name and description arrive as numeric keys and are resolved to text once, at
			// load time.
			s_name[i] = GWorld.getStr(input.readInt());
			s_desc[i] = GWorld.getStr(input.readInt());
			s_rank[i] = input.readInt();
			s_unlockMoney[i] = input.readInt();
			s_upgradeFrag[i] = input.readInt();
			s_breakAdd[i] = input.readInt();
			s_comboAdd[i] = input.readInt();
			s_initAdd[i] = input.readInt();
			s_calcAddRate[i] = input.readInt();
			s_gasAdd[i] = input.readInt();
			s_killScoreAdd[i] = input.readInt();
			s_moneyAdd[i] = input.readInt();
		}
	}

	/**
	 * Values are copied field by field, so edits to the returned object never reach the shared
	 * columns.
	 */
	public static RolePropTable createTable(int id) {
		RolePropTable table = new RolePropTable();
		table.roleID = s_roleID[id];
		table.name = s_name[id];
		table.desc = s_desc[id];
		table.rank = s_rank[id];
		table.unlockMoney = s_unlockMoney[id];
		table.upgradeFrag = s_upgradeFrag[id];
		table.breakAdd = s_breakAdd[id];
		table.comboAdd = s_comboAdd[id];
		table.initAdd = s_initAdd[id];
		table.calcAddRate = s_calcAddRate[id];
		table.gasAdd = s_gasAdd[id];
		table.killScoreAdd = s_killScoreAdd[id];
		table.moneyAdd = s_moneyAdd[id];
		return table;
	}

	public static int getBreakAdd(int id) {
		return s_breakAdd[id];
	}

	public static int getCalcAddRate(int id) {
		return s_calcAddRate[id];
	}

	public static int getComboAdd(int id) {
		return s_comboAdd[id];
	}

	public static String getDesc(int id) {
		return s_desc[id];
	}

	public static int getGasAdd(int id) {
		return s_gasAdd[id];
	}

	public static int getInitAdd(int id) {
		return s_initAdd[id];
	}

	public static int getKillScoreAdd(int id) {
		return s_killScoreAdd[id];
	}

	public static int getMoneyAdd(int id) {
		return s_moneyAdd[id];
	}

	public static String getName(int id) {
		return s_name[id];
	}

	public static int getRank(int id) {
		return s_rank[id];
	}

	public static int getRoleID(int id) {
		return s_roleID[id];
	}

	public static int getUnlockMoney(int id) {
		return s_unlockMoney[id];
	}

	public static int getUpgradeFrag(int id) {
		return s_upgradeFrag[id];
	}

	/**
	 * Loops over the role id column's length, which equals s_count once readBin has run.
	 */
	public static void print() {
		for (int i = 0; i < s_roleID.length; i++) {
			GTools.log(" " + s_roleID[i] + " " + s_name[i] + " " + s_desc[i]
					+ " " + s_rank[i] + " " + s_unlockMoney[i] + " "
					+ s_upgradeFrag[i] + " " + s_breakAdd[i] + " "
					+ s_comboAdd[i] + " " + s_initAdd[i] + " "
					+ s_calcAddRate[i] + " " + s_gasAdd[i] + " "
					+ s_killScoreAdd[i] + " " + s_moneyAdd[i]);
		}
	}
}
