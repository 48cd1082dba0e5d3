/*
 * Lets the user pick a region for the home listing, either from a grid of hot cities or by current
 * location. Loading the screen shows progress and queues a searchHotCity request. A grid tap opens
 * HomeActivity with the city's two location strings. The near view instead starts the location
 * client, and onLocationUpdated opens HomeActivity with longitude and latitude.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.AreaAdapter;
import com.veltevan.bravelove.app.db.model.EntryHolderModel;
import com.veltevan.bravelove.app.db.model.detail.ContactInfo;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.dialog.PickerDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FilterActivity extends BaseActivity {

	private View nearView;

	private GridView cityGrid;
	/**
	 * Backs the grid through cityAdapter; onItemClick reads entries by position, so positions must
	 * match what the grid shows.
	 */
	List<ContactInfo> cities = new ArrayList<ContactInfo>();
	AreaAdapter cityAdapter;
	EntryHolderModel cityModel;

	private String locationCity;
	private String locationDistrict;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_filter, R.string.title_filter);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		nearView = findViewById(R.id.near_view);
		nearView.setOnClickListener(this);
		cityGrid = (GridView) findViewById(R.id.grid);
		cityAdapter = new AreaAdapter(activity, cities);
		cityGrid.setAdapter(cityAdapter);
		cityGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		Bundle bundle = new Bundle();
		// ContactInfo's location0 and location1 fields carry the two location parts, passed on as
		// location_0 and location_1.
		bundle.putString("location_0", cities.get(position).location0);
		bundle.putString("location_1", cities.get(position).location1);
		AppUtils.startActivity(activity, HomeActivity.class, bundle);
	}

	/**
	 * Opens HomeActivity with the same location_0 and location_1 extras that onItemClick sends.
	 */
	AdapterView.OnItemClickListener cityClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle = new Bundle();
			bundle.putString("location_0", cities.get(position).location0);
			bundle.putString("location_1", cities.get(position).location1);
			AppUtils.startActivity(activity,
					HomeActivity.class, bundle);
		}
	};

	PickerDialog loadingDialog2;

	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		// Runs once the title is set: it shows progress, then queues the hot-city request.
		showDialog();
		searchHotCity();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.near_view:
			// When location is off the settings screen is opened, but progress is still shown and
			// the client still started either way.
			if (!AppUtils.isLocationEnabled(activity)) {
				AppUtils.openLocationSettings(activity);
			}
			showDialog();
			locationClient.start();
			break;
		}
	}

	@Override
	protected void onLocationUpdated() {
		super.onLocationUpdated();
		// Closes the dialog opened by the near-view tap, then leaves for HomeActivity with the
		// inherited longitude and latitude fields.
		dismissDialog();
		Bundle bundle = new Bundle();
		bundle.putDouble("lng", longitude);
		bundle.putDouble("lat", latitude);
		AppUtils.startActivity(activity,
				HomeActivity.class, bundle);
	}

	private void searchHotCity() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		// The request carries an empty data string; only the common params, api and sign set it
		// apart.
		params.add(new BasicNameValuePair("data", ""));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.HomeService.searchHotCity"));
		params.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new FilterListHandler(this), params,
				30053);
		dataManager.addTask(task);
	}
}
