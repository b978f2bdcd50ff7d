/*
 * Loads per-fruit effect records from a binary stream into parallel static column arrays and
 * serves them by row index. readBin reads a record count, then each row's two ints and two strings
 * in a fixed order. It has to run first: until then the arrays are null, so createTable, the
 * getters and print would throw. createTable copies one row into a new instance, while each getter
 * reads a single column, and every accessor expects an index from 0 to s_count minus 1.
 */
package cn.rendafen.project.ninjia.data;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;

public class FruitTable
{

	private static int[] s_fragment = null;// 水果掉渣ID
	private static int[] s_imPrint = null;// 水果切片ID
	private static String[] s_flyInSound = null;// 飞入音效
	private static String[] s_splitSound = null;// 被切音效
	// 记录数
	public static int s_count = 0;

	// 当前行所有数据
	public int fragment = 0;// 水果掉渣ID
	public int imPrint = 0;// 水果切片ID
	public String flyInSound = null;// 飞入音效
	public String splitSound = null;// 被切音效

	/**
	 * Gives all four columns the same length so that one index names one row; a second load
	 * replaces the earlier arrays.
	 */
	private static void initData(int len)
	{
		s_fragment = new int[len];
		s_imPrint = new int[len];
		s_flyInSound = new String[len];
		s_splitSound = new String[len];
	}

	public static void readBin(GDataInputStream input) throws IOException
	{
		s_count = input.readInt();
		initData(s_count);
		for (int i = 0; i < s_count; i++)
		{
			s_fragment[i] = input.readInt();
			s_imPrint[i] = input.readInt();
			s_flyInSound[i] = input.readString();
			s_splitSound[i] = input.readString();
		}
	}

	public static FruitTable createTable(int id)
	{
		FruitTable table = new FruitTable();
		table.fragment = s_fragment[id];
		table.imPrint = s_imPrint[id];
		table.flyInSound = s_flyInSound[id];
		table.splitSound = s_splitSound[id];
		return table;
	}

	public static String getFlyInSound(int id)
	{
		return s_flyInSound[id];
	}

	public static int getFragment(int id)
	{
		return s_fragment[id];
	}

	public static int getImPrint(int id)
	{
		return s_imPrint[id];
	}

	public static String getSplitSound(int id)
	{
		return s_splitSound[id];
	}

	public static void print()
	{
		for (int i = 0; i < s_fragment.length; i++)
		{
			GTools.log(" "
					+ s_fragment[i]
					+ " "
					+ s_imPrint[i]
					+ " "
					+ s_flyInSound[i]
					+ " "
					+ s_splitSound[i]);
		}
	}
}
