/*
 * Lists amenities as rows of name, icon and checkbox, and tracks the ids of checked amenities in
 * arrayList_added_id. Ids passed in str_Amt_Array start out checked when their row is bound,
 * matched after trimming whitespace. Each time the id list changes, whether from that pre-check or
 * from a checkbox click, the whole list is handed to Optional_Detail_Amenities.UNION.tv_import.
 * Images load by name from a fixed attribute URL through ImageLoader, with the app icon shown when
 * the name is empty.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.app.Optional_Detail_Amenities;
import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Amenities_Bean;

import java.util.ArrayList;

public class Amenities_Adapter extends BaseAdapter
{
    Context ctx;
    ArrayList<Amenities_Bean> arrayList;
    Animation animationY;
    Bitmap bitmap;
    LayoutInflater mInflater;
    Boolean chk=false;
    String[] str_Amt_Array;
    
    ArrayList<String> arrayList_added_id=new ArrayList<String>();
    
    public Amenities_Adapter(Context c, ArrayList<Amenities_Bean> arrayList, String[] Str_Amt_Array) 
    {
        mInflater = LayoutInflater.from(c);
        this.ctx = c;
        this.arrayList = arrayList;
       this.str_Amt_Array=Str_Amt_Array;
        imageLoader = new ImageLoader(ctx);
        Check_Same();
    }

	/**
	 * Only logs each preselected id; it changes no state.
	 */
	private void Check_Same() 
	{
	
		
	for (int i = 0; i < str_Amt_Array.length; i++) 
		{
			
			Log.e("Str_Amt_Array.length--->:", ""+str_Amt_Array[i]);
			
		}
		
	}

	@Override
    public int getCount() {
        return arrayList.size();
    }

    
    /**
     * With one view type per position and getItemViewType returning the position, ListView only
     * hands getView a recycled view that was built earlier for that same row.
     */
    @Override
    public int getViewTypeCount() {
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
    
    public int getItemViewType(int position) {
        return position;
    }
    public ImageLoader imageLoader;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) 
    {
        final ViewHolder1 holder;
        if (convertView == null) 
        {
        	 holder = new ViewHolder1();
			 convertView = mInflater.inflate(R.layout.aminities_adpater, null);
			 holder.Tv_name = (TextView) convertView.findViewById(R.id.textView1_aminities_adpater);
			 holder.Iv__image = (ImageView) convertView.findViewById(R.id.imageView1__aminities_adpater);
			 holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkbox_customs);
			 holder.chkbox.setTag(convertView);
			 holder.Tv_name.setTag(position);
			 convertView.setTag(holder);
         } 
         else 
        {
        	 holder = (ViewHolder1) convertView.getTag();
         }
        
      // pre-check amenities that are already selected
      for (int i = 0; i < str_Amt_Array.length; i++) 
        {
      // For example, with str_Amt_Array {" 12", "7"} the row whose id is "12" matches after trim
      // and is checked; this match runs again every time the row is bound.
      if(str_Amt_Array[i].trim().equals(arrayList.get(position).getId()))
      {
    	  holder.chkbox.setChecked(true);
    	  arrayList_added_id.add(arrayList.get(position).getId());
    	  Optional_Detail_Amenities.UNION.tv_import(arrayList_added_id);
    	  Log.e("arrayList_added_id-Equals----->", ""+arrayList_added_id);
      	}
		}
       holder.Tv_name.setText(arrayList.get(position).getName());
       
       ImageView thumbnails = holder.Iv__image;
       if(arrayList.get(position).getImage().toString().equals(""))
       {
    	   holder.Iv__image.setBackgroundResource(R.drawable.app_icon);   
       } 
       else 
       {
           imageLoader.DisplayImage("https://www.listings.example/images/attribute/"+arrayList.get(position).getImage().toString(), thumbnails);
       }
      
     	System.out.println("---------------------------image----------------------"+imageLoader);
     	
     
    		holder.chkbox.setOnClickListener(new View.OnClickListener() 
    		{
				
				@Override
				public void onClick(View v) {
					
					// isChecked already reflects the click, so a checked box here means the user
					// has just ticked it.
					if (holder.chkbox.isChecked())
					{
						arrayList_added_id.add(arrayList.get(position).getId());
						Optional_Detail_Amenities.UNION.tv_import(arrayList_added_id);
					}
					else
					{
						holder.chkbox.setChecked(false);
						// indexOf finds the first copy of the id, and remove(int) then drops that
						// entry by index, not by value.
						int int_name=arrayList_added_id.indexOf(arrayList.get(position).getId());
						Log.e("int_name------>", ""+int_name);
						arrayList_added_id.remove(int_name);
						Log.e("int_name------>", ""+int_name);
						Optional_Detail_Amenities.UNION.tv_import(arrayList_added_id);
					}
					
				}
			});
     	
        return convertView;
    }

    class ViewHolder1 
    {
        TextView Tv_name;
        ImageView Iv__image;
        CheckBox chkbox;
    }
}
