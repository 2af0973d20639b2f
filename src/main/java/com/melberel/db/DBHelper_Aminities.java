package com.melberel.db;

import android.content.Context;

/** Cache of the amenities list (table aminities_list). */
public class DBHelper_Aminities extends DBHelper {
	public DBHelper_Aminities(Context context) {
		super(context, "aminities_list", "value TEXT, image TEXT, id TEXT");
	}
}
