/*
 * Shows a single-choice list of profile labels for the current user's gender, pre-checks any ids
 * passed in, and sends the chosen ids to the label service when the left title view is tapped.
 * labelItems backs the adapter and selectedLabels holds the ids to send. onItemClick keeps the two
 * in step and redraws the list.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.LabelListAdapter;
import com.veltevan.bravelove.app.db.model.detail.LabelModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

public class ChooseLabelsActivity extends BaseActivity{
	private ArrayList<LabelModel> labelItems;
	private ListView labelList;
	private LabelListAdapter labelAdapter;

	private ArrayList<Integer> selectedLabels = new ArrayList<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ids passed as the labels extra become the starting selection; without extras the empty
		// default list is kept.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			selectedLabels = extras.getIntegerArrayList("labels");
		}
		initLayout(R.layout.activity_choose_labels, R.string.title_choose_labels);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		labelItems = new ArrayList<LabelModel>();
		// Ids are offset by list position. Gender 1 reads label_mail with ids from 1000, and any
		// other gender reads label_femail with ids from 2001, so the third entry is 1002 or 2003.
		if(currentUser.gender == 1){
			String[] items = getResources().getStringArray(R.array.label_mail);
			for(int i=0; i<items.length; i++){
				if(!AppUtils.isEmpty(selectedLabels) && selectedLabels.contains(i + 1000)){
					labelItems.add(new LabelModel(i + 1000, items[i], true));
				}else{
					labelItems.add(new LabelModel(i + 1000, items[i], false));
				}
			}
		}else{
			String[] items = getResources().getStringArray(R.array.label_femail);
			for(int i=0; i<items.length; i++){
				if(!AppUtils.isEmpty(selectedLabels) && selectedLabels.contains(i + 2001)){
					labelItems.add(new LabelModel(i + 2001, items[i], true));
				}else{
					labelItems.add(new LabelModel(i + 2001, items[i], false));
				}
			}
		}		
		
		labelList = (ListView)findViewById(R.id.list);
		labelAdapter = new LabelListAdapter(activity, labelItems, this);
		labelList.setAdapter(labelAdapter);
		labelList.setOnItemClickListener(this);
	}	
	
	@Override
	protected void setTitleResource(int rid) {
		super.setTitleResource(rid);
	}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);

		// Tapping an unchecked row first clears every check and the whole selection, so this
		// branch leaves exactly one id selected.
		if(!labelItems.get(position).checked){
			selectedLabels.clear();
			
			for(LabelModel item : labelItems){
				item.checked = false;
			}
			
			labelItems.get(position).checked = true;
			selectedLabels.add(labelItems.get(position).id);
		}else{
			// The Integer cast selects remove(Object), so an id such as 1002 is removed by value
			// instead of being read as an index.
			selectedLabels.remove((Integer)(labelItems.get(position).id));
		}
		
		labelAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.left_view:
			submitLabels();
			break;
		}
	}
	
	/**
	 * Sends selectedLabels as a JSON array under labels to api.UserInfoService.setLabel;
	 * ChooseLabelsHandler receives the reply.
	 */
	private void submitLabels() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("labels", new JSONArray(selectedLabels));
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);		
		params.add(new BasicNameValuePair("data", 
				AppUtils.toJson(contentMap)));		
		
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserInfoService.setLabel"));
		params.add(new BasicNameValuePair("sign", sign));
		
		FetchTask task = new FetchTask(new ChooseLabelsHandler(this), params, 30047);
		dataManager.addTask(task);
	}
	
}
