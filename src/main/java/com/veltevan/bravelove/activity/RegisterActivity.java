/*
 * Collects a phone number and SMS verification code. In the password-recovery flow it hands them
 * on to the password-setting screen; for a new account it checks the nickname and then submits a
 * registration request. The "forget_pwd" extra read in onCreate decides which flow runs: it picks
 * the title, hides the account fields, and selects which SMS API requestSmsCode calls. Each
 * request is built as a name/value list of common parameters, a JSON "data" field, an "api" name
 * and a "sign", then run by dataManager. Replies go to separate handler classes that are given
 * this activity. The fields left package-private, such as getCodeText and countDownTimer, are open
 * to those classes.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

import org.apache.http.message.BasicNameValuePair;

public class RegisterActivity extends BaseActivity
{
	private EditText nickEdit;
	private EditText pwdEdit;
	private EditText repwdEdit;
	EditText phoneEdit;
	private EditText codeEdit;
	TextView getCodeText;
	private CheckBox agreeCheckBox; 
	private Button nextButton;
	private TextView protocolText;
	private View protocolView;
	boolean forgetPwd;  //是否忘记密码时的注册
	/**
	 * Starts at 1, but when extras exist it is overwritten by getInt("gender"), which gives 0 if
	 * the key is missing; register() sends it unchanged.
	 */
	int gender = 1;
	TextWatcher phoneTextWatcher = new RegisterPhoneWatcher(this);
	SmsCountDownTimer countDownTimer;
	private final static int COUNTDOWN_MS = 60 * 1000; //倒计时总毫秒数
	
    /**
     * Receives the reply to the SMS code request sent by requestSmsCode.
     */
    private Handler handler = new RegisterSendCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			forgetPwd = extras.getBoolean("forget_pwd");
			gender  = extras.getInt("gender");
		}
		if(forgetPwd)
			initLayout(R.layout.activity_register, R.string.title_forget_pwd);
		else
			initLayout(R.layout.activity_register, R.string.title_input_code);
	}

	@Override
	protected void findTitleViews()
	{
		super.findTitleViews();
		protocolText = (TextView)findViewById(R.id.protocal_txt);
		agreeCheckBox = (CheckBox)findViewById(R.id.check_box);
		protocolText.setOnClickListener(this);
		protocolView = findViewById(R.id.protocal_view);
		nickEdit = (EditText)findViewById(R.id.nick_edit);
		pwdEdit = (EditText)findViewById(R.id.pwd_edit);
		repwdEdit = (EditText)findViewById(R.id.repwd_edit);
		phoneEdit = (EditText)findViewById(R.id.phone_edit);
		codeEdit = (EditText)findViewById(R.id.code_edit);
		nextButton = (Button)findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
		// Recovery needs only phone and code, so the nickname field, both password fields and the
		// agreement row are hidden, and the hint and button text change.
		if(forgetPwd)
		{
			phoneEdit.setHint("注册手机号");
			nextButton.setText("下一步");
			protocolView.setVisibility(View.GONE);
			nickEdit.setVisibility(View.GONE);
			pwdEdit.setVisibility(View.GONE);
			repwdEdit.setVisibility(View.GONE);
		}
		getCodeText = (TextView)findViewById(R.id.get_code_btn);
		getCodeText.setOnClickListener(this);
		phoneEdit.addTextChangedListener(phoneTextWatcher);
	}

	@Override
	protected void setTitleResource(int resId)
	{
		super.setTitleResource(resId);
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
			case R.id.next_btn:
			{
				String phone = phoneEdit.getText().toString().trim();
				String code = codeEdit.getText().toString().trim();
				// Both flows first require a valid phone and a non-empty code; either failure
				// shows the same toast and stops the click.
				if (!AppUtils.isValidPhone(phone)||code.equals(""))
				{
					AppUtils.showToast(activity, getString(R.string.dlg_input_mobile_verification_code));
					break;
				}
				if (forgetPwd)
				{
					// No request is sent from this screen in the recovery flow; the flag, phone
					// and code travel to SetLoginPwdActivity in the bundle.
					Bundle bundle = new Bundle();
					bundle.putBoolean("forget_pwd", forgetPwd);
					bundle.putString("mobile", phone);
					bundle.putString("code", code);
					AppUtils.startActivity(activity, SetLoginPwdActivity.class, bundle);
				}
				else
				{
					String nickname = nickEdit.getText().toString().trim();
					String origin_pwd = pwdEdit.getText().toString().trim();
					String pwd = repwdEdit.getText().toString().trim();
					// The trimmed nickname needs at least 2 characters: "a" is rejected and "ab"
					// passes.
					if (nickname.equals("")||nickname.length() < 2)
					{
						AppUtils.showToast(activity, getString(R.string.dlg_set_nick));
						break;
					}
					// A mismatch is reported before an empty password. For example, an empty first
					// field with "abc" in the second shows the mismatch toast; the empty-password
					// toast appears only when both fields are empty.
					if (origin_pwd.equals("") || !origin_pwd.equals(pwd))
					{
						if (!origin_pwd.equals(pwd))
						{
							AppUtils.showToast(activity, getString(R.string.dlg_input_pwd_dif));
							break;
						}
						else if (origin_pwd.equals(""))
						{
							AppUtils.showToast(activity, getString(R.string.dlg_set_login_pwd));
							break;
						}
					}
					// origin_pwd equals pwd at this point, so one length check covers both:
					// "12345" fails and "123456" passes.
					if (origin_pwd.length() < 6)
					{
						AppUtils.showToast(activity, getString(R.string.dlg_input_pwd_err));
						break;
					}
					// The agreement box is checked last, after all field checks have passed.
					if (!agreeCheckBox.isChecked())
					{
						AppUtils.showToast(activity, getString(R.string.dlg_agree_protocal));
						break;
					}

					// Registration is two requests: the nickname is checked first, and
					// RegisterSubmitHandler gets the form values to go on to register().
					showDialog();
					checkNickname(phone, code, pwd, nickname);
				}
				break;
			}
			case R.id.get_code_btn:
				String phone = phoneEdit.getText().toString().trim();
				if (AppUtils.isValidPhone(phone))
				{
					showDialog();
					requestSmsCode(phone);
				} 
				else
				{
					AppUtils.showToast(activity, getString(R.string.dlg_err_phonenumber));
				}
				break;
			case R.id.protocal_txt:
				AppUtils.openWebPage(activity, "http://www.appmaker.example/policy.html", "注册协议");
				break;
			default:
				break;
		}
	}

	/**
     * 发送验证码
     * @param phone  注册手机号
     */
    private void requestSmsCode(String phone)
    {
    	Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("mobile", phone);
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(dataMap)));
    	RequestSigner mSigner = new RequestSigner();
		// Every request in these screens signs this same fixed string, so the sign does not change
		// with the data or the api value added afterwards.
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = mSigner.sign(key);
		// The flow decides which SMS service the code is requested from.
		if (forgetPwd)
			params.add(new BasicNameValuePair("api", "api.GetSmsCodeService.getPwdSmsCode"));
		else
			params.add(new BasicNameValuePair("api", "api.GetSmsCodeService.getRegSmsCode"));
		params.add(new BasicNameValuePair("sign", sign));

		// Each request gives FetchTask its own integer: 20000 here, 30000 for the nickname check
		// and 20001 for registration.
		FetchTask task = new FetchTask(handler, params, 20000);
		dataManager.execute(task);
    }

    /**
     * onTick writes the remaining seconds into getCodeText, and onFinish restores its text and
     * enables it again.
     */
    class SmsCountDownTimer extends CountDownTimer
	{
		public SmsCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			getCodeText.setText("获取验证码");
			getCodeText.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// For example, a tick at 59400 ms shows "59s", because formatCountdown truncates.
			getCodeText.setText(formatCountdown(millisUntilFinished));
		}

	}

	/**
     * 毫秒数转换成倒计时时间
     * @param millis  60000ms
     * @return    60s
     */
    private String formatCountdown(long millis)
	{
		StringBuilder sb = new StringBuilder();
		// Integer division drops the remainder, so 999 ms gives "0s" and 60000 ms gives "60s".
		long seconds = millis / 1000;
		return String.valueOf(sb.append(Long.toString(seconds)).append("s"));
	}

	/**
	 * Only the nickname goes in the request data; the phone, code and password are kept only by
	 * the handler built below.
	 */
	private void checkNickname(final String phone, final String code, final String pwd, final String nickname)
	{
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("nick_name", nickname);
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(dataMap)));
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		RequestSigner mSigner = new RequestSigner();
		String sign = mSigner.sign(key);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.checknickname"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new RegisterSubmitHandler(this, phone, code, pwd, nickname), params, 30000);
		dataManager.execute(task);
	}

	/**
	 * 注册操作
	 * 
	 * @param phone
	 *            手机号
	 * @param code
	 *            短信验证码
	 * @param pwd
	 *            密码
	 * @param nickname
	 *            昵称
	 */
	final void register(final String phone, final String code, final String pwd, final String nickname)
	{
		RequestSigner mSigner = new RequestSigner();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("mobile", phone);
		dataMap.put("code", code);
		// The password is not sent as typed; it is replaced by RequestSigner's output, while
		// LoginResultHandler still receives the raw pwd.
		dataMap.put("pwd", mSigner.sign(pwd));
		dataMap.put("nick_name", nickname);
		dataMap.put("gender", gender);
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(dataMap)));
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = mSigner.sign(key);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.register"));
		params.add(new BasicNameValuePair("sign", sign));

		// LoginResultHandler keeps phone and pwd for use after the result arrives.
		FetchTask task = new FetchTask(new LoginResultHandler(this, phone, pwd), params, 20001);
		dataManager.execute(task);
	}
}
