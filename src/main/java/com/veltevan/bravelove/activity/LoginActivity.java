/*
 * Login screen. A click reads the trimmed phone and password, shows a progress dialog and posts
 * UserInfoService.login, whose reply goes to LoginHandler along with the raw mobile and password.
 * loadMyself posts getMyself, and its reply goes to LoginSuccessHandler. The static helpers
 * saveUserPrefs and bindUser store the credentials and the profile for other callers to use.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.UserDao;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PrefsStore;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends BaseActivity {
	private Button loginBtn;
	private EditText phoneEdit, pwdEdit;
	private TextView forgetPwdBtn;
	private String phone, pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_login, R.string.title_login);

	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();

		loginBtn = (Button) findViewById(R.id.login_btn);
		forgetPwdBtn = (TextView) findViewById(R.id.forget_pwd_btn);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		pwdEdit = (EditText) findViewById(R.id.pwd_edit);

		loginBtn.setOnClickListener(this);
		forgetPwdBtn.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int titleResId) {
		super.setTitleResource(titleResId);

		// Prefills the phone field from the last saved login mobile, if one was stored.
		if (PrefsStore.getLoginMobile(activity) != null) {
			phoneEdit.setText(PrefsStore.getLoginMobile(activity));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_btn:
			phone = phoneEdit.getText().toString().trim();
			pwd = pwdEdit.getText().toString().trim();

			// If either field is empty after trimming, nothing happens: no dialog, no request, no
			// message.
			if (!phone.equals("") && !pwd.equals("")) {
				showDialogWithMessage(true,
						getString(R.string.dlg_login_now));
				login(phone, pwd);
			}

			break;
		case R.id.forget_pwd_btn:
			// Opens the register screen with forget_pwd set to true, for the password-reset path.
			Bundle bundle = new Bundle();
			bundle.putBoolean("forget_pwd", true);
			AppUtils.startActivityClearTop(activity, RegisterActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	private void login(String mobile, String pwd) {
		RequestSigner signer = new RequestSigner();
		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("mobile", mobile);
		// The password is put into data in its RequestSigner-encoded form, while LoginHandler
		// below receives the unencoded pwd.
		dataMap.put("pwd", signer.encode(pwd));

		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		formList.add(new BasicNameValuePair("data", AppUtils
				.mapToJson(dataMap)));

		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");

		formList.add(new BasicNameValuePair("api",
				"api.UserInfoService.login"));
		formList.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(
				new LoginHandler(this, mobile, pwd), formList,
				20003);
		dataManager.submit(task);

	}

	final void loadMyself() {
		List<NameValuePair> formList = new ArrayList<NameValuePair>();
		addCommonParams(formList);
		// getMyself sends a null data value.
		formList.add(new BasicNameValuePair("data", null));

		RequestSigner signer = new RequestSigner();
		String sign = signer.encode("tokenvdevice_typedevice_idapp_versiondataapi");
		formList.add(new BasicNameValuePair("api",
				"api.UserInfoService.getMyself"));
		formList.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(
				new LoginSuccessHandler(this), formList,
				20010);
		dataManager.submit(task);
	}

	/**
	 * 在偏好设置中保存用户的登录信息
	 * 
	 * @param activity
	 * @param phone
	 * @param pwd
	 * @param token
	 */
	public static void saveUserPrefs(Activity activity, String phone,
			String pwd, String token) {
		// Writes the mobile, password and token to prefs exactly as given. The mobile saved here
		// is what setTitleResource later prefills.
		PrefsStore.setLoginMobile(activity, phone);
		PrefsStore.setLoginPwd(activity, pwd);
		PrefsStore.setLoginToken(activity, token);
	}

	/**
	 * 绑定当前登录用户并保存信息到数据库
	 * 
	 * @param activity
	 * @param uin
	 * @param userDao
	 * @param myself
	 */
	public static void bindUser(Activity activity, int uin, UserDao userDao,
			UserProfile myself) {

		cn.jpush.android.b.f.a(activity);
		cn.jpush.android.b.f.a((Context) activity, uin + "", (Set<String>) null);
		// deleteAll runs before the lookup below.
		userDao.deleteAll();
		if (userDao.getUserByUin(uin) == null) {
			userDao.insertUser(myself);
		} else {
			userDao.updateUser(uin, myself);
		}
		// Closes the UserDao that was passed in, so callers must not reuse it after this call.
		userDao.close();
	}
}
