/*
 * Shows a pull-to-refresh list of the user's address-book contacts, ten per request. The user can
 * search it by nickname or open one contact's profile. findTitleViews wires the list, adapter,
 * search box and service link, and setting the title triggers the first load. onRefresh,
 * onLoadMore and reload each pick one of two signed requests: a plain listing when searchKeyword
 * is empty, a nickname search otherwise. Both requests are queued on dataManager and answered by
 * handlers that receive this activity.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.ContactAdapter;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.ui.widget.EditTextContactWithClearButon;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ContactActivity extends BaseActivity {

	ContactAdapter adapter;

	/**
	 * Created in findTitleViews and handed to the adapter; onItemClick reads contact ids from it.
	 */
	List<UserProfile> contacts;
	EditTextContactWithClearButon searchEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLayout(R.layout.activity_contact, R.string.title_contact);

	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();

		listView = (XListView) findViewById(R.id.xlistview);
		// Only pull-to-refresh is enabled. Loading more by pulling up is turned off here, though
		// onLoadMore is still overridden.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

		contacts = new ArrayList<UserProfile>();
		adapter = new ContactAdapter(activity, contacts, this);
		listView.setAdapter(adapter);

		searchButton = (ImageButton) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);

		searchEdit = (EditTextContactWithClearButon) findViewById(R.id.search_edit);
		// The watcher is the field declared below. Field initializers run at construction, before
		// onCreate, so it is non-null here.
		searchEdit.addTextChangedListener(searchWatcher);
		
		serviceView = findViewById(R.id.service_view);
        serviceView.setOnClickListener(this);
        
		findStateViews();
	}

	@Override
	protected void setTitleResource(int titleResID) {
		super.setTitleResource(titleResID);

		// Starting the first load here ties it to the base class setting the title, with start
		// still 0 on that first call.
		showLoadState(LoadState.loading);
		loadContacts(start, 10);
	}

	/**
	 * Page offset, sent as "start". In this file only onRefresh writes it, resetting it to 0.
	 */
	int start;

	private ImageButton searchButton;

	private View serviceView;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.search_btn:
			// The button doesn't read the text box itself. onRefresh restarts from 0 and chooses
			// listing or search from searchKeyword.
			onRefresh();
			break;

		case R.id.service_view:
			AppUtils.startActivity(activity, FeedbackActivity.class, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		super.onItemClick(parent, view, position, id);
		Bundle bundle = new Bundle();
		bundle.putBoolean("myself", false);
		// Row positions are one ahead of contacts indices, so tapping position 1 opens
		// contacts.get(0). The profile opens with myself=false and the contact's id as fuin.
		bundle.putInt("fuin", contacts.get(position - 1).id);
		AppUtils.startActivity(activity, MyActivity.class, bundle);
	}

	private void loadContacts(int _start, int pageSize) {
		Map<String, Object> obj = new HashMap<String, Object>();
		// The "offset" key carries the page size; for example, loadContacts(0, 10) sends data
		// {"start":0,"offset":10}.
		obj.put("start", _start);
		obj.put("offset", pageSize);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);

		params.add(new BasicNameValuePair("data", AppUtils.toJson(obj)));

		RequestSigner r = new RequestSigner();
		String sign = r
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");

		params.add(new BasicNameValuePair("api",
				"api.UserAddressbookService.list"));

		params.add(new BasicNameValuePair("sign", sign));

		// Listing and search share task code 30040 but use different handlers: ContactLoadHandler
		// here and ContactPageHandler for search.
		FetchTask task = new FetchTask(new ContactLoadHandler(this), params,
				30040);
		dataManager.addTask(task);

	}

	private void searchContacts(int _start, int pageSize, String keyword) {
		Map<String, Object> obj = new HashMap<String, Object>();
		obj.put("start", _start);
		obj.put("offset", pageSize);
		// Uses the same paging fields as the listing, plus the keyword as nick_name.
		obj.put("nick_name", keyword);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);

		params.add(new BasicNameValuePair("data", AppUtils.toJson(obj)));

		RequestSigner r = new RequestSigner();
		String sign = r
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");

		params.add(new BasicNameValuePair("api",
				"api.UserAddressbookService.search"));

		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new ContactPageHandler(this), params,
				30040);
		dataManager.addTask(task);

	}

	TextWatcher searchWatcher = new ContactSearchWatcher(this);
	String searchKeyword;

	@Override
	public void onRefresh() {
		super.onRefresh();
		start = 0;
		// AppUtils.isEmpty picks the mode. For example, with searchKeyword "ann" a refresh sends a
		// search for start 0 and size 10.
		if (AppUtils.isEmpty(searchKeyword)) {
			loadContacts(start, 10);
		} else {
			searchContacts(start, 10, searchKeyword);
		}
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Unlike onRefresh, start is not reset here, so the request uses whatever offset start
		// currently holds.
		if (AppUtils.isEmpty(searchKeyword)) {
			loadContacts(start, 10);
		} else {
			searchContacts(start, 10, searchKeyword);
		}
	}

	@Override
	protected void reload() {
		super.reload();
		// Shows the loading state before refreshing, the same as the first load in
		// setTitleResource.
		showLoadState(LoadState.loading);
		onRefresh();
	}
}
