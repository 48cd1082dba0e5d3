/*
 * Collects free-text feedback, checks it on the device and sends it to the feedback service. The
 * submit button is wired in findTitleViews. Its click validates the trimmed text, shows progress
 * and queues one request, whose reply goes to FeedbackSubmitHandler.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class FeedbackActivity extends BaseActivity {

	private Button submitButton;
	EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_feedback, R.string.title_feedback);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		contentEdit = (EditText) findViewById(R.id.content_edit);
		submitButton = (Button) findViewById(R.id.sub_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		// Sets the feedback title directly, whatever titleId was passed in.
		titleText.setText(R.string.title_feedback);
		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.sub_btn:
			// Trimming first means that input made only of whitespace counts as empty.
			String content = contentEdit.getText().toString().trim();
			if (content.equals("")) {
				AppUtils.showToast(activity,
						getString(R.string.dlg_input_feedback));
				return;
			}
			// Length is measured after trimming: "abcd" is rejected and "abcde" passes.
			if (content.length() < 5) {
				AppUtils.showToast(activity,
						getString(R.string.dlg_content_short));
				return;
			}
			// Progress is shown only after both checks pass, so an early return leaves no dialog
			// open.
			showDialog();
			submitFeedback(content);
			break;
		}
	}

	/**
	 * Sends the text as the "content" field of the JSON data under
	 * api.UserFeedbackService.feedback, as task 20037.
	 */
	private void submitFeedback(String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.UserFeedbackService.feedback"));
		params.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new FeedbackSubmitHandler(this), params,
				20037);
		dataManager.addTask(task);
	}
}
