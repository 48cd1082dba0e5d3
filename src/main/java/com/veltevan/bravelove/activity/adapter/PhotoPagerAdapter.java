package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.app.listener.SingleClickListener;
import com.veltevan.bravelove.ui.widget.zoomimg.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoPagerAdapter extends android.support.v4.view.x {

	private LayoutInflater inflater;

	private Activity activity;

	private c_2 displayOptions;

	private ArrayList<PhotoModel> photos;

	private d_2 imageLoader = d_2.a();

	/**
	 * Filled by PhotoLoadListener with single-entry maps, at most one per image URL.
	 */
	public List<HashMap<String, Bitmap>> loadedImages = new ArrayList<HashMap<String, Bitmap>>();

	private SingleClickListener singleClickHandler;

	private View.OnClickListener clickListener;

	public PhotoPagerAdapter(Activity activity, ArrayList<PhotoModel> photos,
			SingleClickListener singleClickHandler) {
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		displayOptions = new c_2.a_2().b(R.drawable.tran)
				.c(R.drawable.tran).d(R.drawable.tran).d(true)
				.a(com.b.a.b.a.d.EXACTLY).a(Bitmap.Config.RGB_565).e(true)
				.a(new com.b.a.b.c.b(300)).d();
		this.photos = photos;
		this.singleClickHandler = singleClickHandler;
	}

	/**
	 * object is the layout returned when this page was created, so that exact view is removed.
	 */
	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void b(View container) {
	}

	@Override
	public int b() {
		return photos.size();
	}

	@Override
	public Object a(View view, int position) {
		FrameLayout imageLayout = (FrameLayout) inflater.inflate(
				R.layout.item_img_container_view, null);
		PhotoView image = (PhotoView) imageLayout.findViewById(R.id.image);
		image.setOnSingleClickDoSomething(singleClickHandler);
		ImageView lockImage = (ImageView) imageLayout.findViewById(R.id.lock_image);
			imageLoader.a(photos.get(position).imageUrl, image, displayOptions,
					new PhotoLoadListener(this));

		((ViewPager) view).addView(imageLayout, 0);
		return imageLayout;
	}

	/**
	 * A match holds because the key returned for a page is that page's own view.
	 */
	@Override
	public boolean a(View view, Object obj) {
		return view.equals(obj);
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}

	/**
	 * No state is saved, and the restore hook above ignores what it receives.
	 */
	@Override
	public Parcelable a() {
		return null;
	}

	@Override
	public void a(View container) {
	}

}
