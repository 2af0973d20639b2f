/*
 * Shows one page per reviewBean, with the reviewer's picture, a title, the comment text and a star
 * rating parsed from the total field. When the image name is empty, a default profile picture is
 * shown instead. Each page view is its own key, and it is cast to RelativeLayout in
 * isViewFromObject and destroyItem, so the layout root must be a RelativeLayout. Tapping a page
 * has no effect.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader;
import com.beltelin.reviewBean;

import java.util.ArrayList;

public class Profile_viewPager_Review extends PagerAdapter {

	LayoutInflater mInflater;
	Context ctx;
	public ImageLoader imageLoader;
	Animation animationY;
	Bitmap bitmap;
	ArrayList<reviewBean> arrayList;
	String Name;

	/**
	 * The list is held by reference, and getCount reads its size on each call.
	 */
	public Profile_viewPager_Review(Context ctx,
			ArrayList<reviewBean> arrayList, String str_name) {

		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		Name = str_name;

		this.arrayList = arrayList;
		imageLoader = new ImageLoader(this.ctx);
		System.out.println("count"+this.arrayList.size());
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {

		// The key returned by instantiateItem is the view itself, so an identity comparison
		// matches it.
		return v == ((RelativeLayout) obj);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// The view is inflated unattached, so the addView call below is the only place it is
		// attached.
		View item_view = mInflater.inflate(R.layout.profile_viewpager_review,
				container, false);

		ImageView discover_map_image = (ImageView) item_view
				.findViewById(R.id.imageView1_discover_map_title_m_a_h_p);
		TextView txt_discover_map_title = (TextView) item_view
				.findViewById(R.id.textView_discover_map_title_m_a_h_p);
		TextView txt_comment = (TextView) item_view.findViewById(R.id.textView_com);
		RatingBar ratingbar = (RatingBar) item_view.findViewById(R.id.ratingBar);
			
		// tint the filled stars layer of the rating bar
		LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable(); 
		// This expects the rating bar's progress drawable to be a LayerDrawable with at least
		// three layers; otherwise the cast or the index fails. SRC_ATOP keeps each star's shape
		// but replaces its colour.
		stars.getDrawable(2).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
		
		// An empty name picks the fixed default picture. Any other name is appended to the
		// user-images path; a null name throws here.
		if(arrayList.get(position).getImage().toString().equals(""))
		{
			imageLoader.DisplayImage("https://www.rentals.example/images/users/profile.jpg", discover_map_image);
			
		}else
		{
			imageLoader.DisplayImage("https://www.rentals.example/images/users/"
					+ arrayList.get(position).getImage().toString(),
					discover_map_image);	
		}
		System.out.println("https://www.rentals.example/images/users/profile.jpg");
		txt_discover_map_title.setText(arrayList.get(position).getTitle());
		txt_comment.setText(arrayList.get(position).getcomment());
		// The rating is parsed from text: "3.5" gives 3.5, while text that is not a number throws
		// NumberFormatException and a null value throws NullPointerException.
		ratingbar
		.setRating(Float.parseFloat(arrayList.get(position).getTotal()));

		item_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
			}
		});

		container.addView(item_view);
		return item_view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// This removes the view that instantiateItem added for this position.
		container.removeView((RelativeLayout) object);

	}

}
