/*
 * Runs the account settings screen: five privacy and notice switches, cache size and app version,
 * plus entries that open other screens, check for updates, clear the cache or log out.
 * setTitleResource fills in the cache size and version, then queues a getMyself request. Every
 * request is built the same way, from common parameters, a "data" field, an "api" name and a
 * "sign", and is queued on dataManager with a handler that receives this activity. Logout takes
 * two taps: exit_btn opens a confirm dialog, and its sure_btn comes back to onClick.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.CounterStats;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.parser.UpdateManager;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SettingsActivity extends BaseActivity {
	private TextView versionTxt, cacheSizeTxt;
	private Button exitBtn;
	private View updatePwdView;
	private View shareView;
	private View feedbackView;
	private View aboutUsView;
	private View clearCacheView;
	private View updateView;
	private View mediaToggleView;

	CheckBox phoSwitch, topSwitch, mobileSwitch, aboutMeSwitch, smsSwitch;
	/**
	 * One listener instance is attached to all five switches.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new SettingsCheckedListener(this);
	private ActionDialog logoutDialog;
	/**
	 * Read by refreshSwitches and saveSettings but never assigned in this class. Both dereference
	 * it, so it must be set before either one is called.
	 */
	CounterStats userSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_settings, R.string.title_settings);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		phoSwitch = (CheckBox) findViewById(R.id.switch_01);
		topSwitch = (CheckBox) findViewById(R.id.switch_02);
		mobileSwitch = (CheckBox) findViewById(R.id.switch_03);
		aboutMeSwitch = (CheckBox) findViewById(R.id.switch_04);
		smsSwitch = (CheckBox) findViewById(R.id.switch_05);

		mediaToggleView = findViewById(R.id.media_toggle_view);

		updatePwdView = findViewById(R.id.update_pwd_view);
		updatePwdView.setOnClickListener(this);

		shareView = findViewById(R.id.share_view);
		shareView.setOnClickListener(this);

		feedbackView = findViewById(R.id.feedback_view);
		feedbackView.setOnClickListener(this);

		aboutUsView = findViewById(R.id.about_us_view);
		aboutUsView.setOnClickListener(this);

		clearCacheView = findViewById(R.id.clear_cache_view);
		clearCacheView.setOnClickListener(this);

		updateView = findViewById(R.id.update_view);
		updateView.setOnClickListener(this);

		cacheSizeTxt = (TextView) findViewById(R.id.cache_size_txt);
		versionTxt = (TextView) findViewById(R.id.version_txt);

		exitBtn = (Button) findViewById(R.id.exit_btn);
		exitBtn.setOnClickListener(this);

		phoSwitch.setOnCheckedChangeListener(checkedListener);
		topSwitch.setOnCheckedChangeListener(checkedListener);
		mobileSwitch.setOnCheckedChangeListener(checkedListener);
		aboutMeSwitch.setOnCheckedChangeListener(checkedListener);
		smsSwitch.setOnCheckedChangeListener(checkedListener);
	}

	/**
	 * Only ever checks boxes and never unchecks them, so a value other than 1 leaves a box in
	 * whatever state it already has.
	 */
	final void refreshSwitches() {
		// When currentUser.app is 1 the media toggle row is hidden; otherwise its visibility is
		// left unchanged.
		if (currentUser.app == 1)
			mediaToggleView.setVisibility(View.GONE);

		// The switches already have checkedListener attached, so each setChecked call that changes
		// a box also notifies that listener.
		if (userSettings.photosVisible == 1)
			phoSwitch.setChecked(true);
		if (userSettings.listedInTop == 1)
			topSwitch.setChecked(true);
		if (userSettings.phoneVisible == 1)
			mobileSwitch.setChecked(true);
		if (userSettings.aboutMeVisible == 1)
			aboutMeSwitch.setChecked(true);
		if (userSettings.smsNotice == 1)
			smsSwitch.setChecked(true);
	}

	@Override
	protected void setTitleResource(int resId) {
		super.setTitleResource(resId);
		// Uses cacheSizeTxt and versionTxt, so findTitleViews must have run first. The cache size
		// is recomputed from the cache folder each time.
		cacheSizeTxt.setText(StorageUtils.formatSize(StorageUtils.folderSize(new File(StorageUtils.getCacheDir()))));
		versionTxt.setText("v" + AppUtils.getVersionName(activity));
		showDialog();
		loadMyself();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.update_pwd_view:
				AppUtils.openActivity(activity, ResetLoginPasswardActivity.class, null);
				break;
			case R.id.share_view:
				AppUtils.openActivity(activity, ShareActivity.class, null);
				break;
			case R.id.feedback_view:
				AppUtils.openActivity(activity, FeedbackActivity.class, null);
				break;
			case R.id.about_us_view:
				AppUtils.openActivity(activity, AboutUsActivity.class, null);
				break;
			case R.id.clear_cache_view:
				StorageUtils.deletePath(StorageUtils.getCacheDir(), true);
				// The label is set to a fixed "0M" rather than recomputed from the folder after
				// deletion.
				cacheSizeTxt.setText("0M");
				break;
			case R.id.update_view:
				showDialog();
				// Sends the running version name with device type "1"; the result goes to
				// SettingsVersionHandler.
				checkAppVersion(AppUtils.getVersionName(activity), "1");
				break;
			case R.id.exit_btn:
				// The dialog gets this activity as its listener, so its confirm button comes back
				// to this switch as sure_btn.
				logoutDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK, this);
				logoutDialog.mainText = getResources().getString(R.string.dlg_logout_ask);
				logoutDialog.show();
				break;
			case R.id.sure_btn:
				// Relies on logoutDialog having been created by the exit_btn case; without it this
				// line throws a NullPointerException.
				logoutDialog.dismiss();
				showDialog();
				logout();
			default:
				break;
		}
	}

	private void logout() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", ""));

		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().hash(stringS);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.logout"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new SettingsLogoutHandler(this), params, 20006);

		dataManager.addTask(task);
	}

	final void saveSettings() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// All seven flags are sent on every save, including eventNotice and nearbyVisible, which
		// have no switch on this screen. The payload therefore carries the whole object as held in
		// userSettings.
		paramsMap.put("pho", userSettings.photosVisible);
		paramsMap.put("top", userSettings.listedInTop);
		paramsMap.put("mobile", userSettings.phoneVisible);
		paramsMap.put("huodong", userSettings.eventNotice);
		paramsMap.put("fujin", userSettings.nearbyVisible);
		paramsMap.put("abountme", userSettings.aboutMeVisible);
		paramsMap.put("sms", userSettings.smsNotice);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(paramsMap)));

		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().hash(stringS);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.setting"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new SettingsResultHandler(this), params, 30005);

		dataManager.addTask(task);
	}

	private void checkAppVersion(String appVersion, String deviceType) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("app_version", appVersion);
		paramsMap.put("device_type", deviceType);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(paramsMap)));

		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().hash(stringS);
		params.add(new BasicNameValuePair("api", "api.SystemMsgService.checkAppVersion"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new SettingsVersionHandler(this), params, 20039);

		dataManager.addTask(task);
	}

	/**
	 * Passes the app name and the download URL to UpdateManager under "name" and "url", then
	 * forwards updateType to its showUpdateDialog.
	 */
	void showUpdateDialog(int updateType, String updateUrl) {
		HashMap<String, String> mHashMap = new HashMap<String, String>();
		mHashMap.put("name", getString(R.string.app_name));
		mHashMap.put("url", updateUrl);

		UpdateManager manager = new UpdateManager(this, mHashMap);
		manager.showUpdateDialog(updateType);

	}

	private void loadMyself() {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		// Unlike the other requests here, the data value is null rather than an empty string.
		params.add(new BasicNameValuePair("data", null));

		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().hash(stringS);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.getMyself"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new SettingsUserInfoHandler(this), params, 20010);

		dataManager.addTask(task);

	}

}
