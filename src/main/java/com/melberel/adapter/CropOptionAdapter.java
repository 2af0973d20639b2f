/*
 * Turns each CropOption into a list row that shows its title, with its icon drawn at the left,
 * using the stock one-line row layout.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melberel.imageloader.CropOption;

import java.util.ArrayList;

/** Rows of the crop chooser: each app's icon and name. */
public class CropOptionAdapter extends ArrayAdapter<CropOption> {
	public CropOptionAdapter(Context context, ArrayList<CropOption> options) {
		super(context, android.R.layout.simple_list_item_1, options);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The stock simple_list_item_1 row is a single TextView, so the cast holds. Its default
		// text is replaced by the option's title.
		TextView row = (TextView) super.getView(position, convertView, parent);
		CropOption option = getItem(position);
		row.setText(option.title);
		Drawable icon = option.icon;
		if (icon != null) {
			// The icon is given a 40dp square because setCompoundDrawables only draws within
			// bounds set beforehand. A null icon leaves the row without one.
			int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
			icon.setBounds(0, 0, size, size);
		}
		row.setCompoundDrawables(icon, null, null, null);
		row.setCompoundDrawablePadding(row.getPaddingLeft());
		return row;
	}
}
