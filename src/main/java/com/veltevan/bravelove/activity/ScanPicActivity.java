/*
 * Shows a swipeable pager of a user's photos with a "current/total" counter. The photos come from
 * the launching intent's "photos" list or, when "from_home" is set, from the paged request in
 * loadPhotos, whose reply goes to ScanPicHandler. setTitleResource, not onCreate, builds the
 * adapter and moves to the starting page, using fields that onCreate and findTitleViews fill. Page
 * changes and bar toggles go to ScanPicPageListener and ScanPicToggleListener, which are given
 * this activity.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.PhotoPagerAdapter;
import com.veltevan.bravelove.app.listener.OnBarsToggleListener;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.PagerView;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 图片浏览
 * viewpager
 */
public class ScanPicActivity extends BaseActivity
{
	ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
	TextView numText;
	
	ImageView backImage;
	

	private PagerView viewPager;
	PhotoPagerAdapter adapter;
	/**
	 * The position is zero-based, and the counter shows it plus one.
	 */
	int position;   //当前所在位置
	/**
	 * Read from "phos_num"; if it is 0, setTitleResource falls back to the size of the photos
	 * list.
	 */
	int totalCount;
	/**
	 * Not assigned in this class's code, so the first loadPhotos call asks from 0.
	 */
	int start;
	int userId;
	
	private Bitmap currentBitmap;
	
	boolean fromHome = false;   //是否首页进
	
	OnBarsToggleListener photoListener = new ScanPicToggleListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new ScanPicPageListener(this);
	private Handler handler = new ScanPicHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle extras=getIntent().getExtras();
		if(extras!=null)
		{
			photos = extras.getParcelableArrayList("photos");
			position = extras.getInt("position");
			totalCount = extras.getInt("phos_num");
			fromHome = extras.getBoolean("from_home");
			userId = extras.getInt("fuin");
		}
		initLayout(R.layout.activity_img_preview,R.string.title_scan);
		ImageView backIm = (ImageView) findViewById(R.id.back_img);
		backIm.setOnClickListener(this);
		
	}

	@Override
	protected void findTitleViews()
	{
		super.findTitleViews();
		viewPager = (PagerView)findViewById(R.id.mHackyViewPager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		backImage = (ImageView)findViewById(R.id.back_img);
		numText = (TextView)findViewById(R.id.num_txt);
	}

	@Override
	protected void setTitleResource(int resId)
	{
		super.setTitleResource(resId);

		if(totalCount==0)
			totalCount = photos.size();
		// From the home screen, the request for 10 photos is sent first. The adapter is then built
		// over a new empty list that replaces any intent photos, so the pager starts with no
		// pages.
		if(fromHome)
		{
			showDialog();
			loadPhotos(start, 10, userId);
			photos = new ArrayList<PhotoModel>();
			adapter = new PhotoPagerAdapter(activity, photos,photoListener);
			viewPager.setAdapter(adapter);
		}
		else
		{
			adapter = new PhotoPagerAdapter(activity, photos,photoListener);
			viewPager.setAdapter(adapter);
		}
		// With totalCount > 0 the pager jumps to the position and labels it. For example, position
		// 2 with 8 photos shows "3/8".
		if(totalCount>0)
		{
			viewPager.setCurrentItem(position);
			numText.setText(String.valueOf(position+1)+"/"+totalCount);
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		// super.onClick is not called here, so only back_img is handled; it was also given this
		// listener in onCreate.
		switch (v.getId())
		{
		case R.id.back_img:
			ScanPicActivity.this.finish();
			break;

		default:
			break;
		}
	}


	/**
     * 分页加载用户照片
     */
    void loadPhotos(int start,int offset,int fuin)
	{
		// start is the first index and offset is the page size; setTitleResource passes 10.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("start", start);
		dataMap.put("offset", offset);
		dataMap.put("fuin", fuin);
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(dataMap)));
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		RequestSigner mSigner = new RequestSigner();
		String sign = mSigner.sign(key);
		params.add(new BasicNameValuePair("api", "api.UserPhotosService.list"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(handler, params, 20042);
		dataManager.execute(task);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

	}
}
