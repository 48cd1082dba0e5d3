/*
 * Runs a one-to-one chat screen with the user whose id is held in uin. It builds the input bar:
 * text with emoji pages, hold-to-record voice, and an extra panel for album photos, the camera and
 * location. Messages live in an in-memory list of MessageRecord that is mirrored into the local
 * database and shown through ChatListAdapter2. Each outgoing message is added to that list,
 * inserted into the database and then sent through a FetchTask whose result goes to a per-request
 * handler class. Text and location records go straight to uploadMessage, while picture and voice
 * records first ask for an upload token. Pushed messages for this peer arrive through a broadcast
 * receiver that is registered in onCreate and unregistered in onDestroy.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.ChatListAdapter2;
import com.veltevan.bravelove.app.db.model.UserProfileHolderModel;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.KeyboardListenRelativeLayout;
import com.veltevan.bravelove.ui.widget.PageControlView;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.ui.widget.dialog.PickerDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.ServiceClient;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Implements XListViewListener2 so the list view can call back into onRefresh and onTouch.
 */
public class ChatActivity extends BaseActivity implements XListView.XListViewListener2 {
	/**
	 * Broadcast action that MessageReceiver listens for; the receiver compares against the same
	 * literal and reads the msg_uid and msg_time extras.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.veltevan.bravelove.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_MSG_TIME = "msg_time";
	public static final String KEY_MSG_UID = "msg_uid";
	public static final String KEY_MSG_LOGO_URL = "msg_logo_url";
	public static final String KEY_MSG_NICK_NAME = "msg_nick_name";
	/**
	 * Message type codes stored in MessageRecord.msgType and sent as the "type" field; sendMessage
	 * switches on the literal values 1 to 4, which must stay equal to these.
	 */
	public static final int MSG_TYPE_TEXT = 1;
	public static final int MSG_TYPE_PICTURE = 2;
	public static final int MSG_TYPE_VOICE = 3;
	public static final int MSG_TYPE_LOCATION = 4;
	/**
	 * Panel codes; onClick posts the same numbers 1, 2 and 4 to uiHandler after a 200 ms delay.
	 */
	public static final int PANEL_HIDE = 1;
	public static final int PANEL_SMILE = 2;
	public static final int PANEL_KEYBOARD = 3;
	public static final int PANEL_MORE = 4;
	/**
	 * Recording limits and state are static, so every ChatActivity instance shares them and they
	 * keep their values between instances.
	 */
	static int MAX_RECORD_TIME = 60;
	static int MIN_RECORD_TIME = 1;
	static int RECORD_IDLE = 0;
	static int RECORD_RUNNING = 1;
	static int RECORD_DONE = 2;
	static int recordState = RECORD_IDLE;
	static float recordTime = 0.0F;
	static double voiceValue = 0.0D;

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int REQUEST_CHOOSE_PHOTO = 3020;
	private static final int REQUEST_TAKE_PHOTO = 3021;
	/**
	 * Static flag, set true in onResume and false in onPause, so other code can check whether a
	 * chat screen is in the foreground without a reference to it.
	 */
	public static boolean isForeground = false;
	int recordCount;
	ActionDialog locationDialog;
	String inputText;
	Editable inputEditable;
	private MediaPlayer mediaPlayer = null;
	private MediaRecorder mediaRecorder = null;
	private AnimationDrawable animDrawable = null;
	/**
	 * Two-icon arrays: index 0 is the normal icon and index 1 the alternate one; the smile button
	 * shows [1] while the emoji panel opens, and the record button shows [1] while the bar is in
	 * voice mode.
	 */
	private final int[] smileIcons = { R.drawable.ic_smile_btn_drawable, R.drawable.ic_smile_s};
	private final int[] recordIcons = { R.drawable.ic_record_btn_drawable, R.drawable.ic_keyboard_btn_drawable};
	/**
	 * Backing list for chatAdapter; loadChatHistory may replace this reference before the adapter
	 * is built, and after that the adapter and this field share one list.
	 */
	List<MessageRecord> messages = new ArrayList<MessageRecord>();
	/**
	 * Peer user id, read from the "uin" extra; it becomes userId on outgoing records and is
	 * compared with friendId on stored and pushed ones.
	 */
	public int uin;
	String phoneNum;
	public String nickName = "";
	public String logoUrl;
	UserProfileHolderModel chatUser;
	ImageView vipIcon;
	ImageView diamondIcon;
	ImageView dialogImage;
	int touchDownX;
	int touchDownY;
	int touchY;
	private ImageView backButton;
	private TextView nickText;
	private ImageView recordButton;
	private ImageView smileButton;
	private TextView recordVoiceButton;
	ImageView sendButton;
	EditText inputEdit;
	private File tempPhotoFile;
	private String photoPath;
	private View cameraImg;
	private View locImg;
	private View photoImg;
	private Thread recordThread;
	View inputEditView;
	private ViewPager emojiPager;
	PageControlView pageControl;
	View smileView;
	View moreView;
	private View extraView;
	private List<EmojiGridAdapter> gridAdapters;
	StringBuffer textBuffer;
	ChatListAdapter2 chatAdapter;
	String recordPath;
	Dialog recordingDialog;
	private MessageReceiver recordReceiver;
	View chatView;
	View bottomView;
	/**
	 * Listener objects are built during field initialisation and receive this activity, so they
	 * are ready before findTitleViews attaches them.
	 */
	View.OnTouchListener touchListener = new VoiceTouchListener(this);
	View.OnFocusChangeListener focusListener = new ChatFocusListener(this);
	private View.OnClickListener emojiClick = new EmojiClickListener(this);
	private View.OnClickListener voiceClick = new ChatItemClickListener2(this);
	View.OnLongClickListener voiceLongListener = new VoiceRecordLongClickListener2(this);
	private View.OnClickListener voiceLongClick = new ChatProfileClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new ChatPageChangeListener(this);
	private Runnable recordRunnable = new VoiceRecordTimer(this);
	Html.ImageGetter imageGetter = new EmojiImageGetter(this);
	UserProfile userProfile = new UserProfile();
	AdapterView.OnItemClickListener giftItemClick = new ChatItemClickListener(this);
	private TextView contactBtn;
	private TextView dateBtn;
	private ActionDialog dialogContact;
	private ActionDialog dialogMore;
	ActionDialog dialogInvite;
	ActionDialog dialogLocation;
	PickerDialog giftDialog;
	/**
	 * Codes copied into pendingType just before a call or SMS intent is started.
	 */
	private int callType = 1;
	private int smsType = 2;
	private int pendingType;
	ActionDialog dialogGift;
	private ActionDialog dialogDate;
	ServiceClient serviceClient;
	private Handler userInfoHandler = new ChatInfoHandler(this);
	private boolean locationPending = false;
	/**
	 * Index into messages of the voice item being played, or -1 for none; startRecording uses it
	 * to stop playback first.
	 */
	int playingIndex = -1;
	int pendingCount;
	/**
	 * Page counter bumped by onRefresh; starts at 1.
	 */
	int pageIndex = 1;
	boolean firstLoad = true;
	BaiduMap.OnMapClickListener mapClickListener = new ChatMapClickListener(this);
	TextWatcher textWatcher = new ChatInputWatcher(this);
	View.OnClickListener contactClick = new ChatReportDialogClickListener(this);
	boolean uploading = false;
	Handler uiHandler = new ChatInputHandler(this);
	boolean isRecording = false;
	MediaPlayer.OnCompletionListener completionListener = new VoicePlaybackListener(this);
	boolean isPlaying = false;

