package com.melberel.db;

import android.content.Context;

/** Cache table of search places (table search_list). */
public class DBHelper_Search extends DBHelper {
	public DBHelper_Search(Context context) {
		super(context, "search_list", "id TEXT, name TEXT, lat TEXT, lon TEXT");
	}
}
