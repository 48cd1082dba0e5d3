package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.veltevan.bravelove.R;

/**
 * 适配器基类，提供图片加载器和默认头像显示配置
 */
public class BasePhotoAdapter extends BaseAdapter {
	/**
	 * Never assigned in the base class; ResourceImageGetter reads it, so subclasses that use
	 * imageGetter must set it first.
	 */
	protected Activity activity;
	protected Html.ImageGetter imageGetter = new ResourceImageGetter(this);
	protected d_2 imageLoader = d_2.a();
	protected c_2 headOptions, roundedHeadOptions;

	public BasePhotoAdapter() {
		// Default options for user heads: the default head image is the placeholder while loading,
		// on empty URI and on failure, decoded as RGB_565.
		headOptions = new c_2.a_2()
				.b(R.drawable.default_user_head)
				.c(R.drawable.default_user_head)
				.d(R.drawable.default_user_head)
				.b(true)
				.d(true)
				.e(true)
				.a(com.b.a.b.a.d.IN_SAMPLE_INT)
				.a(Bitmap.Config.RGB_565)
				.a(new com.b.a.b.c.b(300)).d();

		// Same as headOptions plus a rounded displayer with value 30.
		roundedHeadOptions = new c_2.a_2()
				.b(R.drawable.default_user_head)
				.c(R.drawable.default_user_head)
				.d(R.drawable.default_user_head)
				.b(true)
				.d(true)
				.e(true)
				.a(com.b.a.b.a.d.IN_SAMPLE_INT)
				.a(Bitmap.Config.RGB_565)
				.a(new com.b.a.b.c.b(300))
				.a(new com.b.a.b.c.c(30)).d();
	}

	@Override
	public int getCount() {
		// The base adapter is empty; subclasses supply the count, items and views.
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
