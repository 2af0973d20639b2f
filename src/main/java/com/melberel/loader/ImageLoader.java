package com.melberel.loader;

import android.content.Context;

import com.melberel.imageloader.ImageLoader_1;

/** The loader under the name the loader package uses; see ImageLoader_1. */
public class ImageLoader extends ImageLoader_1 {
	public ImageLoader(Context context) {
		super(context);
	}
}
