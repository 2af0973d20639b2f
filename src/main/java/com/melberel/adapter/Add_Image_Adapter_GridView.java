/*
 * Shows a grid of photos, one ImageView per Add_Item_Photo_Bean, drawing each bean's bitmap
 * stretched to fill its cell. Alongside the images it keeps two kinds of selection state that
 * callers drive: a single selected position and a map of checked positions. Each setter and clear
 * method calls notifyDataSetChanged so the grid rebinds afterwards.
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
import android.widget.ImageView;

import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Add_Item_Photo_Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class Add_Image_Adapter_GridView extends BaseAdapter {

    Context ctx;
    ArrayList<Add_Item_Photo_Bean> arrayList;
    Animation animationY;
    Bitmap bitmap;
    LayoutInflater mInflater;
    public ImageLoader imageLoader;
    private int selectedPos = -1;
    /**
     * Keys are checked positions; a key stays present even when its value is false, until
     * removeSelection or clearSelection drops it.
     */
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();

    public Add_Image_Adapter_GridView(Context c,
                                      ArrayList<Add_Item_Photo_Bean> arrayList) {
        mInflater = LayoutInflater.from(c);
        this.ctx = c;
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
        imageLoader = new ImageLoader(ctx);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself rather than its position.
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Redraws from arrayList, so callers update the beans in that list before calling.
     */
    public void updateContent(ArrayList<Bitmap> bitmaps) {

        Log.e("DEBUG", "Line 126 " + arrayList.size());
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder;
        if (convertView == null) {
            holder = new ViewHolder1();
            convertView = mInflater.inflate(R.layout.adapter_add_item_photo_grid, null);


            holder.Iv__image = (ImageView) convertView.findViewById(R.id.imageView1_add_item_photo_adapter_gridview);


            holder.Iv__image.setTag(position);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }

        // FIT_XY scales each bitmap to the cell's exact width and height without keeping its
        // aspect ratio.
        holder.Iv__image.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.Iv__image.setImageBitmap(arrayList.get(position).getImage());

        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        // inform the view of this change
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

    /**
     * Returns the map's live key view: later puts and removes show through it, but after
     * clearSelection a set obtained earlier still reflects the old, replaced map.
     */
    public Set<Integer> getCurrentCheckedPosition() {
        return mSelection.keySet();
    }

    public void clearSelection() {

        mSelection = new HashMap<Integer, Boolean>();
        notifyDataSetChanged();

    }

    /**
     * Records position i with flag b; a repeated i overwrites the earlier flag.
     */
    public void setNewSelection(int i, boolean b) {
        mSelection.put(i, b);
        notifyDataSetChanged();
    }

    public void removeSelection(int position) {
        mSelection.remove(position);
        notifyDataSetChanged();

    }

    class ViewHolder1 {
        ImageView Iv__image;

    }

}
