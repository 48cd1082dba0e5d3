/*
 * Shows the info layout under its title and otherwise leaves everything to BaseActivity.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.R;

/**
 * 注册用户判断信息页面
 */
public class InfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_info, R.string.title_info);

	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
	}

	@Override
	protected void setTitleResource(int titleResId) {
		super.setTitleResource(titleResId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// No view ids are handled here, so every click goes only to the base handler called just
		// above.
		switch (v.getId()) {

		default:
			break;
		}
	}
	
}
