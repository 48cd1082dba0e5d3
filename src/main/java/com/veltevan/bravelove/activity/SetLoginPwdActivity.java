/*
 * Collects a new password twice and, when both entries match and have at least six characters,
 * sends it to the forgetPwd service along with the mobile number and code from the launching
 * intent. onCreate reads the extras before initLayout runs. findTitleViews wires the submit button
 * to onClick, which validates the input, shows the progress dialog and queues the request. Each
 * request is a list of common parameters plus a JSON "data" field, an "api" name and a "sign". It
 * is handed to dataManager as a FetchTask whose result goes to a handler built with this activity.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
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

public class SetLoginPwdActivity extends BaseActivity{
	private EditText orgPwdEdit;
	private EditText pwdEdit;
	private Button submitBtn;

	private TextView titleView; 	

	private String orgPwd;
	private String newPwd;
	private boolean isForgetPwd = false;
	/**
	 * Read from the extras in onCreate. They stay null when the activity starts without extras and
	 * are then put into the request as they are.
	 */
	String mobile, code;
	/**
	 * Both handlers are created with this activity. loginHandler is used only by login, and
	 * forgetPwdHandler only by forgetPwd.
	 */
	private Handler loginHandler = new SetLoginPwdHandler(this);
	private Handler forgetPwdHandler = new SetLoginPwdResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			isForgetPwd = bundle.getBoolean("forget_pwd");
			mobile = bundle.getString("mobile");
			code = bundle.getString("code");
		}
		initLayout(R.layout.activity_set_login_passward, R.string.title_set_login_pwd);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		submitBtn = (Button) findViewById(R.id.sub_btn);
		submitBtn.setOnClickListener(this);
		orgPwdEdit = (EditText) findViewById(R.id.org_pwd_edit);
		pwdEdit = (EditText) findViewById(R.id.pwd_edit);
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
				newPwd = pwdEdit.getText().toString().trim();
				orgPwd = orgPwdEdit.getText().toString().trim();
				// orgPwdEdit holds the second entry, so a mismatch is reported before length is
				// checked. For example, "abc12" in both fields passes this test and is then
				// rejected by the next one for having five characters.
				if(!newPwd.equals(orgPwd)){
					AppUtils.showMessage(activity, getString(R.string.dlg_input_pwd_dif));
				}else if (newPwd.length() < 6) {
					AppUtils.showMessage(activity, getString(R.string.dlg_input_pwd_err));
				}else {

					// The progress dialog is shown before the request is queued, so it is already
					// up when the task runs.
					showDialog();

					forgetPwd(mobile, code, newPwd);
				}
			default:
				break;
		}
	}

	private void login(String mobile, String pwd){
		RequestSigner signer = new RequestSigner();

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mobile", mobile);
		// Only the hashed password goes into the JSON payload; the plain text is never sent.
		paramsMap.put("pwd", signer.hash(pwd));

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(paramsMap)));
		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		// The sign is a hash of a fixed literal, so it is the same for every call and does not
		// depend on the payload.
		String sign = signer.hash(stringS);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.login"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(loginHandler, params, 20003);

		dataManager.addTask(task);
	}

	private void forgetPwd(String mobile, String code, String pwd){
		RequestSigner signer = new RequestSigner();

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mobile", mobile);
		paramsMap.put("code", code);
		paramsMap.put("pwd", signer.hash(pwd));

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(paramsMap)));
		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = signer.hash(stringS);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.forgetPwd"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(forgetPwdHandler, params, 20007);

		dataManager.addTask(task);
	}
}
