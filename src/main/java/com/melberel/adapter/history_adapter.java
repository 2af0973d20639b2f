/*
 * Shows trip history rows, each a set of text fields filled from one Your_Trip_Bean: property
 * title, booking number, user name, date, total, host fee, payable amount and guest fee. Rows only
 * display data and have no click handling.
 */
package com.melberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader;
import com.beltelin.Your_Trip_Bean;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

@SuppressLint("ShowToast")
public class history_adapter extends BaseAdapter {
	public ImageLoader imageLoader;
	Bitmap bitmap;

	String Type;
	LayoutInflater mInflater;
	Context ctx, context;

	/**
	 * The constructor replaces this empty list with the caller's list object, so rows show the
	 * caller's current data after notifyDataSetChanged.
	 */
	ArrayList<Your_Trip_Bean> arrayList = new ArrayList<Your_Trip_Bean>();
	HttpClient httpclient;
	HttpGet httpget;
	HttpResponse response;
	int pos, temp = 0;

	String Enq_id;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	int band_width_mode;

	public history_adapter(Context context, ArrayList<Your_Trip_Bean> detailone) {
		mInflater = LayoutInflater.from(context);
		this.ctx = context;
		arrayList = detailone;
		imageLoader = new ImageLoader(this.ctx);
		this.context = context;
		// Preferences are read once at construction; band_width_mode defaults to 0 and is only
		// logged.
		preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		band_width_mode = preferences.getInt("bandwidth", 0);
		Log.e("band_width_mode-in-discover------>", "" + band_width_mode);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the bean at that position; an index outside 0..getCount()-1 throws
		// IndexOutOfBoundsException.
		return arrayList.get(arg0);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift when rows are added or removed.
		return arg0;
	}

	/**
	 * Every row uses the same layout, so all positions share one view type, matching
	 * getViewTypeCount.
	 */
	public int getItemViewType(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final View view1;

		final ViewHolder1 holder;

		// Inflates a row and caches its views in a holder tag on first use; a recycled view gives
		// back its holder so findViewById runs once per row view.
		if (view == null) {

			holder = new ViewHolder1();
			view1 = mInflater.inflate(R.layout.trans_his, null);

			holder.txt_proptitle = (TextView) view1.findViewById(R.id.proptitle);
			holder.txt_booking_no = (TextView) view1
					.findViewById(R.id.bookno_value);
			holder.txt_date = (TextView) view1.findViewById(R.id.date);
			holder.txt_total_amount = (TextView) view1
					.findViewById(R.id.tot_value);
			holder.txt_user = (TextView) view1.findViewById(R.id.user);
			holder.txt_host_fee = (TextView) view1
					.findViewById(R.id.host_fee_value);
			holder.txt_net_amt = (TextView) view1
					.findViewById(R.id.net_amt_value);
			holder.txt_service_fee = (TextView) view1
					.findViewById(R.id.service_fee_value);

			view1.setTag(holder);

		} else {
			view1 = view;
			holder = (ViewHolder1) view1.getTag();

		}

		// Every field is set on each bind so a recycled row keeps no value from its previous trip.
		// The getters' strings are shown as they are, with no formatting; the host fee view gets
		// gethost_fee, the net amount view gets getpayable_amount and the service fee view gets
		// getguest_fee.
		holder.txt_proptitle.setText(arrayList.get(position).getTitle());
		holder.txt_booking_no.setText(arrayList.get(position).getbooking_no());
		holder.txt_host_fee.setText(arrayList.get(position).gethost_fee());
		holder.txt_user.setText(arrayList.get(position).getName());
		holder.txt_net_amt.setText(arrayList.get(position).getpayable_amount());
		holder.txt_date.setText(arrayList.get(position).getdateAdded());
		holder.txt_total_amount
				.setText(arrayList.get(position).gettotal_amount());
		holder.txt_service_fee.setText(arrayList.get(position).getguest_fee());

		return view1;
	}

	/**
	 * Views of one history row, looked up once when the row is inflated.
	 */
	class ViewHolder1 {

		TextView txt_proptitle;
		TextView txt_user;
		TextView txt_booking_no;
		TextView txt_date;
		TextView txt_total_amount;
		TextView txt_host_fee;
		TextView txt_net_amt;
		TextView txt_service_fee;
	}

}
