/*
 * Builds one swipeable page per listBean, showing the item's picture, its title and a host name
 * that is the same on every page. Tapping a page finishes any open Discover_Sub_Details screen and
 * starts a new one with the item's id and the city. The view returned by instantiateItem is also
 * its page key, which is why isViewFromObject and destroyItem cast it to RelativeLayout. The
 * layout's root must therefore be a RelativeLayout, and ctx must be an Activity.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletec.app.Discover_Sub_Details;
import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader;
import com.beltelin.listBean;

import java.util.ArrayList;

public class Profile_viewPager_Adapter extends PagerAdapter {

	LayoutInflater mInflater;
	Context ctx;
	public ImageLoader imageLoader;
	Animation animationY;
	Bitmap bitmap;
	ArrayList<listBean> arrayList;
	String Name;
	Discover_Sub_Details sub_Details;
	String str_city;

	/**
	 * The list is kept by reference, so getCount follows its current size; after changing it,
	 * callers must call notifyDataSetChanged.
	 */
	public Profile_viewPager_Adapter(Context ctx,
			ArrayList<listBean> arrayList, String str_name, String cityname) {

		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		Name = str_name;
		this.arrayList = arrayList;
		str_city=cityname;
		imageLoader = new ImageLoader(this.ctx);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {

		// The key is the page view itself, so an identity check is enough.
		return v == ((RelativeLayout) obj);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// attachToRoot is false because the page is added once, explicitly, below.
		View item_view = mInflater.inflate(
				R.layout.profile_viewpager_list_wishlist, container,
				false);

		ImageView discover_map_image = (ImageView) item_view
				.findViewById(R.id.imageView1_discover_map_title_m_a_h_p);
		TextView txt_discover_map_title = (TextView) item_view
				.findViewById(R.id.textView_discover_map_title_m_a_h_p);
		TextView txt_discover_map_hostname = (TextView) item_view
				.findViewById(R.id.textView_discover_map_hostname_m_a_h_p);

		// The item's image name is appended to a fixed server path; a null image name throws here.
		imageLoader.DisplayImage("https://www.rentals.example/server/php/rental/mobile/"
				+ arrayList.get(position).getImage().toString(),
				discover_map_image);

		txt_discover_map_title.setText(arrayList.get(position).getTitle());
		txt_discover_map_hostname.setText(Name);

		item_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A static field holds the open details screen; finishing it first means the new
				// one replaces it instead of stacking on top.
				sub_Details = Discover_Sub_Details.sub_Details;
				if (sub_Details != null) sub_Details.finish();
				
				Intent pintend = new Intent(ctx, Discover_Sub_Details.class);
				pintend.putExtra("Key_Id_Dis", arrayList.get(position).getid());
				// String.valueOf turns a null city into the text "null" rather than leaving out
				// the extra.
				pintend.putExtra("Key_City_Name_Dis", String.valueOf(str_city));
				pintend.putExtra("Key_Calling_Type", "CALLINGS");
				System.out.println("------------pass city-------------->" + str_city);
				// The next call casts ctx to Activity to set the screen transition.
				ctx.startActivity(pintend);
				((Activity) ctx).overridePendingTransition(R.anim.enter,
						R.anim.exit);
			}
		});

		container.addView(item_view);
		return item_view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// This removes the same view that instantiateItem added and returned as the key.
		container.removeView((RelativeLayout) object);

	}

}
