/*
 * Shows a read-only list of amenities. Each row has a name and an image that ImageLoader fetches
 * by file name from a fixed attribute URL, or a placeholder drawable when the name is empty. Every
 * bind also plays a short slide-up animation on the row, so rows animate each time they scroll
 * into view.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Amenities_Bean;

import java.util.ArrayList;

public class Amenities_Adapter_View extends BaseAdapter {

    Context ctx;

    ArrayList<Amenities_Bean> arrayList;
    Animation animationY;
    Bitmap bitmap;
    LayoutInflater mInflater;

    public Amenities_Adapter_View(Context c,
                                  ArrayList<Amenities_Bean> arrayList) {
        mInflater = LayoutInflater.from(c);
        this.ctx = c;

        this.arrayList = arrayList;
        imageLoader = new ImageLoader(ctx);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Paired with getItemViewType returning the position, this gives each row its own view type,
     * so a recycled convertView always comes from the same position.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder;
        if (convertView == null) {
            holder = new ViewHolder1();

            convertView = mInflater.inflate(R.layout.aminities_adpater_view, null);

            holder.Tv_name = (TextView) convertView.findViewById(R.id.textView1_aminities_adpater);
            holder.Iv__image = (ImageView) convertView.findViewById(R.id.imageView1__aminities_adpater);


            holder.Tv_name.setTag(position);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }

        holder.Tv_name.setText(arrayList.get(position).getName());

        Log.e("Discover-----image---path", "https://www.listings.example/images/attribute/" + arrayList.get(position).getImage().toString());

        ImageView thumbnails = holder.Iv__image;

        // An empty image name skips the network request entirely and shows the placeholder
        // drawable instead.
        if (arrayList.get(position).getImage().toString().equals("")) {
            System.out.println("name "
                    + arrayList.get(position).getName());
            holder.Iv__image.setBackgroundResource(R.drawable.no_ing_avail);

        } else {
            imageLoader.DisplayImage("https://www.listings.example/images/attribute/" + arrayList.get(position).getImage().toString(), thumbnails);
        }

        // slide the row up from a sixth of the list height
        animationY = new TranslateAnimation(0, 0,
                parent.getHeight() / 6, 0);
        // In a list 600 pixels tall a row starts 100 pixels low and moves up into place over 800
        // ms.
        animationY.setDuration(800);

        convertView.startAnimation(animationY);

        // Clearing the field after starting means animationY holds no animation between calls; the
        // view keeps its own reference while the animation runs.
        animationY = null;

        return convertView;
    }

    class ViewHolder1 {
        TextView Tv_name;

        ImageView Iv__image;
    }
}
