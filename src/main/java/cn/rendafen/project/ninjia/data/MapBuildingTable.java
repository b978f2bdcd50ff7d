/*
 * Loads image placements, each a path plus its top-left x and y, from a binary stream into three
 * parallel static arrays and serves them by row index. readBin reads the count, then for each row
 * a string and two ints. It must run before createTable, the getters or print, which would
 * otherwise find null arrays.
 */
package cn.rendafen.project.ninjia.data;

import cn.zx.android.client.engine.GTools;
import cn.zx.android.client.engine.io.GDataInputStream;

import java.io.IOException;

public class MapBuildingTable {
	private static String[] s_buildPath = null; // 图片路径
	private static int[] s_posx = null; // 图片左上角x坐标
	private static int[] s_posy = null; // 图片左上角y坐标

	// 记录数
	public static int s_count = 0;

	// 当前行所有数据
	public String buildPath = null; // 图片路径
	public int posx = 0; // 图片左上角x坐标
	public int posy = 0; // 图片左上角y坐标

	private static void initData(int len) {
		s_buildPath = new String[len];
		s_posx = new int[len];
		s_posy = new int[len];
	}

	/**
	 * A count of zero yields empty columns, and each call discards the rows loaded earlier.
	 */
	public static void readBin(GDataInputStream input) throws IOException {
		s_count = input.readInt();
		initData(s_count);
		for (int i = 0; i < s_count; i++) {
			s_buildPath[i] = input.readString();
			s_posx[i] = input.readInt();
			s_posy[i] = input.readInt();
		}
	}

	public static MapBuildingTable createTable(int id) {
		MapBuildingTable table = new MapBuildingTable();
		table.buildPath = s_buildPath[id];
		table.posx = s_posx[id];
		table.posy = s_posy[id];
		return table;
	}

	public static String getBuildPath(int id) {
		return s_buildPath[id];
	}

	public static int getPosx(int id) {
		return s_posx[id];
	}

	public static int getPosy(int id) {
		return s_posy[id];
	}

	public static void print() {
		for (int i = 0; i < s_buildPath.length; i++) {
			GTools.log(" " + s_buildPath[i] + " " + s_posx[i] + " " + s_posy[i]);
		}
	}
}
