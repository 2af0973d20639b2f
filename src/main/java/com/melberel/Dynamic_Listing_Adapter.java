/*
 * Binds a list of Listing_Array_Bean entries as form rows, each showing a name plus either a
 * tappable option selector or an editable text field, chosen by the bean's type string "option" or
 * "text". User input flows back into the same beans: text is stored when the field loses focus,
 * and options are picked from a dialog that pop_up builds from the bean's comma separated values.
 * Both paths write through setSingleValue, and pop_up and editable then call notifyDataSetChanged
 * so getView rebinds every row from the updated beans. The holder and select fields are shared,
 * and every getView call overwrites them.
 */
package com.melberel;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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

	/**
	 * Holder of the row most recently bound by getView; it is reassigned on each call rather than
	 * kept per row.
	 */
	ViewHolder1 holder;
	Context ctx;
	ArrayList<Listing_Array_Bean> arrayList;
	Bitmap bitmap;
	LayoutInflater mInflater;
	/**
	 * Options shown by the latest pop_up dialog; its item click listener also reads this list to
	 * map a clicked index back to a string.
	 */
	ArrayList<String> array_values = new ArrayList<String>();

	String select=""; 
	/**
	 * Index of the row whose option dialog was opened last; it stays -1 until pop_up runs.
	 */
	int selectedItemPosition=-1;
	private int lastFocussedPosition = -1;
    private Handler handler = new Handler();
	public Dynamic_Listing_Adapter(Context c, ArrayList<Listing_Array_Bean> arrayList) {
		mInflater = LayoutInflater.from(c);
		this.ctx = c;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {


		// A fresh row is inflated only when ListView has no recycled view; both input areas start
		// hidden and the type check below reveals one of them.
		if (convertView == null) {
			holder = new ViewHolder1();

			convertView = mInflater.inflate(R.layout.dynamic_listing_adapter_layout, null);

			holder.Tv_name = (TextView) convertView.findViewById(R.id.textView1_title);
			holder.rel_selection=(RelativeLayout)convertView.findViewById(R.id.layout_select_option);
			holder.txt_selection=(TextView)convertView.findViewById(R.id.txt_selection);
			holder.rel_editable=(RelativeLayout)convertView.findViewById(R.id.layout_select_option_editable);
			holder.edit_selection=(EditText)convertView.findViewById(R.id.editable_selection);



			holder.txt_selection.setTag(position);

			convertView.setTag(holder);

			holder.rel_selection.setVisibility(View.GONE);
			holder.rel_editable.setVisibility(View.GONE);

		} else {
			holder = (ViewHolder1) convertView.getTag();
		}





		holder.Tv_name.setText(arrayList.get(position).getName());

		// Option rows show the stored single value as the current choice, text rows put it in the
		// editable field, and every type other than "text" gets the fixed "Enter V" text in that
		// field.
		if(arrayList.get(position).getType().equals("option"))
		{
			holder.txt_selection.setText(arrayList.get(position).getSingleValue());
		}
		if(arrayList.get(position).getType().equals("text"))
		{
			holder.edit_selection.setText(arrayList.get(position).getSingleValue());
		}
		else
		{
			holder.edit_selection.setText("Enter V");
		}



		if(arrayList.get(position).getType().equals("option"))
		{
			holder.rel_selection.setVisibility(View.VISIBLE);
			holder.rel_editable.setVisibility(View.GONE);
		}
		else if(arrayList.get(position).getType().equals("text"))
		{
			holder.rel_selection.setVisibility(View.GONE);
			holder.rel_editable.setVisibility(View.VISIBLE);
		}

		select=arrayList.get(position).getValues();


		// The focus listener below captures position through the final parameter, and setting it
		// replaces any earlier listener, so a recycled row writes to the bean it is now bound to.
		holder.edit_selection.setTag(position);
		holder.edit_selection.setTextColor(Color.BLACK);
		holder.edit_selection.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// store the typed text once the field loses focus
				if(!hasFocus)
				{
					EditText editTextNew=(EditText)v.findViewById(R.id.editable_selection);
					String value=editTextNew.getText().toString();

					System.out.println("-------position--------->"+position+"value--->"+value);

					arrayList.get(position).setSingleValue(value);
				}
			}
		});

		holder.rel_selection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Values are reread at click time, so the dialog reflects the bean as it stands
				// then rather than when the row was bound.
				select=arrayList.get(position).getValues(); 
				System.out.println("--------ddddddddd-------->"+select);
				pop_up(select,position,holder.txt_selection);
			}
		});

		
		return convertView;
	}

	/**
	 * Opens a dialog listing the comma separated choices in val; when one is tapped it becomes the
	 * single value of the bean at position, the list is refreshed and the dialog closes.
	 */
	public void pop_up(String val, final int position,final TextView txt_val) 
	{

		System.out.println("--------position------->"+position);
		System.out.println("------------val------>"+val);
		selectedItemPosition=position;
		final Dialog dialog1 = new Dialog(ctx);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog1.setContentView(R.layout.pop_up_currency_list);

		ProgressBar progressBar1=(ProgressBar)dialog1.findViewById(R.id.loading_image_activetab_progress_currency);
		progressBar1.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#ff0d45")));

		ListView listView = (ListView) dialog1.findViewById(R.id.listView_currency);


		TextView txt_vv = (TextView) dialog1.findViewById(R.id.txt_vv);
		// The progress bar and message text in the dialog layout are hidden because the list is
		// filled at once from val.
		progressBar1.setVisibility(View.GONE);
		txt_vv.setVisibility(View.GONE);

		dialog1.show();

		// options arrive as a comma separated list
		String[] value_list=val.split(",");

		// For example "Small,Medium,Large" yields three entries; a string made only of commas
		// yields an empty array, and then array_values keeps whatever the previous dialog held.
		if(value_list.length>0)
		{
			array_values=new ArrayList<String>(Arrays.asList(value_list));
		}




		if(array_values.size()>0)
		{
			System.out.println("-----------popup size--------->"+array_values.size());

			ArrayAdapter<String> adapter=new ArrayAdapter<String>(ctx,android.R.layout.simple_list_item_1, array_values);
			listView.setAdapter(adapter);


		}





		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int clicked, long id)
			{
				if(array_values.size()>0)
				{
					// clicked indexes array_values directly, so picking row 1 of the example above
					// stores "Medium".
					String	  String_val=array_values.get(clicked).toString();

					System.out.println("--------selection--value------->"+String_val);
					System.out.println("--------click position------->"+position);


					arrayList.get(position).setSingleValue(String_val);
					notifyDataSetChanged();
					dialog1.dismiss();
				}

			}
		});

	}


	
	/**
	 * Sets a row's value from outside the adapter and redraws the list so the new value appears.
	 */
	public void editable(int position,String typing)
	{
		System.out.println("------posi---->"+position+"-------typing----------"+typing);
		arrayList.get(position).setSingleValue(typing);
		notifyDataSetChanged();
	}

	public class ViewHolder1 {

		TextView Tv_name,txt_selection;
		RelativeLayout rel_selection,rel_editable;
		EditText edit_selection;




	}

}
