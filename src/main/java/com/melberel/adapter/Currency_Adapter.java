/*
 * Binds a list of currency entries to rows that each show a currency type, its symbol and a radio
 * button. A row starts checked when its type matches the string passed in as data, ignoring case.
 * A click on a row records that row in mSelectedPosition and mSelectedRB, which every later
 * getView call reads. The click also stores the chosen type in the "Renters" preferences under
 * "currency_valuw" and hands it to Fregment_Settings.close. Rows are recycled through a
 * ViewHolder1 kept in each row view's tag.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telletec.app.Fregment_Settings;
import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Currency_Bean;

import java.util.ArrayList;

public class Currency_Adapter extends BaseAdapter{
	public ImageLoader imageLoader;
	Activity activity;
	LayoutInflater mInflater;
	ArrayList<Currency_Bean> arrayList;
	Animation animationY;
	Bitmap bitmap;
	String data;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * data is the currency type to show as selected at first. The preferences editor is created
	 * once here and reused by every row's click listener.
	 */
	public Currency_Adapter(Activity activity,ArrayList<Currency_Bean> arrayList, String data)
	{
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.arrayList = arrayList;
		imageLoader = new ImageLoader(this.activity);
		this.data =data;
		preferences = activity.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		System.out.println("Setting ======Currency_Adapter============arraylist_size"+arrayList.size());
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
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder1 holder;
		// Only a new row inflates the layout and looks up its child views. A recycled row gets its
		// cached ViewHolder1 back from the tag, so getView does no lookups on later scrolls.
		if (convertView == null)
		{
			holder = new ViewHolder1();

			convertView = mInflater.inflate(
					R.layout.currency_adpater, null);

			holder.Tv_Type=(TextView) convertView.findViewById(R.id.textView1_currency_adpater);
			holder.Tv_Sym=(TextView) convertView.findViewById(R.id.textView1_currency_sym_adpater);
			holder.chkbox=(RadioButton) convertView.findViewById(R.id.checkbox_customs_currency);

			holder.chkbox.setTag(convertView);
			holder.Tv_Type.setTag(position);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder1) convertView.getTag();
		}
		System.out.println("Setting =getView=====Currency_Adapter============arraylist_size"+arrayList.size());
		System.out.println(data+"  "+arrayList.get(position).getCurrency_Type().toString());
		// The checked state is set on every bind, in both directions, because a recycled row still
		// carries the state of the item it last showed. For example, data "usd" matches an entry
		// whose type is "USD".
		if(data.equalsIgnoreCase(arrayList.get(position).getCurrency_Type().toString())){
			holder.chkbox.setChecked(true);
		}else{
			holder.chkbox.setChecked(false);
		}
		holder.Tv_Type.setText(arrayList.get(position).getCurrency_Type());
		holder.Tv_Sym.setText(arrayList.get(position).getCurrency_Symbol());

		// The listener is replaced on every bind, so it always refers to the position this row
		// shows now. That position is captured as a final variable.
		holder.chkbox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position != mSelectedPosition) {
					RadioButton previous = mSelectedRB;
				}
				mSelectedPosition = position;
				mSelectedRB = (RadioButton)v;

				// A RadioButton stays checked after a click, so this branch runs on an ordinary
				// click. The selected type is saved and passed on only when the button is checked.
				if (mSelectedRB.isChecked())
				{
					String dat=arrayList.get(position).getCurrency_Type().toString();
					editor.putString("currency_valuw", dat);
					// commit writes to storage synchronously, so the value is already saved when
					// Fregment_Settings.close runs.
					editor.commit();
					Fregment_Settings.close(dat);
				}
			}
		});

		// Runs after the data match above, so the last clicked position shows checked even when
		// its type differs from data. mSelectedRB is moved to the view that now shows that
		// position.
		if(mSelectedPosition==position)
		{
			holder.chkbox.setChecked(true);
			if(mSelectedRB!=null && holder.chkbox!= mSelectedRB)
			{
				mSelectedRB = holder.chkbox;
			}
		}

		holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
		return convertView;
	}
	private RadioButton mSelectedRB;
	/**
	 * -1 means no row has been clicked yet. 0 and above is the index of the last clicked entry.
	 */
	private int mSelectedPosition = -1;
	class ViewHolder1
	{
		TextView Tv_Type,Tv_Sym;
		RadioButton chkbox;
	}
}
