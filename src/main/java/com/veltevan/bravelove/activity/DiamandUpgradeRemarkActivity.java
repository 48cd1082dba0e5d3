/*
 * Shows one diamond membership tier, chosen by the "type" extra, checks its pay status and lets
 * the user buy it with coins. onCreate reads the tier into diamondType, and every later step
 * switches on it. setTitleResource fills in the title and logo, then either disables the button
 * for a user already at that level or queues a payStatus request. Tapping the button opens a
 * confirm dialog priced from the PRICE_ constants, and its sure_btn click queues the pay request.
 * Both requests go through dataManager as FetchTasks whose handlers are given this activity.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DiamandUpgradeRemarkActivity extends BaseActivity {

	/**
	 * Tier codes, sent as the "type" value in the status and pay requests; the PRICE_ values are
	 * the matching coin prices.
	 */
	public static final int TYPE_ORANGE = 6010;
	public static final int TYPE_RED = 6011;
	public static final int TYPE_PURPLE = 6012;
	public static final int PRICE_ORANGE = 5998;
	public static final int PRICE_RED = 16998;
	public static final int PRICE_PURPLE = 36998;

	/**
	 * Stays 0 when the intent has no extras or has no "type" key, and then no switch below matches
	 * it.
	 */
	private int diamondType;
	private ImageView logoView;
	private int[] diamondIcons = { R.drawable.ic_orange_diaman_big,
			R.drawable.ic_red_diaman_big, R.drawable.ic_purple_diaman_big };
	/**
	 * Set only when the upgrade button is tapped; it keeps its last value if diamondType matches
	 * no tier.
	 */
	int price = 0;

	Button upgradeButton;
	ActionDialog upgradeDialog;
	ActionDialog tipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			diamondType = bundle.getInt("type");
		}
		// -1 is passed as the title id; the title text is set per tier in setTitleResource
		// instead.
		initLayout(R.layout.activity_diamand_upgrade_remark, -1);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		logoView = (ImageView) findViewById(R.id.diamand_logo);
		upgradeButton = (Button) findViewById(R.id.upgrade_btn);
		upgradeButton.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		// Uses logoView and upgradeButton, so findTitleViews must already have run; an unknown
		// diamondType leaves title, logo and button untouched and sends no request.
		switch (diamondType) {
		case TYPE_ORANGE:
			titleText.setText(R.string.title_diamand_orange);
			logoView.setImageResource(diamondIcons[0]);
			// A diamond level (honor_lever) equal to this tier disables the button; otherwise the
			// current pay status is fetched for this tier, behind a progress dialog.
			if (currentUser.honorLevel == 1) {
				upgradeButton.setText("已成为黄钻用户");
				upgradeButton.setEnabled(false);
			} else {
				showDialog();
				buildSignedParams(diamondType);
			}
			break;
		case TYPE_RED:
			titleText.setText(R.string.title_diamand_red);
			logoView.setImageResource(diamondIcons[1]);
			if (currentUser.honorLevel == 2) {
				upgradeButton.setText("已成为红钻用户");
				upgradeButton.setEnabled(false);
			} else {
				showDialog();
				buildSignedParams(diamondType);
			}
			break;
		case TYPE_PURPLE:
			titleText.setText(R.string.title_diamand_purple);
			logoView.setImageResource(diamondIcons[2]);
			if (currentUser.honorLevel == 3) {
				upgradeButton.setText("已成为紫钻用户");
				upgradeButton.setEnabled(false);
			} else {
				showDialog();
				buildSignedParams(diamondType);
			}
			break;
		}
	}

	/**
	 * Any type outside the three tiers falls back to the orange name.
	 */
	final String getDiamondName() {
		return diamondType == TYPE_ORANGE ? "黄钻"
				: (diamondType == TYPE_RED ? "红钻"
						: (diamondType == TYPE_PURPLE ? "紫钻" : "黄钻"));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.upgrade_btn:
			switch (diamondType) {
			case TYPE_ORANGE:
				price = PRICE_ORANGE;
				break;
			case TYPE_RED:
				price = PRICE_RED;
				break;
			case TYPE_PURPLE:
				price = PRICE_PURPLE;
				break;
			}
			// The dialog is given this activity as its listener; the sure_btn case below sends the
			// payment.
			upgradeDialog = new ActionDialog(activity,
					R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK, this);
			String priceString = price + "金币";
			SpannableString remindText = new SpannableString(
					"您将支付" + priceString + "升级成为" + getDiamondName()
							+ "会员");
			// The span starts after the 4-character prefix and covers only the price: for
			// PRICE_ORANGE, priceString is "5998金币" (6 chars), so chars 4 to 10 are colored.
			remindText.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_purple)), 4, priceString.length() + 4,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			upgradeDialog.remindText = remindText;
			upgradeDialog.show();
			break;
		case R.id.sure_btn:
			upgradeDialog.dismiss();
			showDialog();
			// Pays for the tier in diamondType with videoId -1 and the current user's id as fuin.
			requestPay(diamondType, -1, currentUser.id);
			break;
		case R.id.invite_btn:
			tipDialog.dismiss();
			AppUtils.startActivity(activity, ShareActivity.class, null);
			break;
		case R.id.recharge_btn:
			tipDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putBoolean("child", false);
			AppUtils.startActivity(activity, ShopActivity.class, bundle);
			break;
		}
	}

	/**
	 * Queues a payStatus request whose JSON data holds only the tier; DiamandUpgradeStatusHandler
	 * is built with the same tier.
	 */
	private void buildSignedParams(int type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.UserAccountService.payStatus"));
		params.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new DiamandUpgradeStatusHandler(this,
				type), params, 30035);
		dataManager.addTask(task);
	}

	/**
	 * Queues an api.UserShopService.pay request with type, videoId and fuin in its JSON data;
	 * DiamandUpgradeResultHandler gets the reply.
	 */
	private void requestPay(int type, int videoId, int fuin) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		map.put("videoId", videoId);
		map.put("fuin", fuin);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserShopService.pay"));
		params.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new DiamandUpgradeResultHandler(this),
				params, 30039);
		dataManager.addTask(task);
	}
}
