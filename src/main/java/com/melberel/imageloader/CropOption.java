package com.melberel.imageloader;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** One app that can crop a picture, as offered in the crop chooser. */
public class CropOption {
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}
