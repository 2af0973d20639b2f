/*
 * Feeds a list view with one row per Discover_Bean, showing the city name with a fade-in and the
 * city image loaded by Picasso from a fixed remote folder. The constructor stores the list and a
 * connectivity string, and reads a stored int from the "Renters" preferences. getView either
 * inflates a new row or reuses a recycled one, keeping its views in a ViewHolder1 tag. Rows whose
 * image name is "no_image.jpg", in any letter case, skip the network and show a local drawable
 * instead.
 */
package com.melberel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader;
import com.melberel.imageloader.ImageLoader_1;
import com.beltelin.Discover_Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Discover_Adapter extends BaseAdapter {
	Context ctx;

	ArrayList<Discover_Bean> arrayList;

	LayoutInflater mInflater;
	String str_internet;
	Bitmap bitmap;
	Animation animation;
	public ImageLoader_1 imageLoader_1;
	public ImageLoader imageLoader;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	int band_width_mode;


	/**
	 * str_internet is later compared with equals, so it must be non-null for any row with a real
	 * image; the "bandwidth" preference falls back to 0 when it was never stored.
	 */
	public Discover_Adapter(Context ctx,
			ArrayList<Discover_Bean> arrayList, String str_internet) {

		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
		this.str_internet = str_internet;

		imageLoader_1 = new ImageLoader_1(this.ctx);
		imageLoader = new ImageLoader(this.ctx);
		preferences = this.ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		band_width_mode = preferences.getInt("bandwidth", 0);
		Log.e("band_width_mode-in-discover------>", band_width_mode + "");
		Log.e("str_internet------>", str_internet + "");

	}

	@Override
	public int getCount() {
		// The count reads the backing list directly, so notifyDataSetChanged must follow any
		// change to that list.
		return arrayList.size();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public Object getItem(int postion) {
		return postion;
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		final ViewHolder1 holder;
		// A null view means there is no recycled row, so one is inflated and its child views are
		// looked up once and kept as the tag; reused rows read them back from the tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.discover_adapter, null);
			holder = new ViewHolder1();
			holder.Tv_countryname = (TextView) view
					.findViewById(R.id.textView1_discover_adapter);
			holder.Iv_country_image = (ImageView) view
					.findViewById(R.id.imageView1_discover_adapter);
			holder.Tv_countryname.setTag(position);

			view.setTag(holder);
		} else {
			holder = (ViewHolder1) view.getTag();
		}
		// A fresh fade-in is loaded on every bind, so recycled rows fade in again as well.
		Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);

			holder.Tv_countryname.startAnimation(animation);
			holder.Tv_countryname.setText(arrayList.get(position)
					.getCity_name());
			ImageView imageView;
			imageView = holder.Iv_country_image;
			String image_path = "https://www.citylistings.example/images/city/mobile/" + arrayList
					.get(position).getCity_image().toString();
			Log.e("Discover-----image---path", image_path + "");
			if (arrayList.get(position).getCity_image()
					.equalsIgnoreCase("no_image.jpg")) {
				// Cancelling first keeps a load still pending for the view's earlier position from
				// landing on this row after the image is cleared.
				Picasso.with(ctx).cancelRequest(imageView);
				imageView.setImageDrawable(null);
				holder.Iv_country_image.setBackgroundResource(R.drawable.no_image);
			} else {
				// Only these two exact strings trigger a load; any other value leaves the image
				// the recycled view showed last.
				if (str_internet.equals("Internet_Available")) {

					Picasso.with(ctx).load(image_path).fit()
							.placeholder(R.drawable.broken_image).into(imageView);

				} else if (str_internet.equals("No_Internet")) {
					Picasso.with(ctx).load(image_path).fit()
							.placeholder(R.drawable.broken_image).into(imageView);

				}
			}

		return view;
	}

	class ViewHolder1 {
		TextView Tv_countryname;
		ImageView Iv_country_image;

	}
}