	/**
	 * Reads the peer's nick name, logo URL, uin and phone from the intent extras. Without extras,
	 * nickName stays "", uin stays 0 and the other fields stay null. The temp photo file has a
	 * fixed name, so each camera capture overwrites the previous one. The receiver is registered
	 * here, before the layout exists, and is released in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tempDir = StorageUtils.getTempDir();
		this.tempPhotoFile = new File(tempDir + "temp_pic.jpg");
		registerMessageReceiver();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.nickName = extras.getString("nick_name");
			this.logoUrl = extras.getString("logo_url");
			this.uin = extras.getInt("uin");
			this.phoneNum = extras.getString("phone_num");
		}
		// setTitleResource, overridden below, reads nickText, which findTitleViews must already
		// have assigned.
		initLayout(R.layout.activity_chat, R.string.title_chat);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		this.vipIcon = (ImageView) findViewById(R.id.ic_vip);
		this.diamondIcon = (ImageView) findViewById(R.id.ic_diamand);
		this.photoImg = findViewById(R.id.photo_img);
		this.cameraImg = findViewById(R.id.camara_img);
		this.locImg = findViewById(R.id.loc_img);
		this.photoImg.setOnClickListener(this);
		this.cameraImg.setOnClickListener(this);
		this.locImg.setOnClickListener(this);
		this.rightView = (ImageView) findViewById(R.id.right_view);
		this.rightView.setOnClickListener(this);
		this.rightView.setVisibility(View.VISIBLE);
		this.rightText = (TextView) findViewById(R.id.right_txt);
		this.rightText.setOnClickListener(this);
		// For uin 6 the options icon on the right is hidden, so the right_view menu cannot be
		// opened.
		if (this.uin == 6) {
			this.rightView.setVisibility(View.GONE);
		}
		this.backButton = (ImageView) findViewById(R.id.back_btn);
		this.nickText = (TextView) findViewById(R.id.nick_txt);

		this.backButton.setOnClickListener(this);
		this.chatView = findViewById(R.id.chat_view);
		this.bottomView = findViewById(R.id.bottom_view);
		this.contactBtn = (TextView) findViewById(R.id.contact_btn);
		this.contactBtn.setOnClickListener(this);
		this.dateBtn = (TextView) findViewById(R.id.date_btn);
		this.dateBtn.setOnClickListener(this);
		this.recordButton = (ImageView) findViewById(R.id.ic_record_btn);
		this.smileButton = (ImageView) findViewById(R.id.ic_smile_btn);
		this.sendButton = (ImageView) findViewById(R.id.send_btn);
		this.sendButton.setOnClickListener(this);
		// The send button's tag is its mode: 0 means it toggles the extra panel, and 1 means it
		// sends the typed text; onClick reads this tag.
		this.sendButton.setTag(0);
		this.recordButton.setOnClickListener(this);
		this.smileButton.setOnClickListener(this);
		this.inputEditView = findViewById(R.id.input_edit_view);
		this.inputEdit = (EditText) findViewById(R.id.input_edit);
		this.inputEdit.setOnClickListener(this);
		this.inputEdit.setOnFocusChangeListener(this.focusListener);
		this.inputEdit.addTextChangedListener(this.textWatcher);
		this.recordVoiceButton = (TextView) findViewById(R.id.record_voice_btn);
		this.recordVoiceButton.setOnLongClickListener(this.voiceLongListener);
		this.recordVoiceButton.setOnTouchListener(this.touchListener);
		this.emojiPager = (ViewPager) findViewById(R.id.mViewPager);
		this.emojiPager.setOnPageChangeListener(this.pageChangeListener);
		this.pageControl = (PageControlView) findViewById(R.id.book_page_id);
		// The page dots count equals the number of emoji pages; initEmojiPager builds only four
		// grid adapters, so EMOJI_RES_IDS must not have more than four pages.
		this.pageControl.pageCount = AppConstants.EMOJI_RES_IDS.length;
		this.pageControl.setCurrentPage(0);
		this.smileView = findViewById(R.id.smile_view);
		this.moreView = findViewById(R.id.more_view);
		this.listView = (XListView) findViewById(R.id.xlistview);
		// Pull-to-refresh and load-more are both switched off, so onRefresh only runs if something
		// else triggers it.
		this.listView.setPullRefreshEnable(false);
		this.listView.setPullLoadEnable(false);
		this.listView.setXListViewListener(this);
		// Registers this activity so a touch on the list calls onTouch, which collapses the panels
		// and the keyboard.
		this.listView.setOnTouchDo(this);
		KeyboardListenRelativeLayout keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboardRelativeLayout);
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardBackgroundListener(this));
	}

	/**
	 * Builds the emoji pager and its per-page grid adapters. instantiateItem looks up gridAdapters
	 * by page index, so this list must hold an adapter for every page before the pager creates its
	 * pages. It then shows the dialog and requests the peer's profile.
	 */
	private void initEmojiPager() {
		EmojiPagerAdapter emojiAdapter = new EmojiPagerAdapter(activity, this);
		this.emojiPager.setAdapter(emojiAdapter);
		List<EmojiGridAdapter> adapters = new ArrayList<EmojiGridAdapter>();
		this.gridAdapters = adapters;
		this.gridAdapters.add(new EmojiGridAdapter(0));
		this.gridAdapters.add(new EmojiGridAdapter(1));
		this.gridAdapters.add(new EmojiGridAdapter(2));
		this.gridAdapters.add(new EmojiGridAdapter(3));
		showDialog();
		loadUserSimpleInfo(this.uin);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		this.pageIndex += 1;
		loadMessages();
	}

