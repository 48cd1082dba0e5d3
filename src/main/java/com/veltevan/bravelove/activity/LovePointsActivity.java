/*
 * Edits the "love about" text of the user's profile. The whole profile arrives in the launch
 * extras and is sent back unchanged through UserInfoService.modify, except for love_about, which
 * comes from the edit box. When the profile belongs to someone else, the box is read-only, shows
 * the passed point text, and the submit button is hidden.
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

public class LovePointsActivity extends BaseActivity {

	/**
	 * Set from the "myself" extra, and false when no extras are given, which puts the screen into
	 * read-only mode.
	 */
	private boolean myself;
	private String pointText;

	EditText loveAboutEdit;

	Button subBtn;

	/**
	 * Public, and the watcher and click listener below are constructed with this activity.
	 */
	public int age, height, weight, income, education, marriage, intent, bust,
			waistline, hips;
	public String hometown0 = "";
	public String hometown1 = "";
	public String location0 = "";
	public String location1 = "";
	public String loveAbout = "";
	public String sexAbout = "";

	TextWatcher loveAboutWatcher = new NonEmptyTextWatcher(this);

	View.OnClickListener pointClickListener = new SuggestionClickListener(this);

	private TextView point01, point02, point03, point04;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			myself = bundle.getBoolean("myself");
			pointText = bundle.getString("point");
			// getInt returns 0 for a missing key, so an absent number is submitted as 0.
			age = bundle.getInt("age");
			height = bundle.getInt("height");
			weight = bundle.getInt("weight");
			// getString returns null for a missing key, which replaces the empty default with null
			// before it is sent.
			location0 = bundle.getString("location_0");
			location1 = bundle.getString("location_1");
			hometown0 = bundle.getString("hometown_0");
			hometown1 = bundle.getString("hometown_1");
			income = bundle.getInt("income");
			education = bundle.getInt("edu");
			marriage = bundle.getInt("marry");
			intent = bundle.getInt("intent");
			bust = bundle.getInt("bust");
			waistline = bundle.getInt("waistline");
			hips = bundle.getInt("hips");
			loveAbout = bundle.getString("love_about");
			sexAbout = bundle.getString("sex_about");
		}

		initLayout(R.layout.activity_love_points, R.string.title_love_points);

	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();

		loveAboutEdit = (EditText) findViewById(R.id.love_about_edit);
		point01 = (TextView) findViewById(R.id.point_01);
		point02 = (TextView) findViewById(R.id.point_02);
		point03 = (TextView) findViewById(R.id.point_03);
		point04 = (TextView) findViewById(R.id.point_04);

		point01.setOnClickListener(pointClickListener);
		point02.setOnClickListener(pointClickListener);
		point03.setOnClickListener(pointClickListener);
		point04.setOnClickListener(pointClickListener);

		subBtn = (Button) findViewById(R.id.sub_btn);
		subBtn.setOnClickListener(this);

		// The saved text is shown only when loveAbout is not blank, with the cursor placed at its
		// end.
		if (!AppUtils.isNullOrBlank(loveAbout)) {
			loveAboutEdit.setText(loveAbout);
			AppUtils.moveCursorToEnd(loveAboutEdit);
		}
		// The watcher is attached before the read-only branch calls setText, so that call also
		// reaches the watcher.
		loveAboutEdit.addTextChangedListener(loveAboutWatcher);

		if (!myself) {
			loveAboutEdit.setEnabled(false);
			subBtn.setVisibility(View.GONE);
			loveAboutEdit.setText(pointText);
		}

	}

	@Override
	protected void setTitleResource(int titleResId) {
		super.setTitleResource(titleResId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sub_btn:
			// The trimmed text replaces loveAbout before saveInfo serialises it.
			loveAbout = loveAboutEdit.getText().toString().trim();
			showDialog();
			saveInfo();
			break;
		}
	}

	private void saveInfo() {
		// Every profile field is resent, and all but love_about keep the values that came in the
		// extras.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("age", age);
		dataMap.put("height", height);
		dataMap.put("weight", weight);
		dataMap.put("location_0", location0);
		dataMap.put("location_1", location1);
		dataMap.put("hometown_0", hometown0);
		dataMap.put("hometown_1", hometown1);
		dataMap.put("income", income);
		dataMap.put("edu", education);
		dataMap.put("marry", marriage);
		dataMap.put("intent", intent);
		dataMap.put("bust", bust);
		dataMap.put("waistline", waistline);
		dataMap.put("hips", hips);
		dataMap.put("love_about", loveAbout);
		dataMap.put("sex_about", sexAbout);

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");

		formList.add(new BasicNameValuePair("api",
				"api.UserInfoService.modify"));
		formList.add(new BasicNameValuePair("sign", sign));

		// PurchaseResultHandler handles the reply to this modify request.
		FetchTask task = new FetchTask(new PurchaseResultHandler(this),
				formList, 20008);
		dataManager.submit(task);
	}

}
