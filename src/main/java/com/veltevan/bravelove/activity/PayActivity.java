/*
 * Buys a count of 魔豆 entered by the user and pays through Alipay, WeChat or UnionPay. On start it
 * fills the amount field from the "star_num" extra and requests the user's recharge record.
 * Tapping a platform row marks it with a check image, and the visible check is the only record of
 * the choice. The next button checks the count: 200 or more shows a bonus dialog, and a smaller
 * count creates an order at once. The dialog's sure button creates the order after confirmation. A
 * UnionPay result arrives in onActivityResult, and success broadcasts a change and closes the
 * screen.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.unionpay.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 购买魔豆
 * 
 *
 */
public class PayActivity extends BaseActivity {
	private static final int    ALIPAY_TYPE = 1;
	private static final int	 WECHAT_TYPE = 2;
	EditText amountEdit;
	private TextView faqText;
	TextView moneyText;
	Button nextButton;
	private ImageView alipayCheck,wechatCheck,unionpayCheck;
	private View alipayView,wechatView,unionpayView;
	TextView payTitleText;
	String rechargeNote;
	/**
	 * Price sent with an order; updateNextButton needs it above 0 to enable the next button.
	 */
	double amount;
	private int starNum;
	/**
	 * 0 means no platform, 1 Alipay, 2 WeChat and 3 UnionPay, matching the constants and the
	 * literal 3 used below.
	 */
	int payType;
	ActionDialog payDialog;
	private Handler rechargeNumHandler = new PayTitleHandler(this);
	private Handler orderHandler = new PayOrderHandler(this);
	Handler payResultHandler = new AlipayResultHandler(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Bundle bundle = getIntent().getExtras();
		if (bundle!=null) {
			starNum = bundle.getInt("star_num");
		}
		initLayout(R.layout.activity_pay,R.string.title_pay);
	}
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		amountEdit = (EditText) findViewById(R.id.amount_edit);
		faqText = (TextView) findViewById(R.id.faq_txt);
		moneyText = (TextView) findViewById(R.id.money_txt);
		nextButton = (Button) findViewById(R.id.next_btn);
		// Starts disabled; only updateNextButton turns it on.
		nextButton.setEnabled(false);
		alipayCheck = (ImageView) findViewById(R.id.gou_01);
		wechatCheck = (ImageView) findViewById(R.id.gou_02);
		unionpayCheck = (ImageView) findViewById(R.id.gou_03);
		alipayView = findViewById(R.id.zfb_view);
		wechatView = findViewById(R.id.wx_view);
		unionpayView = findViewById(R.id.unionpay_view);
		payTitleText = (TextView) findViewById(R.id.pay_title_txt);
		faqText.setOnClickListener(this);
		alipayView.setOnClickListener(this);
		wechatView.setOnClickListener(this);
		unionpayView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(new PayAmountWatcher(this));
	}
	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		// The extra is shown as text, e.g. 300 becomes "300", and the cursor is moved past it so
		// typing appends.
		amountEdit.setText(starNum+"");
		AppUtils.moveCursorToEnd(amountEdit);
		SpannableString content = new SpannableString(getString(R.string.text_vip_use));
		content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		faqText.setText(content);
			loadRechargedNum();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.unionpay_view:
			// UnionPay has no constant and uses 3 directly.
			buildSignedParams(3);
			break;
		case R.id.faq_txt:
			AppUtils.openProtocolPage(activity, "regist_policy_url", "支付协议");
			break;
		case R.id.zfb_view:
			buildSignedParams(ALIPAY_TYPE);
			break;
		case R.id.wx_view:
			buildSignedParams(WECHAT_TYPE);
			break;
		case R.id.next_btn:
			// The typed count is trimmed and parsed. A count of 0 or below matches no branch, so
			// nothing happens.
			int num = Integer.parseInt(amountEdit.getText().toString().trim());
			if (num>=200) {
				// Integer division gives 100 bonus for each full 200: 450 gives 450/200 = 2, then
				// 2*100 = 200.
				int bonusStarNum = num/200*100;
				payDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
                        ActionDialog.TYPE_TITLE_SINGLE, PayActivity.this);
        		SpannableString remindText = new SpannableString("您将购买"+num+"颗魔豆，总金额元\n\n恭喜您，购买成功将额外获得"+bonusStarNum+"颗魔豆");
        		// Colours only the count red. "您将购买" is four characters, so for 450 the span runs
        		// from 4 to 7.
        		remindText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 4, 4+(num+"").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	payDialog.remindText = remindText;
            	payDialog.secondaryText = "提示";
            	payDialog.sureText = "确定";
        		payDialog.show();
			}else if (num>0) {
				// The visible check image decides the platform; WeChat stops here with a toast
				// instead of an order.
				if (alipayCheck.getVisibility()==View.VISIBLE) {
					showDialog();
					payType = ALIPAY_TYPE;
					createOrder(ALIPAY_TYPE,amount);
				}else if (wechatCheck.getVisibility()==View.VISIBLE) {
					AppUtils.showAlertToast(activity,"暂不支持微信支付");
				}else if (unionpayCheck.getVisibility()==View.VISIBLE) {
					showDialog();
					payType = 3;
					createOrder(3,amount);
				}else {
					payType = 0;
					AppUtils.showAlertToast(activity,"请选择支付平台");
				}
			}
			break;
		case R.id.sure_btn:
			 // Reached from the bonus dialog, which was built with this activity as its click
			 // listener. On this path WeChat also creates an order.
			 payDialog.dismiss();
			 if (alipayCheck.getVisibility()==View.VISIBLE) {
				showDialog();
				payType = ALIPAY_TYPE;
				createOrder(ALIPAY_TYPE,amount);
			}else if (wechatCheck.getVisibility()==View.VISIBLE) {
				showDialog();
				payType = WECHAT_TYPE;
				createOrder(WECHAT_TYPE,amount);
			}else if (unionpayCheck.getVisibility()==View.VISIBLE) {
				showDialog();
				payType = 3;
				createOrder(3,amount);
			}else {
				payType = 0;
				AppUtils.showAlertToast(activity,"请选择支付平台");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Stores type as payType, shows that platform's check image and hides the other two. For a
	 * type other than 1, 2 or 3 the checks stay as they were. It then rechecks the next button.
	 */
	private void buildSignedParams(int type){
        payType = type;
		switch (payType) {
		case ALIPAY_TYPE:
			alipayCheck.setVisibility(View.VISIBLE);
			wechatCheck.setVisibility(View.GONE);
			unionpayCheck.setVisibility(View.GONE);
			break;
		case 3:
			alipayCheck.setVisibility(View.GONE);
			wechatCheck.setVisibility(View.GONE);
			unionpayCheck.setVisibility(View.VISIBLE);
			break;
		case WECHAT_TYPE:
			alipayCheck.setVisibility(View.GONE);
			wechatCheck.setVisibility(View.VISIBLE);
			unionpayCheck.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		updateNextButton();
	}
	
	final void updateNextButton(){
		// Enables the button only when both an amount and a platform are set; nothing here
		// disables it again.
		if (amount>0 && payType>0) {
			nextButton.setEnabled(true);
		}
		
	}
	
	 /**
     * Http请求用户充值情况
     */
	private void loadRechargedNum() {
		Map<String, String>params = new HashMap<String, String>();
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        addCommonParams(pairs);
        // This request carries no data value, only the common parameters and the api name.
        pairs.add(new BasicNameValuePair("data", null));
        String singString = "tokenvdevice_typedevice_idapp_versiondataapi";
        RequestSigner requestSigner = new RequestSigner();
        String sign = requestSigner.sign(singString);
		pairs.add(new BasicNameValuePair("api","api.UserAccountService.rechargedNum"));
		pairs.add(new BasicNameValuePair("sign",sign));
        FetchTask fetchTask = new FetchTask(rechargeNumHandler,pairs,20051);
		dataManager.addTask(fetchTask);
	}
	
	/**
	 * Sends the platform and amount as JSON data to UserShopService.order; the reply goes to
	 * orderHandler, tagged 20050.
	 */
	private void createOrder(int pay_type,double num){
		Map<String, Object>params = new HashMap<String, Object>();
        params.put("type", pay_type);
        params.put("num", num);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        addCommonParams(pairs);
        pairs.add(new BasicNameValuePair("data", AppUtils.mapToJson(params)));
        String singString = "tokenvdevice_typedevice_idapp_versiondataapi";
        RequestSigner requestSigner = new RequestSigner();
        String sign = requestSigner.sign(singString);
		pairs.add(new BasicNameValuePair("api","api.UserShopService.order"));
		pairs.add(new BasicNameValuePair("sign",sign));
        FetchTask fetchTask = new FetchTask(orderHandler,pairs,20050);
		dataManager.addTask(fetchTask);
	}
	
	public void startUnionPay(Activity activity, String spId, String mode) {
		// Passes the activity, spId and mode to a_2.a together with the uppay PayActivity class.
		a_2.a(activity, com.unionpay.uppay.PayActivity.class, null, null, spId, mode);
	}
	String statusCode = "00";
	boolean paid = false;
	 @Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	        // A null result intent returns at once, so no dialog is shown.
	        if (data == null) {  
	            return;  
	        }  
	        String msg = "";  
	        /*  
	         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消  
	         */  
	        String str = data.getExtras().getString("pay_result");  
	        // pay_result is compared ignoring case. Any other value leaves msg empty, and the
	        // dialog shows no message.
	        if (str.equalsIgnoreCase("success")) {
	            msg = "支付成功！";  
	            paid = true;
	            // finishWithSuccess runs before the result dialog is built and shown.
	            finishWithSuccess();
	        } else if (str.equalsIgnoreCase("fail")) {  
	            msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {  
	            msg = "用户取消了支付";  
			}  
	       
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);  
	        builder.setTitle("支付结果通知");  
	        builder.setMessage(msg); 
	        builder.setInverseBackgroundForced(true);  
	        builder.setNegativeButton("确定", new PayExitClickListener(this));  
	        builder.create().show();  
	    }
	 
	 final void finishWithSuccess(){
		// The CHANGE_INFO_ACTION broadcast is sent before finish, so registered receivers can
		// react to the change.
		Intent intent = new Intent().setAction(AppConstants.CHANGE_INFO_ACTION);
		activity.sendBroadcast(intent);
		finish();
	 }
	 
	
	 
}
