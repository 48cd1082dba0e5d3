/*
 * Shows and edits the sex_about text of a user profile. onCreate copies every profile field from
 * the intent extras into public fields. findTitleViews fills the text box and, for another user's
 * profile, makes it read-only and shows the point text instead. The submit button sends the full
 * set of fields back through submitModify. Six point views share one click listener, and the text
 * box has a watcher; both are built with this activity.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SexyPointsActivity extends BaseActivity{
	private TextView point01, point02, point03, point04, point05, point06;
	Button submitBtn;
	EditText aboutEdit;
	
	/**
	 * Filled from the extras in onCreate; getInt gives 0 for any key that is missing.
	 */
	public int age, height, weight, income, edu, marry, intent, bust, waistline, hips;
	/**
	 * The empty-string defaults hold only when there are no extras at all. When extras are
	 * present, getString replaces them with null for any missing key.
	 */
	public String location0 = "", location1 = "", hometown0 = "", hometown1 = "", loveAbout = "", sexAbout = "";
	TextWatcher aboutWatcher = new SexyPointsTextWatcher(this);
	View.OnClickListener pointClickListener = new SexyPointsTagClickListener(this);
	
	/**
	 * Text shown in place of the editable text when the profile is not the user's own.
	 */
	String point;
	private boolean isMyself;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isMyself = bundle.getBoolean("myself");
			point = bundle.getString("point");
			
			this.age = bundle.getInt("age");
			this.height = bundle.getInt("height");
			this.weight = bundle.getInt("weight");
			
			this.location0 = bundle.getString("location_0");
			this.location1 = bundle.getString("location_1");
			this.hometown0 = bundle.getString("hometown_0");
			this.hometown1 = bundle.getString("hometown_1");
			
			this.income = bundle.getInt("income");
			this.edu = bundle.getInt("edu");
			this.marry = bundle.getInt("marry");
			this.intent = bundle.getInt("intent");
			
			this.bust = bundle.getInt("bust");
			this.waistline = bundle.getInt("waistline");
			this.hips = bundle.getInt("hips");
			
			this.loveAbout = bundle.getString("love_about");;
			this.sexAbout = bundle.getString("sex_about");
		}
		initLayout(R.layout.activity_sexy_points, R.string.title_sexy_points);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		aboutEdit = (EditText) findViewById(R.id.sexy_about_edit);
		
		point01 = (TextView) findViewById(R.id.point_01);
		point02 = (TextView) findViewById(R.id.point_02);
		point03 = (TextView) findViewById(R.id.point_03);
		point04 = (TextView) findViewById(R.id.point_04);
		point05 = (TextView) findViewById(R.id.point_05);
		point06 = (TextView) findViewById(R.id.point_06);
		
		point01.setOnClickListener(pointClickListener);
		point02.setOnClickListener(pointClickListener);
		point03.setOnClickListener(pointClickListener);
		point04.setOnClickListener(pointClickListener);
		point05.setOnClickListener(pointClickListener);
		point06.setOnClickListener(pointClickListener);
		
		submitBtn = (Button) findViewById(R.id.sub_btn);
		submitBtn.setOnClickListener(this);
		
		// The saved text is loaded before the watcher is attached, so this setText does not reach
		// aboutWatcher.
		if(!AppUtils.isEmpty(sexAbout)){
			aboutEdit.setText(sexAbout);
			AppUtils.moveCursorToEnd(aboutEdit);
		}
		
		aboutEdit.addTextChangedListener(aboutWatcher);
		
		// For someone else's profile, editing is disabled, the text becomes point and the submit
		// button is hidden. This runs after the watcher is attached, so this setText does notify
		// aboutWatcher.
		if (!isMyself) {
			aboutEdit.setEnabled(false);
			aboutEdit.setText(point);
			submitBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setTitleResource(int resId) {
		super.setTitleResource(resId);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.sub_btn:
				// Only sexAbout is taken from the screen; its trimmed text replaces the value that
				// came from the extras.
				sexAbout = aboutEdit.getText().toString().trim();
				showDialog();
				submitModify();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Sends every field received in onCreate together with the new sexAbout to the modify service.
	 * Fields this screen never shows are therefore written back with the values they arrived with.
	 */
	private void submitModify(){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("age", age);
		paramsMap.put("height", height);
		paramsMap.put("weight", weight);
		
		paramsMap.put("location_0", location0);
		paramsMap.put("location_1", location1);
		paramsMap.put("hometown_0", hometown0);
		paramsMap.put("hometown_1", hometown1);
		
		paramsMap.put("income", income);
		paramsMap.put("edu", edu);
		paramsMap.put("marry", marry);
		paramsMap.put("intent", intent);
		
		paramsMap.put("bust", bust);
		paramsMap.put("waistline", waistline);
		paramsMap.put("hips", hips);
		
		paramsMap.put("love_about", loveAbout);
		paramsMap.put("sex_about", sexAbout);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(paramsMap)));
		
		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().hash(stringS);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.modify"));
		params.add(new BasicNameValuePair("sign", sign));
		
		FetchTask task = new FetchTask(new SexyPointsHandler(this), params, 20008);
		
		dataManager.addTask(task);
	}
}
