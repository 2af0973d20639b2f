/*
 * Shows a user's listings as rows, each with a title, a coloured status badge and a photo. getView
 * picks the badge text and colour from each entry's admin status and user status. On every bind it
 * slides the row up from a quarter of the parent's height. It loads the photo from the server with
 * Picasso unless the entry names the no-image file. A bandwidth mode is read from the "Renters"
 * preferences at construction and written to the log.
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
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader;
import com.beltelin.Listing_Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Listing_Adapter extends BaseAdapter {
	Context ctx;
	ArrayList<Listing_Bean> listings;
	LayoutInflater mInflater;
	public ImageLoader imageLoader;
	Bitmap bitmap;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	int band_width_mode;

	public Listing_Adapter(Context ctx, ArrayList<Listing_Bean> listings) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.listings = listings;
		imageLoader = new ImageLoader(this.ctx);
		preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Defaults to 0 when no "bandwidth" entry has been saved.
		band_width_mode = preferences.getInt("bandwidth", 0);
		Log.e("band_width_mode-in-discover------>", "" + band_width_mode);

	}

	@Override
	public int getCount() {
		return listings.size();

	}

	@Override
	public Object getItem(int position) {
		return listings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position gets its own view type, so a recycled row comes back to the same
		// position. A status that matches no branch in getView therefore keeps whatever that row
		// showed before.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return Math.max(1, listings.size());
	}

	class ViewHolder {
		TextView Tv_title, Tv_status;
		ImageView Iv_image;
		RelativeLayout Rl_status;

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listing_adapter_new, null);
			holder.Tv_title = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_new);
			holder.Tv_status = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_status_home_new);
			holder.Iv_image = (ImageView) convertView.findViewById(R.id.imageViewlisting_adpater_pro_new);
			holder.Rl_status = (RelativeLayout) convertView.findViewById(R.id.relative_discover_details_adapter_price_new);
			// This tag is set only when the row is first inflated; the ViewHolder lives in the tag
			// of convertView itself.
			holder.Tv_title.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row starts a quarter of the parent's height below its place and moves up into it
		// over 800 ms. For a parent 800 px tall, the row starts 200 px lower. This runs on every
		// bind, recycled rows included.
		Animation an = new TranslateAnimation(0, 0, parent.getHeight() / 4, 0);
		an.setDuration(800);
		convertView.startAnimation(an);
		// The string comparisons are exact and case-sensitive. "UnPublish" rows show Unlisted
		// whether the user status is Active or Inactive, and "Incomplete" rows blank the title and
		// turn the badge red.
		if (listings.get(position).getAdmin_Status().equals("Publish")) {
			holder.Tv_title.setText(listings.get(position).getProduct_title());
			holder.Tv_status.setText(ctx.getString(R.string.Listed));
			holder.Rl_status.setBackgroundColor(ctx.getResources().getColor(R.color.listing_publish));
		} else if (listings.get(position).getAdmin_Status().equals("UnPublish") && listings.get(position).getUser_status().equals("Active")) {
			holder.Tv_title.setText(listings.get(position).getProduct_title());
			holder.Tv_status.setText(ctx.getString(R.string.Unlisted));
			holder.Rl_status.setBackgroundColor(ctx.getResources().getColor(R.color.listing_un_publish));
		} else if (listings.get(position).getAdmin_Status().equals("UnPublish") && listings.get(position).getUser_status().equals("Inactive")) {
			holder.Tv_title.setText(listings.get(position).getProduct_title());
			holder.Tv_status.setText(ctx.getString(R.string.Unlisted));
			holder.Rl_status.setBackgroundColor(ctx.getResources().getColor(R.color.listing_un_publish));
		} else if (listings.get(position).getAdmin_Status().equals("Incomplete")) {
			holder.Tv_title.setText("");
			holder.Tv_status.setText(ctx.getString(R.string.incomplete));
			holder.Rl_status.setBackgroundColor(ctx.getResources().getColor(R.color.red));
		}

		// This runs after the chain above and, when the user status is also Active, sets the same
		// Listed text and colour as the first branch.
		if (listings.get(position).getAdmin_Status().equals("Publish") && listings.get(position).getUser_status().equals("Active")) {
			holder.Tv_status.setText(ctx.getString(R.string.Listed));
			holder.Rl_status.setBackgroundColor(ctx.getResources().getColor(R.color.listing_publish));
		}
		holder.Iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The URL is built before the no-image check, so it is logged even for entries without a
		// photo; getImage() supplies the file name appended to the path.
		final String imageUrl = "https://www.rentalhost.example/server/php/rental/mobile/" + listings.get(position).getImage().toString();
		Log.e("Listing-----image", "" + imageUrl);
		final ImageView list_image = holder.Iv_image;
		// The match ignores case. Here the fallback drawable is set as the background, while the
		// else branch shows the same drawable as Picasso's placeholder until the download
		// finishes.
		if (listings.get(position).getImage().equalsIgnoreCase("no_image.jpg")) {
			Log.e("True_noimage_in_listing", "" + imageUrl);
			holder.Iv_image.setBackgroundResource(R.drawable.no_ing_avail);
		} else {
			Picasso.with(ctx).load(imageUrl).placeholder(R.drawable.no_ing_avail).into(holder.Iv_image);
		}

		return convertView;
	}

}
