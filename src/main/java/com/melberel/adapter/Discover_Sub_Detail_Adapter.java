/*
 * Fills a ListView from a list of detail beans, one row per item, showing a price text and an
 * image fetched from a URL built from the item's product image name. Rows are recycled through a
 * ViewHolder stored in each row view's tag.
 */
package com.melberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.melberel.loader.ImageView2;
import com.beltelin.Discover_Sub_Detatils_Bean;

import java.util.ArrayList;

public class Discover_Sub_Detail_Adapter extends BaseAdapter {
	Context ctx;
	LayoutInflater mInflater;
	ArrayList<Discover_Sub_Detatils_Bean> arrayList;
	public ImageLoader imageLoader;
	Bitmap bitmap;

	public Discover_Sub_Detail_Adapter(Context ctx, ArrayList<Discover_Sub_Detatils_Bean> arrayList) {

		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
		imageLoader = new ImageLoader(this.ctx);

	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public int getViewTypeCount() {

		return 1;
	}

	@Override
	public Object getItem(int position) {

		// Returns the boxed position rather than the bean, so callers must index arrayList
		// themselves.
		return position;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered. Otherwise the holder is
		// read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.discover_sub_detail_adapter1, null);

			holder.Tv_Price = (TextView) convertView.findViewById(R.id.textView1_discover_sub_details_adapter_price);

			holder.Iv_userImage = (ImageView2) convertView.findViewById(R.id.imageView1_discover_sub_details_adapter);

			holder.Iv_userImage.setTag(Integer.valueOf(position));
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Every row shows the same fixed price text, whatever the item.
		holder.Tv_Price.setText("$195");
		// The URL is rebuilt on every call, so a recycled row's image view is pointed at the
		// current item's picture.
		String url = "https://www.rentals.example/images/users/" + arrayList.get(position).getProduct_Image().toString();
		imageLoader.DisplayImage(url, holder.Iv_userImage);

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView Tv_Price;
		ImageView2 Iv_userImage;

	}

}
