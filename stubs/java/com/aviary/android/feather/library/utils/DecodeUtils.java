// Stand-in for the Aviary SDK's DecodeUtils (discontinued): decode reads the picture at a Uri, sampled down by powers
// of two until it fits maxW x maxH; null when it can't be read.
package com.aviary.android.feather.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class DecodeUtils {
    private DecodeUtils() {}

    public static Bitmap decode(Context context, Uri uri, int maxW, int maxH, ImageSizes sizes) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            if (opts.outWidth <= 0 || opts.outHeight <= 0) return null;
            int sample = 1;
            while (opts.outWidth / sample > maxW || opts.outHeight / sample > maxH) sample *= 2;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
