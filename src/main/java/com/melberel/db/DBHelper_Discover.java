package com.melberel.db;

import android.content.Context;

/** Cache table of the discover cities (table discover_list). */
public class DBHelper_Discover extends DBHelper {
	public DBHelper_Discover(Context context) {
		super(context, "discover_list", "id TEXT, city_name TEXT, city_image TEXT");
	}
}
