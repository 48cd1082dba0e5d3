/*
 * Shows one upgrade offer (VIP, identity or profession), chosen by the "type" extra, and runs its
 * coin payment. For that type, initData sets payType, the titles and the body text. Unless
 * currentUser already has it, initData also shows progress and queries the pay status through
 * UpgradeAuthStatusHandler. The bottom button opens a confirm ActionDialog, or, once paid or for
 * gender 2, jumps to the next auth screen. The dialog reports its clicks back to this onClick,
 * where sure_btn sends the pay request handled by UpgradeAuthResultHandler.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

/**
 * 升级认证页面activity
 * 
 */
public class UpgradeAuthActivity extends BaseActivity {

	/**
	 * ShopActivity passes TYPE_DIAMOND_RED, TYPE_DIAMOND_PURPLE and DIAMOND_ORANGE as the "type"
	 * extra to DiamandUpgradeRemarkActivity.
	 */
	public static final int TYPE_DIAMOND_RED = 6011;
	public static final int PAY_TYPE_6100 = 6100;
	public static final int PAY_TYPE_6101 = 6101;
	public static final int TYPE_DIAMOND_PURPLE = 6012;
	/** VIP认证 */
	public static final int AUTH_VIP = 1;
	/** 身份认证 */
	public static final int AUTH_IDENTITY = 2;
	/** 职业认证 */
	public static final int AUTH_PROFESSION = 3;
	/** VIP支付类型 */
	public static final int PAY_VIP = 6006;
	/** 身份认证支付类型 */
	public static final int PAY_IDENTITY = 6001;
	/** 职业认证支付类型 */
	public static final int PAY_PROFESSION = 6002;
	/** 钻石升级支付类型 */
	public static final int DIAMOND_ORANGE = 6010;

	/** 当前认证类型 */
	int authType;
	/** 底部按钮 */
	Button actionButton;
	/** 标题 */
	private TextView titleText3;
	/** 内容 */
	private TextView contentText;

	/** 当前支付类型 */
	public int payType;

	/** 确认支付提示dialog */
	ActionDialog payDialog;
	/** 邀请好友dialog */
	ActionDialog inviteDialog;

	/**
	 * Any authType other than 2 or 3 yields "VIP", including 0.
	 */
	final String getTypeName() {
		String typeName = "VIP";
		if (authType == AUTH_VIP) {
			typeName = "VIP";
		} else if (authType == AUTH_IDENTITY) {
			typeName = "身份认证";
		} else if (authType == AUTH_PROFESSION) {
			typeName = "职业认证";
		}
		return typeName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取参数
		Bundle bag = getIntent().getExtras();
		if (bag != null) {
			// Without extras, or without a "type" key, authType is 0, which matches no case in
			// initData or onClick, so nothing is set up.
			authType = bag.getInt("type");
		}
		// 加载资源文件
		setTitleResource(R.layout.activity_upgrade, R.string.title_upgrade);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		titleText3 = (TextView) findViewById(R.id.upgrade_title_txt);
		contentText = (TextView) findViewById(R.id.upgrade_content_txt);
		actionButton = (Button) findViewById(R.id.upgrade_btn);
		actionButton.setOnClickListener(this);
	}

