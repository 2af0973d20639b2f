/*
 * Feeds an array of menu titles into a list, one row per title. Each row is a stock one-line
 * TextView with an optional icon resource drawn before the text.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Drawer menu rows: the title, with its icon in front when an icon array is given. */
public class HomeMenuListAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	String[] mTitle;
	int[] mIcon;

	public HomeMenuListAdapter(Context context, String[] title, int[] icon) {
		mInflater = LayoutInflater.from(context);
		mTitle = title;
		mIcon = icon;
	}

	@Override
	public int getCount() {
		// A null title array gives an empty list, so no row is ever requested and getItem never
		// touches the null array.
		return mTitle == null ? 0 : mTitle.length;
	}

	@Override
	public Object getItem(int position) {
		return mTitle[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(mTitle[position]);
		// Icons pair with titles by index. A missing array, or one shorter than the titles, yields
		// 0, which draws no icon: for example, three titles with two icons leave the third row
		// bare.
		row.setCompoundDrawablesWithIntrinsicBounds(mIcon != null && position < mIcon.length ? mIcon[position] : 0, 0, 0, 0);
		row.setCompoundDrawablePadding(row.getPaddingLeft());
		return row;
	}
}
