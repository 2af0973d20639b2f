/*
 * Builds an editable form from a list of Listing_Array_Bean entries. Each row shows a title plus
 * either a tappable selector (type "option") or a text field (type "text"), and any other type
 * shows only the title. User input is written straight back into the beans through setSingleValue,
 * so the list passed to the constructor holds the form state. Tapping a selector opens pop_up,
 * which splits the bean's comma-separated values into a dialog list; picking an entry stores it
 * and calls notifyDataSetChanged to redraw. editable offers the same store-and-refresh path to
 * callers outside the adapter.
 */
package com.melberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletec.app.R;
import com.beltelin.Listing_Array_Bean;

import java.util.ArrayList;
import java.util.Arrays;

public class Dynamic_Listing_Adapter extends BaseAdapter {
	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Listing_Array_Bean> arrayList;
	Bitmap bitmap;
	/**
	 * Shared across calls; it points at the holder of whichever row getView bound most recently.
	 */
	ViewHolder1 holder;
	/**
	 * Holds the options of the most recently opened pop-up; the pop-up's item-click handler reads
	 * its choice from here.
	 */
	ArrayList<String> array_values = new ArrayList<String>();
	String select = "";
	int selectedItemPosition = -1;
	private int lastFocussedPosition = -1;
	private Handler handler = new Handler();

	public Dynamic_Listing_Adapter(Context ctx,
			ArrayList<Listing_Array_Bean> arrayList) {
		this.mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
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
	public View getView(final int position, View row, ViewGroup parent) {

		if (row == null) {
			holder = new ViewHolder1();
			row = mInflater.inflate(R.layout.dynamic_listing_adapter_layout,
					null);
			holder.Tv_name = (TextView) row.findViewById(R.id.textView1_title);
			holder.rel_selection = (RelativeLayout) row
					.findViewById(R.id.layout_select_option);
			holder.txt_selection = (TextView) row
					.findViewById(R.id.txt_selection);
			holder.rel_editable = (RelativeLayout) row
					.findViewById(R.id.layout_select_option_editable);
			holder.edit_selection = (EditText) row
					.findViewById(R.id.editable_selection);
			
			
			
			
			holder.edit_selection.setTag(Integer.valueOf(position));
			holder.txt_selection.setTag(Integer.valueOf(position));
			row.setTag(holder);
			// Both input areas start hidden, and the type check in the bind step reveals the one
			// that applies.
			holder.rel_selection.setVisibility(View.GONE);
			holder.rel_editable.setVisibility(View.GONE);
		} else {
			holder = (ViewHolder1) row.getTag();
		}

		holder.Tv_name.setText(arrayList.get(position).getName());

		// The previous watcher must be detached before the setText calls below. Otherwise setting
		// a recycled row's text would fire the old row's watcher and write this row's value into
		// another bean.
		if (holder.watcher != null)
			holder.edit_selection.removeTextChangedListener(holder.watcher);

		// A stored value of "Select", in any letter case, is shown as the localized
		// R.string.Select text instead of the raw value.
		if (arrayList.get(position).getType().equals("option"))
			holder.txt_selection
					.setText(arrayList.get(position).getSingleValue()
							.equalsIgnoreCase("Select") ? ctx
							.getString(R.string.Select) : arrayList.get(
							position).getSingleValue());

		if (arrayList.get(position).getType().equals("text"))
			holder.edit_selection
					.setText(arrayList.get(position).getSingleValue());

		// Types are compared case-sensitively, so a value such as "Option" falls into the last
		// branch and leaves only the title visible.
		if (arrayList.get(position).getType().equals("option")) {
			holder.rel_selection.setVisibility(View.VISIBLE);
			holder.rel_editable.setVisibility(View.GONE);
		} else if (arrayList.get(position).getType().equals("text")) {
			holder.rel_selection.setVisibility(View.GONE);
			holder.rel_editable.setVisibility(View.VISIBLE);

		} else {
			holder.rel_selection.setVisibility(View.GONE);
			holder.rel_editable.setVisibility(View.GONE);
		}

		select = arrayList.get(position).getValues();

		// A new watcher is attached on every bind so that it captures the current position. Only
		// afterTextChanged stores the text, and only for rows of type "text".
		holder.watcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
				System.out.println("--addTextChangeLIstner-------->" + s);
				if (arrayList.get(position)
						.getType()
						.equals("text"))
					arrayList.get(position)
							.setSingleValue(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				System.out.println("--beforeChangeLIstner-------->" + s);
				arrayList.get(position)
						.getType()
						.equals("text");
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() != 0) {
					System.out.println("--onTextChanged-------->" + s);
					arrayList.get(position)
							.getType()
							.equals("text");

				}

			}
		};
		holder.edit_selection.addTextChangedListener(holder.watcher);

