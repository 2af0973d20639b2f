/*
 * Shows chat messages as bubbles. Each message's email is compared with the "UserEmail" value read
 * once from the "Renters" preferences. The signed-in user's own messages are pushed to the right
 * with one background, and all others to the left with another. Each row shows the message, its
 * date and the sender name. Rows are recycled through a ViewHolder1 stored in the view's tag.
 */
package com.melberel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Detail_Chat_Bean;

import java.util.ArrayList;

public class Detail_Chat_Adapter extends BaseAdapter{
	public ImageLoader imageLoader;
	Context ctx;
	LayoutInflater mInflater;
	ArrayList<Detail_Chat_Bean> arrayList; 
	Bitmap bitmap;
	String formattedDate,result;
	String Email;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	//======================================================= Constructor========================================================================
	public Detail_Chat_Adapter(Context ctx,ArrayList<Detail_Chat_Bean> arrayList){
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
		imageLoader = new ImageLoader(this.ctx);
		preferences = this.ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Read only once, so a change to "UserEmail" after the adapter is built does not affect
		// alignment until a new adapter is created.
		Email = preferences.getString("UserEmail", "");
	}
	//======================================================= Get Count==========================================================================
	public int getCount() { 
		return arrayList.size();
	}
	//======================================================= GET VIEW TYPE COUNT======================================================================

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	//======================================================= GET ITEM=========================================================================
	public Object getItem(int position) {
		return position;
	}
	//======================================================= GET ITEM ID=======================================================================
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder1 holder;
		// Inflates the layout and looks up the four child views only for a new row. A recycled row
		// reuses the holder stored in its tag.
		if (convertView == null){
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.chat_details_adapter, null);  
			holder.Tv_postermsg= (TextView) convertView.findViewById(R.id.textView_dispute_discussion_tab_closed_name_dis_details_reciver);
			holder.Tv_posterdate= (TextView) convertView.findViewById(R.id.textView_dispute_discussion_tab_closed_date_dis_details_reciver);
			holder.Tv_postname= (TextView) convertView.findViewById(R.id.textView1_discussion_tab_closed_dis_details_sende_name);
			holder.Rl_poster = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1_dispute_discussion_tab_closed_dis_details_reciver);

			holder.Tv_postermsg.setTag(position);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder1) convertView.getTag();
		}	

		// The cast requires the bubble's parent in chat_details_adapter to be a LinearLayout. The
		// same params object is changed below and set back on the bubble.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.Rl_poster.getLayoutParams();
		// The date string is kept in the result field and shown as it arrives, with no time zone
		// conversion.
		result= arrayList.get(position).getDate();
		System.out.println("<========================================DB TIME ZONE============================>" +result);
		System.out.println("json data"+arrayList.get(position).getEmail()+"shared data"+Email+"msg"+arrayList.get(position).getMsg());
		// Own messages get right gravity with the rectangle_relative_layout_left background.
		// Others get left gravity with rectangle_relative_layout_right. Both branches set every
		// field, so a recycled row never keeps the previous message's side or text.
		if(arrayList.get(position).getEmail().equals(Email)){

			holder.Tv_postermsg.setText(arrayList.get(position).getMsg());
			holder.Tv_posterdate.setText(result);
			holder.Tv_postname.setText(arrayList.get(position).getUserName());
			holder.Rl_poster.setBackgroundResource(R.drawable.rectangle_relative_layout_left);
			lp.gravity = Gravity.RIGHT;
		}
		else
		{
			holder.Tv_postermsg.setText(arrayList.get(position).getMsg());
			holder.Tv_posterdate.setText(result);
			holder.Tv_postname.setText(arrayList.get(position).getUserName());
			holder.Rl_poster.setBackgroundResource(R.drawable.rectangle_relative_layout_right);
			lp.gravity = Gravity.LEFT;
		}
		// Setting the params again makes the changed gravity take effect. Changing the field alone
		// would not request a new layout.
		holder.Rl_poster.setLayoutParams(lp);
		// The message text colour is reset on every bind to R.color.textColor, whoever the sender
		// is.
		holder.Tv_postermsg.setTextColor(ctx.getResources().getColor(R.color.textColor)); 
		return convertView;
	}
	class ViewHolder1
	{
		TextView Tv_postermsg,Tv_posterdate,Tv_postname;
		RelativeLayout Rl_poster;
	}	
}
