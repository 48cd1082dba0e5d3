/*
 * Shows the conversation list and keeps it current. The first title setup and pull-to-refresh both
 * reload the list from the local database through FetchTask code 20061. A receiver registered in
 * onCreate reacts to four broadcast actions. A chat-change action reloads the whole list, while
 * date, gift and system actions each request only the newest record of that kind from the server.
 * The receiver is unregistered in onDestroy. The right title text opens the contact screen, and
 * the back key returns false without calling the base handler.
 */
package com.veltevan.bravelove.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.ChatListAdapter;
import com.veltevan.bravelove.app.db.model.ChatPageModel;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.app.db.model.detail.MsgModel;
import com.veltevan.bravelove.app.db.model.detail.UserTimeItem;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ChatListActivity extends BaseActivity {
	/**聊天项视图*/
	private View itemView;
	/**聊天用户集合*/
	List<ChatPageModel> items = new ArrayList<ChatPageModel>();
	ChatListAdapter adapter;
	
	AdapterView.OnItemClickListener itemClickListener = new ChatListItemClickListener(ChatListActivity.this);
	/**数量、昵称、消息、时间*/
	private TextView numTxt,nickTxt,msgTxt,timeTxt;
	private ImageView avatarImg;
	
	/**状态模型*/
	private ExtendedScoreItem iModel;
	/**简要消息*/
	private MsgModel msgModel;
	/**时间消息*/
	private UserTimeItem jModel;
	
	/**广播*/
	private ChatListReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//	注册广播
		receiver = new ChatListReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppConstants.CHANGE_CHAT_INFO_ACTION);
		intentFilter.addAction(AppConstants.CHANGE_DATE_INFO_ACTION);
		intentFilter.addAction(AppConstants.CHANGE_GIFT_INFO_ACTION);
		intentFilter.addAction(AppConstants.CHANGE_SYS_INFO_ACTION);
		registerReceiver(receiver, intentFilter);
		
		initLayout(R.layout.activity_chat_list, R.string.title_chat_list);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		// The back arrow and its text are hidden, and the right text is repurposed as a "联系人" link
		// handled in onClick.
		leftView.setVisibility(View.GONE);leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);rightText.setText("联系人");
		
		listView = (XListView) findViewById(R.id.xlistview);
		// Only pull-to-refresh is enabled (no load-more), and it reaches onRefresh because this
		// activity is the listener.
		listView.setPullLoadEnable(false);listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);listView.setOnItemClickListener(itemClickListener);
		adapter = new ChatListAdapter(activity,items,this);
		
		//	获取控件视图
		itemView = LayoutInflater.from(activity).inflate(R.layout.item_chat_list_view, null);
		numTxt = (TextView) itemView.findViewById(R.id.num_txt);nickTxt = (TextView) itemView.findViewById(R.id.nick_txt);
		msgTxt = (TextView) itemView.findViewById(R.id.msg_txt);timeTxt = (TextView) itemView.findViewById(R.id.time_txt);
		listView.setAdapter(adapter);findStateViews();
	}
	
	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		loadChatList();
	}
	
	private void loadChatList(){
		// No request parameters are passed. The task reads from dbHelper and filters by selfId, so
		// currentUser must be set before this runs.
		FetchTask fetchTask = new FetchTask(new ChatListLoadHandler(this), null,20061);
		fetchTask.dbHelper = dbHelper;fetchTask.selfId = currentUser.id;
		dataManager.execute(fetchTask);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_txt:
			AppUtils.startActivity(activity, ContactActivity.class, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Any exception from unregistering, such as a receiver that was never registered, is
			// swallowed so destruction completes.
			unregisterReceiver(receiver);
		}catch(Exception e){}
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		//	全局刷新
		loadChatList();
	}
	
	private class ChatListReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Dispatch is by action string; an action matching none of the four does nothing.
			if(intent.getAction().equals(AppConstants.CHANGE_CHAT_INFO_ACTION)){
				loadChatList();
			}else if(intent.getAction().equals(AppConstants.CHANGE_DATE_INFO_ACTION)){
				//	加载约会消息
				loadDateMessages();
			}else if(intent.getAction().equals(AppConstants.CHANGE_GIFT_INFO_ACTION)){
				//	加载礼物消息
				loadGiftHistory();
			}else if(intent.getAction().equals(AppConstants.CHANGE_SYS_INFO_ACTION)){
				//	加载系统消息
				loadSystemMessages();
			}
		}
		
	}
	
    /**
     * 获取礼物历史记录、取最新的一条
     */
    private void loadGiftHistory(){
		if(currentUser.gender==1){
		}
		// start 0 with offset 1 asks for just the newest record, as in the date and system
		// requests.
		Map<String, Object> object = new HashMap<String, Object>();
		object.put("start", 0);object.put("offset", 1);
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		addCommonParams(nameValuePairs);
		String data = AppUtils.toJson(object);
		nameValuePairs.add(new BasicNameValuePair("data", data));
		
		String postStr = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().sign(postStr);
		// Gender 1 reads the sent-gift history; any other gender reads the received history.
		if(currentUser.gender==1){
			nameValuePairs.add(new BasicNameValuePair("api", "api.UserGiftService.sendHis"));
		}else{
			nameValuePairs.add(new BasicNameValuePair("api", "api.UserGiftService.recHis"));
		}
		nameValuePairs.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new ChatListLoginHandler(this), nameValuePairs,30050);
		dataManager.execute(fetchTask);
    }
	
    // 加载约会消息
    private void loadDateMessages(){
		Map<String, Object> object = new HashMap<String, Object>();
		object.put("start", 0);object.put("offset", 1);
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		addCommonParams(nameValuePairs);
		String data = AppUtils.toJson(object);
		nameValuePairs.add(new BasicNameValuePair("data", data));
		
		String postStr = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().sign(postStr);
		nameValuePairs.add(new BasicNameValuePair("api", "api.UserDatesService.dateMsgList"));
		nameValuePairs.add(new BasicNameValuePair("sign", sign));
		// The date-message result goes to ChatListRefreshHandler under code 30022.
		FetchTask fetchTask = new FetchTask(new ChatListRefreshHandler(this), nameValuePairs, 30022);
		dataManager.execute(fetchTask);
    }
    
    //	加载系统消息
    private void loadSystemMessages(){
		Map<String, Object> object = new HashMap<String, Object>();
		object.put("start", 0);object.put("offset", 1);
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		addCommonParams(nameValuePairs);
		String data = AppUtils.toJson(object);
		nameValuePairs.add(new BasicNameValuePair("data", data));
		
		String postStr = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().sign(postStr);
		nameValuePairs.add(new BasicNameValuePair("api", "api.SystemMsgService.getMsgList"));
		nameValuePairs.add(new BasicNameValuePair("sign", sign));
		// The system-message result goes to ChatListDeleteHandler under code 20035.
		FetchTask fetchTask = new FetchTask(new ChatListDeleteHandler(this), nameValuePairs,20035);
		dataManager.execute(fetchTask);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, false is returned without calling super.onKeyDown, so BaseActivity's
		// handling of this key is skipped.
		if(keyCode==KeyEvent.KEYCODE_BACK)return false;
		return super.onKeyDown(keyCode, event);
	}
    
}
