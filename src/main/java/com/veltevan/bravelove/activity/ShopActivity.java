/*
 * Shows the user's coin balance and avatar, and sends taps to the recharge, VIP, diamond,
 * coin-record and leaderboard screens. onCreate reads the "child" extra and then calls the base
 * class's setTitleResource. findTitleViews binds the views and makes this activity their click
 * listener. initData fills in the balance, the avatar and the gender-based visibility from
 * currentUser. Each onResume posts a signed balance request whose reply goes to ShopHandler, and
 * in child mode the back key is kept from the base class.
 */
package com.veltevan.bravelove.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商城页面activity
 * 
 */
public class ShopActivity extends BaseActivity {

	/** 头像 */
	private ImageView avatarImage;
	/** 金币数量 */
	TextView coinText;
	/**
	 * Labels on the third coin item; initData hides both for gender 2.
	 */
	private TextView add03Text;
	private TextView advance03Text;

	/** 金币记录入口 */
	private View countView;
	/** 充值金币按钮 */
	private View coinView01;
	/** 充值金币按钮 */
	private View coinView02;
	/** 充值金币按钮 */
	private View coinView03;
	/** 充值金币按钮 */
	private View coinView04;
	/** 充值金币按钮 */
	private View coinView05;

	/** vip按钮 */
	private View vipView;

	/** 钻石按钮 */
	private View diamondOrangeView;
	/** 钻石按钮 */
	private View diamondRedView;
	/** 钻石按钮 */
	private View diamondPurpleView;
	/** 限时提醒 */
	private TextView remindText;

