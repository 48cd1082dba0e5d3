/*
 * Lets the user choose a payment channel for goods_type and places an order with the shop service.
 * The order reply goes to RechargeOrderHandler along with the chosen pay type. startUnionPay
 * launches the payment plugin, and onActivityResult turns its pay_result extra into a dialog,
 * setting paySuccess on success.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class ChooseRechargeActivity extends BaseActivity{
	private View zfbView;
	private View unipayView;
	
	private int payType;
	private static final int PAY_TYPE_ALIPAY = 1;
	private static final int PAY_TYPE_OTHER = 2;
	private int goodsType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras must be present here, since getExtras is used without a null check; a missing
		// goods_type key reads as 0.
		Bundle extras = getIntent().getExtras();
		goodsType = extras.getInt("goods_type");
		initLayout(R.layout.activity_choose_recharge, R.string.title_choose_recharge);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		
		zfbView = findViewById(R.id.zfb_view);
		zfbView.setOnClickListener(this);
		
		unipayView = findViewById(R.id.unipay_view);
		unipayView.setOnClickListener(this);
	}
	
	@Override
	protected void setTitleResource(int rid) {
		super.setTitleResource(rid);		
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// zfb_view sends pay type 1 and unipay_view sends 3; either way the value is also stored
		// in payType.
		switch(view.getId()){
			case R.id.zfb_view:
				payType = PAY_TYPE_ALIPAY;
				submitOrder(payType, goodsType);
				break;
			case R.id.unipay_view:
				payType = 3;
				submitOrder(payType, goodsType);
				
				break;
		}
	}
	
	private void submitOrder(int payType, int goodsType) {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("pay_type", payType);
		contentMap.put("goods_type", goodsType);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);				
		params.add(new BasicNameValuePair("data", 
				AppUtils.toJson(contentMap)));		
		
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserShopService.order"));
		params.add(new BasicNameValuePair("sign", sign));
		
		// The handler receives payType together with the order reply.
		FetchTask task = new FetchTask(new RechargeOrderHandler(this, payType), params, 30037);
		dataManager.addTask(task);
	}
	
	String orderNo;
	Handler orderHandler = new RechargeResultHandler(this);

	
	/**
	 * Passes the transaction number tn and the model string to UPPayAssistEx.startPayByJAR, with
	 * PayActivity as the payment screen.
	 */
	public void startUnionPay(Activity context, String tn, String model) {
		UPPayAssistEx.startPayByJAR(context, PayActivity.class, null, null, tn, model);
	}
	
	String resultCode = "00";
	boolean paySuccess = false;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without an intent ends here and shows no dialog.
		if (null == data) {
			return;
		}
		
		String msg = "";
		String str = data.getExtras().getString("pay_result");
		// pay_result is matched ignoring case, and only success sets paySuccess. Any other value
		// leaves msg empty, but the dialog is still shown.
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
			paySuccess = true;				
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";					
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new RechargeDialogListener(this));
		builder.create().show();
	}
}
