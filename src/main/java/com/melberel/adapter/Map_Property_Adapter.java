/*
 * Pages through properties shown on a map, one card per property with its photo, title, host name
 * and price. instantiateItem inflates a card, loads its image through ImageLoader and adds the
 * card to the pager. Tapping a card opens Discover_Sub_Details for that property, passing the city
 * name and a calling type of "Map". isViewFromObject and destroyItem cast the returned object to
 * RelativeLayout, so the card layout's root must be one.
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
import com.melberel.loader.ImageLoader;
import com.beltelin.Discover_Map_Bean;

import java.util.ArrayList;

public class Map_Property_Adapter extends PagerAdapter {
	Context ctx;
	ArrayList<Discover_Map_Bean> properties;
	LayoutInflater mInflater;

	public ImageLoader imageLoader;
	Bitmap bitmap;
	Animation animationY;
	String str_city_name;

	public Map_Property_Adapter(Context ctx, ArrayList<Discover_Map_Bean> properties, String str_city_name) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.str_city_name = str_city_name;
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
		View itemView = mInflater.inflate(R.layout.map_property_adapter, container, false);

		// Locate the views in the page layout
		ImageView imageView_title = (ImageView) itemView.findViewById(R.id.imageView1_discover_map_title);

		TextView tv_title = (TextView) itemView.findViewById(R.id.textView_discover_map_title);
		TextView tv_price = (TextView) itemView.findViewById(R.id.textView_discover_map_price);
		TextView tv_host_name = (TextView) itemView.findViewById(R.id.textView_discover_map_hostname);

		// The image file name from the bean is appended to the fixed mobile image path.
		final String i_url = "https://www.rentalhost.example/server/php/rental/mobile/" + properties.get(position).getRental_Image().toString();

		imageLoader.DisplayImage(i_url, imageView_title);
		
		tv_title.setText(properties.get(position).getRental_Title());
		tv_host_name.setText(properties.get(position).getRental_HostName());
		// The symbol and the price are joined with no space, so "$" and "120" give "$120".
		tv_price.setText(properties.get(position).getCurrency_Sym() + properties.get(position).getRental_Price());

		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent4 = new Intent(ctx, Discover_Sub_Details.class);
				intent4.putExtra("Key_Id_Dis", properties.get(position).getReltalId());
				intent4.putExtra("Key_City_Name_Dis", str_city_name);
				intent4.putExtra("Key_Calling_Type", "Map");
				// The next line casts ctx to Activity, so this adapter needs an Activity context;
				// the enter and exit animations replace the default transition.
				ctx.startActivity(intent4);
				((Activity) ctx).overridePendingTransition(R.anim.enter, R.anim.exit);

			}

		});
		// The pager does not attach pages itself, so the view must be added here and removed again
		// in destroyItem.
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the page view from the pager
		container.removeView((RelativeLayout) object);
	}

}
