/*
 * Shows the about screen and routes clicks through one shared onClick. One row opens a web page
 * and the other shows a call dialog; the tel_btn click on that dialog dismisses it and starts a
 * phone call.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

public class AboutUsActivity extends BaseActivity {

	private View protocolView;
	private View telView;
	private ActionDialog callDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_about_us, R.string.title_about_us);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		protocolView = findViewById(R.id.protocal_view);
		telView = findViewById(R.id.tel_view);
		protocolView.setOnClickListener(this);
		telView.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int resource) {
		super.setTitleResource(resource);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// The web page opens with a title meaning "User Agreement".
		case R.id.protocal_view:
			AppUtils.openWebPage(activity, "http://www.company-site.example/policy.html", "用户协议");
			break;
		case R.id.tel_view:
			// callDialog is kept in a field because the tel_btn case below dismisses it, so that
			// case depends on this branch having run first.
			callDialog = new ActionDialog(activity, R.style.MyDialog, ActionDialog.TYPE_TEL, this);
			callDialog.widthRatio = 1.0f;
			callDialog.show();
			break;
		case R.id.tel_btn:
			callDialog.dismiss();
			// ACTION_CALL places the call directly instead of opening the dialer.
			startActivity(new Intent("android.intent.action.CALL", Uri.parse(new StringBuilder("tel:").append("0000-00000000").toString())));
			break;
		default:
			break;
		}
	}

}
