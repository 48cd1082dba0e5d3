/*
 * Hosts a two-page leaderboard: a ViewPager showing TopListFragment instances 1 and 2, kept in
 * step with a two-button RadioGroup through TopTabCheckListener and TopPageChangeListener.
 * findTitleViews builds the fragments, the adapter and the listener links, and initData attaches
 * the adapter to the pager.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veltevan.bravelove.R;

import java.util.ArrayList;
import java.util.List;

public class TopActivity extends BaseActivity {

	/** 模块切换 pager */
	ViewPager pager;
	/** 模块切换控件 适配器 */
	private com.veltevan.bravelove.activity.adapter.FragmentListAdapter pagerAdapter;
	/** 模块切换图卡 合集 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/** 模块切换tab 按钮 */
	private RadioGroup tabGroup;
	/**  切换tab按钮tab 1*/
	RadioButton firstTab;
	/**  切换tab按钮tab 2*/
	RadioButton secondTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleResource(R.layout.activity_top, R.string.title_top);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		pager = (ViewPager) findViewById(R.id.pager);
		fragments
				.add(com.veltevan.bravelove.activity.fragment.TopListFragment.newInstance(1));
		fragments
				.add(com.veltevan.bravelove.activity.fragment.TopListFragment.newInstance(2));
		pagerAdapter = new com.veltevan.bravelove.activity.adapter.FragmentListAdapter(getSupportFragmentManager(),fragments);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);

		firstTab = (RadioButton) findViewById(R.id.btn1);
		secondTab = (RadioButton) findViewById(R.id.btn2);
		
		pager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void initData(int resource) {
		super.initData(resource);
		// The adapter is built in findTitleViews but only attached to the pager here.
		pager.setAdapter(pagerAdapter);
	}
	/**
	 * Field initializers run when the object is constructed, before onCreate, so both listeners
	 * already exist when findTitleViews registers them; each is handed this activity.
	 */
	RadioGroup.OnCheckedChangeListener tabCheckListener = new TopTabCheckListener(
			this);
	ViewPager.OnPageChangeListener pageChangeListener = new TopPageChangeListener(this);
}
