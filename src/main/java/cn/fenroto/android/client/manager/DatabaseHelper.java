/*
 * Creates and maintains one SQLite table whose name, id column, extra columns, types and
 * constraints all come from static settings on MyDatabaseManager. onCreate builds the CREATE TABLE
 * text in a fixed order: the id primary key first, then one column per field_title entry.
 * onUpgrade drops the table and rebuilds it from the same settings, so stored rows are lost
 * whenever the version rises.
 */
package cn.fenroto.android.client.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助器
 */
final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, MyDatabaseManager.database_name, null,
				MyDatabaseManager.database_verson);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		StringBuffer sb = new StringBuffer();

		// create table
		sb.append("create table ");
		sb.append(MyDatabaseManager.table_name);
		sb.append("(");

		// 设置id型
		sb.append(MyDatabaseManager.id);
		sb.append(" ");
		sb.append(MyDatabaseManager.TYPE_STR[MyDatabaseManager.id_type]);
		sb.append(" primary key");
		// 设置ID的约束条件
		if (MyDatabaseManager.id_condition != null
				&& !MyDatabaseManager.id_condition.equals("")) {
			sb.append(" ");
			sb.append(MyDatabaseManager.id_condition);
		}

		// 遍历各个字段类型
		for (int i = 0; i < MyDatabaseManager.field_title.length; i++) {
			sb.append(", ");
			sb.append(MyDatabaseManager.field_title[i]);
			sb.append(" ");
			sb.append(MyDatabaseManager.TYPE_STR[MyDatabaseManager.field_type[i]]);

			// 设置字段约束条件
			if (MyDatabaseManager.field_condition[i] != null
					&& !MyDatabaseManager.field_condition[i].equals("")) {
				sb.append(" ");
				sb.append(MyDatabaseManager.field_condition[i]);
			}

		}

		sb.append(");");

		String SQL = sb.toString();
		db.execSQL(SQL);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		String SQL = "DROP TABLE IF EXISTS "
				+ MyDatabaseManager.table_name;
		db.execSQL(SQL);
		onCreate(db);
	}
}
