/*
 * Lists DialogTextPojo items as simple rows, each showing the item's dialog title, and getItem
 * returns the typed item so callers need no cast.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.app.R;
import com.beltelin.DialogTextPojo;

import java.util.ArrayList;

public class CMSPageAdapter extends BaseAdapter{
	ArrayList<DialogTextPojo> myItemList;
	Context myContext;

	public CMSPageAdapter(Context context, ArrayList<DialogTextPojo> myItemList) {
		this.myItemList = myItemList;
		this.myContext = context;
	}

	@Override
	public int getCount() {
		return myItemList.size();
	}

	@Override
	public DialogTextPojo getItem(int position) {
		return myItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView.
		LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing parent with attachToRoot false builds layout parameters suited to the parent
		// without adding the row to it; ListView attaches the row itself.
		View rowView = inflater.inflate(R.layout.layout_inflater_static_headers, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.layout_inflater_static_header_txtVw);
		textView.setText(myItemList.get(position).getDialogTitle());

		return rowView;
	}

}
