/*
 * Lists amenities as rows of a name and a check box, and keeps the ids of checked amenities in
 * arrayList_added_id in the order they were checked. After each tap on a box, the whole id list is
 * passed to Discover_filter.UNION1.tv_import1.
 */
package com.melberel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telletec.app.Discover_filter;
import com.telletec.app.R;
import com.beltelin.Amenities_Bean;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class demoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;

	private ArrayList<Amenities_Bean> data = new ArrayList<Amenities_Bean>();
	/**
	 * Ids of checked amenities; an id is added on check and its first match removed on uncheck.
	 */
	ArrayList<String> arrayList_added_id = new ArrayList<String>();
	/**
	 * The raw list is stored as given, so every element must be an Amenities_Bean or getView fails
	 * when it reads the name.
	 */
	public demoAdapter(Context context, ArrayList data) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.data = data;
	}

	public int getViewTypeCount() {
		return data.size();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public int getItemViewType(int position) {
		return 1;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.demo, null);
			holder = new ViewHolder();
			holder.Tv_name = (TextView) convertView
					.findViewById(R.id.textView1_aminities_adpater);
			holder.chkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox_customs);
			holder.chkbox.setTag(convertView);
			holder.Tv_name.setTag(position);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.Tv_name.setText(data.get(position).getName());
		
		holder.chkbox.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
	
			 // The click has already toggled the box, so true means it was just checked.
			 if (holder.chkbox.isChecked()) {
				 
			            		 
			            		 arrayList_added_id.add(data.get(position).getId());
									Discover_filter.UNION1.tv_import1(arrayList_added_id);
							} else {
								holder.chkbox.setChecked(false);

								// remove(int) deletes by index, so the index of the id is looked
								// up first.
								int int_name = arrayList_added_id.indexOf(data.get(position).getId());
								Log.e("int_name------>", ""+int_name);
								arrayList_added_id.remove(int_name);
								
								Log.e("int_name------>", ""+int_name);
								Discover_filter.UNION1.tv_import1(arrayList_added_id);

							}
			 
			
		}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView Tv_name;
		CheckBox chkbox;

	}
}
