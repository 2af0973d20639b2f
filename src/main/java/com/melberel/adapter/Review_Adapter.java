/*
 * Binds each reviewBean to one review row. It loads the reviewer picture through ImageLoader and
 * fills in the name, the comment and the star rating.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltelin.reviewBean;
import com.melberel.loader.ImageLoader;
import com.telletec.app.R;

import java.util.ArrayList;

/** Review list of a listing: reviewer picture and name, star rating and comment, in the review page's row layout. */
public class Review_Adapter extends BaseAdapter {
	LayoutInflater mInflater;
	ArrayList<reviewBean> arrayList;
	ImageLoader imageLoader;

	public Review_Adapter(Context ctx, ArrayList<reviewBean> arrayList) {
		mInflater = LayoutInflater.from(ctx);
		this.arrayList = arrayList;
		imageLoader = new ImageLoader(ctx);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered. The loader then drops any result still meant
		// for that view's old picture, because the view is now keyed to the new URL.
		View view = convertView != null ? convertView : mInflater.inflate(R.layout.profile_viewpager_review, parent, false);
		// Total must be numeric text, since it is parsed with Float.parseFloat for the rating bar:
		// for example, "4.5" sets a rating of 4.5.
		reviewBean review = arrayList.get(position);
		// A null or empty image falls back to profile.jpg. Values not starting with http are
		// treated as file names under the site's user image folder, while full URLs are used as
		// given.
		String image = review.getImage() == null || review.getImage().equals("") ? "profile.jpg" : review.getImage();
		imageLoader.DisplayImage(image.startsWith("http") ? image : "https://www.rentals.example/images/users/" + image,
				(ImageView) view.findViewById(R.id.imageView1_discover_map_title_m_a_h_p));
		((TextView) view.findViewById(R.id.textView_discover_map_title_m_a_h_p)).setText(review.getTitle());
		((TextView) view.findViewById(R.id.textView_com)).setText(review.getcomment());
		((RatingBar) view.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(review.getTotal()));
		return view;
	}
}
