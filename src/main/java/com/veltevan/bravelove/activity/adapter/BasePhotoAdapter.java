/*
 * Supplies the album and list adapters with a shared Universal Image Loader singleton, an
 * Html.ImageGetter for smiley markup and two default-avatar display option sets, one square and
 * one with rounded corners. Subclasses build their own placeholder options through imageOptions.
 * They override the four BaseAdapter methods, whose base versions describe an empty list.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veltevan.bravelove.R;

/**
 * 适配器基类，提供图片加载器和默认头像显示配置
 */
public class BasePhotoAdapter extends BaseAdapter {
	protected Activity activity;
	/**
	 * Built during field initialisation with this adapter; the getter reads the adapter's activity
	 * only when a drawable is requested, not here.
	 */
	protected Html.ImageGetter imageGetter = new ResourceImageGetter(this);
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions headOptions, roundedHeadOptions;

	public BasePhotoAdapter() {
		headOptions = imageOptions(R.drawable.default_user_head).build();

		// This displayer replaces the 300 ms fade-in set by imageOptions, because the builder
		// keeps only the last displayer given; 30 is the corner radius in pixels.
		roundedHeadOptions = imageOptions(R.drawable.default_user_head)
				.displayer(new RoundedBitmapDisplayer(30)).build();
	}

	/**
	 * Options shared by the adapters: placeholder shown while loading, on empty URI and on failure,
	 * memory and disk cache, decoded as RGB_565 and faded in over 300 ms.
	 */
	protected static DisplayImageOptions.Builder imageOptions(int placeholder) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300));
	}

	/**
	 * These defaults report no rows; each adapter in this package overrides all four.
	 */
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		return null;
	}
	
	
}
