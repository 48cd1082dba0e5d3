/*
 * Lists gift records for the current user and opens a tapped user's profile. Once the list views
 * and adapter are bound, setTitleResource shows the loading state and loadGifts requests ten
 * records from offset start. The API is chosen by the user's gender, and the reply goes to a new
 * GiftListHandler. Refresh and reload reset start to 0 before asking again. The gifts list is the
 * same object the adapter displays.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.GiftListAdapter;
import com.veltevan.bravelove.app.db.model.detail.UserTimeItem;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyGiftListActivity extends BaseActivity {
	/**
	 * Offset of the first record to request; onRefresh sets it back to 0.
	 */
	int start;
	/**
	 * Passed to GiftListAdapter, which displays this same list object.
	 */
	List<UserTimeItem> gifts = new ArrayList<UserTimeItem>();
	GiftListAdapter adapter;
	View.OnClickListener giftClickListener = new GiftListClickListener(this);
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initLayout(R.layout.activity_gift_record, R.string.title_gift_record);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		listView = (XListView) findViewById(R.id.xlistview);
		listView.setPullRefreshEnable(false);
	    listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		adapter = new GiftListAdapter(activity, gifts,this);
		listView.setAdapter(adapter);
		findStateViews();
	}
	
	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		showLoadState(LoadState.loading);
		loadGifts();
	}
	private void loadGifts() {
		requestGiftRecords(start, 10);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Bundle mBundle = new Bundle();  
		mBundle.putBoolean("myself",false); 
		// List positions are one past the gifts index: position 1 opens the user of gifts.get(0).
		mBundle.putInt("fuin", gifts.get(position-1).user.id);
		AppUtils.startActivityClearTop(activity, MyActivity.class, mBundle);
	}

	/**
	 *礼物列表记录请求参数
	 * @param start
	 * @param offset
	 */
	private void requestGiftRecords(int start,int offset) {
		if (currentUser.gender == 1) {
		}
        Map<String, Object>params = new HashMap<String, Object>();
        params.put("start", start);
        params.put("offset", offset);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        addCommonParams(pairs);
        pairs.add(new BasicNameValuePair("data", AppUtils.mapToJson(params)));
        String singString = "tokenvdevice_typedevice_idapp_versiondataapi";
        RequestSigner requestSigner = new RequestSigner();
        String sign = requestSigner.sign(singString);
        // Picks sendHis for gender 1 and recHis for any other gender value.
        if (currentUser.gender == 1) {
        	pairs.add(new BasicNameValuePair("api","api.UserGiftService.sendHis"));
		}else {
			pairs.add(new BasicNameValuePair("api","api.UserGiftService.recHis"));
		}
		pairs.add(new BasicNameValuePair("sign",sign));    
        // A fresh GiftListHandler is made for each request, and the task is tagged 30050.
        FetchTask fetchTask = new FetchTask(new GiftListHandler(this),pairs,30050);
		dataManager.addTask(fetchTask);
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		start	=0;
		loadGifts();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		loadGifts();
	}

	@Override
	protected void reload() {
		super.reload();
		// The loading state is shown first, then onRefresh resets start to 0 and requests again.
		showLoadState(LoadState.loading);
		onRefresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
