/*
 * Shows wish-list entries as rows with a fading title and a picture fetched from a fixed server
 * path. The constructor reads a bandwidth mode from the "Renters" preferences once, and getView
 * uses that stored value to decide whether and how ImageLoader_1 loads each row's picture. Rows
 * share one view type, so a recycled row can be bound to any position.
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
import com.melberel.imageloader.ImageLoader_1;
import com.beltelin.WishList_Bean;

import java.util.ArrayList;

public class WishList_Adapter extends BaseAdapter {
	Context ctx;
	LayoutInflater mInflater;
	Bitmap bitmap;
	ArrayList<WishList_Bean> arrayList = new ArrayList<WishList_Bean>();
	public ImageLoader_1 imageLoader;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	int band_width_mode;

	public WishList_Adapter(Context ctx, ArrayList<WishList_Bean> arrayList2) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList2;
		imageLoader = new ImageLoader_1(this.ctx);

		preferences = this.ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Defaults to 0 when the key is absent; 0, or any value outside 1 to 3, makes getView load
		// no remote picture.
		band_width_mode = preferences.getInt("bandwidth", 0);
	    Log.e("band_width_mode-in-discover------>",band_width_mode+"");
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position, not the bean, so callers read row data from arrayList themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1;
		if (convertView == null) {

			holder1 = new ViewHolder1();
			convertView = mInflater
					.inflate(R.layout.wishlist_adapter, null);

			holder1.Tv_countryname = (TextView) convertView
					.findViewById(R.id.textView1_wishlist_adapter);
			holder1.Iv_country_image = (ImageView) convertView
					.findViewById(R.id.imageView1_wishlist_adapter);

			holder1.Tv_countryname.setTag(position);
			convertView.setTag(holder1);

		} else {
			holder1 = (ViewHolder1) convertView.getTag();
		}
		// A new fade-in is loaded and started on every bind, so the title fades in again whenever
		// a row comes back into view.
		Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
		holder1.Tv_countryname.startAnimation(animation);
		holder1.Tv_countryname.setText(arrayList.get(position).getTitle());
		String image = "https://www.rentals.example/server/php/rental/mobile/"
				+ arrayList.get(position).getImage().toString();

		Log.e("WishList-----image", "" + image);
		// Clears the picture and background first, because a recycled row may still show another
		// position's image.
		holder1.Iv_country_image.setImageDrawable(null);
		holder1.Iv_country_image.setBackgroundResource(0);
		// A name equal to no_image.jpg in any letter case gets the bundled placeholder and skips
		// the network fetch.
		if (arrayList.get(position).getImage().equalsIgnoreCase("no_image.jpg")) {
			Log.e("True_noimage_in_WishList", "" + image);
			holder1.Iv_country_image.setBackgroundResource(R.drawable.no_image);
		} else {
			ImageView image_loader = holder1.Iv_country_image;
			// Modes 1 and 2 both pass 4 to DisplayImage and mode 3 passes 2; any other mode leaves
			// the view empty after the clearing above.
			if (band_width_mode == 1) {
				imageLoader.DisplayImage(image, image_loader, 4);
			} else if (band_width_mode == 2) {
				imageLoader.DisplayImage(image, image_loader, 4);
			} else if (band_width_mode == 3) {
				imageLoader.DisplayImage(image, image_loader, 2);
			}

		}
		return convertView;
	}

	class ViewHolder1 {
		ImageView Iv_country_image;
		TextView Tv_countryname;
	}
}