	@Override
	protected void initData(int resource) {
		super.initData(resource);
		switch (authType) {
		case AUTH_VIP:
			payType = PAY_VIP;
			titleText.setText(R.string.title_upgrade_vip);
			titleText3.setText(R.string.text_upgrade_vip_title);
			// gender 1 and every other value get different body text. The same split applies to
			// profession.
			if (currentUser.gender == 1) {
				contentText.setText(R.string.text_upgrade_vip_content_01);
			} else {
				contentText.setText(R.string.text_upgrade_vip_content_02);
			}
			// vip == 1 disables the button and sends no request; otherwise the status query runs
			// with PAY_VIP (6006).
			if (currentUser.vip == 1) {
				// 已经Vip
				actionButton.setText("已成为VIP");
				actionButton.setEnabled(false);
			} else {
				showDialog();
				buildSignedParams(payType);
			}
			break;
		case AUTH_IDENTITY:
			payType = PAY_IDENTITY;
			titleText.setText(R.string.title_upgrade_identify);
			titleText3.setText(R.string.text_upgrade_identify_title);
			contentText.setText(R.string.text_upgrade_identify_content);
			// The label set in the paid branch is the exact string onClick compares against to
			// skip payment, so the two must stay identical.
			if (currentUser.identityPayStatus == 1) {
				// 身份认证已经支付，继续认证
				actionButton.setText("已支付，请上传认证资料");
				actionButton.setEnabled(true);
			} else {
				actionButton.setText("立即认证");
				showDialog();
				buildSignedParams(payType);
			}
			break;
		case AUTH_PROFESSION:
			// This default text is set first; the paid branch below overwrites it.
			actionButton.setText("立即认证");
			payType = PAY_PROFESSION;
			titleText.setText(R.string.title_upgrade_profession);
			titleText3.setText(R.string.text_upgrade_profession_title);
			if (currentUser.gender == 1) {
				contentText.setText(R.string.text_upgrade_profession_content_01);
			} else {
				contentText.setText(R.string.text_upgrade_profession_content_02);
			}
			// Only a job_type (jobType) of 0 triggers a status query. Any other value is treated as
			// paid.
			if (currentUser.jobType == 0) {
				showDialog();
				buildSignedParams(payType);
			} else {
				actionButton.setText("已支付，请上传认证资料");
				actionButton.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.upgrade_btn:
			switch (authType) {
			case AUTH_VIP: {
				// Passing this as the listener lets the dialog's buttons land in this onClick,
				// where sure_btn starts the payment.
				payDialog = new com.veltevan.bravelove.ui.widget.dialog.ActionDialog(
						activity, R.style.MyNoAnimDialog,
						102,
						this);
				// The coloured span covers the amount only: "您将支付" is 4 characters and "598金币" is
				// 5, so indices 4 to 9 are purple.
				SpannableString remindString = new SpannableString("您将支付"
						+ "598金币" + "升级成为VIP");
				remindString.setSpan(new ForegroundColorSpan(getResources()
						.getColor(R.color.color_purple)), "您将支付".length(),
						"您将支付".length() + ("598金币").length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				payDialog.remindText = remindString;
				payDialog.show();
				break;
			}
			case AUTH_IDENTITY:
				// Paid state is read from the button label set in initData, not from currentUser;
				// gender 2 skips payment whatever the label says.
				if (actionButton.getText().toString()
						.equals("已支付，请上传认证资料")
						|| currentUser.gender == 2) {
					// 跳转身份认证，无需支付费用
					AppUtils.startActivity(activity, IdentityAuthActivity.class, null);
					finish();
				} else {
					payDialog = new com.veltevan.bravelove.ui.widget.dialog.ActionDialog(
							activity, R.style.MyNoAnimDialog,
							102,
							this);
					SpannableString remindString = new SpannableString("您将支付"
							+ "298金币" + "方可身份认证");
					remindString.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.color_purple)), "您将支付".length(),
							"您将支付".length() + ("298金币").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					payDialog.remindText = remindString;
					payDialog.show();
				}
				break;
			// Same rule as identity, except that the paid label comes from a non-zero jobType in
			// initData.
			case AUTH_PROFESSION:
				if (actionButton.getText().toString()
						.equals("已支付，请上传认证资料")
						|| currentUser.gender == 2) {
					// 跳转职业认证，无需支付费用
					AppUtils.startActivity(activity, ProfessionAuthChooseActivity.class,
							null);
					finish();
				} else {
					payDialog = new com.veltevan.bravelove.ui.widget.dialog.ActionDialog(
							activity, R.style.MyNoAnimDialog,
							102,
							this);
					SpannableString remindString = new SpannableString("您将支付"
							+ "298金币" + "方可职业认证");
					remindString.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.color_purple)), "您将支付".length(),
							"您将支付".length() + ("298金币").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					payDialog.remindText = remindString;
					payDialog.show();
				}
				break;
			default:
				break;
			}
			break;
		case R.id.sure_btn:
			// 购买
			payDialog.dismiss();
			showDialog();
			requestPay(payType, -1, currentUser.id);
			break;
		case R.id.invite_btn:
			inviteDialog.dismiss();
			AppUtils.startActivity(activity, ShareActivity.class, null);
			break;
		case R.id.recharge_btn:
			inviteDialog.dismiss();
			Bundle bag = new Bundle();
			// With child false, ShopActivity shows its left view and lets the back key through, so
			// the user can come back here.
			bag.putBoolean("child", false);
			AppUtils.startActivity(activity, ShopActivity.class, bag);
			break;
		default:
			break;
		}
	}

	/**
	 * 查询支付状态
	 * 
	 * @param signType
	 */
	private void buildSignedParams(int signType) {
		// Sends the pay-status query. "data" is the JSON of a one-entry map, e.g. {"type":6006}
		// for VIP. The reply goes to UpgradeAuthStatusHandler, which also receives signType.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("type", signType);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		String jsonString = AppUtils.toJson(dataMap);
		params.add(new BasicNameValuePair("data", jsonString));
		RequestSigner requestSigner = new RequestSigner();

		String signedParams = requestSigner
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.UserAccountService.payStatus"));
		params.add(new BasicNameValuePair("sign", signedParams));
		FetchTask task = new FetchTask(new UpgradeAuthStatusHandler(
				UpgradeAuthActivity.this, signType), params,
				30035);
		dataManager.addTask(task);
	}

	/**
	 * 请求购买
	 */
	private void requestPay(int type, int videoID, int fuin) {
		// The "data" JSON carries the keys type, videoId and fuin. For a VIP purchase from
		// sure_btn that is type 6006, videoId -1 and fuin set to currentUser.id. HashMap gives no
		// fixed key order.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("type", type);
		dataMap.put("videoId", videoID);
		dataMap.put("fuin", fuin);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		String jsonString = AppUtils.toJson(dataMap);
		params.add(new BasicNameValuePair("data", jsonString));
		RequestSigner requestSigner = new RequestSigner();

		// As in buildSignedParams, the sign is computed before "api" is added and goes last; the
		// reply is handled by UpgradeAuthResultHandler.
		String signedParams = requestSigner
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.UserShopService.pay"));
		params.add(new BasicNameValuePair("sign", signedParams));
		FetchTask task = new FetchTask(new UpgradeAuthResultHandler(
				UpgradeAuthActivity.this), params,
				30039);
		dataManager.addTask(task);
	}

}