		// When the field loses focus, its current text is also saved into the bean at this
		// position, as a second write path alongside the watcher.
		holder.edit_selection
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					String ss = "";

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							ss = ((EditText) (v
									.findViewById(R.id.editable_selection)))
									.getText().toString();
							System.out.println("-------position--------->"
									+ position + "value--->" + ss);
							arrayList.get(position)
									.setSingleValue(ss);
						}
					}
				});

		// Reads the options string again at click time, so the pop-up reflects the bean's current
		// values.
		holder.rel_selection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select = arrayList.get(position)
						.getValues();
				System.out.println("--------ddddddddd-------->" + select);
				pop_up(select, position, holder.txt_selection);
			}
		});
		return row;
	}

	/**
	 * Shows a dialog listing the comma-separated options in val and, when one is picked, stores it
	 * in the bean at position. For example, val "Select,1,2" lists the localized Select text, then
	 * 1 and 2; tapping "2" sets the bean's single value to "2", refreshes the list and dismisses
	 * the dialog. The text argument is not read.
	 */
	public void pop_up(String val, final int position, final TextView text) {

		System.out.println("--------position------->" + position);
		System.out.println("------------val------>" + val);
		selectedItemPosition = position;
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_currency_list);

		ProgressBar progressBar = (ProgressBar) dialog
				.findViewById(R.id.loading_image_activetab_progress_currency);
		progressBar.setIndeterminateTintList(ColorStateList
				.valueOf(Color.parseColor("#ff0d45")));

		ListView listView = (ListView) dialog.findViewById(R.id.listView_currency);
		TextView txt_vv = (TextView) dialog.findViewById(R.id.txt_vv);
		Button button_cancel = (Button) dialog.findViewById(R.id.bt_cancells);
		button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// The layout's progress bar and extra label are hidden because the list below is filled at
		// once, with no loading step.
		progressBar.setVisibility(View.GONE);
		txt_vv.setVisibility(View.GONE);

		dialog.show();

		// ***********set data in array

		String SL_array = val;
		String[] arrayval = null;
		arrayval = SL_array.split(",");
		if (arrayval.length > 0) {
			// Only the first entry is checked for the "Select" placeholder, so it appears
			// localized in the list just as it does in the row.
			if(arrayval[0].equalsIgnoreCase("Select")){
				arrayval[0] =ctx.getString(R.string.Select);
			}
			array_values = new ArrayList<String>(Arrays.asList(arrayval));
		}

		if (array_values.size() > 0) {
			System.out.println("-----------popup size--------->"
					+ array_values.size());

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx,
					android.R.layout.simple_list_item_1, array_values);

			listView.setAdapter(adapter);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int itemPosition, long id) {

				// itemPosition can index array_values directly because the ArrayAdapter was built
				// from that same list.
				if (array_values.size() > 0) {
					String select = array_values.get(itemPosition).toString();

					System.out
							.println("--------selection--value------->"
									+ select);
					System.out.println("--------click position------->"
							+ position);
					arrayList.get(position).setSingleValue(select);
					notifyDataSetChanged();
					dialog.dismiss();
				}

			}
		});
	}

	/**
	 * Stores val for the row at position and redraws the list. The redraw rebinds each visible
	 * text field from its bean, so the typed value is what it shows.
	 */
	public void editable(int position, String val) {

		System.out.println("------posi---->" + position + "-------typing----------" + val);
		arrayList.get(position).setSingleValue(val);
		notifyDataSetChanged();
	}

	/**
	 * watcher is kept so that the next bind of this recycled row can detach it before setting new
	 * text.
	 */
	public class ViewHolder1 {
		TextView Tv_name, txt_selection;
		RelativeLayout rel_selection, rel_editable;
		EditText edit_selection;
		TextWatcher watcher;
	}

}
