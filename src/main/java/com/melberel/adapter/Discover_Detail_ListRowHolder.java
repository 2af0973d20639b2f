/*
 * Holds the views of one RecyclerView row in a discovery detail list: title, home type, price,
 * main image, a circular profile picture and two heart icons. The constructor looks each view up
 * once, so the code that binds the row can set them directly without repeated findViewById calls.
 * The fields are package-private, so only classes in this package can reach them.
 */
package com.melberel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.loader.CircularImageView;

public class Discover_Detail_ListRowHolder extends RecyclerView.ViewHolder {


    TextView Tv_Title, Tv_Price, Tv_home_type;
    ImageView Iv_Image;
    ImageView Iv_Fave;
    CircularImageView Iv_userImage;
    ImageView Iv_Fave_red;

    public Discover_Detail_ListRowHolder(View view) {
        super(view);
        this.Tv_Title= (TextView) view.findViewById(R.id.textView1_discover_details_adapter_type_tittle);
        this.Tv_home_type= (TextView) view.findViewById(R.id.textView1_discover_details_adapter_type_tittle_child);
        this.Tv_Price= (TextView) view.findViewById(R.id.textView1_discover_details_adapter_price);
        this.Iv_Image = (ImageView) view.findViewById(R.id.imageView1_discover_details__adapter);
        this.Iv_userImage= (CircularImageView) view.findViewById(R.id.imageView1_discover_details_adapter_profileimage);
        // Both heart views, plain and red, are found here; which one is shown is left to the code
        // that binds the row.
        this.Iv_Fave = (ImageView) view.findViewById(R.id.imageView1__discover_details__adapter_heart_fave);
        this.Iv_Fave_red = (ImageView) view.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red);

    }


}
