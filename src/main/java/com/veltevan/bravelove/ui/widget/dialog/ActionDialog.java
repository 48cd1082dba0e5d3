/*
 * Builds many small popups from one Dialog subclass. The type code given to the constructor picks,
 * in onCreate, a window gravity and a setup method; that method inflates a layout, fills its texts
 * from the public fields and wires its buttons. Callers assign those public fields and listeners
 * before the first show(), because onCreate reads them during that call. show() then sizes the
 * window from the screen width and widthRatio, which the progress setup shrinks. Buttons wired to
 * this dialog only dismiss it, while buttons wired to the caller's click listener leave dismissing
 * to the caller.
 */
package com.veltevan.bravelove.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.MyPhotoModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Acts as its own click listener so that close and cancel buttons can dismiss it without caller
 * code; onClick lists the ids it handles, and all other buttons go to the listener passed in.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

	/**
	 * Type codes matched by the switch in onCreate; a code with no case there, including the
	 * default 0, leaves the dialog with no content view set by this class.
	 */
	public static final int TYPE_PHOTO_CAMERA = 98;
	public static final int TYPE_PHOTO_ALBUM = 99;
	public static final int TYPE_UNUSED_100 = 100;
	public static final int TYPE_INPUT_PWD = 101;
	public static final int TYPE_DOUBLE_REMARK = 102;
	public static final int TYPE_PROGRESS = 103;
	public static final int TYPE_TITLE_DOUBLE = 104;
	public static final int TYPE_TITLE_SINGLE = 105;
	public static final int TYPE_DOUBLE = 106;
	public static final int TYPE_REPORT = 107;
	public static final int TYPE_UNUSED_108 = 108;
	public static final int TYPE_RECORD_ITEM = 109;
	public static final int TYPE_MY_VOICE_OPTION = 110;
	public static final int TYPE_GRAVITY_ONLY = 111;
	public static final int TYPE_HOME_INVITE = 112;
	public static final int TYPE_RECHARGE = 113;
	public static final int TYPE_PUBLISH = 114;
	public static final int TYPE_UNUSED_115 = 115;
	public static final int TYPE_UNUSED_116 = 116;
	public static final int TYPE_UNUSED_117 = 117;
	public static final int TYPE_UNUSED_118 = 118;
	public static final int TYPE_UNUSED_119 = 119;
	public static final int TYPE_UNUSED_120 = 120;
	public static final int TYPE_UNUSED_121 = 121;
	public static final int TYPE_UNUSED_122 = 122;
	public static final int TYPE_UNUSED_123 = 123;
	public static final int TYPE_TEL = 124;
	public static final int TYPE_PIC_OPTION = 125;
	public static final int TYPE_INFO_MORE = 126;
	public static final int TYPE_REJECT_REASON = 127;
	public static final int TYPE_CHAT_OPTION = 128;
	public static final int TYPE_CHECK_POINTS = 129;
	public static final int TYPE_PAY_MEDIA = 130;
	public static final int TYPE_REMARK_DOUBLE = 131;

	/**
	 * Fraction of the screen width used as the window width in show(); for example 0.8 on a
	 * 1080-pixel-wide screen gives 864 pixels.
	 */
	public float widthRatio = 0.8f;
	public boolean hideActions = false; // hides the photo and video buttons in the publish dialog
	public int unusedValue;
	/**
	 * Text fields read by the setup methods; each setup uses only some of them, and most skip a
	 * null value so that the layout's own text stays.
	 */
	public SpannableString remindText;
	public SpannableString remarkText;
	public MyPhotoModel photo;
	public String secondaryText;
	public String mainText;
	public String sureText;
	public String cancelText;
	/**
	 * Assigned by the password setup so that the caller's listener on the sure button can read the
	 * typed text; stays null for every other type.
	 */
	public EditText pwdEdit;
	public String pointText;
	public String titleText;
	/**
	 * Compared with 1 in the picture-option setup to choose buttons and labels; that setup also
	 * reads photo, so photo must be assigned before showing that type.
	 */
	public int albumType;
	/**
	 * Attached to the record button only in the record dialog; both must be set before the first
	 * show, since the setup reads them once.
	 */
	public View.OnTouchListener recordTouchListener;
	public View.OnLongClickListener recordLongClickListener;

	public RadioGroup.OnCheckedChangeListener checkedChangeListener;

	private Context context;
	/**
	 * Stays 0 for the two constructors without a type argument, and 0 matches no case in onCreate.
	 */
	private int dialogType = 0;
	/**
	 * Receives the action buttons of every type that wires it; the caller tells buttons apart by
	 * view id and decides whether to dismiss.
	 */
	private View.OnClickListener clickListener;

	/**
	 * Total countdown length in milliseconds; startCountdown ticks it once per second, so ten
	 * ticks at most.
	 */
	private static final int COUNTDOWN_MILLIS = 10000;
	/**
	 * No setup method here looks these views up; they must be assigned before startCountdown,
	 * whose timer callbacks touch them.
	 */
	TextView countdownText;
	View countdownView;
	View resendView;
	private CountdownTimer countdownTimer;

	public ActionDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public ActionDialog(Context context, int theme, int type) {
		super(context, theme);
		this.dialogType = type;
		this.context = context;
	}

	public ActionDialog(Context context, int theme, int type,
			RadioGroup.OnCheckedChangeListener listener,
			View.OnClickListener clickListener) {
		super(context, theme);
		this.dialogType = type;
		this.checkedChangeListener = listener;
		this.clickListener = clickListener;
		this.context = context;
	}

	public ActionDialog(Context context, int theme, int type,
			View.OnClickListener listener) {
		super(context, theme);
		this.dialogType = type;
		this.clickListener = listener;
		this.context = context;
	}

	public ActionDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate runs once, inside the first show(), so later changes to the public fields don't
		// reach the views already built.
		Window mWindow = getWindow();

		// Record, tel and chat-option dialogs sit at the bottom of the screen; every other handled
		// type is centred.
		switch (dialogType) {
		case TYPE_PHOTO_CAMERA:
			mWindow.setGravity(Gravity.CENTER);
			setupPhotoChoice(false);
			break;
		case TYPE_PHOTO_ALBUM:
			mWindow.setGravity(Gravity.CENTER);
			setupPhotoChoice(true);
			break;
		case TYPE_INPUT_PWD:
			mWindow.setGravity(Gravity.CENTER);
			setupInputPwdDialog();
			break;
		case TYPE_DOUBLE_REMARK:
			mWindow.setGravity(Gravity.CENTER);
			setupDoubleRemarkDialog();
			break;
		case TYPE_PROGRESS:
			mWindow.setGravity(Gravity.CENTER);
			setupProgressDialog();
			break;
		case TYPE_TITLE_DOUBLE:
			mWindow.setGravity(Gravity.CENTER);
			setupTitleDoubleDialog();
			break;
		case TYPE_TITLE_SINGLE:
			mWindow.setGravity(Gravity.CENTER);
			setupTitleSingleDialog();
			break;
		case TYPE_DOUBLE:
			mWindow.setGravity(Gravity.CENTER);
			setupDoubleDialog();
			break;
		case TYPE_REPORT:
			mWindow.setGravity(Gravity.CENTER);
			setupReportDialog();
			break;
		case TYPE_RECORD_ITEM:// 录制语音框
			mWindow.setGravity(Gravity.BOTTOM);
			setupRecordDialog();
			break;
		case TYPE_MY_VOICE_OPTION:
			mWindow.setGravity(Gravity.CENTER);
			setupVoiceOptionDialog();
			break;
		// Only positions the window; no layout is set for this type here.
		case TYPE_GRAVITY_ONLY:
			mWindow.setGravity(Gravity.CENTER);
			break;
		case TYPE_HOME_INVITE:
			mWindow.setGravity(Gravity.CENTER);
			setupInviteDialog();
			break;
		case TYPE_RECHARGE:
			mWindow.setGravity(Gravity.CENTER);
			setupRechargeDialog();
			break;
		case TYPE_PUBLISH:
			mWindow.setGravity(Gravity.CENTER);
			setupPublishDialog();
			break;
		case TYPE_TEL:
			mWindow.setGravity(Gravity.BOTTOM);
			setupTelDialog();
			break;
		case TYPE_PIC_OPTION:
			mWindow.setGravity(Gravity.CENTER);
			setupPicOption();
			break;
		case TYPE_INFO_MORE:
			mWindow.setGravity(Gravity.CENTER);
			setupInfoMoreDialog();
			break;
		case TYPE_REJECT_REASON:
			mWindow.setGravity(Gravity.CENTER);
			setupRejectReasonDialog();
			break;
		case TYPE_CHAT_OPTION:
			mWindow.setGravity(Gravity.BOTTOM);
			setupChatOptionDialog();
			break;
		case TYPE_CHECK_POINTS:
			mWindow.setGravity(Gravity.CENTER);
			setupCheckPointsDialog();
			break;
		case TYPE_PAY_MEDIA:
			mWindow.setGravity(Gravity.CENTER);
			setupPayMediaDialog();
			break;
		case TYPE_REMARK_DOUBLE:
			mWindow.setGravity(Gravity.CENTER);
			setupDoubleRemarkAltDialog();
			break;

		}
	}

	@Override
	public void show() {
		super.show();
		// Attributes are written after super.show() because onCreate, which can change widthRatio,
		// runs inside that call.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (AppUtils.screenWidth(context) * widthRatio);
		// Only the progress setup sets 0.4, giving a square window: on a 1080-pixel-wide screen,
		// 432 by 432. The exact float comparison holds because both sides come from the same
		// literal; any other ratio keeps the layout's height.
		if (widthRatio == 0.4f) {
			params.height = (int) (AppUtils.screenWidth(context) * widthRatio);
		}
		getWindow().setAttributes(params);
	}

	/**
	 * 选择照片弹出框
	 * 
	 * @param showAlbum
	 */
	private void setupPhotoChoice(boolean showAlbum) {
		// The camera entry always shows; the album entry is hidden for the camera type. Both go to
		// clickListener, so the caller distinguishes them by id.
		setContentView(R.layout.dlg_choose_photo);
		TextView camaraTxt = (TextView) findViewById(R.id.btn_camara);
		if (mainText != null)
			camaraTxt.setText(mainText);
		camaraTxt.setOnClickListener(clickListener);

		TextView albumTxt = (TextView) findViewById(R.id.btn_album);
		albumTxt.setOnClickListener(clickListener);

		if (secondaryText != null)
			albumTxt.setText(secondaryText);
		if (!showAlbum)
			albumTxt.setVisibility(View.GONE);
	}

	/** ----------- Image Option ---------- **/
	private void setupPicOption() {
		// Buttons and label come from two passes: the album-type pass, then the status pass, whose
		// label overwrites the first. For example, albumType 1, cover 0, status 0: the first pass
		// sets the private-album label, the second replaces it with the common-album label. A GONE
		// set by either pass is never undone by a later setText.
		setContentView(R.layout.dlg_pic_option);

		TextView coverTxt = (TextView) findViewById(R.id.set_cover_btn);
		coverTxt.setOnClickListener(clickListener);

		TextView moveTxt = (TextView) findViewById(R.id.move_serect_btn);
		moveTxt.setOnClickListener(clickListener);

		if (albumType == 1) {
			if (photo.cover == 1) {
				moveTxt.setVisibility(View.GONE);
			}
			moveTxt.setText("移到隐私相册");
		} else {
			coverTxt.setVisibility(View.GONE);
			moveTxt.setText("移到普通相册");
		}

		// Status 1 keeps the move button with the private-album label only when the user's gender
		// field is 2; otherwise the button is hidden.
		if (photo.status == 1) {
			if (AppUtils.getUserInfo(context).gender == 2) {
				moveTxt.setText("移到隐私相册");
			} else {
				moveTxt.setVisibility(View.GONE);
			}
		} else {
			moveTxt.setText("移到普通相册");
		}

		// Status 2 or 3 hides both the move and cover buttons regardless of the earlier passes;
		// the delete button below stays visible in every case.
		if (photo.status == 2
				|| photo.status == 3) {
			moveTxt.setVisibility(View.GONE);
			coverTxt.setVisibility(View.GONE);
		}

		TextView delTxt = (TextView) findViewById(R.id.del_btn);
		delTxt.setOnClickListener(clickListener);
	}

	/** ------------- Tel --------------- **/

	private void setupTelDialog() {
		// The call button goes to the caller and shows mainText when given; cancel dismisses
		// through onClick.
		setContentView(R.layout.dlg_tel);
		Button telTxt = (Button) findViewById(R.id.tel_btn);
		if (mainText != null)
			telTxt.setText(mainText);
		telTxt.setOnClickListener(clickListener);

		Button cancelTxt = (Button) findViewById(R.id.btn_cancel);
		cancelTxt.setOnClickListener(this);
	}

	/** ------------- Progress ------------- **/

	private void setupProgressDialog() {
		// The content text keeps the layout's default visibility unless mainText is given, in
		// which case it is filled and shown.
		setContentView(R.layout.dlg_progress);
		TextView contentTxt = (TextView) findViewById(R.id.content_txt);
		if (mainText != null) {
			contentTxt.setText(mainText);
			contentTxt.setVisibility(View.VISIBLE);
		}
		// Set here, before show() reads it, so the progress window becomes a square 40% of the
		// screen width.
		widthRatio = 0.4f;
	}

	/** ------------- Double Dialog ---------- **/
	private void setupDoubleDialog() {
		// Both buttons go to clickListener, so the caller must dismiss; the message is set from
		// mainText without a null check.
		setContentView(R.layout.dlg_double);

		// cancel
		Button cancelBTN = (Button) findViewById(R.id.cancel_btn);
		cancelBTN.setOnClickListener(clickListener);
		if (cancelText != null)
			cancelBTN.setText(cancelText);

		// sure
		Button sureBTN = (Button) findViewById(R.id.sure_btn);
		if (sureText != null)
			sureBTN.setText(sureText);
		sureBTN.setOnClickListener(clickListener);

		TextView remindTxt = (TextView) findViewById(R.id.remind_txt);
		remindTxt.setText(mainText);
	}

	/**
	 * Shares the double layout, but cancel dismisses by itself. Texts are applied in precedence
	 * order: remarkText overrides secondaryText in the remark line, and mainText overrides
	 * remindText in the message. The remark line becomes visible only when one of its two texts is
	 * set.
	 */
	private void setupDoubleRemarkDialog() {
		setContentView(R.layout.dlg_double);

		TextView remarkTxt = (TextView) findViewById(R.id.remark_txt);
		// cancel
		Button cancelBTN = (Button) findViewById(R.id.cancel_btn);
		cancelBTN.setOnClickListener(this);
		if (cancelText != null)
			cancelBTN.setText(cancelText);

		// sure
		Button sureBTN = (Button) findViewById(R.id.sure_btn);
		if (sureText != null)
			sureBTN.setText(sureText);
		sureBTN.setOnClickListener(clickListener);

		// remindTxt
		TextView remindTxt = (TextView) findViewById(R.id.remind_txt);
		if (secondaryText != null) {
			remarkTxt.setText(secondaryText);
			remarkTxt.setVisibility(View.VISIBLE);
		}
		if (remarkText != null) {
			remarkTxt.setText(remarkText);
			remarkTxt.setVisibility(View.VISIBLE);
		}
		if (remindText != null)
			remindTxt.setText(remindText);

		if (mainText != null)
			remindTxt.setText(mainText);

	}

	/**
	 * Same text precedence as the remark variant above, but cancel is routed to clickListener, so
	 * closing is left to the caller.
	 */
	private void setupDoubleRemarkAltDialog() {
		setContentView(R.layout.dlg_double);

		TextView remarkTxt = (TextView) findViewById(R.id.remark_txt);
		// cancel
		Button cancelBTN = (Button) findViewById(R.id.cancel_btn);
		cancelBTN.setOnClickListener(clickListener);
		if (cancelText != null)
			cancelBTN.setText(cancelText);

		// sure
		Button sureBTN = (Button) findViewById(R.id.sure_btn);
		if (sureText != null)
			sureBTN.setText(sureText);
		sureBTN.setOnClickListener(clickListener);

		// remindTxt
		TextView remindTxt = (TextView) findViewById(R.id.remind_txt);
		if (secondaryText != null) {
			remarkTxt.setText(secondaryText);
			remarkTxt.setVisibility(View.VISIBLE);
		}
		if (remarkText != null) {
			remarkTxt.setText(remarkText);
			remarkTxt.setVisibility(View.VISIBLE);
		}
		if (remindText != null)
			remindTxt.setText(remindText);
		if (mainText != null)
			remindTxt.setText(mainText);
	}

	// 单按钮 通用提示框
	private void setupTitleSingleDialog() {
		// The single button only dismisses; mainText, applied last, wins over remindText in the
		// message.
		setContentView(R.layout.dlg_title_single_dlg);
		TextView singleBTN = (TextView) findViewById(R.id.single_btn);
		if (sureText != null)
			singleBTN.setText(sureText);
		singleBTN.setOnClickListener(this);

		TextView msgTxt = (TextView) findViewById(R.id.remind_txt);
		if (remindText != null)
			msgTxt.setText(remindText);
		if (mainText != null)
			msgTxt.setText(mainText);
	}

	// 双按钮 通用提示框
	private void setupTitleDoubleDialog() {

		// Here the order is reversed: remindText, applied last, wins over mainText in the message.
		// secondaryText fills the title, and cancel dismisses while sure goes to the caller.
		setContentView(R.layout.dlg_title_double_dlg);
		Button cancelBTN = (Button) findViewById(R.id.btn_cancel);
		cancelBTN.setOnClickListener(this);
		if (cancelText != null)
			cancelBTN.setText(cancelText);

		// sure
		Button sureBTN = (Button) findViewById(R.id.btn_sure);
		if (sureText != null)
			sureBTN.setText(sureText);
		sureBTN.setOnClickListener(clickListener);

		// title
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		if (secondaryText != null)
			titleTxt.setText(secondaryText);

		TextView remindTxt = (TextView) findViewById(R.id.remind_txt);
		if (mainText != null)
			remindTxt.setText(mainText);
		if (remindText != null)
			remindTxt.setText(remindText);
	}

	/**
	 * Hides the resend view while keeping its space, shows the countdown view and starts a new
	 * 10-second timer ticking each second; onFinish swaps the two views back.
	 */
	public void startCountdown() {
		resendView.setVisibility(View.INVISIBLE);
		countdownView.setVisibility(View.VISIBLE);
		countdownTimer = new CountdownTimer(COUNTDOWN_MILLIS,
				1000L);
		countdownTimer.start();
	}

	/**
	 * Integer division drops the remainder, so 9,987 ms left shows "9" and 999 ms would show "0".
	 */
	private String formatSeconds(long millis) {
		return Long.toString(millis / 1000);
	}

	/**
	 * Inner class so its callbacks reach the dialog's countdown views and the formatting helper.
	 */
	class CountdownTimer extends CountDownTimer {
		public CountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			resendView.setVisibility(View.VISIBLE);
			countdownView.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			countdownText.setText(formatSeconds(millisUntilFinished));
		}
	}

	@Override
	public void onClick(View v) {
		// Every id handled here simply dismisses; these are the close and cancel ids the setups
		// wire to this dialog, and a view with any other id does nothing.
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.dismiss();
			break;
		case R.id.cancel_btn:
			this.dismiss();
			break;
		case R.id.close_btn:
			this.dismiss();
			break;
		case R.id.btn_no:
			this.dismiss();
			break;
		case R.id.single_btn:
			this.dismiss();
			break;
		}
	}

	/** ----------------- Report ------------------- **/

	private void setupReportDialog() {
		// Four report choices go to clickListener, told apart by id; cancel dismisses.
		setContentView(R.layout.dlg_choose_report);

		TextView txt01 = (TextView) findViewById(R.id.btn_type_01);
		txt01.setOnClickListener(clickListener);

		TextView txt02 = (TextView) findViewById(R.id.btn_type_02);
		txt02.setOnClickListener(clickListener);

		TextView txt03 = (TextView) findViewById(R.id.btn_type_03);
		txt03.setOnClickListener(clickListener);

		TextView txt04 = (TextView) findViewById(R.id.btn_type_04);
		txt04.setOnClickListener(clickListener);

		TextView cancelTxt = (TextView) findViewById(R.id.btn_cancel);
		cancelTxt.setOnClickListener(this);

	}

	private void setupInputPwdDialog() {
		// The sure button goes to the caller, which reads pwdEdit; the close image dismisses.
		setContentView(R.layout.dlg_input_pwd);

		pwdEdit = (EditText) findViewById(R.id.input_pwd_edit);

		Button sureBTN = (Button) findViewById(R.id.sure_btn);
		sureBTN.setOnClickListener(clickListener);

		ImageView closeBTN = (ImageView) findViewById(R.id.close_btn);
		closeBTN.setOnClickListener(this);
	}

	private void setupRecordDialog() {
		// Both listeners come from the public record fields, so the caller handles the long press
		// and touch events itself.
		setContentView(R.layout.dlg_record_item);

		Button recordBTN = (Button) findViewById(R.id.record_btn);
		recordBTN.setOnLongClickListener(recordLongClickListener);
		recordBTN.setOnTouchListener(recordTouchListener);
	}

	private void setupVoiceOptionDialog() {
		// The delete entry is wired but hidden right after, so only play and record are offered,
		// together with a cancel that dismisses.
		setContentView(R.layout.dlg_my_voice_option);
		TextView txt01 = (TextView) findViewById(R.id.play_voice_btn);
		txt01.setOnClickListener(clickListener);

		TextView txt02 = (TextView) findViewById(R.id.record_btn);
		txt02.setOnClickListener(clickListener);

		TextView txt03 = (TextView) findViewById(R.id.del_voice_btn);
		txt03.setOnClickListener(clickListener);
		txt03.setVisibility(View.GONE);

		TextView cancelTxt = (TextView) findViewById(R.id.cancel_btn);
		cancelTxt.setOnClickListener(this);

	}

	/* ------- Home -------------- */
	private void setupInviteDialog() {
		// All four entries, report included, go to clickListener; no button here dismisses, so
		// closing is up to the caller or the dialog's cancel behaviour.
		setContentView(R.layout.dlg_home_invite);
		findViewById(R.id.invite_dinner_btn).setOnClickListener(clickListener);
		findViewById(R.id.invite_custom_btn).setOnClickListener(clickListener);
		findViewById(R.id.invite_gift_btn).setOnClickListener(clickListener);
		findViewById(R.id.report_btn).setOnClickListener(clickListener);
	}

	/* ------- Date Detail -------------- */
	private void setupInfoMoreDialog() {
		setContentView(R.layout.dlg_info_more);
		((TextView) findViewById(R.id.dinner_date_btn)).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.date_btn)).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.custom_date_btn)).setOnClickListener(clickListener);
		TextView contactTxt = (TextView) findViewById(R.id.contact_btn);
		contactTxt.setOnClickListener(clickListener);
		// The contact label is picked by whether the user's gender field is 1.
		if (AppUtils.getUserInfo(context).gender == 1)
			contactTxt.setText("联系她");
		else
			contactTxt.setText("联系他");
		((TextView) findViewById(R.id.report_btn)).setOnClickListener(clickListener);
	}

	/* ------- Recharge -------------- */
	private void setupRechargeDialog() {
		// Both buttons go to the caller; nothing in this setup dismisses the dialog.
		setContentView(R.layout.dlg_recharge);
		// Recharge
		Button rechargeTxt = (Button) findViewById(R.id.recharge_btn);
		rechargeTxt.setOnClickListener(clickListener);
		// Invite
		Button NoTxt = (Button) findViewById(R.id.invite_btn);
		NoTxt.setOnClickListener(clickListener);

	}

	/* ------- Reject Reason-------------- */
	private void setupRejectReasonDialog() {
		// Three reasons go to the caller, told apart by id; cancel dismisses.
		setContentView(R.layout.dlg_reject_invite_reason);
		// reason01
		TextView reason01Txt = (TextView) findViewById(R.id.reason_01_btn);
		reason01Txt.setOnClickListener(clickListener);
		// reason02
		TextView reason02Txt = (TextView) findViewById(R.id.reason_02_btn);
		reason02Txt.setOnClickListener(clickListener);
		// reason03
		TextView reason03Txt = (TextView) findViewById(R.id.reason_03_btn);
		reason03Txt.setOnClickListener(clickListener);
		// cancel
		TextView NoTxt = (TextView) findViewById(R.id.cancel_btn);
		NoTxt.setOnClickListener(this);
	}

	/* ------- Publish-------------- */
	private void setupPublishDialog() {
		setContentView(R.layout.dlg_publish);

		// Entertain
		findViewById(R.id.entertain_btn).setOnClickListener(clickListener);

		// custom
		findViewById(R.id.my_custom_date_btn).setOnClickListener(clickListener);

		// gift
		findViewById(R.id.gift_date_btn).setOnClickListener(clickListener);

		// Common Photo
		View commAlbum = findViewById(R.id.common_photo_btn);
		commAlbum.setOnClickListener(clickListener);

		View videoAlbum = findViewById(R.id.video_btn);
		videoAlbum.setOnClickListener(clickListener);

		// private photo
		View privatePhotoBTN = findViewById(R.id.privacy_photo_btn);
		privatePhotoBTN.setOnClickListener(clickListener);

		// common div
		View dateZoneCommonDiv = findViewById(R.id.other);

		// When the gender field is 1, the private photo entry is removed and the view with id
		// other turns INVISIBLE, keeping its space in the layout.
		if (AppUtils.getUserInfo(context).gender == 1) {
			privatePhotoBTN.setVisibility(View.GONE);
			dateZoneCommonDiv.setVisibility(View.INVISIBLE);
		}

		// Applied after the gender check, so a button hidden by either check stays GONE.
		if (hideActions) {
			commAlbum.setVisibility(View.GONE);
			videoAlbum.setVisibility(View.GONE);
			privatePhotoBTN.setVisibility(View.GONE);
		}
	}

	/**----------------Chat Option-----------------**/
	private void setupChatOptionDialog() {
		setContentView(R.layout.dlg_chat_option);
		// Btn01
		Button redPacket = (Button) findViewById(R.id.btn_01);
		redPacket.setOnClickListener(clickListener);

		Button sendGift = (Button) findViewById(R.id.btn_02);
		sendGift.setOnClickListener(clickListener);

		// Btn03
		Button contactBTN = (Button) findViewById(R.id.btn_03);
		contactBTN.setOnClickListener(clickListener);

		// Btn04
		Button invitationBTN = (Button) findViewById(R.id.btn_04);
		invitationBTN.setOnClickListener(clickListener);

		// Btn05
		Button reportBTN = (Button) findViewById(R.id.btn_05);
		reportBTN.setOnClickListener(clickListener);

		// close
		Button cancleTxt = (Button) findViewById(R.id.cancel_btn);
		cancleTxt.setOnClickListener(this);

		// The gift label is picked by whether the user's gender field is 1; the other four entries
		// go to the caller and cancel dismisses.
		if (AppUtils.getUserInfo(context).gender == 1) {
			sendGift.setText("送她礼物");
		} else {
			sendGift.setText("送他礼物");
		}

	}

	/** ---------- Check Points --------**/
	private void setupCheckPointsDialog() {
		// Title and point text come from titleText and pointText without null checks; cancel
		// dismisses.
		setContentView(R.layout.dlg_check_points);
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText(titleText);
		TextView pointTxt = (TextView) findViewById(R.id.point_txt);
		pointTxt.setText(pointText);
		Button cancelBTN = (Button) findViewById(R.id.cancel_btn);
		cancelBTN.setOnClickListener(this);

	}

	/** ---------- Pay Media --------**/
	private void setupPayMediaDialog() {
		// The title comes from mainText; yes and VIP go to the caller, while no dismisses through
		// the btn_no case in onClick.
		setContentView(R.layout.dlg_pay_media);
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText(mainText);
		TextView yesTxt = (TextView) findViewById(R.id.btn_yes);
		TextView noTxt = (TextView) findViewById(R.id.btn_no);
		TextView vipTxt = (TextView) findViewById(R.id.btn_vip);
		yesTxt.setOnClickListener(clickListener);
		vipTxt.setOnClickListener(clickListener);
		noTxt.setOnClickListener(this);

	}
}
