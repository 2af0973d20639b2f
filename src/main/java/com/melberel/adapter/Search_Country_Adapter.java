package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Search_Bean;

import java.util.ArrayList;

/**
 * One row per Search_Bean, showing only getName(); no image is drawn even though an ImageLoader is
 * created.
 */
public class Search_Country_Adapter extends BaseAdapter {
	Context ctx;
	LayoutInflater mInflater;
	Bitmap bitmap;
	Animation animationY;
	ArrayList<Search_Bean> arrayList = new ArrayList<Search_Bean>();
	public ImageLoader imageLoader;

	public Search_Country_Adapter(Context ctx,
			ArrayList<Search_Bean> arrayList2) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList2;
		imageLoader = new ImageLoader(this.ctx);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each position is its own view type (count is the list size but at least one, type is the position), so a
	 * recycled row only comes back for the position that built it and its inflation-time tag stays
	 * correct.
	 */
	@Override
	public int getViewTypeCount() {
		return Math.max(1, arrayList.size());
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1;
		if (convertView == null) {

			holder1 = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.search_country_adapter,
					null);

			holder1.Tv_name = (TextView) convertView
					.findViewById(R.id.textView1_aminities_adpater_search);

			holder1.Tv_name.setTag(position);
			convertView.setTag(holder1);

		} else {
			holder1 = (ViewHolder1) convertView.getTag();
		}
		// Text is reset on every call, for fresh and recycled rows alike.
		holder1.Tv_name.setText(arrayList.get(position).getName());

		return convertView;

	}

	class ViewHolder1 {
		TextView Tv_name;
	}

}
