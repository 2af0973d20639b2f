/*
 * Pages through a user's wishlists as cards, each showing the wishlist image and title. The name
 * given to the constructor appears as the second line on every card. instantiateItem inflates each
 * page, loads its image through ImageLoader and attaches it to the container, and destroyItem
 * removes it. Both isViewFromObject and destroyItem assume a RelativeLayout root.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader;
import com.beltelin.wishlistBean;

import java.util.ArrayList;

public class Profile_ViewPager_Adapter_Wishlist extends PagerAdapter {
	Context ctx;
	ArrayList<wishlistBean> wishlists;
	LayoutInflater mInflater;

	public ImageLoader imageLoader;
	Bitmap bitmap;
	Animation animationY;
	String name;

	public Profile_ViewPager_Adapter_Wishlist(Context ctx, ArrayList<wishlistBean> wishlistBeans, String name) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.name = name;
		this.wishlists = wishlistBeans;
		imageLoader = new ImageLoader(this.ctx);

	}

	@Override
	public int getCount() {
		return wishlists.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// An identity check, because instantiateItem returns the page view itself.
		return arg0 == ((RelativeLayout) arg1);

	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View itemView = mInflater.inflate(R.layout.profile_viewpager_list_wishlist, container, false);

		// Locate the views in the page layout
		ImageView imageView_title = (ImageView) itemView.findViewById(R.id.imageView1_discover_map_title_m_a_h_p);

		TextView tv_title = (TextView) itemView.findViewById(R.id.textView_discover_map_title_m_a_h_p);
		TextView tv_host_name = (TextView) itemView.findViewById(R.id.textView_discover_map_hostname_m_a_h_p);
		// The wishlist's image file name is appended to the fixed mobile image path.
		final String i_url = "https://www.rentalhost.example/server/php/rental/mobile/" + wishlists.get(position).getImage().toString();
		imageLoader.DisplayImage(i_url, imageView_title);

		tv_title.setText(wishlists.get(position).getTitle());
		// The same constructor name is shown on every page and is not read from the wishlist
		// entry.
		tv_host_name.setText(name);

		// The listener's body is empty, so a tap on a card has no effect.
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the page view from the pager
		container.removeView((RelativeLayout) object);
	}

}
