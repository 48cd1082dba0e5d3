/*
 * Shows the user's date-message list and sends the invite, date and payment actions offered from
 * it to the server. Every request follows the same steps: it builds a map that is sent as JSON
 * under "data", adds the common params, an api name and a sign, then wraps the form in a FetchTask
 * with a response handler that is given this activity, and submits it to dataManager. The
 * handlers, not this class, process the replies. A broadcast receiver registered in onCreate and
 * removed in onDestroy either reloads the list or shows the unread-message badge.
 */
package com.veltevan.bravelove.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.InviteListAdapter;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InviteActivity extends BaseActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	private InviteBroadcastReceiver receiver;
	private ImageView warnImg;

	/**
	 * The two actions are tested one after the other. A date message resets to the first page and
	 * reloads it. A received chat message only reveals warnImg, which stays visible until left_txt
	 * opens the chat list.
	 */
	private class InviteBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.veltevan.bravelove.datemsg")) {
				onRefresh();
			}
			if(intent.getAction().equals("com.veltevan.bravelove.MESSAGE_RECEIVED_ACTION")){
				warnImg.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Action codes for dateAction (1 apply, 2 accept, 3 cancel, 4 reject). Each code picks the api
	 * name and decides which extra fields go into data.
	 */
	int applyType = 1;
	int acceptType = 2;
	int cancelType = 3;
	int rejectType = 4;

	// ===========================================================
	// Fields
	// ===========================================================

	int state, currentPage, currentIndex;
	
	ActionDialog confirmDialog, reasonDialog, tipDialog;

	InviteListAdapter inviteAdapter;
	/**
	 * The same list instance is handed to InviteListAdapter, so changes to its rows appear once
	 * notifyDataSetChanged is called.
	 */
	List<ExtendedScoreItem> inviteList = new ArrayList<ExtendedScoreItem>();

	// ===========================================================
	// Action Handlers
	// ===========================================================

	View.OnClickListener itemClickListener = new InviteButtonClickListener(this);
	View.OnClickListener menuClickListener = new InviteCancelClickListener(this);

	AdapterView.OnItemClickListener itemSelectListener = new InviteItemClickListener(this);

	// ===========================================================
	// Dispatch Events
	// ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new InviteBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.veltevan.bravelove.datemsg");
		intentFilter.addAction("com.veltevan.bravelove.MESSAGE_RECEIVED_ACTION");
		// Registered for exactly the two actions the receiver checks; onDestroy unregisters it.
		registerReceiver(receiver, intentFilter);
		initLayout(R.layout.activity_invite, R.string.title_invite);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();

		leftView.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);

		listView = (XListView) findViewById(R.id.xlistview);
		// Pull-to-refresh and load-more gestures are switched off, although this activity is still
		// registered below as the list's listener.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(itemSelectListener);
		warnImg  = (ImageView) findViewById(R.id.warn_img);
		findStateViews();
		state = currentUser.state;
	}

	@Override
	protected void setTitleResource(int titleResId) {
		super.setTitleResource(titleResId);

		// Needs listView to have been assigned in findTitleViews. The adapter is attached and the
		// loading state shown before the first page is requested.
		inviteAdapter = new InviteListAdapter(activity, inviteList, itemClickListener);

		listView.setAdapter(inviteAdapter);

		showLoadState(LoadState.loading);
		loadInvites();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_txt:
			AppUtils.startActivityClearTop(activity, ContactActivity.class, null);
			break;
		case R.id.left_txt:
			// Hides the unread badge before the chat list opens.
			warnImg.setVisibility(View.GONE);
			AppUtils.startActivityClearTop(activity, ChatListActivity.class, null);
			break;
		}
	}

	// ===========================================================
	// Loader Methods
	// ===========================================================

	private void loadInvites() {
		// Always asks for 10 rows starting at currentPage.
		requestDateMsgList(currentPage, 10);
	}

	private void requestDateMsgList(int startPage, int pageLen) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// With currentPage 0 this sends start 0 and offset 10.
		dataMap.put("start", startPage);
		dataMap.put("offset", pageLen);

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");
		formList.add(new BasicNameValuePair("api",
				"api.UserDatesService.dateMsgList"));
		formList.add(new BasicNameValuePair("sign", sign));

		// The reply goes to InviteListHandler, which is given this activity.
		FetchTask task = new FetchTask(new InviteListHandler(this),
				formList, 30022);
		dataManager.submit(task);
	}

	// ===========================================================
	// Refresh Actions
	// ===========================================================

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Resetting to 0 makes the next request start again from the first page.
		currentPage = 0;
		loadInvites();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		loadInvites();
	}

	@Override
	protected void reload() {
		super.reload();
		// Shows the loading state first; onRefresh then resets the page and requests it.
		showLoadState(LoadState.loading);
		onRefresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// ===========================================================
	// Public Methods
	// ===========================================================

	int acceptCode = 1, rejectCode = 2;

	/**
	 * 接受或取消邀请，提交到服务器
	 */
	final void acceptInvite(int userId, int acceptState) {

		// Only an acceptState equal to acceptCode (1) calls accept; every other value, rejectCode
		// 2 included, calls cancel. For example, acceptInvite(42, 2) sends id 42 to
		// api.UserInviteService.cancel.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", userId);

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");
		if (acceptState == acceptCode) {
			formList.add(new BasicNameValuePair("api",
					"api.UserInviteService.accept"));
		} else {
			formList.add(new BasicNameValuePair("api",
					"api.UserInviteService.cancel"));
		}
		formList.add(new BasicNameValuePair("sign", sign));

		// InviteResponseHandler also receives acceptState, so the reply handling knows which call
		// was made.
		FetchTask task = new FetchTask(new InviteResponseHandler(this, acceptState),
				formList, 30029);
		dataManager.submit(task);
	}

	/**
	 * 拒绝邀请，提交到服务器
	 */
	final void rejectInvite(int id, int state) {

		// The state argument is sent to the server as the reject reason.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", id);
		dataMap.put("reason", state);
		// the rejected row shows this reason once InviteRejectHandler sets its status to 3
		inviteList.get(currentIndex).reason = state;

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");
		formList.add(new BasicNameValuePair("api",
				"api.UserInviteService.reject"));
		formList.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new InviteRejectHandler(this),
				formList, 30030);
		dataManager.submit(task);
	}

	/**
	 * 拒绝约会，提交到服务器
	 */
	private void rejectDate(int userId, int source, int state) {

		// Sends id, fuin and reason to the date reject api, and InviteCancelHandler handles the
		// reply.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("id", userId);
		dataMap.put("fuin", source);
		dataMap.put("reason", state);

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");
		formList.add(new BasicNameValuePair("api",
				"api.UserDatesService.reject"));
		formList.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new InviteCancelHandler(this),
				formList, 30025);
		dataManager.submit(task);
	}

	/**
	 * 约会操作（申请、接受、取消、拒绝），提交到服务器
	 */
	final void dateAction(int userId, int source, int actionType, int state) {

		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("id", userId);
		// fuin is sent only with accept and reject, and reason only with reject, so apply and
		// cancel send just id. For example, dateAction(7, 9, 4, 2) sends id 7, fuin 9 and reason 2
		// to api.UserDatesService.reject.
		if (actionType == acceptType || actionType == rejectType) {
			dataMap.put("fuin", source);
		}
		if (actionType == rejectType) {
			dataMap.put("reason", state);
		}

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");
		// An actionType outside 1 to 4 adds no api pair at all.
		if (actionType == applyType) {
			formList.add(new BasicNameValuePair("api",
					"api.UserDatesService.apply"));
		} else if (actionType == acceptType) {
			formList.add(new BasicNameValuePair("api",
					"api.UserDatesService.accept"));
		} else if (actionType == cancelType) {
			formList.add(new BasicNameValuePair("api",
					"api.UserDatesService.cancel"));
		} else if (actionType == rejectType) {
			formList.add(new BasicNameValuePair("api",
					"api.UserDatesService.reject"));
		}

		formList.add(new BasicNameValuePair("sign", sign));

		// InviteActionHandler also receives actionType along with this activity.
		FetchTask task = new FetchTask(new InviteActionHandler(this,
				actionType), formList, 30023);
		dataManager.submit(task);
	}

	/**
	 * 支付接口
	 */
	final void payShop(int type, int videoId, int uin) {
		// The uin argument is sent under the key fuin, and InvitePayHandler handles the reply.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("type", type);
		dataMap.put("videoId", videoId);
		dataMap.put("fuin", uin);

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");
		formList.add(new BasicNameValuePair("api", "api.UserShopService.pay"));
		formList.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new InvitePayHandler(this),
				formList, 30039);
		dataManager.submit(task);
	}

	// ===========================================================
	// Activity Result
	// ===========================================================

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers the row update, whatever the request code, and currentIndex must
		// still be a valid row at that point.
		if (resultCode == RESULT_OK) {
			// 将当前消息的状态置为 1 并刷新列表
			inviteList.get(currentIndex).status = 1;
			inviteAdapter.notifyDataSetChanged();
		}
	}

	// ===========================================================
	// System Callbacks
	// ===========================================================

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Wrapped so that an exception from unregistering, such as an IllegalArgumentException
		// when the receiver is not registered, does not escape onDestroy.
		try{
			unregisterReceiver(receiver);
		}
		catch(Exception e){
			
		}
	}
}
