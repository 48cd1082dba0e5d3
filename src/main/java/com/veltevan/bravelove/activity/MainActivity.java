/*
 * Shows the app's four-tab main screen, where each tab runs its own activity and the chat tab's
 * indicator carries a count badge. onCreate builds the four indicator views, adds the tabs in a
 * fixed order that sets their indices, registers a receiver for the date-message broadcast and
 * sends an app-version check. The badge is driven by DateMsgReceiver, which raises warnCount while
 * another tab is showing, and hideWarn resets it. The version-check response goes to the
 * MainDataHandler held in handler. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.BraveLoveApp;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.parser.TaskExecutor;
import com.veltevan.bravelove.parser.UpdateManager;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PrefsStore;
import com.veltevan.bravelove.util.RequestSigner;
import com.umeng.b.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

	/**
	 * Application singleton; onCreate registers this activity with it through addActivity.
	 */
	private BraveLoveApp app;
	/**
	 * Tab indices; they match the order of the addXxxTab calls in onCreate, and setCurrentTab
	 * takes these values.
	 */
	public final static int TAB_HOME = 0;
	public final static int TAB_CHAT = 1;
	public final static int TAB_SHOP = 2;
	public final static int TAB_MY = 3;

	/**
	 * Action DateMsgReceiver filters on; each matching broadcast either bumps the chat badge or
	 * switches to the chat tab.
	 */
	public final static String ACTION_DATE_MSG = "com.veltevan.bravelove.datemsg";

	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_EXTRAS = "extras";

	Activity activity;

	private TabHost mTabHost;
	private TabWidget mTabWidget;

	/**
	 * Indicator views, all inflated from the same item layout and told apart only by icon; only
	 * chatTabView supplies the badge views.
	 */
	private RelativeLayout homeTabView;
	private RelativeLayout chatTabView;
	private RelativeLayout shopTabView;
	private RelativeLayout myTabView;

	/**
	 * Badge container and its count text, both taken from chatTabView, so the badge only ever
	 * appears on the chat tab.
	 */
	private View warnView;
	private TextView warnNumText;

	ImageView mindImage;

	View.OnTouchListener mindTouchListener = new TouchHideListener(this);
	TabHost.OnTabChangeListener tabChangeListener = new TabChangeListener(this);

	private DateMsgReceiver dateMsgReceiver;

	/**
	 * Tab index DateMsgReceiver compares with 1 (TAB_CHAT); package-private with a default of 0,
	 * the home tab, until something writes it.
	 */
	int currentTab;
	/**
	 * Count shown in the badge: raised by one per broadcast received off the chat tab, reset to 0
	 * by hideWarn.
	 */
	private int warnCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activity = this;

		app = BraveLoveApp.getInstance();
		app.addActivity(activity);

		mTabHost = getTabHost();
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		mTabWidget.setDividerDrawable(null);
		// TabHost must be set up before any addTab call below.
		mTabHost.setup();

		// Inflated with no parent, so the root layout params in item_tab_view are not applied
		// until the TabWidget adds the view.
		homeTabView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.item_tab_view, null);
		ImageView homeIcon = (ImageView) homeTabView.findViewById(R.id.img);
		homeIcon.setImageResource(R.drawable.tab_01_drawable);

		chatTabView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.item_tab_view, null);
		ImageView chatIcon = (ImageView) chatTabView.findViewById(R.id.img);
		warnView = chatTabView.findViewById(R.id.warn_view);
		warnNumText = (TextView) chatTabView.findViewById(R.id.warn_num_txt);
		chatIcon.setImageResource(R.drawable.tab_02_drawable);

		shopTabView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.item_tab_view, null);
		ImageView shopIcon = (ImageView) shopTabView.findViewById(R.id.img);
		shopIcon.setImageResource(R.drawable.tab_03_drawable);

		myTabView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.item_tab_view, null);
		ImageView myIcon = (ImageView) myTabView.findViewById(R.id.img);
		myIcon.setImageResource(R.drawable.tab_04_drawable);

		// Call order fixes tab indices 0 to 3, which TAB_HOME through TAB_MY and the numeric tags
		// rely on; reordering these calls changes which activity each index opens.
		addHomeTab();
		addChatTab();
		addShopTab();
		addMyTab();

		// Set after the tabs are added, so the first tab's automatic selection during addTab does
		// not reach the listener.
		mTabHost.setOnTabChangedListener(tabChangeListener);

		registerDateMsgReceiver();

		mindImage = (ImageView) findViewById(R.id.mind_img);
		// One-time overlay: the flag is saved before the user touches anything, so the image shows
		// on this first launch only, even if the app closes while it is visible.
		if (!PrefsStore.getReadFlag(activity)) {
			PrefsStore.setReadFlag(activity, true);
			mindImage.setOnTouchListener(mindTouchListener);
			mindImage.setVisibility(View.VISIBLE);
		} else {
			mindImage.setVisibility(View.GONE);
		}

		// Sent on every creation with the installed version name and device type "1"; the reply
		// arrives on handler.
		checkAppVersion(AppUtils.getVersionName(activity), "1");
	}

	/**
	 * Clears the chat badge and its count; the null check covers calls made before onCreate has
	 * found warnView.
	 */
	final void hideWarn() {
		if (warnView != null) {
			warnCount = 0;
			warnView.setVisibility(View.GONE);
		}
	}

	private long lastBackTime = 0;
	/**
	 * Field initializers run during construction, so handler already exists when onCreate calls
	 * checkAppVersion.
	 */
	private Handler handler = new MainDataHandler(this);

	public void addHomeTab() {
		Intent intent = new Intent();
		intent.setClass(this, HomeActivity.class);
		// Tags "0" to "3" mirror the tab indices.
		TabSpec tSpec = mTabHost.newTabSpec("0");
		tSpec.setIndicator(homeTabView);
		tSpec.setContent(intent);
		mTabHost.addTab(tSpec);
	}

	public void addChatTab() {
		Intent intent = new Intent();
		intent.setClass(this, ChatListActivity.class);
		TabSpec tSpec = mTabHost.newTabSpec("1");
		tSpec.setIndicator(chatTabView);
		tSpec.setContent(intent);
		mTabHost.addTab(tSpec);
	}

	public void addShopTab() {
		Intent intent = new Intent();
		intent.setClass(this, ShopActivity.class);
		TabSpec tSpec = mTabHost.newTabSpec("2");
		tSpec.setIndicator(shopTabView);
		tSpec.setContent(intent);
		mTabHost.addTab(tSpec);
	}

	public void addMyTab() {
		Intent intent = new Intent();
		intent.setClass(this, MyActivity.class);
		TabSpec tSpec = mTabHost.newTabSpec("3");
		tSpec.setIndicator(myTabView);
		tSpec.setContent(intent);
		mTabHost.addTab(tSpec);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerDateMsgReceiver in onCreate; unregisterReceiver throws
		// IllegalArgumentException for a receiver that was never registered, so both calls must
		// move together.
		unregisterReceiver(dateMsgReceiver);
	}

	/**
	 * 返回键时将程序移到后台
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the whole task to the background instead of finishing this activity, and
		// returning true consumes the key; other keys get the default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.moveTaskToBack(true);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public void selectHomeTab() {
		// Index 0 is TAB_HOME.
		mTabHost.setCurrentTab(0);
	}

	public void selectShopTab() {
		mTabHost.setCurrentTab(TAB_SHOP);
	}

	@Override
	protected void onResume() {
		super.onResume();
		f_2.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		f_2.a(this);
	}

	/**
	 * Appends token, v, device_type, device_id and app_version in that order; callers then add
	 * data, api and sign, matching the order of names in the string passed to RequestSigner.sign.
	 */
	protected void addCommonParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("token", PrefsStore
				.getLoginToken(activity)));
		params.add(new BasicNameValuePair("v", "1"));
		params.add(new BasicNameValuePair("device_type", "1"));
		// 设备唯一标识
		params.add(new BasicNameValuePair("device_id", AppUtils
				.getDeviceIdentifier(activity)));
		// 当前app的版本号
		params.add(new BasicNameValuePair("app_version", AppUtils
				.getVersionName(activity)));
	}

	private void checkAppVersion(String appVersion, String deviceType) {

		// HashMap gives no fixed key order, so the JSON in "data" may list app_version and
		// device_type either way round.
		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("app_version", appVersion);
		dataMap.put("device_type", deviceType);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		addCommonParams(params);

		params.add(new BasicNameValuePair("data", AppUtils.mapToJson(dataMap)));

		String methodName = "api.SystemMsgService.checkAppVersion";

		RequestSigner requestSigner = new RequestSigner();
		// The signer receives the parameter names joined in request order, not their values. The
		// full list sent is token, v, device_type, device_id, app_version, data, api, sign.
		String signStr = requestSigner
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", methodName));
		params.add(new BasicNameValuePair("sign", signStr));

		// The task runs on the shared TaskExecutor, and its result is delivered through handler
		// together with the number 20039.
		FetchTask task = new FetchTask(handler, params, 20039);
		TaskExecutor.getInstance().execute(task);

	}

	/**
	 * Builds the name and download-URL values UpdateManager expects, then lets it show the dialog
	 * for the given update type.
	 */
	void showUpdateDialog(int updateType, String downUrl) {
		final Map<String, Object> values = new HashMap<String, Object>();

		values.put("name", getString(R.string.app_name));
		values.put("url", downUrl);

		UpdateManager manager = new UpdateManager(this, values);
		manager.showUpdateDialog(updateType);
	}

	public void registerDateMsgReceiver() {
		dateMsgReceiver = new DateMsgReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 only affects ordered broadcasts, where it places this receiver early.
		filter.setPriority(1000);
		filter.addAction(ACTION_DATE_MSG);
		registerReceiver(dateMsgReceiver, filter);
	}

	/**
	 * Non-static inner class, so it reads and writes the activity's tab and badge fields directly.
	 */
	public class DateMsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_DATE_MSG.equals(intent.getAction())) {
				// Example: two broadcasts while the home tab (0) is showing set warnCount to 2 and
				// show "2"; on the chat tab no count is kept and the tab is selected again.
				if (currentTab != 1) {
					warnCount++;
					warnNumText.setText(warnCount + "");
					warnView.setVisibility(View.VISIBLE);
				} else {
					mTabHost.setCurrentTab(1);
				}

			}
		}
	}

}
