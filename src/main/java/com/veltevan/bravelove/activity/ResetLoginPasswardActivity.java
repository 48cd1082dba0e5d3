/*
 * Lets the user change the login password. onClick checks the three fields and then calls
 * modifyPassword, which sends both the old and new passwords, each passed through RequestSigner,
 * to the modifyPwd API. ResetLoginPwdHandler, built with this activity, receives the reply through
 * the handler field.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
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

import org.apache.http.message.BasicNameValuePair;

public class ResetLoginPasswardActivity extends BaseActivity
{
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText repwdEdit;
	private Button submitButton;

    private Handler handler = new ResetLoginPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_reset_login_passward, R.string.title_reset_login_passward);
	}

	@Override
	protected void findTitleViews()
	{
		super.findTitleViews();

		oldPwdEdit = (EditText)findViewById(R.id.org_pwd_edit);
		newPwdEdit = (EditText)findViewById(R.id.pwd_edit);
		repwdEdit = (EditText)findViewById(R.id.repwd_edit);
		submitButton = (Button)findViewById(R.id.sub_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int resId)
	{
		super.setTitleResource(resId);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.sub_btn:
			{
				String original_pwd_str = oldPwdEdit.getText().toString().trim();
				String new_pwd_str = newPwdEdit.getText().toString().trim();
				String repwd_str = repwdEdit.getText().toString().trim();
				// If any field is empty after trimming, the click ends with no message.
				if(original_pwd_str.equals("") || new_pwd_str.equals("") || repwd_str.equals(""))
				{
					break;
				}
				// Length is checked before matching: new "123" with repeat "456" shows the length
				// toast, not the mismatch toast.
				if (new_pwd_str.length() < 6)
				{
					AppUtils.showToast(activity, getString(R.string.dlg_input_pwd_err));
					break;
				}
				if (!new_pwd_str.equals(repwd_str))
				{
					AppUtils.showToast(activity, getString(R.string.dlg_input_pwd_dif));
					break;
				}
				showDialog();
				modifyPassword(original_pwd_str, new_pwd_str);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * 修改登录密码
	 */
	private void modifyPassword(String original_pwd, String new_pwd)
	{
		RequestSigner mSigner = new RequestSigner();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// Neither password is sent as typed; each is replaced by RequestSigner.sign, the same step
		// register() applies to a new password.
		dataMap.put("old_pwd", mSigner.sign(original_pwd));
		dataMap.put("new_pwd", mSigner.sign(new_pwd));
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(dataMap)));
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = mSigner.sign(key);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.modifyPwd"));
		params.add(new BasicNameValuePair("sign", sign));

		// 20005 is the integer this request gives FetchTask, next to the handler that takes the
		// reply.
		FetchTask task = new FetchTask(handler, params, 20005);
		dataManager.execute(task);
	}
}
