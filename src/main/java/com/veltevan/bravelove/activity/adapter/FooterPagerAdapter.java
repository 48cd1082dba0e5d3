/*
 * Serves a ViewPager from a fixed, caller-owned list of views. Instantiating a page attaches its
 * view to the container, destroying it detaches the view, and the view itself is the page key.
 */
package com.veltevan.bravelove.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages over a fixed list of views: each page is the view at its position, added on instantiate
 * and removed on destroy.
 */
public class FooterPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

	public FooterPagerAdapter(Context context, ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// addView requires the view to have no parent, so a listed view must not be attached
		// elsewhere when its page is created.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
