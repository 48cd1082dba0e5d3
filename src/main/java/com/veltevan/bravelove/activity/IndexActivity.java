/*
 * Role-choice screen with a single button that opens the login screen. BaseActivity's initLayout
 * supplies the layout and title, and findTitleViews routes the button's clicks to this activity's
 * onClick.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 做出选择页面
 */
public class IndexActivity extends BaseActivity {

	private Button loginBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_index, R.string.title_choose_role);

	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		
		loginBtn = (Button) findViewById(R.id.to_login_btn);
		
		loginBtn.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int titleResId) {
		super.setTitleResource(titleResId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.to_login_btn:
			// No extras bundle is passed, so the login screen starts with no arguments and fills
			// its phone field from the stored login mobile instead.
			AppUtils.startActivityClearTop(activity, LoginActivity.class, null);
			break;
		default:
			break;
		}
	}
	
}
