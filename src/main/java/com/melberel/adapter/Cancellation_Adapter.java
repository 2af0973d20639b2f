/*
 * Lists cancellation entries as one title per row, taking each name from an Amenities_Bean in
 * arrayList. Rows are recycled through a holder that keeps the title TextView, and both
 * constructors create an ImageLoader.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.app.Cancellationpolicy;
import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Amenities_Bean;

import java.util.ArrayList;

public class Cancellation_Adapter extends BaseAdapter {

	Context ctx;
	ArrayList<Amenities_Bean> arrayList;
	Animation animationY;
	Bitmap bitmap;
	LayoutInflater mInflater;
	Boolean chk = false;
	String[] str_Amt_Array;

	/**
	 * Keeps the given list by reference, so changes made to it show up after notifyDataSetChanged.
	 */
	public Cancellation_Adapter(Context c, ArrayList<Amenities_Bean> arrayList) {
		mInflater = LayoutInflater.from(c);
		this.ctx = c;
		this.arrayList = arrayList;
		imageLoader = new ImageLoader(ctx);
	}

	public Cancellation_Adapter(Cancellationpolicy c, ArrayList<String> Str_name) {
		mInflater = LayoutInflater.from(c);
		this.ctx = c;
		imageLoader = new ImageLoader(ctx);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Each position is its own view type, because getItemViewType returns the position, so a
	 * reused row view only ever comes back to the row that built it.
	 */
	@Override
	public int getViewTypeCount() {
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

	public int getItemViewType(int position) {
		return position;
	}

	public ImageLoader imageLoader;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder;
		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.cancellation_item, null);
			holder.Tv_name = (TextView) convertView.findViewById(R.id.title1);
			holder.Tv_name.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}

		// The title is set on every bind because a recycled view would otherwise still show its
		// last text.
		holder.Tv_name.setText(arrayList.get(position).getName());

		return convertView;
	}

	class ViewHolder1 {
		TextView Tv_name;
		ImageView Iv__image;
		CheckBox chkbox;
	}
}
