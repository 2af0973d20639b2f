package com.melberel.imageloader;

import android.content.Context;

/** The loader under its plain name; see ImageLoader_1. */
public class ImageLoader extends ImageLoader_1 {
	public ImageLoader(Context context) {
		super(context);
	}
}
