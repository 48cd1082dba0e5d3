/*
 * Shows one ranking list, chosen by the type argument. onCreateView builds the list, shows the
 * loading view and sends a signed request through the activity's data manager. TopListHandler then
 * replaces the whole users list and switches between the loading, empty and error views.
 * Pull-to-refresh and a tap on the error view both repeat loadTopList, and every reply ends the
 * refresh animation.
 */
package com.veltevan.bravelove.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.BaseActivity;
import com.veltevan.bravelove.activity.BaseActivity.LoadState;
import com.veltevan.bravelove.activity.LoginActivity;
import com.veltevan.bravelove.activity.MyActivity;
import com.veltevan.bravelove.activity.adapter.TopListAdapter;
import com.veltevan.bravelove.app.db.model.PagedProfileModel;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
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
 * 排行榜列表页：type 1 为第一个tab（btn1），type 2 为第二个tab（btn2）
 *
 */
public class TopListFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListView.XListViewListener {

	private BaseActivity activity;
	private XListView listView;
	private View loadingView, emptyView, errorView;
	private TopListAdapter adapter;
	private List<UserProfile> users = new ArrayList<UserProfile>();
	/** 排行类型 */
	private int type = 1;

	/**
	 * The type travels in the fragment arguments so it survives re-creation; onCreateView reads it
	 * back, and without arguments type stays 1.
	 */
	public static TopListFragment newInstance(int type) {
		TopListFragment fragment = new TopListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseActivity) getActivity();
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		View view = inflater.inflate(R.layout.fragment_top_list, container, false);
		listView = (XListView) view.findViewById(R.id.xlistview);
		// Paging is off because each reply replaces the full list; only pull-down refresh is
		// enabled.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		adapter = new TopListAdapter(activity, users, this);
		listView.setAdapter(adapter);
		loadingView = view.findViewById(R.id.loading_view);
		emptyView = view.findViewById(R.id.empty_view);
		errorView = view.findViewById(R.id.error_view);
		errorView.setOnClickListener(this);

		// The loading view is shown before the request goes out, so the screen is not blank while
		// waiting.
		showLoadState(LoadState.loading);
		loadTopList();
		return view;
	}

	void showLoadState(LoadState state) {
		// Exactly one of the three views is visible for loading, load_no_data or load_data_err;
		// any other state, such as load_finish, hides all three and leaves the list showing.
		loadingView.setVisibility(state == LoadState.loading ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(state == LoadState.load_no_data ? View.VISIBLE : View.GONE);
		errorView.setVisibility(state == LoadState.load_data_err ? View.VISIBLE : View.GONE);
	}

	/**
	 * 获取排行榜
	 */
	private void loadTopList() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The request body carries only the ranking type, 1 or 2 for the two tabs.
		dataMap.put("type", type);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		activity.addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(dataMap)));

		// The signature input is a constant string, not the parameter values, so it is the same on
		// every call whatever the type.
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserAccountService.topList"));
		params.add(new BasicNameValuePair("sign", sign));

		// Each request gets its own TopListHandler, and all of them write the same users list and
		// views.
		FetchTask task = new FetchTask(new TopListHandler(), params, 30034);
		activity.dataManager.execute(task);
	}

	@Override
	public void onClick(View v) {
		// Tapping the error view retries: it goes back to the loading view and sends the request
		// again.
		if (v.getId() == R.id.error_view) {
			showLoadState(LoadState.loading);
			loadTopList();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// myself false opens MyActivity for another user, whose id goes in fuin.
		bundle.putBoolean("myself", false);
		// The list header takes row 0, so position 1 is users[0].
		bundle.putInt("fuin", users.get(position - 1).id);
		AppUtils.startActivity(activity, MyActivity.class, bundle);
	}

	@Override
	public void onRefresh() {
		// A refresh reloads the whole ranking; the list's refresh indicator is stopped in
		// TopListHandler.
		loadTopList();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 排行榜数据：整页替换
	 */
	private class TopListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 carries a result; any other value skips straight to stopRefresh.
			switch (msg.what) {
			case 1:
				// All state views are hidden first, so a successful, non-empty reply leaves only
				// the list visible.
				showLoadState(LoadState.load_finish);
				if (msg.obj != null) {
					try {
						PagedProfileModel res = (PagedProfileModel) msg.obj;
						if (res.status == 0) {
							// Clearing before adding makes each reply a full replacement; a reply
							// with no users leaves the list empty.
							users.clear();
							if (!AppUtils.isEmpty(res.users)) {
								users.addAll(res.users);
							}
							adapter.notifyDataSetChanged();
							if (AppUtils.isEmpty(users)) {
								showLoadState(LoadState.load_no_data);
							}
						} else if (9999 == res.status) {
							// Status 9999 opens the login screen and leaves the list as it was.
							AppUtils.startActivity(activity, LoginActivity.class, null);
						} else if (AppUtils.isEmpty(users)) {
							// Other error codes show the error view only when nothing is listed
							// yet; if rows are already shown they stay, and the server message, if
							// any, is shown as a toast.
							showLoadState(LoadState.load_data_err);
						} else if (res.errorMessage != null) {
							AppUtils.showToast(activity, res.errorMessage);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
			// Runs for every message, including failures and what values other than 1, so the
			// pull-down indicator is always stopped.
			listView.stopRefresh();
		}
	}
}
