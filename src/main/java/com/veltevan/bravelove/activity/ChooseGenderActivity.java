/*
 * Asks a new user for a gender. Each choice view opens RegisterActivity with gender set to
 * GENDER_MALE (1) or GENDER_FEMALE (2), and the button opens LoginActivity with no extras.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;

public class ChooseGenderActivity extends BaseActivity{
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;
	
	private View mailView;
	private View femailView;
	private Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initLayout(R.layout.activity_gender_choose, R.string.title_gender_choose);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		submitButton = (Button)findViewById(R.id.btn);
		submitButton.setOnClickListener(this);
		
		femailView = findViewById(R.id.femail_view);
		femailView.setOnClickListener(this);
		
		mailView = findViewById(R.id.mail_view);
		mailView.setOnClickListener(this);
		
		// leftView is hidden, so this screen offers no left title action.
		leftView.setVisibility(View.GONE);
	}
	
	@Override
	protected void setTitleResource(int rid) {
		super.setTitleResource(rid);
	}
	
	
	@Override
	public void onClick(View view) {
		// Clicks on views with other ids fall through the switch and only reach the base handler.
		super.onClick(view);
		Bundle bundle = null;
		switch(view.getId()){
			case R.id.mail_view:
				bundle = new Bundle();
				bundle.putInt("gender", GENDER_MALE);
				AppUtils.startActivity(activity, RegisterActivity.class, bundle);
				break;
			case R.id.femail_view:
				bundle = new Bundle();
				bundle.putInt("gender", GENDER_FEMALE);
				AppUtils.startActivity(activity, RegisterActivity.class, bundle);
				break;
			case R.id.btn:
				AppUtils.startActivity(activity, LoginActivity.class, null);
				break;
		}
	}
}
