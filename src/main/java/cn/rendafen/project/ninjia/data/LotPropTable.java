/*
 * Loads a thirteen-column table from a binary stream into parallel static arrays and serves it by
 * row index. readBin reads a count, then for each row an id, two integer keys that GWorld.getStr
 * turns into the name and description, an image path string and nine more ints, in exactly that
 * order. It must run before any accessor, which otherwise meets null arrays. createTable gathers
 * one row into a new instance, while each getter reads one column.
 */
package cn.rendafen.project.ninjia.data;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;

public class LotPropTable
{

	/**
	 * Stored id column, separate from the row index that every accessor takes; getId(2) returns
	 * whatever id the third row holds.
	 */
	private static int[] s_id = null;// 编号
	private static String[] s_name = null;// 名称
	private static String[] s_desc = null;// 描述
	private static String[] s_imgPath = null;// 路径
	private static int[] s_timeCard = null;// 时间卡数量
	private static int[] s_doubleCard = null;// 加倍卡数量
	private static int[] s_clearScreenCard = null;// 清屏卡数量
	private static int[] s_energy = null;// 体力
	private static int[] s_money = null;// 金钱
	private static int[] s_fragType = null;// 奖励碎片种类
	private static int[] s_fragCount = null;// 奖励碎片数量
	private static int[] s_showRate = null;// 显示概率
	private static int[] s_lotRate = null;// 抽中概率

	// 记录数
	public static int s_count = 0;

	// 当前行所有数据
	public int id = 0;// 编号
	public String name = null;// 名称
	public String desc = null;// 描述
	public String imgPath = null;// 路径
	public int timeCard = 0;// 时间卡数量
	public int doubleCard = 0;// 加倍卡数量
	public int clearScreenCard = 0;// 清屏卡数量
	public int energy = 0;// 体力
	public int money = 0;// 金钱
	public int fragType = 0;// 奖励碎片种类
	public int fragCount = 0;// 奖励碎片数量
	public int showRate = 0;// 显示概率
	public int lotRate = 0;// 抽中概率

	/**
	 * Allocates all thirteen columns at one length so that a single index addresses a whole row.
	 */
	private static void initData(int len)
	{
		s_id = new int[len];
		s_name = new String[len];
		s_desc = new String[len];
		s_imgPath = new String[len];
		s_timeCard = new int[len];
		s_doubleCard = new int[len];
		s_clearScreenCard = new int[len];
		s_energy = new int[len];
		s_money = new int[len];
		s_fragType = new int[len];
		s_fragCount = new int[len];
		s_showRate = new int[len];
		s_lotRate = new int[len];
	}

	public static void readBin(GDataInputStream input) throws IOException
	{
		s_count = input.readInt();
		initData(s_count);
		for (int i = 0; i < s_count; i++)
		{
			s_id[i] = input.readInt();
			// The file holds only a numeric key here. The text is looked up once, at load time, so
			// a later change in what GWorld.getStr returns does not reach these stored strings.
			s_name[i] = GWorld.getStr(input.readInt());
			s_desc[i] = GWorld.getStr(input.readInt());
			// Unlike the name and description, the image path is stored in the file as a literal
			// string.
			s_imgPath[i] = input.readString();
			
			s_timeCard[i] = input.readInt();
			s_doubleCard[i] = input.readInt();
			s_clearScreenCard[i] = input.readInt();
			s_energy[i] = input.readInt();
															
			s_money[i] = input.readInt();
			s_fragType[i] = input.readInt();
			s_fragCount[i] = input.readInt();
			s_showRate[i] = input.readInt();
			s_lotRate[i] = input.readInt();
		}
	}

	/**
	 * Fields are copied by value into a fresh object, so changing the returned instance leaves the
	 * static columns untouched.
	 */
	public static LotPropTable createTable(int id)
	{
		LotPropTable table = new LotPropTable();
		table.id = s_id[id];
		table.name = s_name[id];
		table.desc = s_desc[id];
		table.imgPath = s_imgPath[id];
		table.timeCard = s_timeCard[id];
		table.doubleCard = s_doubleCard[id];
		table.clearScreenCard = s_clearScreenCard[id];
		table.energy = s_energy[id];
		table.money = s_money[id];
		table.fragType = s_fragType[id];
		table.fragCount = s_fragCount[id];
		table.showRate = s_showRate[id];
		table.lotRate = s_lotRate[id];
		return table;
	}

	public static int getClearScreenCard(int id)
	{
		return s_clearScreenCard[id];
	}

	public static String getDesc(int id)
	{
		return s_desc[id];
	}

	public static int getDoubleCard(int id)
	{
		return s_doubleCard[id];
	}

	public static int getEnergy(int id)
	{
		return s_energy[id];
	}

	public static int getFragCount(int id)
	{
		return s_fragCount[id];
	}

	public static int getFragType(int id)
	{
		return s_fragType[id];
	}

	public static int getId(int id)
	{
		return s_id[id];
	}

	public static String getImgPath(int id)
	{
		return s_imgPath[id];
	}

	public static int getLotRate(int id)
	{
		return s_lotRate[id];
	}

	public static int getMoney(int id)
	{
		return s_money[id];
	}

	public static String getName(int id)
	{
		return s_name[id];
	}

	public static int getShowRate(int id)
	{
		return s_showRate[id];
	}

	public static int getTimeCard(int id)
	{
		return s_timeCard[id];
	}

	/**
	 * Bounds the loop by the id column's length, which equals s_count after readBin.
	 */
	public static void print()
	{
		for (int i = 0; i < s_id.length; i++)
		{
			GTools.log(" "
					+ s_id[i]
					+ " "
					+ s_name[i]
					+ " "
					+ s_desc[i]
					+ " "
					+ s_imgPath[i]
					+ " "
					+ s_timeCard[i]
					+ " "
					+ s_doubleCard[i]
					+ " "
					+ s_clearScreenCard[i]
					+ " "
					+ s_energy[i]
					+ " "
					+ s_money[i]
					+ " "
					+ s_fragType[i]
					+ " "
					+ s_fragCount[i]
					+ " "
					+ s_showRate[i]
					+ " " + s_lotRate[i]);
		}
	}

}
