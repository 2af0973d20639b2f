/*
 * Lists inbox messages, one row per Inbox_Bean, with the sender name, the message, a reformatted
 * send time, a read-state icon and the sender's avatar. Rows are recycled through a holder kept in
 * the row tag, and each bind replays a short slide-up animation. Avatars load asynchronously
 * through Picasso from a fixed server path, with a placeholder shown while they load.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.melberel.loader.ImageView2;
import com.beltelin.Inbox_Bean;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Inbox_Adapter extends BaseAdapter {
	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Inbox_Bean> arrayList;
	public ImageLoader imageLoader;
	Bitmap bitmap;
	String result;

	public Inbox_Adapter(Context ctx, ArrayList<Inbox_Bean> arrayList) {
		this.mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
		this.imageLoader = new ImageLoader(this.ctx);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public int getViewTypeCount() {
		// Every row uses the same layout, so any recycled row can be rebound to any position.
		return 1;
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
	public View getView(int position, View row, final ViewGroup parent) {

		final ViewHolder1 holder;

		if (row == null) {
			holder = new ViewHolder1();
			row = mInflater.inflate(R.layout.inbox_adapter, null);

			holder.Tv_postername = (TextView) row
					.findViewById(R.id.textView_dispute_discussion_tab_closed_name_dis);

			holder.Tv_postermsg = (TextView) row
					.findViewById(R.id.textView_dispute_discussion_tab_closed_buyser_name_dis);
			holder.Tv_posterdate = (TextView) row
					.findViewById(R.id.textView_dispute_discussion_tab_closed_date_dis);
			holder.Iv_image = (ImageView2) row
					.findViewById(R.id.imageView_dispute_discussion_tab_closed_image_dis);
			holder.Iv_image1 = (ImageView) row
					.findViewById(R.id.imageView_status);

			holder.Tv_postername.setTag(Integer.valueOf(position));
			row.setTag(holder);
		} else {
			holder = (ViewHolder1) row.getTag();
		}

		// Starts the row a quarter of the list's height lower and slides it into place over 800
		// ms; for example, in a 1200 px tall list each row rises from 300 px below.
		Animation an1 = new TranslateAnimation(0.0f, 0.0f, parent.getHeight() / 4, 0);
		an1.setDuration(800);
		row.startAnimation(an1);

		// Converts the sender date from 24-hour yyyy-MM-dd HH:mm:ss to a 12-hour form with a
		// marker; a time of 14:05:00 is shown as 02:05 with PM.
		String Setdate = "yyyy-MM-dd hh:mm a";
		String onlyDate = arrayList.get(position).getSender_Date();
		try {
			SimpleDateFormat target = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date = target.parse(onlyDate);
			SimpleDateFormat timeFormat = new SimpleDateFormat(Setdate);
			result = timeFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		holder.Tv_postername.setText(arrayList.get(position).getSender_Name());

		holder.Tv_postermsg.setText(arrayList.get(position).getSender_Message());

		holder.Tv_posterdate.setText(result);

		// Only the exact string "Unread" selects the clo icon; any other status, including other
		// letter cases, shows opn.
		if (arrayList.get(position).getStatus().equals("Unread"))
			holder.Iv_image1.setBackgroundResource(R.drawable.clo);
		else
			holder.Iv_image1.setBackgroundResource(R.drawable.opn);

		ImageView2 imageView = holder.Iv_image;
		// Picasso cancels an earlier request on a reused ImageView, so a recycled row ends up with
		// this sender's avatar and not the previous one's.
		Picasso.with(ctx)
				.load("https://www.listings.example/images/users/"+arrayList.get(position).getSender_Image())
				.placeholder(R.drawable.user)
				.into(imageView);

		System.out.println("image URL----------------->" + "https://www.listings.example/images/users/"+arrayList.get(position).getSender_Image());

		return row;
	}

	class ViewHolder1 {
		TextView Tv_postername, Tv_postermsg, Tv_posterdate;
		ImageView2 Iv_image;
		RelativeLayout relativeLayout;
		ImageView Iv_image1;
	}
}
