/*
 * Lists profession types for identity verification and passes the chosen type on. The adapter is
 * built for the first stored user's gender. A tap maps the list position to a type code, hands it
 * to IdentityAuthActivity and closes this screen.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.ProfessionListAdapter;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 身份认证选择职业类型
 * 
 *
 */
public class ProfessionAuthChooseActivity extends BaseActivity {
	private ProfessionListAdapter adapter;
	/**
	 * Replaced by the first user's gender in findTitleViews; 1 selects the three-entry mapping,
	 * any other value the six-entry one.
	 */
	private int authType = 1;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initLayout(R.layout.activity_choose_profession, R.string.title_choose_profession);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		listView = (XListView) findViewById(R.id.xlistview);
	    listView.setPullLoadEnable(false);
	    listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		authType = userDatabase.getFirstUser().gender;
		adapter = new ProfessionListAdapter(activity, authType);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Bundle bundle = new Bundle();
		if (authType == 1) {
			// Positions start at 1. Position 0, or one past the last case, leaves "type" out of
			// the bundle.
			switch (position) {
			case 1:
				// For gender 1, positions 1 to 3 give 1001, 1002 and 2001.
				bundle.putInt("type", 1001);
				break;
			case 2:
				bundle.putInt("type", 1002);
				break;
			case 3:
				bundle.putInt("type", 2001);
				break;
			default:
				break;
			}
		}else {
			switch (position) {
			case 1:
				bundle.putInt("type", 2001);
				break;
			case 2:
				bundle.putInt("type", 2002);
				break;
			case 3:
				bundle.putInt("type", 2003);
				break;
			case 4:
				bundle.putInt("type", 2004);
				break;
			case 5:
				bundle.putInt("type", 2005);
				break;
			case 6:
				bundle.putInt("type", 2006);
				break;
			default:
				break;
			}
		}
		AppUtils.startActivityClearTop(activity, IdentityAuthActivity.class, bundle);
		// Finishes so that going back from verification does not return to this list.
		finish();
	}
}
