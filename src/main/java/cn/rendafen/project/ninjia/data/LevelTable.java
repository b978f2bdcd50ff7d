/*
 * Loads a table whose rows each hold seven int arrays from a binary stream into static jagged
 * arrays, and serves rows by index. readBin must run before createTable, the getters or print,
 * which otherwise dereference null. Unlike the scalar tables, createTable and the getters hand out
 * the stored arrays themselves, so any write into a returned array changes the shared data that
 * every later caller sees.
 */
package cn.rendafen.project.ninjia.data;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;
import java.util.Arrays;

public class LevelTable 
{

	/**
	 * Values count tenths of a second, so a stored 25 means 2.5 seconds.
	 */
	private static int[][] s_time = null;// 第几秒发生（1/10s为单位）
	// 读数后面的单位以前都没有为整数
	private static int[][] s_itemID = null;// 数据正值表示水果ID，负值表示炸弹ID
	private static int[][] s_posX = null;// X坐标位置
	private static int[][] s_posY = null;// Y坐标位置
	/**
	 * With the hundredfold scaling, a stored 350 stands for a speed of 3.5.
	 */
	private static int[][] s_vX = null;// X轴上的速度v（移动速度放大100倍）
	private static int[][] s_vY = null;// Y轴上的速度v（移动速度放大100倍）
	private static int[][] s_angle = null;// 角度（最多5圈，方向）

	// 记录数
	public static int s_count = 0;

	// 当前行所有数据
	public int[] time = null;// 第几秒发生（1/10s为单位）
	// 读数后面的单位以前都没有为整数
	public int[] itemID = null;// 数据正值表示水果ID，负值表示炸弹ID
	public int[] posX = null;// X坐标位置
	public int[] posY = null;// Y坐标位置
	public int[] vX = null;// X轴上的速度v（移动速度放大100倍）
	public int[] vY = null;// Y轴上的速度v（移动速度放大100倍）
	public int[] angle = null;// 角度（最多5圈，方向）

	/**
	 * Allocates only the outer arrays; each row's inner array comes from readBin, so rows may
	 * differ in length.
	 */
	private static void initData(int len) 
	{
		s_time = new int[len][];
		s_itemID = new int[len][];
		s_posX = new int[len][];
		s_posY = new int[len][];
		s_vX = new int[len][];
		s_vY = new int[len][];
		s_angle = new int[len][];
	}

	public static void readBin(GDataInputStream input) throws IOException {
		s_count = input.readInt();
		initData(s_count);
		for (int i = 0; i < s_count; i++) {
			s_time[i] = input.readIntArray();
			s_itemID[i] = input.readIntArray();
			s_posX[i] = input.readIntArray();
			s_posY[i] = input.readIntArray();
			s_vX[i] = input.readIntArray();
			s_vY[i] = input.readIntArray();
			s_angle[i] = input.readIntArray();
		}
	}

	public static LevelTable createTable(int id) 
	{
		LevelTable table = new LevelTable();
		table.time = s_time[id];
		table.itemID = s_itemID[id];
		table.posX = s_posX[id];
		table.posY = s_posY[id];
		table.vX = s_vX[id];
		table.vY = s_vY[id];
		table.angle = s_angle[id];
		return table;
	}

	public static int[] getAngle(int id) 
	{
		return s_angle[id];
	}

	public static int[] getItemID(int id) 
	{
		return s_itemID[id];
	}

	public static int[] getPosX(int id) 
	{
		return s_posX[id];
	}

	public static int[] getPosY(int id) 
	{
		return s_posY[id];
	}

	public static int[] getTime(int id) 
	{
		return s_time[id];
	}

	public static int[] getVX(int id) 
	{
		return s_vX[id];
	}

	public static int[] getVY(int id) 
	{
		return s_vY[id];
	}

	/**
	 * Arrays.toString prints a null row as null instead of throwing.
	 */
	public static void print() 
	{
		for (int i = 0; i < s_time.length; i++) 
		{
			GTools.log(" "
					+ Arrays.toString(s_time[i])
					+ " "
					+ Arrays.toString(s_itemID[i])
					+ " "
					+ Arrays.toString(s_posX[i])
					+ " "
					+ Arrays.toString(s_posY[i])
					+ " "
					+ Arrays.toString(s_vX[i])
					+ " "
					+ Arrays.toString(s_vY[i])
					+ " " + Arrays.toString(s_angle[i]));
		}
	}
}