	final void loadMessages() {
		// Runs the history load on a background thread; the adapter is built or refreshed in
		// onPostExecute on the UI thread.
		new SendMessageTask().execute(new Integer[0]);
	}

	/**
	 * Called during layout set-up. It shows the peer's nick name, builds the emoji pager, which
	 * also starts the profile request, and starts the location client. When the first fix arrives,
	 * onLocationUpdated runs with locationPending false and stamps the location onto the loaded
	 * messages.
	 */
	@Override
	protected void setTitleResource(int resId) {
		super.setTitleResource(resId);
		this.nickText.setText(this.nickName);
		initEmojiPager();
		this.locationClient.start();
	}

	/**
	 * Mode 1 shows the send icon and sets tag 1; any other value shows the add icon and sets tag
	 * 0.
	 */
	private void updateSendButton(int mode) {
		if (mode == 1) {
			this.sendButton.setImageResource(R.drawable.send_btn_drawable);
			this.sendButton.setTag(1);
		} else {
			this.sendButton.setImageResource(R.drawable.ic_add_drawable);
			this.sendButton.setTag(0);
		}
	}

	/**
	 * Calls the base handler first, then dispatches on the view id. Several ids here belong to
	 * buttons inside ActionDialog and PickerDialog instances that were given this activity as
	 * their click listener.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.contact_btn:
			// The prompt text depends on two things. Wording that also mentions seeing the phone
			// number is used only when the peer's profile settings exist and phoneVisible is 1. A
			// current user with gender 1 gets the "her" wording, and anyone else gets the "him"
			// wording.
			this.dialogGift = new ActionDialog(this.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK, this.contactClick);
			if ((this.userProfile.settings == null) || (this.userProfile.settings.phoneVisible != 1)) {
				if (this.currentUser.gender == 1) {
					this.dialogGift.mainText = "赠她98朵玫瑰（98金币）和她聊天，支付成功后可发消息";
				} else {
					this.dialogGift.mainText = "赠他98朵玫瑰（98金币）和他聊天，支付成功后可发消息";
				}
			} else {
				if (this.currentUser.gender == 1) {
					this.dialogGift.mainText = "赠她98朵玫瑰（98金币）和她聊天，支付成功后可查看对方手机号并互发消息";
				} else {
					this.dialogGift.mainText = "赠他98朵玫瑰（98金币）和他聊天，支付成功后可查看对方手机号并互发消息";
				}

			}
			this.dialogGift.show();
			break;
		case R.id.date_btn:
			this.dialogDate = new ActionDialog(this.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_HOME_INVITE, this);
			this.dialogDate.show();
			break;
		case R.id.ic_record_btn:
			this.listView.setSelection(this.listView.getBottom());
			// Toggles between text mode and voice mode. Entering voice mode hides the keyboard and
			// forces the add icon. Leaving it restores the send or add icon depending on whether
			// the input is empty, then refocuses the input.
			if (this.inputEditView.getVisibility() == View.VISIBLE) {
				this.inputEditView.setVisibility(View.GONE);
				this.recordVoiceButton.setVisibility(View.VISIBLE);
				updateSendButton(0);
				AppUtils.hideKeyboard(this.activity);
				this.recordButton.setImageResource(this.recordIcons[1]);
			} else {
				this.inputEditView.setVisibility(View.VISIBLE);
				this.recordVoiceButton.setVisibility(View.GONE);
				if (inputEdit.getText().toString().equals("")) {
					updateSendButton(0);
				} else {
					updateSendButton(1);
				}
				this.inputEdit.requestFocus();
				AppUtils.showKeyboard(this.activity, this.inputEdit);
				this.recordButton.setImageResource(this.recordIcons[0]);
			}
			hideMoreView();
			hideSmileView();
			break;
		case R.id.input_edit:
			this.listView.setSelection(this.listView.getBottom());
			hideSmileView();
			hideMoreView();
			break;
		case R.id.ic_smile_btn:
			this.listView.setSelection(this.listView.getBottom());
			// Opening the emoji panel hides the keyboard first and posts message 2 after 200 ms.
			// Closing it posts message 1, hides the panel and brings the keyboard back.
			if (this.smileView.getVisibility() == View.GONE) {
				this.smileButton.setImageResource(this.smileIcons[1]);
				AppUtils.hideKeyboard(this.activity);
				this.uiHandler.sendEmptyMessageDelayed(2, 200L);
			} else {
				this.uiHandler.sendEmptyMessageDelayed(1, 200L);
				hideSmileView();
				AppUtils.showKeyboard(this.activity, this.inputEdit);
			}
			hideMoreView();
			break;
		case R.id.send_btn:
			// Tag 0 toggles the extra panel, forcing text mode and dropping focus while it opens.
			// Tag 1 falls past this block to send the typed text.
			if (((Integer) view.getTag()).intValue() == 0) {
				this.listView.setSelection(this.listView.getBottom());
				if (this.moreView.getVisibility() == View.GONE) {
					this.recordButton.setImageResource(this.recordIcons[0]);
					AppUtils.hideKeyboard(this.activity);
					this.inputEditView.setVisibility(View.VISIBLE);
					this.inputEdit.clearFocus();
					this.recordVoiceButton.setVisibility(View.GONE);
					this.uiHandler.sendEmptyMessageDelayed(4, 200L);
				} else {
					this.uiHandler.sendEmptyMessageDelayed(1, 200L);
					hideMoreView();
					if (this.inputEdit.getText().toString().equals("")) {
						updateSendButton(0);
					} else {
						updateSendButton(1);
					}
					this.inputEdit.requestFocus();
					AppUtils.showKeyboard(this.activity, this.inputEdit);
					this.recordButton.setImageResource(this.recordIcons[0]);
				}
				hideSmileView();
				break;
			}
			// Text is read from inputEdit inside sendMessage, so the content argument is ignored
			// here.
			sendMessage(MSG_TYPE_TEXT, "", 0);
			break;
		case R.id.photo_img:
			Bundle bundle = new Bundle();
			bundle.putInt("remain_num", 1);
			AppUtils.openActivityForResult(this.activity, ChooseAlbumActivity.class, bundle, REQUEST_CHOOSE_PHOTO);
			break;
		case R.id.camara_img:
			// The camera is only offered when external storage is mounted. The capture is written
			// to tempPhotoFile, and a missing camera app is silently ignored.
			String str = Environment.getExternalStorageState();
			if (str.equals("mounted")) {
				try {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					Uri uri = Uri.fromFile(this.tempPhotoFile);
					intent.putExtra("orientation", 0);
					intent.putExtra("output", uri);
					startActivityForResult(intent, REQUEST_TAKE_PHOTO);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		case R.id.loc_img:
			// Asks for confirmation. sure_btn then dismisses this dialog, sets locationPending and
			// restarts the location client, so the next fix sends the location message.
			this.locationDialog = new ActionDialog(this.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK, this);
			this.locationDialog.mainText = "是否发送位置信息？";
			this.locationDialog.show();
			break;
		case R.id.sure_btn:
			this.locationDialog.dismiss();
			showDialog();
			this.locationPending = true;
			this.locationClient.start();
			break;
		case R.id.btn_01:
			this.dialogMore.dismiss();
			Bundle bundle1 = new Bundle();
			bundle1.putBoolean("myself", false);
			bundle1.putInt("fuin", this.uin);
			AppUtils.openActivity(this.activity, MyActivity.class, bundle1);
			break;
		case R.id.btn_02:
			this.dialogMore.dismiss();
			// Gift picker: pickType is 10 when the current user's gender is 1, otherwise 9. The
			// item and label arrays come from resources.
			this.giftDialog = new PickerDialog(this.activity, R.style.MyNoAnimDialog, 1, this.giftItemClick);
			if (this.currentUser.gender == 1) {
				this.giftDialog.pickType = 10;
			} else {
				this.giftDialog.pickType = 9;

			}
			this.giftDialog.items = this.activity.getResources().getStringArray(R.array.gift_type);
			this.giftDialog.labels = this.activity.getResources().getStringArray(R.array.gift_money_type);
			this.giftDialog.show();
			break;
		case R.id.btn_03:
			this.dialogMore.dismiss();
			// pendingType is recorded before checking the number. An empty phone number only shows
			// a toast and starts no intent.
			this.pendingType = this.callType;
			if (AppUtils.isEmptyString(this.phoneNum)) {
				AppUtils.showToast(this.activity, "该用户不允许查看手机号码");
			} else {
				Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNum));
				startActivity(intent);
			}
			break;
		case R.id.btn_04:
			this.pendingType = this.smsType;
			this.dialogMore.dismiss();
			if (AppUtils.isEmptyString(this.phoneNum)) {
				AppUtils.showToast(this.activity, "该用户不允许查看手机号码");
			} else {
				// Opens the SMS app addressed to the peer, with an empty body.
				Uri uri = Uri.parse("smsto://" + this.phoneNum);
				Intent intent = new Intent("android.intent.action.SENDTO", uri);
				intent.putExtra("sms_body", "");
				startActivity(intent);
			}
			break;
		case R.id.btn_05:
			this.dialogContact = new ActionDialog(this.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_REPORT, this);
			this.dialogContact.show();
			this.dialogMore.dismiss();
			break;
		// The four report buttons map to report types 1 to 4 for the current peer, each shown with
		// the progress dialog while the request runs.
		case R.id.btn_type_01:
			this.dialogContact.dismiss();
			showDialog();
			reportUser(this.uin, 1);
			break;
		case R.id.btn_type_02:
			this.dialogContact.dismiss();
			showDialog();
			reportUser(this.uin, 2);
			break;
		case R.id.btn_type_03:
			this.dialogContact.dismiss();
			showDialog();
			reportUser(this.uin, 3);
			break;
		case R.id.btn_type_04:
			this.dialogContact.dismiss();
			showDialog();
			reportUser(this.uin, 4);
			break;
		// The invite buttons open PublishActivity for this peer with type 300, 200 or 100, along
		// with the peer's logo and nick name.
		case R.id.invite_dinner_btn:
			this.dialogDate.dismiss();
			Bundle bundle2 = new Bundle();
			bundle2.putInt("type", 300);
			bundle2.putInt("fuin", this.uin);
			bundle2.putString("logo_url", this.logoUrl);
			bundle2.putString("nick_name", this.nickName);
			AppUtils.openActivity(this.activity, PublishActivity.class, bundle2);
			break;
		case R.id.invite_custom_btn:
			this.dialogDate.dismiss();
			Bundle bundle3 = new Bundle();
			bundle3.putInt("type", 200);
			bundle3.putInt("fuin", this.uin);
			bundle3.putString("logo_url", this.logoUrl);
			bundle3.putString("nick_name", this.nickName);
			AppUtils.openActivity(this.activity, PublishActivity.class, bundle3);
			break;
		case R.id.invite_gift_btn:
			this.dialogDate.dismiss();
			Bundle bundle4 = new Bundle();
			bundle4.putInt("type", 100);
			bundle4.putInt("fuin", this.uin);
			bundle4.putString("logo_url", this.logoUrl);
			bundle4.putString("nick_name", this.nickName);
			AppUtils.openActivity(this.activity, PublishActivity.class, bundle4);

			break;
		case R.id.invite_btn:
			this.dialogInvite.dismiss();
			AppUtils.openActivity(this.activity, ShareActivity.class, null);
			break;
		case R.id.recharge_btn:
			this.dialogInvite.dismiss();
			Bundle bundle5 = new Bundle();
			bundle5.putBoolean("child", false);
			AppUtils.openActivity(this.activity, ShopActivity.class, bundle5);
			break;
		case R.id.right_view:
			this.dialogMore = new ActionDialog(this.activity, R.style.MyDialog, ActionDialog.TYPE_CHAT_OPTION, this);
			this.dialogMore.widthRatio = 1.0F;
			this.dialogMore.show();
			break;
		case R.id.right_txt:
			// The profile opens from the title text only when the loaded profile's talk value is
			// 0.
			if (this.userProfile.talk == 0) {
				Bundle bundle6 = new Bundle();
				bundle6.putBoolean("myself", false);
				bundle6.putInt("fuin", this.uin);
				AppUtils.openActivity(this.activity, MyActivity.class, bundle6);
			}
			break;
		case R.id.back_btn:
			// Hides the keyboard before finishing so it does not stay up over the previous screen.
			AppUtils.hideKeyboard(this.inputEdit);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Dismisses the dialog shown by sure_btn or initEmojiPager. If a location send is pending, it
	 * sends the location message and only then clears the flag. Otherwise it copies the current
	 * location onto every loaded message so the adapter can show it.
	 */
	@Override
	 protected void onLocationUpdated() {
		super.onLocationUpdated();
		dismissDialog();
		if (this.locationPending) {
			sendMessage(MSG_TYPE_LOCATION, "", 0);
			this.locationPending = false;
		} else if ((this.chatAdapter != null) && (!AppUtils.isEmptyList(this.messages))) {
			for (MessageRecord message : messages) {
				message.location = location;
			}
			this.chatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Every branch builds a record with fromType 1, isSend 0, isRead 1 and the time in whole
	 * seconds, then appends it to messages and inserts it in the database before any network call.
	 * Afterwards the adapter is refreshed, the list scrolls down and CHANGE_CHAT_INFO_ACTION is
	 * broadcast. A voice send while isRecording is false returns before any of that.
	 */
	void sendMessage(int type, String content, int voiceTime) {
		switch (type) {
		case 1:
			Editable editable = this.inputEdit.getText();
			// Html.toHtml turns the input, including any emoji image spans, into HTML. stripHtml,
			// removing "</p>" and unescapeHtml4 then reduce it to the text content that is stored
			// and sent.
			String str2 = Html.toHtml(editable);
			if ((str2 != null) && (!str2.equals(""))) {
				MessageRecord record = new MessageRecord();
				record.friendId = this.currentUser.id;
				record.userId = this.uin;
				record.fromType = 1;
				record.isSend = 0;
				record.isRead = 1;
				try {
					record.content = org.apache.commons.text.StringEscapeUtils.unescapeHtml4(AppUtils.stripHtml(str2).replace("</p>", ""));
					record.msgType = MSG_TYPE_TEXT;
					record.nickName = this.nickName;
					record.logoUrl = this.logoUrl;
					record.time = (System.currentTimeMillis() / 1000L);
					// The input is cleared only after content has been computed, so if the
					// conversion throws, the text stays in the box and no record is added.
					this.inputEdit.setText("");
					this.messages.add(record);
					this.dbHelper.insert(record);
					uploadMessage(record);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			MessageRecord record2 = new MessageRecord();
			record2.friendId = this.currentUser.id;
			record2.userId = this.uin;
			record2.fromType = 1;
			record2.isSend = 0;
			record2.isRead = 1;
			// For pictures the content argument is a local file path, stored in picUrl. The record
			// then goes to requestUploadToken instead of uploadMessage.
			record2.picUrl = content;
			record2.msgType = MSG_TYPE_PICTURE;
			record2.nickName = this.nickName;
			record2.logoUrl = this.logoUrl;
			record2.time = (System.currentTimeMillis() / 1000L);
			this.messages.add(record2);
			this.dbHelper.insert(record2);
			requestUploadToken(record2);
			break;
		case 3:
			// A voice record is created only while isRecording is true; otherwise the method
			// returns early and the adapter is not refreshed.
			if (!this.isRecording)
				return;
			MessageRecord record3 = new MessageRecord();
			record3.friendId = this.currentUser.id;
			record3.userId = this.uin;
			record3.fromType = 1;
			record3.isSend = 0;
			record3.isRead = 1;
			record3.voiceUrl = content;
			record3.voiceTime = voiceTime;
			record3.msgType = MSG_TYPE_VOICE;
			record3.nickName = this.nickName;
			record3.logoUrl = this.logoUrl;
			record3.time = (System.currentTimeMillis() / 1000L);
			this.messages.add(record3);
			this.dbHelper.insert(record3);
			requestUploadToken(record3);
			break;
		case 4:
			MessageRecord record4 = new MessageRecord();
			record4.friendId = this.currentUser.id;
			record4.userId = this.uin;
			record4.lat = this.latitude;
			record4.lon = this.longitude;
			// Content is "latitude,longitude", for example 31.2 and 121.5 give "31.2,121.5"; lat,
			// lon and the location text are also stored separately.
			record4.content = (this.latitude + "," + this.longitude);
			record4.location = this.location;
			record4.fromType = 1;
			record4.isSend = 0;
			record4.isRead = 1;
			record4.msgType = MSG_TYPE_LOCATION;
			record4.nickName = this.nickName;
			record4.logoUrl = this.logoUrl;
			record4.time = System.currentTimeMillis() / 1000;
			this.messages.add(record4);
			this.dbHelper.insert(record4);
			uploadMessage(record4);
			break;
		}
		this.chatAdapter.notifyDataSetChanged();
		this.listView.setSelection(this.listView.getBottom());
		Intent intent = new Intent(AppConstants.CHANGE_CHAT_INFO_ACTION);
		this.activity.sendBroadcast(intent);
	}

	/**
	 * Handles only RESULT_OK. A camera shot is compressed into album_pic_temp.jpg in the temp dir,
	 * and an album pick supplies its file through the "path" extra. Either path is then sent as a
	 * picture message.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_TAKE_PHOTO) {
				this.photoPath = this.tempPhotoFile.getAbsolutePath();
				this.photoPath = ImageUtils.compressImage(this.photoPath, StorageUtils.getTempDir(), "album_pic_temp.jpg");
			} else if (requestCode == REQUEST_CHOOSE_PHOTO) {
				Bundle extras = data.getExtras();
				this.photoPath = extras.getString("path");
			}
			sendMessage(MSG_TYPE_PICTURE, this.photoPath, 0);
		}

	}

	/**
	 * Starting playback clears isPlaying on every record and sets it on this one, so at most one
	 * item shows as playing. Tapping a playing item clears its flag and releases the player. The
	 * voice source passed to playVoice is the record's content field.
	 */
	final void toggleVoice(int index) {
		if (!messages.get(index).isPlaying) {
			playVoice(messages.get(index).content);
			for (MessageRecord message : messages) {
				message.isPlaying = false;
			}
			messages.get(index).isPlaying = true;
		} else {
			messages.get(index).isPlaying = false;
			stopPlaying();
		}
		this.chatAdapter.notifyDataSetChanged();

	}

	/**
	 * Sends a synthetic DEL key-down to the input, so it deletes exactly as the soft keyboard's
	 * delete key would at the cursor.
	 */
	final void deleteChar() {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		this.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
	}

	/**
	 * Also restores the smile button's normal icon.
	 */
	final void hideSmileView() {
		this.smileView.setVisibility(View.GONE);
		this.smileButton.setImageResource(this.smileIcons[0]);
	}

	final void hideMoreView() {
		this.moreView.setVisibility(View.GONE);
	}
	
	/**
	 * 开始录音
	 * 
	 * @param path
	 *            录音文件保存的路径
	 */
	private void startRecording(String path) {
		// Stops any voice that is playing before the microphone is taken.
		if (playingIndex != -1) {
			toggleVoice(playingIndex);
		}
		// isRecording is set before prepare, so sendMessage accepts a voice record; if prepare or
		// start throws, the recorder is torn down, the flag is cleared and an error toast is
		// shown.
		isRecording = true;
		this.mediaRecorder = new MediaRecorder();
		this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		this.mediaRecorder.setOutputFile(path);
		this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		try {
			this.mediaRecorder.prepare();
			this.mediaRecorder.start();
		} catch (Exception e) {
			stopRecording();
			isRecording = false;
			AppUtils.showToast(this.activity, getString(R.string.dlg_record_err));
		}
	}

	/**
	 * 停止录音
	 */
	private void stopRecording() {
		// MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
		// example when stop follows start almost at once; the catch swallows it.
		try {
			if (this.mediaRecorder != null) {
				this.mediaRecorder.stop();
				this.mediaRecorder.release();
				this.mediaRecorder = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 播放音频
	 */
	private void playVoice(String path) {
		// Releases any previous player first, so only one MediaPlayer exists. prepareAsync returns
		// at once and the prepared listener is called later. The completion listener is attached
		// even when setDataSource failed.
		stopPlaying();
		this.mediaPlayer = new MediaPlayer();
		try {
			this.mediaPlayer.setDataSource(path);
			this.mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
			this.mediaPlayer.prepareAsync();
		} catch (Exception e) {
		}
		this.mediaPlayer.setOnCompletionListener(this.completionListener);
	}

	/**
	 * 停止播放音频
	 */
	final void stopPlaying() {
		// stop throws IllegalStateException if the player was never prepared, so it is caught;
		// release and clearing the field always run.
		if (this.mediaPlayer != null) {
			try {
				this.mediaPlayer.stop();
			} catch (IllegalStateException e) {
			}
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopMedia();
		isForeground = false;
	}

	private void stopMedia() {
		stopPlaying();
	}

	/**
	 * Remaining seconds out of 60, using integer division: 45500 ms gives 60 - 45 = 15, returned
	 * as "15s".
	 */
	private String formatCountdown(long milliseconds) {
		long l = 60L - milliseconds / 1000L;
		return Long.toString(l) + "s";
	}

	/**
	 * Tag object for an emoji cell, pairing the drawable id with the text that stands for it.
	 */
	class EmojiItem {
		public String text = "";
		public int resId;

		EmojiItem() {
		}
	}

	/**
	 * Raw-typed AsyncTask. doInBackground runs loadChatHistory on a worker thread, and
	 * onPostExecute passes its result, always null, to refreshMessages on the UI thread.
	 */
	class SendMessageTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return loadChatHistory((Integer[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			refreshMessages((String) result);
		}

		protected String loadChatHistory(Integer... params) {
			// Queries only while the list is empty. Unread records are marked read both in memory
			// and in the database. Records whose friendId equals uin get the peer's current logo
			// URL and nick name written back.
			if (AppUtils.isEmptyList(messages)) {
				messages = dbHelper.queryByUserPair(uin, currentUser.id);
				for (MessageRecord message: messages){
					if (message.isRead == 0){
						message.isRead = 1;
						dbHelper.markAsRead(message.recordId);
					}
					if (message.friendId == uin) {
						dbHelper.updateUserById(message.recordId, logoUrl, nickName);
					}
				}
				// With no history, two greeting records are seeded and stored. The first comes
				// from the peer (fromType 2) and includes the peer's phone number when phoneNum is
				// non-empty. The second comes from the current user and includes
				// currentUser.mobile, which must not be null because of trim.
				if (AppUtils.isEmptyList(messages)) {
					MessageRecord others = new MessageRecord();
					others.content = "你好，我的手机号暂不公开，先聊聊吧";
					others.friendId = uin;
					others.userId = currentUser.id;
					others.isRead = 1;
					others.time = System.currentTimeMillis() / 1000;
					others.msgType = MSG_TYPE_TEXT;
					others.logoUrl = logoUrl;
					others.nickName = nickName;
					others.fromType = 2;
					if (!AppUtils.isEmptyString(phoneNum)) {
						others.content = "你好，我的手机号是" + phoneNum + "，我们可以自由交流了";
					}
					messages.add(others);

					MessageRecord mine = new MessageRecord();
					mine.content = "";
					mine.friendId = currentUser.id;
					mine.userId = uin;
					mine.isRead = 1;
					mine.msgType = MSG_TYPE_TEXT;
					mine.time = System.currentTimeMillis() / 1000;
					mine.logoUrl = logoUrl;
					mine.nickName = nickName;
					mine.fromType = 1;
					mine.content = "你好，我的手机号是" + currentUser.mobile.trim();
					messages.add(mine);

					dbHelper.insertAll(messages);
				}
			}
			return null;
		}

		protected void refreshMessages(String result) {
			// The first run creates the adapter on the current list and scrolls to its last
			// position; later runs only notify the adapter of changes.
			if (chatAdapter == null) {
				chatAdapter = new ChatListAdapter2(activity, messages, voiceClick, voiceLongClick);
				listView.setAdapter(chatAdapter);
				listView.setSelection(messages.size());
			} else {
				chatAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A touch on the list collapses the emoji and extra panels and hides the keyboard.
	 */
	@Override
	public void onTouch() {
		hideSmileView();
		hideMoreView();
		AppUtils.hideKeyboard(activity);
	}

	/**
	 * Builds the "data" JSON from fuin (the record's userId), type, content and an extras object.
	 * The extras carry voice_time as a string plus the current user's nick name and small logo.
	 * The request is posted as api.IMService.talk, and its response goes to a
	 * ChatMessageStatusHandler built with this record.
	 */
	void uploadMessage(MessageRecord message) {
		Map paramsMap = new HashMap();
		paramsMap.put("fuin", message.userId);
		paramsMap.put("type", message.msgType);
		if (message.msgType == MSG_TYPE_TEXT) {
			paramsMap.put("content", message.content);
		} else if (message.msgType == MSG_TYPE_PICTURE) {
			paramsMap.put("content", message.content);
		} else if (message.msgType == MSG_TYPE_VOICE) {
			paramsMap.put("content", message.content);
		} else if (message.msgType == MSG_TYPE_LOCATION) {
			paramsMap.put("content", message.content);
		}
		Map extraMap = new HashMap();
		extraMap.put("voice_time", message.voiceTime + "");
		extraMap.put("nick_name", currentUser.nickname);
		extraMap.put("logo_url", currentUser.smallLogoUrl);
		JSONObject extras = new JSONObject(extraMap);
		paramsMap.put("extras", extras);
		List params = new ArrayList();
		addCommonParams(params);
		String json = AppUtils.toJson(paramsMap);
		params.add(new BasicNameValuePair("data", json));
		RequestSigner sign = new RequestSigner();
		// All requests in this class sign the same fixed string and add the result as the "sign"
		// parameter after the common parameters.
		String token = sign.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.IMService.talk"));
		params.add(new BasicNameValuePair("sign", token));
		FetchTask task = new FetchTask(new ChatMessageStatusHandler(this, message), params, 20060);
		dataManager.execute(task);
	}

	/**
	 * Asks the server for an upload token with empty data. The response goes to a
	 * ChatImageResultHandler that holds this record.
	 */
	private void requestUploadToken(MessageRecord message) {
		List params = new ArrayList();
		addCommonParams(params);
		String json = "";
		params.add(new BasicNameValuePair("data", json));
		RequestSigner sign = new RequestSigner();
		String token = sign.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UploadPicService.getIMQiniuToken"));
		params.add(new BasicNameValuePair("sign", token));
		FetchTask task = new FetchTask(new ChatImageResultHandler(this, message), params, 30018);
		dataManager.execute(task);
	}

	/**
	 * Sets uploading to true, then uploads the file at the given path with the given token through
	 * IO.putFile; the result is reported to a ChatImageUploadCallback that holds the record.
	 */
	void uploadFile(MessageRecord message, String originalPath, String token) {
		uploading = true;
		String key = IO.UNDEFINED_KEY;
		PutExtra params = new PutExtra();
		params.params = new HashMap();
		params.params.put("x:a", "测试中文信息");
		IO.putFile(token, key, new File(originalPath), params,
				new ChatImageUploadCallback(this, message));
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}

	/**
	 * Registered dynamically, so messages are received only while this activity exists. A priority
	 * of 1000 places it early among ordered-broadcast receivers.
	 */
	public void registerMessageReceiver() {
		recordReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("com.veltevan.bravelove.MESSAGE_RECEIVED_ACTION");
		registerReceiver(recordReceiver, filter);
	}

	/**
	 * Requests the peer's simple profile; the response goes to userInfoHandler.
	 */
	private void loadUserSimpleInfo(int uin) {
		Map data = new HashMap();
		data.put("fuin", Integer.valueOf(uin));
		List params = new ArrayList();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));
		RequestSigner signer = new RequestSigner();
		String token = signer.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserInfoService.getUserSimpleInfo"));
		params.add(new BasicNameValuePair("sign", token));
		FetchTask task = new FetchTask(this.userInfoHandler, params, 30044);
		this.dataManager.execute(task);
	}

	/**
	 * Shows a full-screen dialog without a title from dlg_recording and keeps its image view in
	 * dialogImage.
	 */
	void showRecordingDialog() {
		this.recordingDialog = new Dialog(this, R.style.DialogStyle);
		this.recordingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.recordingDialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.recordingDialog.setContentView(R.layout.dlg_recording);
		this.dialogImage = ((ImageView) this.recordingDialog.findViewById(R.id.dialog_img));
		this.recordingDialog.show();
	}

	/**
	 * Starts a new thread running recordRunnable on every call.
	 */
	void startRecordThread() {
		this.recordThread = new Thread(this.recordRunnable);
		this.recordThread.start();
	}

	/**
	 * recordPath must be set before this is called; a missing file is simply skipped.
	 */
	void deleteRecordFile() {
		File file = new File(this.recordPath);
		if (file.exists())
			file.delete();
	}

	/**
	 * Sends the peer id and report type; the response goes to ReportResultHandler.
	 */
	private void reportUser(int uin, int reportType) {
		Map data = new HashMap();
		data.put("fuin", Integer.valueOf(uin));
		data.put("type", Integer.valueOf(reportType));
		List params = new ArrayList();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));
		RequestSigner signer = new RequestSigner();
		String token = signer.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.ReportService.report"));
		params.add(new BasicNameValuePair("sign", token));
		FetchTask task = new FetchTask(new ReportResultHandler(this), params, 20055);
		this.dataManager.execute(task);
	}

	/**
	 * Sends the peer id, gift type and count; the response goes to GiftSendResultHandler.
	 */
	void giveGift(int uin, int giftType, int count) {
		Map data = new HashMap();
		data.put("fuin", Integer.valueOf(uin));
		data.put("type", Integer.valueOf(giftType));
		data.put("num", Integer.valueOf(count));
		List params = new ArrayList();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));
		RequestSigner signer = new RequestSigner();
		String token = signer.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserGiftService.give"));
		params.add(new BasicNameValuePair("sign", token));
		FetchTask task = new FetchTask(new GiftSendResultHandler(this), params, 30036);
		this.dataManager.execute(task);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(this.recordReceiver);
			return;
		} catch (Exception e) {
		}
	}

	/**
	 * Maps giftCategory to "type", type to "videoId" and itemId to "fuin", then posts
	 * api.UserShopService.pay; the response goes to PaymentResultHandler.
	 */
	final void payShopItem(int giftCategory, int type, int itemId) {
		Map<String, Integer> dataMap = new HashMap<String, Integer>();
		dataMap.put("type", giftCategory);
		dataMap.put("videoId", type);
		dataMap.put("fuin", itemId);
		List postParams = new ArrayList();
		addCommonParams(postParams);
		String data = AppUtils.toJson(dataMap);
		postParams.add(new BasicNameValuePair("data", data));
		RequestSigner sign = new RequestSigner();
		String signStr = sign.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		postParams.add(new BasicNameValuePair("api", "api.UserShopService.pay"));
		postParams.add(new BasicNameValuePair("sign", signStr));
		FetchTask task = new FetchTask(new PaymentResultHandler(this), postParams, 30039);
		this.dataManager.execute(task);
	}

	/**
	 * Handles pushes only for the open peer, matched by msg_uid, and only once chatAdapter exists.
	 * It loads the stored record by msg_time, marks it read, refreshes the peer's logo and nick
	 * name on it and appends it to the list. queryByTime must return a record, since its fields
	 * are read at once.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.veltevan.bravelove.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				int fuin = intent.getIntExtra("msg_uid", -1);
				if (fuin == uin) {
					long time = intent.getLongExtra("msg_time", -1);
					if (chatAdapter != null) {
						MessageRecord message = dbHelper.queryByTime(time);
						dbHelper.markAsRead(message.recordId);
						if (message.friendId == uin) {
							dbHelper.updateUserById(message.recordId, logoUrl, nickName);
						}
						messages.add(message);
						chatAdapter.notifyDataSetChanged();
						listView.getBottom();
					}
				}
			}
		}
	}

	/**
	 * Grid adapter for one emoji page; position is the page index into EMOJI_RES_IDS and
	 * EMOJI_TEXTS.
	 */
	private class EmojiGridAdapter extends BaseAdapter {
		private int position;

		public EmojiGridAdapter(int position) {
			this.position = position;
		}

		@Override
		public int getCount() {
			return AppConstants.EMOJI_RES_IDS[position].length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0L;
		}

		/**
		 * Reuses a recycled ImageView when there is one. Each cell is tagged with an EmojiItem for
		 * emojiClick to read. Cell 27 gets a null tag instead, so the click listener finds no
		 * EmojiItem for it.
		 */
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			View rootView = convertView;
			ImageView imageView = null;
			if (rootView == null) {
				imageView = new ImageView(activity);
				rootView = imageView;
			} else {
				imageView = (ImageView) rootView;
			}
			imageView.setOnClickListener(ChatActivity.this.emojiClick);
			EmojiItem emojiItem = new EmojiItem();
			emojiItem.resId = AppConstants.EMOJI_RES_IDS[position][index];
			emojiItem.text = AppConstants.EMOJI_TEXTS[position][index];
			imageView.setTag(emojiItem);
			if (index == 27) {
				imageView.setTag(null);
			}
			imageView.setImageResource(emojiItem.resId);
			return rootView;
		}
	}

	/**
	 * Pager over the emoji pages. Each page inflates item_grid_pager, attaches the grid adapter
	 * for that index and adds the page to the pager. The page view itself is returned as the key,
	 * which is why isViewFromObject compares with equals and destroyItem removes that same view.
	 */
	private class EmojiPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private View.OnClickListener clickListener;

		public EmojiPagerAdapter(Activity activity, View.OnClickListener clickListener) {
			this.inflater = activity.getLayoutInflater();
			this.clickListener = clickListener;
		}

		@Override
		public int getCount() {
			return AppConstants.EMOJI_RES_IDS.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public Object instantiateItem(View view, int position) {
			LinearLayout grid = (LinearLayout) inflater.inflate(R.layout.item_grid_pager, null);
			GridView gridView = (GridView) grid.findViewById(R.id.grid);
			gridView.setAdapter(gridAdapters.get(position));
			ViewPager pager = (ViewPager) view;
			pager.addView(grid, 0);
			return grid;
		}

		@Override
		public void destroyItem(View view, int position, Object view2) {
			ViewPager pager = (ViewPager) view;
			pager.removeView((View) view2);
		}
	}
}
