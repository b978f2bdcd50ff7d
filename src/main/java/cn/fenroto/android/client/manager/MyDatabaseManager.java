/*
 * Wraps one SQLite table in static state and static methods. openDb creates the helper and a
 * writable database, and every other call runs against that shared handle, so openDb must come
 * first and closeDb last. The table layout lives in the public static arrays: field_title,
 * field_type and field_condition run in parallel, one entry per column after the id. insert,
 * update and fillContentValues walk those arrays by index, so changing one array means changing
 * the others in step.
 */
package cn.fenroto.android.client.manager;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MyDatabaseManager {
	//field
	private static SQLiteDatabase db = null;
	private static DatabaseHelper dbHelper = null;
	
	/**
	 * The TYPE_ constants double as indexes into TYPE_STR, which holds the SQL type word for each
	 * column kind.
	 */
	static final private int TYPE_NOTHING = 0;
	static final private int TYPE_INT = 1;
	static final private int TYPE_TEXT = 2;
	static final String[] TYPE_STR = {null,  "integer", "text"};
	
	public static String database_name = "note.db";
	public static int database_verson = 1;
	
	public static String table_name = "notes";
	
	public static String id = "_id";
	public static int id_type = TYPE_INT;
	public static String id_condition = "autoincrement";
	
	public static String[] field_title = new String[]{"note","desc"};
	public static  int[] field_type = new int[]{TYPE_TEXT, TYPE_TEXT};
	public static  String[] field_condition = new String[]{"not null", null};
	
	/**
	 * These six fields feed the no-argument select and stay null until a caller sets them. Null in
	 * every position asks SQLiteDatabase.query for all columns, with no filter, no grouping and
	 * default order.
	 */
	public static String[] columns = null;
	public static String selection = null;
	public static String[] selectionArgs = null;
	public static String groupby = null;
	public static String having = null;
	public static String orderby = null;
	
	//method
	public static void closeDb() {
		dbHelper.close();
	}
	
	public static void delete(String[] values) {
		// values supplies the id for the single placeholder, so it should hold exactly one
		// element.
		String whereClause = id + "=?";
		db.delete(table_name,whereClause,values);
	}
	
	/**
	 * A type other than TYPE_INT or TYPE_TEXT puts nothing, so that column is left out of the row.
	 * The casts throw ClassCastException if the value's runtime type does not match the declared
	 * type.
	 */
	private static void fillContentValues(ContentValues values, String key, int type, Object value) {
		switch(type) {
		case TYPE_INT:
			values.put(key, (Integer)value);
			break;
		case TYPE_TEXT:
			values.put(key, (String)value);
			break;
		}
	}
	
	/**
	 * values[0] is the id and values[i+1] fills column field_title[i], so with the default two
	 * columns a row needs three elements, e.g. {1, "buy milk", "today"}. Returns the new row id,
	 * or -1 when SQLiteDatabase.insert fails.
	 */
	public static long insert(Object[] values) {
		ContentValues cv = new ContentValues();
		MyDatabaseManager.fillContentValues(cv, MyDatabaseManager.id, MyDatabaseManager.id_type, values[0]);
		for (int i = 0; i < field_title.length; i++) {
			MyDatabaseManager.fillContentValues(cv, field_title[i], field_type[i], values[i+1]);
		}
		return db.insert(MyDatabaseManager.table_name, null, cv);
	}
	
	public static void openDb(Activity activity) {
		dbHelper = new DatabaseHelper(activity);
		db = dbHelper.getWritableDatabase();
	}
	
	public static Cursor select() {
		return db.query(table_name, columns, selection, selectionArgs, groupby, having, orderby);
	}
	
	public static Cursor select(String table, String[] columns, String selection, String[] selectionArgs, 
			String groupby, String having, String orderby) {
		return db.query(table, columns, selection, selectionArgs, groupby, having, orderby);
	}
	
	public static Cursor selectAll() {
		return MyDatabaseManager.select(MyDatabaseManager.table_name,null,null,null,null,null,null);
	}
	
	/**
	 * Unlike insert, updates has no id slot and is indexed exactly like field_title; values holds
	 * the id that the where clause matches.
	 */
	public void update(String[] values, String[] updates) {
		String whereClause = id + "=?";
		ContentValues cv = new ContentValues();
		for (int i = 0; i < field_title.length; i++) {
			MyDatabaseManager.fillContentValues(cv, field_title[i], field_type[i], updates[i]);
		}
		
		db.update(table_name, cv, whereClause, values);
	}
}
