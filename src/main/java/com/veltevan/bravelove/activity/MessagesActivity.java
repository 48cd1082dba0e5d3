/*
 * Lists the user's system messages in an XListView with pull-refresh and load-more switched off.
 * The first 10 are requested once the title is set up, and the reply goes to a fresh
 * MessagesLoadHandler. The "清空" title text opens a confirm dialog; confirming gathers the id of
 * every listed message into one delete request, whose reply goes to deleteHandler. Refresh and
 * reload reset page to 0 before requesting again.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.MsgListAdapter;
import com.veltevan.bravelove.app.db.model.detail.MsgModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PrefsStore;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 
 * 消息
 * 
 */
public class MessagesActivity extends BaseActivity {

	MsgListAdapter msgAdapter;

	/**
	 * The list handed to msgAdapter; the response handlers update it.
	 */
	List<MsgModel> msgList = new ArrayList<MsgModel>();
	/**
	 * Value sent as "start"; onRefresh resets it to 0.
	 */
	int page = 0;
	/**
	 * Reused for each delete and cleared before refilling, so ids from an earlier confirm never
	 * carry over.
	 */
	private List<Integer> selectedIds = new ArrayList<Integer>();
	/**
	 * Message whose readState onActivityResult updates for request 10001.
	 */
	MsgModel currentMsg;
	ActionDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_my_messages, R.string.title_messages);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		// Title's right text is the clear-all action handled in onClick.
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("清空");
		listView = (XListView) findViewById(R.id.xlistview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(itemClickListener);
		listView.setXListViewListener(this);
		// Called after listView is assigned.
		findStateViews();
	}

	@Override
	protected void setTitleResource(int resourceId) {
		super.setTitleResource(resourceId);
		titleText.setText(R.string.title_messages);
		// Relies on findTitleViews having already assigned listView.
		msgAdapter = new MsgListAdapter(activity, msgList);
		listView.setAdapter(msgAdapter);

		showLoadState(LoadState.loading);
		requestMessages(page, 10);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sure_btn:
			// The dialog was built with this activity as its listener, so its sure button arrives
			// here; right_txt has created it before this case can run.
			confirmDialog.dismiss();
			dismissDialog();
			selectedIds.clear();
			// Every listed message is deleted, not a user selection; with an empty list the
			// request carries "ids": [].
			for (MsgModel m : msgList) {
				selectedIds.add(m.id);
			}
			deleteMessages(selectedIds);
			break;
		case R.id.right_txt:
			confirmDialog = new ActionDialog(activity,
					R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK, this);
			confirmDialog.mainText = "确定清空消息？";
			confirmDialog.show();
			break;
		default:
			break;
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

	/**
	 * Example: page 0 sends data {"start":0,"offset":10}, though the key order may vary since the
	 * map is a HashMap.
	 */
	private void requestMessages(int start, int offset) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("start", start);
		dataMap.put("offset", offset);
		String dataStr = AppUtils.mapToJson(dataMap);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", dataStr));

		String methodName = "api.SystemMsgService.getMsgList";

		RequestSigner requestSigner = new RequestSigner();
		String signStr = requestSigner
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", methodName));
		params.add(new BasicNameValuePair("sign", signStr));

		// A new handler for each load; deletes share the single deleteHandler.
		FetchTask task = new FetchTask(new MessagesLoadHandler(this), params,
				20035);
		dataManager.execute(task);
	}

	private void deleteMessages(List<Integer> selectedIds) {
		// JSONArray wraps the id list, so ids 3 and 7 are sent as "ids":[3,7].
		Map<String, Object> dataMap = new HashMap<String, Object>();

		// 消息id列表
		dataMap.put("ids", new JSONArray(selectedIds));

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		addCommonParams(params);

		params.add(new BasicNameValuePair("data", AppUtils.mapToJson(dataMap)));
		String methodName = "api.SystemMsgService.deleteMsg";
		RequestSigner requestSigner = new RequestSigner();
		String signStr = requestSigner
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", methodName));
		params.add(new BasicNameValuePair("sign", signStr));

		FetchTask task = new FetchTask(deleteHandler, params, 20059);
		dataManager.execute(task);
	}

	/**
	 * Created during construction, so it exists before any delete can be sent.
	 */
	private Handler deleteHandler = new MessagesClearHandler(this);

	@Override
	protected void reload() {
		super.reload();
		// Shows the loading state first, then reuses onRefresh so that page goes back to 0.
		showLoadState(LoadState.loading);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		page = 0;
		requestMessages(page, 10);
	}

	@Override
	public void onLoadMore() {
		requestMessages(page, 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are handled; other result codes are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10001:

				if (AppUtils.isNullOrBlank(PrefsStore.getLoginToken(activity))) {
					currentMsg.readState = 1;
					msgAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}

		}
	}

}
