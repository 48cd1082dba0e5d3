/*
 * Lets the user publish a date or send an invite; the kind is chosen by the "type" extra, and most
 * of the screen changes with it. onCreate reads the target and type from the extras.
 * setTitleResource then shows the fields and texts for that type, and it needs the views that
 * findTitleViews assigns. onClick reads and checks the input and sends a signed request through
 * dataManager: publishDate for types 1 to 3, and inviteDate for types 100 to 300. The fields type,
 * selectedOption, content and targetUin hold state between the submit click and the confirm-dialog
 * click.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.RadioGroup;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PublishActivity extends BaseActivity {

	/**
	 * Date types are 1 to 3 and invite types are 100 to 300. onClick sends the invite types to
	 * inviteDate and all others to publishDate.
	 */
	public static final int TYPE_GIFT_DATE = 1;
	public static final int TYPE_CUSTOM_DATE = 2;
	public static final int TYPE_REQUEST_DATE = 3;
	public static final int TYPE_GIFT_INVITE = 100;
	public static final int TYPE_CUSTOM_INVITE = 200;
	public static final int TYPE_REQUEST_INVITE = 300;

	/**
	 * Stays TYPE_GIFT_DATE only when there are no extras. If the extras lack "type", getInt
	 * returns 0, which matches no case in setTitleResource.
	 */
	int type = 1;
	int maxRemarkLength = 59;
	long maxGiftAmount = 199;

	private RadioGroup typeGroup;
	private TextView remarkText;
	private TextView dateTitleText;
	private TextView giftTitleText;
	EditText dateEdit;
	EditText customEdit;
	Button submitButton;
	ActionDialog dialog;
	private ActionDialog tipDialog;
	/**
	 * A single watcher listens to both dateEdit and customEdit.
	 */
	TextWatcher dateTextWatcher = new DateTextWatcher(this);
	int maxInputLength = 59;
	/**
	 * Sent as the "date_type" value. onClick refuses to submit while it is -1.
	 */
	int selectedOption = 0;
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new TypeCheckedListener(
			this);
	View.OnClickListener clickListener = new ButtonClickListener(this);
	private int targetUin;
	private int memberLevel;
	/**
	 * Set only for the three invite types. For any other type it keeps its earlier value.
	 */
	int inviteType = 0;
	String logoUrl;
	String nickName;
	/**
	 * Filled on submit and used again when the confirm dialog's btn_sure sends the invite.
	 */
	String content;
	private View dateRemarkView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("type");
			targetUin = bundle.getInt("fuin");
			logoUrl = bundle.getString("logo_url");
			nickName = bundle.getString("nick_name");
			memberLevel = bundle.getInt("member_lever");
		}
		initLayout(R.layout.activity_publish, R.string.title_public_gift_date);

	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		typeGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
		typeGroup.setOnCheckedChangeListener(checkedChangeListener);
		remarkText = (TextView) findViewById(R.id.remark_txt);
		dateTitleText = (TextView) findViewById(R.id.date_title_txt);
		giftTitleText = (TextView) findViewById(R.id.gift_title_txt);
		dateEdit = (EditText) findViewById(R.id.date_edit);
		customEdit = (EditText) findViewById(R.id.custom_edit);
		submitButton = (Button) findViewById(R.id.sub_btn);
		// The activity itself handles the click in onClick. The button starts disabled, and
		// setTitleResource enables it only for the two request types.
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		dateEdit.addTextChangedListener(dateTextWatcher);
		customEdit.addTextChangedListener(dateTextWatcher);
		dateRemarkView = findViewById(R.id.date_remark_view);
	}

	/** Highlights the price text and, when present, the end text. **/
	private SpannableString buildContentText(String priceText, String text,
			String text2, String endText) {
		// The span offsets count from the start of the joined string. For text "ab" and price
		// "100", purple covers indexes 2 to 5, which is just the price.
		SpannableString out = null;
		if (AppUtils.isEmpty(endText)) {
			out = new SpannableString(text + priceText + text2 + endText);
			out.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_purple)), text.length(),
					text.length() + priceText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			out = new SpannableString(text + priceText + text2 + endText);
			out.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_purple)), text.length(),
					text.length() + priceText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The second span starts after text, price and text2. With "ab", "100", "x" and "yy",
			// it covers indexes 6 to 8, which is the end text.
			out.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_purple)), text.length()
							+ priceText.length() + text2.length(),
					text.length() + priceText.length() + text2.length()
							+ endText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return out;
	}

	@Override
	protected void setTitleResource(int id) {
		super.setTitleResource(id);
		// These defaults are what a type matching no case ends up showing.
		String remark = "";
		String hint = "";
		String title = "发布";
		String dateTitle = "";
		switch (type) {
		case TYPE_GIFT_DATE:
			dateEdit.setVisibility(View.VISIBLE);
			giftTitleText.setVisibility(View.VISIBLE);
			customEdit.setVisibility(View.GONE);
			title = "发布礼金约会";
			dateTitle = "输入约会礼金";
			// gender == 1 picks the first set of texts, and any other value picks the second.
			if (currentUser.gender == 1) {
				remark = "礼金越高代表您的约会诚意越高，同时报名人数也越多";
				hint = "您愿赠予多少礼金找人约会？";
			} else {

				remark = "约会礼金由男士当面赠予，我们将根据礼金收取男士报名费用，以保证男士的诚意，请合理填写约会礼金";
				hint = "您想要多少礼金找人约会？";
			}
			break;
		case TYPE_CUSTOM_DATE:
			dateTitle = "设置定制内容";
			dateEdit.setVisibility(View.GONE);
			giftTitleText.setVisibility(View.GONE);
			customEdit.setVisibility(View.VISIBLE);
			dateTitleText.setText("输入定制内容");
			title = "发布定制约会";

			if (currentUser.gender == 1) {
				remark = "定制内容代表您的约会诚意，请合理填写";
				hint = "请输入您愿赠送的礼物，约会的时间、地点或特殊要求(限20字)";
			} else {
				remark = "请合理设置您想要的定制内容，为保证男士的诚意，我们将收取男士一定报名费用";
				hint = "您可以输入想要的礼物，约会的时间、地点或特殊要求(限20字)";
			}
			break;
		case TYPE_REQUEST_DATE:
			// The request types hide the input section and enable submit, since they have no
			// amount or text to check.
			dateTitleText.setVisibility(View.GONE);
			dateRemarkView.setVisibility(View.GONE);
			submitButton.setEnabled(true);
			title = "发布请客约会";
			if (currentUser.gender == 1) {
				remark = "喜欢她，拿出你的诚意请她出来吧";
				hint = "";
			} else {
				remark = "请选择您想要的男士请客内容，为保证男士的诚意，我们将收取男士一定报名费用";
				hint = "";
			}
			break;
		case TYPE_GIFT_INVITE:
			dateTitle = "输入约会礼金";
			dateEdit.setVisibility(View.VISIBLE);
			giftTitleText.setVisibility(View.VISIBLE);
			customEdit.setVisibility(View.GONE);
			title = "发布礼金邀约";

			if (currentUser.gender == 1) {
				remark = "赠她49朵玫瑰（49金币）发起邀约，若对方拒绝或您主动取消，将返还48金币，若对方接受可查看对方手机号并互发消息";
				hint = "您愿赠予多少礼金和她约会？";
			} else {
				remark = "请合理设置您想要的礼金约会，为保证男士的诚意，我们将收取男士一定报名费用";
				hint = "您想要多少礼金和他约会？";
			}

			break;
		case TYPE_CUSTOM_INVITE:
			dateTitle = "设置定制内容";
			dateEdit.setVisibility(View.GONE);
			giftTitleText.setVisibility(View.GONE);
			customEdit.setVisibility(View.VISIBLE);
			title = "发布定制邀约";

			if (currentUser.gender == 1) {
				remark = "赠她49朵玫瑰（49金币）发起邀约，若对方拒绝或您主动取消，将返还48金币，若对方接受可查看对方手机号并互发消息";
				hint = "请输入您愿赠送的礼物，约会的时间、地点或特殊要求(限20字)";
			} else {
				remark = "请合理设置您想要的定制内容，为保证男士的诚意，我们将收取男士一定报名费用";
				hint = "您可以输入想要的礼物，约会的时间地点或特殊要求(限20字)";
			}
			break;
		case TYPE_REQUEST_INVITE:
			dateTitleText.setVisibility(View.GONE);
			dateRemarkView.setVisibility(View.GONE);
			submitButton.setEnabled(true);
			title = "发布请客邀约";
			if (currentUser.gender == 1) {
				remark = "赠她9朵玫瑰（9金币）发起邀约，若对方拒绝或您主动取消，将返还8金币，若对方接受可互发消息";
				hint = "";
			} else {
				remark = "请选择您想要的男士请客内容，为保证男士的诚意，我们将收取男士一定报名费用";
				hint = "";
			}
			break;
		default:
			break;
		}
		remarkText.setText(remark);
		dateEdit.setHint(hint);
		customEdit.setHint(hint);
		titleText.setText(title);
		dateTitleText.setText(dateTitle);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The confirm button sends the invite using the content and selectedOption stored at
		// submit.
		case R.id.btn_sure:
			dialog.dismiss();
			showDialog();
			inviteDate(type, selectedOption, content, targetUin);
			break;
		case R.id.btn_cancel:
			dialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("member_lever", currentUser.memberLevel);
			AppUtils.startActivity(activity, MemberLevelActivity.class, bundle);
			break;
		case R.id.sub_btn:
			// The gift types take a numeric amount from dateEdit, and every other type takes free
			// text from customEdit.
			if (type == TYPE_GIFT_DATE || type == TYPE_GIFT_INVITE) {
				content = dateEdit.getText().toString().trim();
			} else {
				content = customEdit.getText().toString().trim();
			}
			// The gift types need at least 100. For example, "99" shows the toast and stops, while
			// "100" goes on to send.
			if ((type == TYPE_GIFT_DATE || type == TYPE_GIFT_INVITE)
					&& Integer.parseInt(content) < 100) {
				AppUtils.showToast(activity, "邀约最少金额100金币");
				break;
			}

			if (selectedOption == -1) {
				AppUtils.showToast(activity, "请选择邀约内容");
				break;
			}

			// The progress dialog is shown before the request is queued.
			showDialog();
			if (type == TYPE_GIFT_INVITE || type == TYPE_CUSTOM_INVITE
					|| type == TYPE_REQUEST_INVITE) {
				inviteDate(type, selectedOption, content, targetUin);
			} else {
				publishDate(type, selectedOption, content);
			}
			break;
		}

	}

	private void publishDate(int date_type, int figure_type, String content) {
		Map<String, Object> json = new HashMap<String, Object>();
		// The server's "type" key gets the activity type, and "date_type" gets the selected
		// option.
		json.put("type", date_type);// 约会类型
		json.put("date_type", figure_type);
		json.put("content", content);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The common parameters come first, followed by data, api and sign.
		addCommonParams(nameValuePairs);

		nameValuePairs.add(new BasicNameValuePair("data", AppUtils.toJson(json)));
		RequestSigner signer = new RequestSigner();
		// The same fixed string is signed in each of the three request methods, whatever the data
		// holds.
		String sign = signer.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		nameValuePairs.add(new BasicNameValuePair("api",
				"api.UserDatesManagerService.publish"));
		nameValuePairs.add(new BasicNameValuePair("sign", sign));

		// The response goes to PublishCallback, tagged with request code 30020.
		FetchTask fetcher = new FetchTask(new PublishCallback(this),
				nameValuePairs, 30020);
		this.dataManager.execute(fetcher);
	}

	private void inviteDate(int date_type, int figure_type, String content,
			int fUin) {
		Map<String, Object> json = new HashMap<String, Object>();
		// This maps the activity's invite types to the server's values: 100→1, 200→2, 300→3.
		if (date_type == TYPE_GIFT_INVITE) {
			inviteType = 1;
		} else if (date_type == TYPE_CUSTOM_INVITE) {
			inviteType = 2;
		} else if (date_type == TYPE_REQUEST_INVITE) {
			inviteType = 3;
		}
		json.put("i_type", inviteType);// 邀约类型
		json.put("date_type", figure_type);
		json.put("content", content);
		json.put("fuin", fUin);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		addCommonParams(nameValuePairs);

		nameValuePairs.add(new BasicNameValuePair("data", AppUtils.toJson(json)));
		RequestSigner signer = new RequestSigner();
		String sign = signer.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		nameValuePairs.add(new BasicNameValuePair("api",
				"api.UserInviteService.invite"));
		nameValuePairs.add(new BasicNameValuePair("sign", sign));

		// InviteCallback receives the content and option that were sent.
		FetchTask fetcher = new FetchTask(new InviteCallback(this, content,
				figure_type), nameValuePairs, 30027);
		this.dataManager.execute(fetcher);
	}

	private void sendPriceInvite(int date_type, String content, int fUin) {
		Map<String, Object> json = new HashMap<String, Object>();
		// date_type goes into "i_type" as it is, without the mapping that inviteDate applies.
		json.put("i_type", date_type);// 邀约类型
		json.put("content", content);
		json.put("fuin", fUin);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		addCommonParams(nameValuePairs);

		nameValuePairs.add(new BasicNameValuePair("data", AppUtils.toJson(json)));
		RequestSigner signer = new RequestSigner();
		String sign = signer.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		nameValuePairs.add(new BasicNameValuePair("api",
				"api.UserShopService.priceInvite"));
		nameValuePairs.add(new BasicNameValuePair("sign", sign));

		// The response goes to PriceInviteCallback under request code 30038.
		FetchTask fetcher = new FetchTask(new PriceInviteCallback(this),
				nameValuePairs, 30038);
		this.dataManager.execute(fetcher);
	}
}
