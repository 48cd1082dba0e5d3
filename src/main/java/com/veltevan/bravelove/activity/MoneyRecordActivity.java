/*
 * Shows the user's coin change history in an XListView with pull gestures switched off. Once the
 * title is set up the loading state is shown and records are requested with start = page and
 * offset 10 through api.UserAccountService.coinHis. The reply goes to a new MoneyRecordHandler.
 * Refresh and reload reset page to 0 before requesting again.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.MoneyListAdapter;
import com.veltevan.bravelove.app.db.model.detail.TimedItem;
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

/**
 * 
 * 自用币变更记录
 * 
 */
public class MoneyRecordActivity extends BaseActivity {

	MoneyListAdapter recordAdapter;

	/**
	 * Sent as "start"; a Java int default of 0 until assigned.
	 */
	int page;

	List<TimedItem> recordList = new ArrayList<TimedItem>();

	View.OnClickListener clickListener = new NoOpClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_money_record, R.string.title_money_record);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		listView = (XListView) findViewById(R.id.xlistview);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		// The adapter also gets this activity, so rows can call back into it.
		recordAdapter = new MoneyListAdapter(activity, recordList, this);
		listView.setAdapter(recordAdapter);
		findStateViews();
	}

	@Override
	protected void setTitleResource(int resourceId) {
		super.setTitleResource(resourceId);
		showLoadState(LoadState.loading);
		// Runs after findTitleViews has set up the list and adapter, so a reply can fill them.
		requestFirstPage();
	}

	private void requestFirstPage() {
		requestRecords(page, 10);
	}

	/**
	 * 获取币变更记录
	 * 
	 * **/
	private void requestRecords(int start, int offset) {
		// Example: page 0 gives data {"start":0,"offset":10}, with key order not fixed by the
		// HashMap.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("start", start);
		dataMap.put("offset", offset);
		String dataStr = AppUtils.mapToJson(dataMap);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		addCommonParams(params);

		params.add(new BasicNameValuePair("data", dataStr));

		String methodName = "api.UserAccountService.coinHis";

		RequestSigner requestSigner = new RequestSigner();
		String signStr = requestSigner
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", methodName));
		params.add(new BasicNameValuePair("sign", signStr));

		// A new handler for each request, tagged with the number 30033.
		FetchTask task = new FetchTask(new MoneyRecordHandler(this), params,
				30033);
		dataManager.execute(task);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Reset before requesting, so a refresh always starts again from start 0.
		page = 0;
		requestFirstPage();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		requestFirstPage();
	}

	@Override
	protected void reload() {
		super.reload();
		showLoadState(LoadState.loading);
		onRefresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
