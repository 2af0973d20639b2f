/*
 * Feeds a list view with one row per Listing_Details_Bean, showing its name followed by a colon
 * and then its value. Rows are inflated once and then recycled through a holder object kept in the
 * row's tag, so later calls to getView only rebind the two text views.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.app.R;
import com.beltelin.Listing_Details_Bean;

import java.util.ArrayList;

public class Discover_Sub_Detail_listingdetailPage_Adapter extends BaseAdapter {
	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Listing_Details_Bean> arrayList;
	Bitmap bitmap;
	ViewHolder1 holder;
	ArrayList<String> array_values = new ArrayList<String>();
	String select = "";
	int selectedItemPosition = -1;
	private int lastFocussedPosition = -1;
	private Handler handler = new Handler();

	public Discover_Sub_Detail_listingdetailPage_Adapter(Context ctx,
			ArrayList<Listing_Details_Bean> arrayList) {
		this.mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		// The row count follows the backing list directly, so callers that change the list must
		// call notifyDataSetChanged for the view to catch up.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean; callers wanting the data must index
		// arrayList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {

		if (row == null) {
			holder = new ViewHolder1();
			row = mInflater.inflate(R.layout.pop_up_listing_detail_adapter,
					null);

			holder.Tv_name = (TextView) row.findViewById(R.id.txt_dsd_name);
			holder.Tv_value = (TextView) row.findViewById(R.id.txt_dsd_value);
			holder.Tv_name.setTag(Integer.valueOf(position));

			row.setTag(holder);
		} else {
			holder = (ViewHolder1) row.getTag();
		}

		// For example, a bean named "Bedrooms" is shown as "Bedrooms:", with its value in the
		// second text view.
		holder.Tv_name.setText(arrayList.get(position).getName1() + ":");

		holder.Tv_value.setText(arrayList.get(position).getValue());

		return row;
	}

	public class ViewHolder1 {
		TextView Tv_name, Tv_value;
	}
}
