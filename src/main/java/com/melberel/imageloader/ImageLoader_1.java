/*
 * DisplayImage takes a URL and a view. A memory-cache hit is shown at once; otherwise a pool
 * thread runs getBitmap and posts the result to the main thread. getBitmap downloads into the disk
 * cache if the file is absent, then decodes it downsampled to the requested size. imageViews
 * records the latest key asked for by each view, and a posted result is only applied while it
 * still matches.
 */
package com.melberel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads pictures from URLs into ImageViews off the UI thread. Downloads are kept in a disk cache
 * (cache dir "images") and decoded pictures in a memory cache shared by all loaders. A view that
 * was handed another URL meanwhile (recycled row) is left alone.
 */
public class ImageLoader_1 {
	/**
	 * The budget is an eighth of the maximum heap, counted in bitmap bytes, so large pictures
	 * evict more entries.
	 */
	static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/**
	 * Five daemon threads shared by all loaders, so pending downloads don't keep the process
	 * alive.
	 */
	static final ExecutorService executorService = Executors.newFixedThreadPool(5, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ImageLoader");
			t.setDaemon(true);
			return t;
		}
	});
	/**
	 * Weak keys let views that are no longer referenced elsewhere be collected, together with
	 * their entries.
	 */
	final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	final Handler handler = new Handler(Looper.getMainLooper());
	final File cacheDir;

	public ImageLoader_1(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, ImageView imageView) {
		DisplayImage(url, imageView, 4);
	}

	/**
	 * size is the bandwidth setting: 4 = normal, 2 = low. The picture is decoded to about
	 * size*128 pixels on its shorter side, halving as far as that allows.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final int size) {
		// The key includes size, so the same URL at the normal and low settings is cached as two
		// bitmaps. The cache-hit path sets the bitmap on the calling thread, which must be the UI
		// thread.
		final String key = size + ":" + url;
		imageViews.put(imageView, key);
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap b = getBitmap(url, size);
				if (b != null)
					memoryCache.put(key, b);
				handler.post(new Runnable() {
					public void run() {
						// A failed load leaves the view as it was, and a view rebound to another
						// key in the meantime is skipped.
						if (b != null && key.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(b);
					}
				});
			}
		});
	}

	Bitmap getBitmap(String url, int size) {
		// Disk files are named by the URL's hash alone, so both size settings share one download.
		File f = new File(cacheDir, String.valueOf(String.valueOf(url).hashCode()));
		try {
			if (!f.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
				File tmp = null;
				InputStream is = null;
				OutputStream os = null;
				try {
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(30000);
					// The download goes to a temp file that is renamed into place only after a
					// full copy, so a cut-off transfer never leaves a partial file under the cache
					// name. The finally block removes the temp file if it is still there.
					tmp = File.createTempFile("img", ".part", cacheDir);
					is = conn.getInputStream();
					os = new FileOutputStream(tmp);
					byte[] buf = new byte[8192];
					for (int n; (n = is.read(buf)) != -1;)
						os.write(buf, 0, n);
					os.close();
					os = null;
					tmp.renameTo(f);
				} finally {
					if (os != null)
						try { os.close(); } catch (Exception ignored) {}
					if (is != null)
						try { is.close(); } catch (Exception ignored) {}
					conn.disconnect();
					if (tmp != null)
						tmp.delete();
				}
			}
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getPath(), o);
			// Doubles the sample size while both halved sides stay at least size*128. For example,
			// 2000x1500 at size 4 (512) stops at scale 2 and decodes to about 1000x750.
			int scale = 1, max = size * 128;
			while (o.outWidth / scale / 2 >= max && o.outHeight / scale / 2 >= max)
				scale *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = scale;
			Bitmap b = BitmapFactory.decodeFile(f.getPath(), o);
			// An undecodable file is deleted so the next request downloads it again.
			if (b == null)
				f.delete();
			return b;
		} catch (Throwable e) {
			Log.e("ImageLoader", url + ": " + e);
			f.delete();
			return null;
		}
	}
}
