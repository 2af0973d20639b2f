/*
 * Backs a list of languages with checkable rows and keeps two parallel lists of the ticked
 * languages, one of ids and one of names. Each time a row is bound, getView ticks it if its name
 * is in the selectedNames list given to the constructor. It records that language in the added
 * lists once, keyed on the id. Tapping a check box adds or removes that language's id and name
 * together, then hands both whole lists to Edit_Profile.UNION2.tv_import after every tap.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telletec.app.Edit_Profile;
import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader_1;
import com.beltelin.Language_Adapter;

import java.util.ArrayList;

public class Language_adapter extends BaseAdapter {
	Activity activity;
	private int mSelectedPosition = -1;
	private RadioButton mSelectedRB;
	ArrayList<Language_Adapter> languages;
	LayoutInflater mInflater;
	String data;
	public ImageLoader_1 imageLoader_1;
	Bitmap bitmap;
	Animation animationY;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Every path that adds here also adds to arrayList_added_name in the same step, so the two
	 * lists grow together.
	 */
	ArrayList<String> arrayList_added_id = new ArrayList<String>();
	ArrayList<String> selectedIds;
	ArrayList<String> arrayList_added_name = new ArrayList<String>();
	ArrayList<String> selectedNames;

	public Language_adapter(Activity activity, ArrayList<Language_Adapter> languages,
			ArrayList<String> selectedNames2, ArrayList<String> selectedIds2) {
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.languages = languages;
		this.selectedNames = selectedNames2;
		this.selectedIds = selectedIds2;
		imageLoader_1 = new ImageLoader_1(activity);
		preferences = activity.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();

	}

	@Override
	public int getCount() {
		return languages.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, and not the language entry, so a caller that needs
		// the Language_Adapter must index languages directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, and getViewTypeCount returns the list size with a
		// minimum of 1. A recycled row is therefore only handed back to the same position, and the
		// check state it showed before carries over.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return Math.max(1, languages.size());
	}

	class ViewHolder {
		TextView txt_name;
		CheckBox check_box;

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.language_content, null);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_language_name);
			holder.check_box = (CheckBox) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Compares this row's name with every preselected name. On a match the box is ticked, and
		// the contains check on the id stops repeated binds of the same row from recording it
		// twice.
		for (int j = 0; j < selectedNames.size(); j++) {
			if (languages.get(position).getName().equals(selectedNames.get(j))) {
				System.out.println("selected languafe" + languages.get(position) + "sdfsdfsdf" + selectedNames.get(j));
				holder.check_box.setChecked(true);
				if (!arrayList_added_id.contains(languages.get(position).getId())) {
					arrayList_added_id.add(languages.get(position).getId());
					arrayList_added_name.add(languages.get(position).getName());
				}
				System.out.println("Selected lang" + arrayList_added_name);

			}

		}
		holder.check_box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// onClick runs after the CheckBox has toggled itself, so isChecked reports the new
				// state: true means the user has just ticked it.
				if (holder.check_box.isChecked()) {
					arrayList_added_id.add(languages.get(position).getId());
					System.out.println(arrayList_added_id);
					arrayList_added_name.add(languages.get(position).getName());
					Edit_Profile.UNION2.tv_import(arrayList_added_id, arrayList_added_name);
				} else {
					holder.check_box.setChecked(false);
					// The id and the name are each found by value in their own list and then
					// removed by index. Because an int is passed, remove(int) takes out the
					// element at that position, not a matching object.
					int int_id = arrayList_added_id.indexOf(languages.get(position).getId());
					int int_name = arrayList_added_name.indexOf(languages.get(position).getName());
					Log.e("int_name------>", "" + int_id);
					arrayList_added_id.remove(int_id);
					arrayList_added_name.remove(int_name);
					System.out.println(arrayList_added_id);
					Log.e("int_name------>", "" + int_id);
					Edit_Profile.UNION2.tv_import(arrayList_added_id, arrayList_added_name);
				}

			}

		});
		holder.txt_name.setText(languages.get(position).getName());
		return convertView;
	}

}
