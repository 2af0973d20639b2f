package com.melberel.adapter;

import android.content.Context;

import com.beltelin.Your_Trip_Bean;

import java.util.ArrayList;

/** The completed-bookings list; same rows as history_adapter (featured list). */
public class history_adapter1 extends history_adapter {
	public history_adapter1(Context context, ArrayList<Your_Trip_Bean> detailone) {
		super(context, detailone);
	}
}
