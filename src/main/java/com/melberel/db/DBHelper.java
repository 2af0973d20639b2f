package com.melberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local cache database with the currency_list table (c_id is the row key, id the server's id, one row each).
 * The other DBHelper_* classes keep one table each the same way, each in its own file.
 */
public class DBHelper extends SQLiteOpenHelper {
	private final String create;

	public DBHelper(Context context) {
		this(context, "currency_list", "c_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, symbol TEXT, id TEXT UNIQUE ON CONFLICT REPLACE");
	}

	DBHelper(Context context, String table, String columns) {
		super(context, table + ".db", null, 1);
		create = "CREATE TABLE " + table + " (" + columns + ")";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(create);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
