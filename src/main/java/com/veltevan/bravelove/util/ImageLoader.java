/*
 * Loads local image files into ImageViews at a requested size through one shared instance. A hit
 * in the in-memory LRU cache is shown at once. Otherwise a placeholder is shown while a worker
 * thread decodes a down-sampled bitmap, caches it and posts it to the main thread. The view's tag
 * ties each posted result to the latest request for that view.
 */
package com.veltevan.bravelove.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 本地图片缩略图加载：后台按目标尺寸采样解码，内存缓存，回到主线程显示
 */
public class ImageLoader {
	private static ImageLoader instance;

	private final LruCache<String, Bitmap> cache;
	/**
	 * Three decode threads at most; further requests wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageLoader() {
		// An eighth of the heap, counted in KB.
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Bytes per row times rows, in KB to match the cache limit. For example, a
				// 1000x750 ARGB_8888 bitmap is 4000*750/1024 = 2929 KB.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	public static ImageLoader with(Context context) {
		return getInstance(context);
	}

	/**
	 * Shows placeholderRes, then the file at path decoded for about width x height. The view's tag
	 * holds the path, so a recycled view only gets the bitmap of its latest request.
	 */
	public void loadImage(final ImageView imageView, final String path, int placeholderRes, final int width, final int height) {
		// The size is part of the key, so the same file requested at two sizes is cached twice.
		// The tag holds only the path.
		final String key = path + "@" + width + "x" + height;
		// The tag is set before either return, so a result still pending for an earlier path is
		// dropped when it arrives.
		imageView.setTag(path);
		Bitmap cached = cache.get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(placeholderRes);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, width, height);
				// If decoding fails, the placeholder stays and nothing is cached.
				if (bitmap == null)
					return;
				cache.put(key, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// This check runs on the main thread, the same thread that sets tags, so
						// it sees the view's latest request.
						if (path.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	public void load(ImageView imageView, String path, int placeholderRes, int width, int height) {
		loadImage(imageView, path, placeholderRes, width, height);
	}

	public void displayImage(ImageView imageView, String path, int placeholderRes, int width, int height) {
		loadImage(imageView, path, placeholderRes, width, height);
	}

	/** Largest power-of-two sample size that keeps the image at least width x height. */
	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For example, a 4000x3000 file with a target of 500x500: sample 2 gives 2000x1500, which
		// fits, and sample 4 gives 1000x750, which fits; sample 8 would give 500x375, whose height
		// falls below 500, so 4 is kept.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
