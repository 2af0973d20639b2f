/*
 * Lists wish lists as rows with a name, an image view and a checkbox, and collects the ids of the
 * rows the user ticks. Every tick or untick edits this instance's id list and passes the whole
 * list to the static WISHUNION1 receiver of Wishlist_Detail_adapter. The selection starts empty
 * for each new adapter.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Wish_lists_bean;

import java.util.ArrayList;

public class Wish_lists_adapter2 extends BaseAdapter {

	Context ctx;
	LayoutInflater mInflater;
	Bitmap bitmap;
	Animation animationY;
	String str_Amt_Array;
	ArrayList<Wish_lists_bean> arrayList = new ArrayList<Wish_lists_bean>();
	public ImageLoader imageLoader;
	/**
	 * Ids of ticked rows in tick order; it is the same list object on every hand-off to
	 * WISHUNION1.
	 */
	ArrayList<String> arrayList_added_id = new ArrayList<String>();

	public Wish_lists_adapter2(Context ctx, ArrayList<Wish_lists_bean> arrayList2, String str_Amt_Array) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList2;
		this.str_Amt_Array = str_Amt_Array;
		imageLoader = new ImageLoader(this.ctx);
	}

	/**
	 * The third argument is unused; the fourth ends up in str_Amt_Array.
	 */
	public Wish_lists_adapter2(Context next, ArrayList<Wish_lists_bean> arrayList2, String str_Amt_Array, String string) {
		
		mInflater = LayoutInflater.from(next);
		this.arrayList = arrayList2;
		this.ctx = next;
		this.str_Amt_Array = string;
		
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

	@Override
	public int getViewTypeCount() {
		// Never below 1, because an empty list must still report one type; since each position is
		// its own type, row views are never reused across positions.
		return Math.max(1, arrayList.size());
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder1 holder;
		if (convertView == null) {

			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.wish_lists, null);

			holder.Tv_name = (TextView) convertView
					.findViewById(R.id.textView1_aminities_adpater);
			holder.Iv__image = (ImageView) convertView
					.findViewById(R.id.imageView1__aminities_adpater);

			holder.chkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox_customs);
			holder.chkbox.setTag(convertView);
			holder.Tv_name.setTag(position);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder1) convertView.getTag();
		}
		holder.Tv_name.setText(arrayList.get(position).getName());
		ImageView image_loader = holder.Iv__image;
		System.out.println("---------------------------image----------------------"+imageLoader);

		// Re-registered on each bind so the listener's final position and holder match the row
		// currently on screen.
		holder.chkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// isChecked already holds the state after the click, so true means the row was
				// just ticked.
				if (holder.chkbox.isChecked()) {

					arrayList_added_id.add(arrayList.get(position).getId());
					
					Wishlist_Detail_adapter.WISHUNION1.tv_import1(arrayList_added_id);
					System.out.println("--------------------------check------------------>"+arrayList_added_id);
				}

				else {

					holder.chkbox.setChecked(false);
					// Removes by the index of the row's id; with [x, y] selected, unticking x
					// removes index 0 and leaves [y].
					int int_name = arrayList_added_id.indexOf(arrayList.get(
							position).getId());

					Log.e("int_name------>", "" + int_name);
					arrayList_added_id.remove(int_name);
					Log.e("int_name------>", "" + int_name);
					
					// The receiver gets the updated selection after an untick as well as after a
					// tick.
					Wishlist_Detail_adapter.WISHUNION1.tv_import1(arrayList_added_id);

				}

			}
		});

		return convertView;
	}

	class ViewHolder1 {
		ImageView Iv__image;
		TextView Tv_name;
		CheckBox chkbox;
	}

}
