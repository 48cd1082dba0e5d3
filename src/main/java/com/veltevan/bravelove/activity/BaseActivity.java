/*
 * Shared base for the app's screens: onCreate wires data access, the stored first user and a
 * one-shot location client, then registers the screen with the app. Subclasses pick a layout setup
 * path, which binds the optional title views by id, and may call findStateViews to drive the
 * loading, empty and error panels through showLoadState. Network calls build their form parameters
 * through addCommonParams, and a single progress dialog is tracked in loadingDialog. Empty hooks
 * (reload, onRefresh, onLoadMore, onLocationUpdated, initData) are overridden by subclasses and
 * reached from clicks, the list and location fixes.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.BraveLoveApp;
import com.veltevan.bravelove.app.db.Database;
import com.veltevan.bravelove.app.db.UserDao;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.parser.TaskExecutor;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PrefsStore;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 所有页面的基类：标题栏、加载状态、加载对话框、公共请求参数和定位。
 * initLayout sets the content view, then findTitleViews, then setTitleResource; the
 * setTitleResource(layout, title) form ends in initData(title) instead.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnLongClickListener, XListView.XListViewListener {

	/**
	 * load_finish matches none of the three panels, so passing it hides all of them.
	 */
	public enum LoadState {
		loading, load_finish, load_no_data, load_data_err
	}

	public Activity activity;
	public TaskExecutor dataManager;
	public Database dbHelper;
	public UserDao userDatabase;
	public UserProfile currentUser;
	public XListView listView;

	public LocationClient locationClient;
	public BDLocation location;
	public double latitude;
	public double longitude;

	public View leftView;
	public TextView leftText;
	public TextView titleText;
	public ImageView rightView;
	public TextView rightText;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions displayOptions;
	public ActionDialog loadingDialog;

	private View loadingView;
	private View emptyView;
	private View errorView;

	/**
	 * Every field set here is ready before a subclass's onCreate continues past its super call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		dataManager = TaskExecutor.getInstance();
		dbHelper = new Database(this);
		userDatabase = new UserDao(this);
		// currentUser is read once per screen creation and is not refreshed when the stored user
		// changes later.
		currentUser = userDatabase.getFirstUser();
		locationClient = new LocationClient(getApplicationContext());
		// The listener stops the client on the first fix, so each locationClient.start() yields at
		// most one onLocationUpdated call.
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation fix) {
				locationClient.stop();
				location = fix;
				latitude = fix.getLatitude();
				longitude = fix.getLongitude();
				onLocationUpdated();
			}
		});
		BraveLoveApp.getInstance().addActivity(this);
	}

	/**
	 * Order matters: the title views exist only after setContentView, and setTitleResource needs
	 * titleText found.
	 */
	protected void initLayout(int layoutRes, int titleRes) {
		setContentView(layoutRes);
		findTitleViews();
		setTitleResource(titleRes);
	}

	/**
	 * Unlike initLayout, this ends in initData(titleRes), so a subclass that overrides
	 * initData(int) gets its setup hook after the title views are bound.
	 */
	protected void setTitleResource(int layoutRes, int titleRes) {
		setContentView(layoutRes);
		findTitleViews();
		initData(titleRes);
	}

	/**
	 * Each title view is optional; layouts without a title bar leave these fields null. rightView
	 * is found but gets no click listener here.
	 */
	protected void findTitleViews() {
		leftView = findViewById(R.id.left_view);
		leftText = (TextView) findViewById(R.id.left_txt);
		titleText = (TextView) findViewById(R.id.title_txt);
		rightView = (ImageView) findViewById(R.id.right_view);
		rightText = (TextView) findViewById(R.id.right_txt);
		if (leftView != null)
			leftView.setOnClickListener(this);
		if (leftText != null)
			leftText.setOnClickListener(this);
		if (rightText != null)
			rightText.setOnClickListener(this);
	}

	/**
	 * A titleRes of 0 or less leaves the title text untouched.
	 */
	protected void setTitleResource(int titleRes) {
		if (titleText != null && titleRes > 0)
			titleText.setText(titleRes);
	}

	protected void initData(int titleRes) {
		setTitleResource(titleRes);
	}

	protected void initData() {
	}

	/**
	 * Must be called after the content view is set and before showLoadState; error_view must exist
	 * in the layout, as it is dereferenced here.
	 */
	protected void findStateViews() {
		loadingView = findViewById(R.id.loading_view);
		emptyView = findViewById(R.id.empty_view);
		errorView = findViewById(R.id.error_view);
		errorView.setOnClickListener(this);
	}

	/**
	 * At most one panel is visible: loading shows only loadingView, load_no_data only emptyView,
	 * load_data_err only errorView.
	 */
	public void showLoadState(LoadState state) {
		loadingView.setVisibility(state == LoadState.loading ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(state == LoadState.load_no_data ? View.VISIBLE : View.GONE);
		errorView.setVisibility(state == LoadState.load_data_err ? View.VISIBLE : View.GONE);
	}

	/**
	 * Needs listView set by the subclass; it ends both the pull-to-refresh and load-more
	 * indicators after a request.
	 */
	void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	protected void reload() {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	protected void onLocationUpdated() {
	}

	/**
	 * Appends the login token, protocol version 1, device type 1, device id and app version name
	 * to any list of form pairs.
	 */
	public void addCommonParams(List<? super BasicNameValuePair> params) {
		params.add(new BasicNameValuePair("token", PrefsStore.getLoginToken(activity)));
		params.add(new BasicNameValuePair("v", "1"));
		params.add(new BasicNameValuePair("device_type", "1"));
		params.add(new BasicNameValuePair("device_id", AppUtils.getDeviceIdentifier(activity)));
		params.add(new BasicNameValuePair("app_version", AppUtils.getVersionName(activity)));
	}

	public void showDialog() {
		showDialogWithMessage(false, null);
	}

	/**
	 * The previous dialog is dismissed first, so only the newest dialog is tracked and a repeated
	 * call does not stack dialogs.
	 */
	public void showDialogWithMessage(boolean cancelable, String msg) {
		dismissDialog();
		loadingDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_PROGRESS);
		loadingDialog.mainText = msg;
		loadingDialog.setCancelable(cancelable);
		loadingDialog.show();
	}

	public void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	/**
	 * Only left_view and error_view are handled here; taps on left_txt and right_txt, registered
	 * in findTitleViews, fall to default unless a subclass overrides this.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.error_view:
			reload();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
