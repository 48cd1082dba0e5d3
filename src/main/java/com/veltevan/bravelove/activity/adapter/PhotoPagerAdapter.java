/*
 * Supplies ViewPager pages, one zoomable PhotoView per PhotoModel, each loading the model's url
 * through the shared ImageLoader. Each page gets a new PhotoLoadListener that adds the finished
 * bitmap to loadedImages, and single taps go to the OnBarsToggleListener. The inflated layout
 * serves as both page view and page key, which is why isViewFromObject compares them directly.
 * Page state is neither saved nor restored.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.app.listener.OnBarsToggleListener;
import com.veltevan.bravelove.ui.widget.zoomimg.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {

	private LayoutInflater inflater;

	private Activity activity;

	private DisplayImageOptions displayOptions;

	private ArrayList<PhotoModel> photos;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Filled by PhotoLoadListener; nothing in this class removes entries, not even destroyItem.
	 */
	public List<HashMap<String, Bitmap>> loadedImages = new ArrayList<HashMap<String, Bitmap>>();

	private OnBarsToggleListener singleClickHandler;

	private View.OnClickListener clickListener;

	public PhotoPagerAdapter(Activity activity, ArrayList<PhotoModel> photos,
			OnBarsToggleListener singleClickHandler) {
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// Scales to the exact target size with EXACTLY and fades in over 300 ms; only disk caching
		// is requested here.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.tran)
				.showImageForEmptyUri(R.drawable.tran).showImageOnFail(R.drawable.tran).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		this.photos = photos;
		this.singleClickHandler = singleClickHandler;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		FrameLayout imageLayout = (FrameLayout) inflater.inflate(
				R.layout.item_img_container_view, null);
		PhotoView image = (PhotoView) imageLayout.findViewById(R.id.image);
		image.setOnSingleClickDoSomething(singleClickHandler);
		ImageView lockImage = (ImageView) imageLayout.findViewById(R.id.lock_image);
			imageLoader.displayImage(photos.get(position).url, image, displayOptions,
					new PhotoLoadListener(this));

		((ViewPager) view).addView(imageLayout, 0);
		// The returned layout is the key ViewPager passes back to destroyItem and
		// isViewFromObject.
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view.equals(obj);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means nothing is saved, and restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
