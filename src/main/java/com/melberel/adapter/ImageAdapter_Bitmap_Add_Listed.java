/*
 * Pages through a listing's photos in a ViewPager, one full-width ImageView per Edit_Image_Bean,
 * loading each from a fixed server path plus the bean's image name. A tap hands every photo URL
 * and id, together with Calling_Type, to Add_Listing_Photo.Update_Photo_Listed and then opens
 * Add_Listing_Photo with P_Id. A long tap shows the displayed bitmap in a zoomable dialog.
 * instantiateItem returns the ImageView itself as the page key, which isViewFromObject and
 * destroyItem depend on.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telletec.app.Add_Listing_Photo;
import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader_1;
import com.melberel.loader.TouchImageView;
import com.beltelin.Edit_Image_Bean;

import java.util.ArrayList;

public class ImageAdapter_Bitmap_Add_Listed extends PagerAdapter {
	Context ctx;
	Activity Activity;
	private ArrayList<Edit_Image_Bean> GalImages;
	public ImageLoader_1 imageLoader;
	private ArrayList<String> images;
	private ArrayList<String> images_id;
	String P_Id, Calling_Type;

	public ImageAdapter_Bitmap_Add_Listed(Context ctx,
			ArrayList<Edit_Image_Bean> GalImages, String P_Id,
			String Calling_Type) {
		this.ctx = ctx;
		this.GalImages = GalImages;
		this.P_Id = P_Id;
		this.Calling_Type = Calling_Type;
		imageLoader = new ImageLoader_1(this.ctx);
		Log.e("P_Id-------------------------->", "" + this.P_Id);
		Log.e("Calling_Type-------------------------->", "" + this.Calling_Type);
	}

	@Override
	public int getCount() {
		return GalImages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the very view it adds, so the page key and
		// the page view are the same object.
		return view == ((ImageView) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		final ImageView imageView = new ImageView(ctx);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		String image = "https://www.listings.example/server/php/rental/mobile/"+GalImages.get(position).getImage();
		Log.e("image-adapter_bitmap_add_listed------->",""+image);
		// Loading and adding share one try block, so if DisplayImage throws, the page view is not
		// added to the container and the exception is swallowed.
		try {
		
		imageLoader.DisplayImage(image, imageView,4);

		((ViewPager) container).addView(imageView);
		} catch (Exception e) {
		}

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both lists are rebuilt from GalImages on every tap, so index i of images and
				// index i of images_id always refer to the same bean.
				images = new ArrayList<String>();
				images.clear();

				images_id = new ArrayList<String>();
				images_id.clear();

				for (int i = 0; i < GalImages.size(); i++) {
					
					images.add("https://www.listings.example/server/php/rental/mobile/"+GalImages
						.get(i).getImage());

					images_id.add(GalImages.get(i).getId());

				}

				// The photo lists travel through this static call rather than the intent; only the
				// two string extras below go in the intent.
				Add_Listing_Photo.Update_Photo_Listed.Photo_Listed(images, images_id, Calling_Type);

				Intent intent = new Intent(ctx, Add_Listing_Photo.class);
				intent.putExtra("ADD_ITEM_FINAL", "add_item");
				intent.putExtra("ADD_ITEM_FINAL_P_Id", P_Id);

				// The cast below requires ctx to be an Activity; overridePendingTransition applies
				// the enter and exit animations to this transition.
				ctx.startActivity(intent);
				((Activity) ctx).overridePendingTransition(R.anim.enter,
						R.anim.exit);

			}
		});

		// On long click image show in pop-up
		imageView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				// Takes the bitmap currently drawn in this page, so the pop-up shows exactly what
				// the pager shows.
				Bitmap map = ((BitmapDrawable) imageView.getDrawable())
						.getBitmap();

				showImage(map);

				return true;
			}
		});

		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);
	}

	/**
	 * Shows bmp in a dialog with no title and a transparent background, sized to the screen minus
	 * 20 px in width and 40 px in height. For example, a 1080x1920 display gives a 1060x1880
	 * TouchImageView. Tapping the image dismisses the dialog.
	 */
	public void showImage(Bitmap bmp) {

		final Dialog builder = new Dialog(ctx);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				builder.dismiss();
			}
		});

		// Slect Resoluction to set image in pop-up.

		WindowManager wm = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		width = width - 20;
		height = height - 40;

		Log.d("ScreenResoluction------->", width + "," + height);

		TouchImageView imageTouchView = new TouchImageView(ctx);
		imageTouchView.setImageBitmap(bmp);

		builder.addContentView(imageTouchView, new RelativeLayout.LayoutParams(
				width, height));
		imageTouchView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});

		imageTouchView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

			@Override
			public void onMove() {
			}
		});

		builder.show();

	}

}