	/**
	 * Starts true, so with no extras at all the page is in child mode; with extras but no "child"
	 * key, getBoolean returns false and child mode is off.
	 */
	private boolean childMode = true;
	/** 备注区域 */
	private View remark01View, remark02View, remark03View;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			childMode = bundle.getBoolean("child");
		}
		setTitleResource(R.layout.activity_shop, R.string.title_shop);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		// Child mode hides the title's left view, matching onKeyDown, which keeps the back key
		// from the base class in the same mode.
		if (!childMode) {
			leftView.setVisibility(View.VISIBLE);
		} else {
			leftView.setVisibility(View.GONE);
		}
		// A tap on this title text reaches onClick as R.id.right_txt and opens TopActivity.
		rightText.setText("排行榜");
		
		avatarImage = (ImageView) findViewById(R.id.avatar_img);
		coinText = (TextView) findViewById(R.id.coin_txt);
		add03Text = (TextView) findViewById(R.id.add_03_txt);
		advance03Text = (TextView) findViewById(R.id.advance_03_txt);
		countView = findViewById(R.id.count_view);
		coinView05 = findViewById(R.id.coint_view_05);
		coinView04 = findViewById(R.id.coint_view_04);
		coinView01 = findViewById(R.id.coint_view_01);
		coinView02 = findViewById(R.id.coint_view_02);
		coinView03 = findViewById(R.id.coint_view_03);
		vipView = findViewById(R.id.vip_view);
		diamondOrangeView = findViewById(R.id.diamand_orange_view);
		diamondRedView = findViewById(R.id.diamand_red_view);
		diamondPurpleView = findViewById(R.id.diamand_purple_view);

		countView.setOnClickListener(this);
		coinView05.setOnClickListener(this);
		coinView04.setOnClickListener(this);
		coinView01.setOnClickListener(this);
		coinView02.setOnClickListener(this);
		coinView03.setOnClickListener(this);
		vipView.setOnClickListener(this);
		diamondOrangeView.setOnClickListener(this);
		diamondRedView.setOnClickListener(this);
		diamondPurpleView.setOnClickListener(this);
		
		// The span colours only the amount: it starts after the 7 characters of "限时活动：充值" and ends
		// 6 characters later, covering exactly "2100金币" (indices 7 to 13). Changing either literal
		// means changing the matching length expression too.
		SpannableString remindString = new SpannableString("限时活动：充值"
				+ "2100金币" + "立即获赠VIP");
		remindString.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.color_purple)), "限时活动：充值".length(),
				"限时活动：充值".length() + ("2100金币").length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		remindText = (TextView) findViewById(R.id.remind_txt);
		remindText.setText(remindString);

		// Avatar options: the default head image is shown while loading, for an empty URI and on
		// failure; images are cached in memory and on disk, downsampled by an integer factor and
		// decoded as RGB_565.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user_head)
				.showImageForEmptyUri(R.drawable.default_user_head)
				.showImageOnFail(R.drawable.default_user_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(100))
				.displayer(new RoundedBitmapDisplayer(AppConstants.DEFAULT_LIMIT)).build();
		
		remark01View = findViewById(R.id.remark_01);
		remark02View = findViewById(R.id.remark_02);
		remark03View = findViewById(R.id.remark_03);
	}

	@Override
	protected void initData(int resource) {
		super.initData(resource);
		// Appending "" turns the int into a String; TextView.setText(int) would treat the number
		// as a string resource id.
		coinText.setText(currentUser.coins + "");
		imageLoader.displayImage(currentUser.logoUrl, avatarImage, displayOptions);
		// For gender 2 the first two remark areas and the third item's add/advance labels are
		// hidden.
		if (currentUser.gender == 2) {
			remark01View.setVisibility(View.GONE);
			remark02View.setVisibility(View.GONE);
			add03Text.setVisibility(View.GONE);
			advance03Text.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh balance request is sent each time the page comes back to the front, for example
		// after a recharge screen closes.
		requestBalance();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_txt:
			AppUtils.startActivity(activity, TopActivity.class, null);
			break;
		case R.id.count_view:
			AppUtils.startActivity(activity, MoneyRecordActivity.class, null);
			break;
		case R.id.vip_view:
			Bundle bag = new Bundle();
			bag.putInt("type", UpgradeAuthActivity.AUTH_VIP);
			AppUtils.startActivity(activity, UpgradeAuthActivity.class, bag);
			break;
		case R.id.coint_view_01:
			bag = new Bundle();
			bag.putInt("goods_type", 1);
			AppUtils.startActivity(activity, ChooseRechargeActivity.class, bag);
			break;
		case R.id.coint_view_02:
			bag = new Bundle();
			bag.putInt("goods_type", 2);
			AppUtils.startActivity(activity, ChooseRechargeActivity.class, bag);
			break;
		case R.id.coint_view_03:
			bag = new Bundle();
			bag.putInt("goods_type", 3);
			AppUtils.startActivity(activity, ChooseRechargeActivity.class, bag);
			break;
		// Ids and goods_type do not run in the same order: view 04 sends 5 and view 05 sends 4,
		// while views 01 to 03 send 1 to 3.
		case R.id.coint_view_04:
			bag = new Bundle();
			bag.putInt("goods_type", 5);
			AppUtils.startActivity(activity, ChooseRechargeActivity.class, bag);
			break;
		case R.id.coint_view_05:
			bag = new Bundle();
			bag.putInt("goods_type", 4);
			AppUtils.startActivity(activity, ChooseRechargeActivity.class, bag);
			break;
		// The three diamond views share DiamandUpgradeRemarkActivity and differ only in the "type"
		// extra taken from UpgradeAuthActivity's constants (6010, 6012, 6011).
		case R.id.diamand_orange_view:
			bag = new Bundle();
			bag.putInt("type", UpgradeAuthActivity.DIAMOND_ORANGE);
			AppUtils.startActivity(activity, DiamandUpgradeRemarkActivity.class, bag);
			break;
		case R.id.diamand_purple_view:
			bag = new Bundle();
			bag.putInt("type", UpgradeAuthActivity.TYPE_DIAMOND_PURPLE);
			AppUtils.startActivity(activity, DiamandUpgradeRemarkActivity.class, bag);
			break;
		case R.id.diamand_red_view:
			bag = new Bundle();
			bag.putInt("type", UpgradeAuthActivity.TYPE_DIAMOND_RED);
			AppUtils.startActivity(activity, DiamandUpgradeRemarkActivity.class, bag);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the balance request from the common parameters, an empty "data", then "api" and
	 * "sign", with "sign" last. The task goes to dataManager, and the reply goes to a new
	 * ShopHandler bound to this activity.
	 */
	private void requestBalance() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", ""));
		RequestSigner requestSigner = new RequestSigner();

		String signedParams = requestSigner
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.UserAccountService.myCoin"));
		params.add(new BasicNameValuePair("sign", signedParams));

		FetchTask task = new FetchTask(new ShopHandler(
				this), params, 30032);
		dataManager.addTask(task);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In child mode the back key returns false without calling super, so the base class never
		// sees it; every other key, and back outside child mode, goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && childMode) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
}
