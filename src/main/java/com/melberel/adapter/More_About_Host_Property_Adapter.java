/*
 * Pages through properties as cards, each showing a photo, title, host name and currency-prefixed
 * price. instantiateItem builds each card, loads its image through ImageLoader and attaches it to
 * the container. A tap on a card opens Discover_Sub_Details for that property. The city id, city
 * name and calling type passed to the constructor go with it as extras. isViewFromObject and
 * destroyItem cast pages to RelativeLayout, so the layout root must be one.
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
import com.beltelin.Discover_Map_Bean;

import java.util.ArrayList;

public class More_About_Host_Property_Adapter extends PagerAdapter {
	Context ctx;
	ArrayList<Discover_Map_Bean> properties;
	LayoutInflater mInflater;

	public ImageLoader imageLoader;
	Bitmap bitmap;
	Animation animationY;
	String str_city_name, str_calling_type, str_p_City_Id;

	/**
	 * str_city_id is stored as str_p_City_Id. Together with the city name and calling type, it is
	 * passed unchanged to the details screen on every tap.
	 */
	public More_About_Host_Property_Adapter(Context ctx, ArrayList<Discover_Map_Bean> properties, String str_city_name, String str_city_id, String str_calling_type) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.str_city_name = str_city_name;
		this.str_calling_type = str_calling_type;
		this.str_p_City_Id=str_city_id;
		this.properties = properties;
		imageLoader = new ImageLoader(this.ctx);

	}

	@Override
	public int getCount() {
		return properties.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// An identity check, because the object returned by instantiateItem is the page view
		// itself.
		return arg0 == ((RelativeLayout) arg1);

	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View itemView = mInflater.inflate(R.layout.more_about_host_property_adapter, container, false);

		// Locate the views in the page layout
		ImageView imageView_title = (ImageView) itemView.findViewById(R.id.imageView1_discover_map_title_m_a_h_p);

		TextView tv_title = (TextView) itemView.findViewById(R.id.textView_discover_map_title_m_a_h_p);
		TextView tv_price = (TextView) itemView.findViewById(R.id.textView_discover_map_price_m_a_h_p);
		TextView tv_host_name = (TextView) itemView.findViewById(R.id.textView_discover_map_hostname_m_a_h_p);

		// The image file name from the bean is appended to the fixed mobile image path.
		final String i_url = "https://www.rentalhost.example/server/php/rental/mobile/" + properties.get(position).getRental_Image().toString();

		imageLoader.DisplayImage(i_url, imageView_title);
		
		tv_title.setText(properties.get(position).getRental_Title());
		tv_host_name.setText(properties.get(position).getRental_HostName());
		// The symbol and the price are joined with no space, so "€" and "85" give "€85".
		tv_price.setText(properties.get(position).getCurrency_Sym() + properties.get(position).getRental_Price());

		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent4 = new Intent(ctx, Discover_Sub_Details.class);
				intent4.putExtra("Key_Id_Dis", properties.get(position).getReltalId());
				// Key_City_Id is added alongside the id and city name, and Key_Calling_Type takes
				// whatever value the creator of the adapter passed in.
				intent4.putExtra("Key_City_Id", str_p_City_Id);
				intent4.putExtra("Key_City_Name_Dis", str_city_name);
				intent4.putExtra("Key_Calling_Type", str_calling_type);
				ctx.startActivity(intent4);
				((Activity) ctx).overridePendingTransition(R.anim.enter, R.anim.exit);

			}

		});
		// The page must be attached here, because destroyItem is what removes it again.
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the page view from the pager
		container.removeView((RelativeLayout) object);
	}

}
