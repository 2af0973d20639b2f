package com.melberel.loader;

import android.content.Context;
import android.util.AttributeSet;

/** Round profile picture (drawer, chat, inbox); drawn as CircularImageView. */
public class ImageView2 extends CircularImageView {
	public ImageView2(Context context) {
		super(context);
	}

	public ImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
