/*
 * Shows a ten-per-page list of user profiles, either as the home feed around the device's location
 * or as search results built from extras passed to the launching intent, and handles taps on list
 * rows and on several action dialogs. Any extras bundle switches the screen into search mode,
 * which sets the layout, title, back-key behaviour and which request loads pages. Row buttons
 * store the tapped row's index in the shared position field, and later dialog buttons such as
 * confirm, report or invite read users.get(position), so those dialogs must be opened from a row
 * first. Each server call builds a data map, appends the common parameters, an api name and a
 * sign, and queues a FetchTask on dataManager, with a handler object for every call except the
 * location upload. Voice previews share one MediaPlayer field that is released before a new one is
 * made and when the screen pauses.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.BadgeIcons;
import com.veltevan.bravelove.activity.animation.DismissHelper;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.ui.widget.dialog.PickerDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Takes title-bar touches, the list's refresh and load-more callbacks and swipe-dismiss callbacks;
 * onClick is overridden from BaseActivity.
 */
public class HomeActivity extends BaseActivity implements View.OnTouchListener,
		XListView.XListViewListener, DismissHelper.DismissCallbacks {
	/**
	 * These three text views are looked up only in home mode, so in search mode they stay null.
	 */
	private TextView visitorText;
	private TextView publishText;
	private TextView filterText;
	/**
	 * Each dialog is built anew whenever its opening button is tapped, and the buttons inside it
	 * are routed back to onClick, which dismisses it through these fields.
	 */
	private ActionDialog userActionDialog;
	ActionDialog balanceDialog;
	private ActionDialog publishDialog;
	private ActionDialog reportDialog;
	private ActionDialog confirmDialog;
	PickerDialog giftPicker;
	/**
	 * Location strings from the intent, sent to search; a blank location0 makes search request the
	 * nearby list instead.
	 */
	private String location0;
	private String location1;
	private GestureDetector gestureDetector;

	/**
	 * Built in setTitleResource over the users list with this activity as click listener; row
	 * views carry their row index as tag.
	 */
	BadgeIcons adapter;
	/**
	 * Index into users of the last tapped row; dialog buttons that act on a user rely on it still
	 * pointing at that row.
	 */
	int position;
	/**
	 * The same list object is handed to the adapter, so edits to it appear after
	 * notifyDataSetChanged.
	 */
	List<UserProfile> users = new ArrayList<UserProfile>();

	/**
	 * Starts hidden; when tapped it scrolls the list to the first row.
	 */
	ImageView upButton;
	private int userRole;
	/**
	 * Bundle.getDouble returns 0.0 when a key is missing, so a search started without coordinates
	 * sends 0.0 for both.
	 */
	private double searchLng;
	private double searchLat;
	/**
	 * Set by search to 30046 for the nearby request or 30007 for the keyword search, and passed to
	 * the task as its request code.
	 */
	private int searchApiCode;
	/**
	 * Sent as start for each page request; only home-mode refresh resets it to 0 here.
	 */
	int pageStart = 0;
	/**
	 * True whenever the launching intent has any extras bundle, whichever keys it holds.
	 */
	private boolean isSearch = false;

	/**
	 * Passed to PauseOnScrollListener so image loading is paused while the list scrolls or flings.
	 */
	boolean pauseOnScroll = true;
	boolean pauseOnFling = true;

	/**
	 * Receives the list's scroll events after PauseOnScrollListener has seen them.
	 */
	AbsListView.OnScrollListener scrollListener = new HomeScrollListener(this);
	/**
	 * Action performed by the confirm dialog: pay to chat or apply for a date
	 */
	int modeContact = 1;
	int modeApply = 2;
	/**
	 * Starts as contact; apply_txt sets apply and contact_txt sets contact before the confirm
	 * dialog opens, and sure_btn reads it.
	 */
	int mode = modeContact;

	/**
	 * Given to the gift picker; it handles the chosen gift item.
	 */
	AdapterView.OnItemClickListener giftItemClickListener = new HomeItemClickListener(this);

	/**
	 * Null while nothing plays; releasePlayer sets it back to null.
	 */
	MediaPlayer mediaPlayer = null;

	/**
	 * Attached to every new player made by playVoice.
	 */
	MediaPlayer.OnCompletionListener completionListener = new HomeMediaCompletionListener(this);

	private final int requestCode = 9999;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the presence of extras is checked; missing string keys give null locations.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isSearch = true;
			searchLng = bundle.getDouble("lng");
			searchLat = bundle.getDouble("lat");
			location0 = bundle.getString("location_0");
			location1 = bundle.getString("location_1");
		}

		// Search and home use different layouts and titles; everything after this branches again
		// on isSearch.
		if (isSearch) {
			initLayout(R.layout.activity_search, R.string.title_search_result);
		} else {
			initLayout(R.layout.activity_home, R.string.title_home);
		}
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		// The detector only reports gestures from events forwarded by onTouch below.
		gestureDetector = new GestureDetector(new DoubleTapListener());
		// Making the title view clickable keeps it receiving the rest of each touch sequence, so
		// the detector can see both taps of a double tap.
		View view = findViewById(R.id.title_view);
		view.setOnTouchListener(this);
		view.setFocusable(true);
		view.setClickable(true);
		view.setLongClickable(true);

		// The role is read once here. Later role checks compare against this copy, or against
		// `currentUser.gender`, directly.
		userRole = currentUser.gender;

		listView = (XListView) findViewById(R.id.xlistview);
		// Pull refresh and load more start off; the listener is still registered for when they are
		// enabled.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// Wraps scrollListener so scroll events still reach it while image loading pauses
		// according to the two flags.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
				pauseOnScroll, pauseOnFling, scrollListener));

		// Visitor, publish and filter buttons exist only in the home layout.
		if (!isSearch) {
			visitorText = (TextView) findViewById(R.id.visitor_txt);
			visitorText.setOnClickListener(this);
			publishText = (TextView) findViewById(R.id.publish_txt);
			publishText.setOnClickListener(this);
			filterText = (TextView) findViewById(R.id.filter_txt);
			filterText.setOnClickListener(this);
		}

		upButton = (ImageView) findViewById(R.id.up_btn);
		upButton.setOnClickListener(this);
		upButton.setVisibility(View.GONE);

		findStateViews();
	}

	@Override
	protected void setTitleResource(int resId) {
		super.setTitleResource(resId);
		// The adapter is created here rather than in findTitleViews, after the list view has been
		// found.
		adapter = new BadgeIcons(activity, users, this);
		listView.setAdapter(adapter);
		// The loading state shows until a page handler replaces it.
		showLoadState(LoadState.loading);
		if (isSearch) {
			// Search mode loads its first page at once from the intent's coordinates, using
			// pageStart, which is still 0 here.
			search(pageStart, 10, searchLng, searchLat, location0, location1);
		} else {
			// Home mode waits for a location fix. onLocationUpdated then loads the first page and uploads
			// the position.
			locationClient.start();
		}
		// Seed the fixed conversation entries when they are not stored yet
		if (AppUtils.isEmpty(dbHelper.queryByUserPair(currentUser.id, 6))) {
			List<MessageRecord> list = new ArrayList<MessageRecord>();
			MessageRecord record = new MessageRecord();
			record.content = "\u6b22\u8fce\u52a0\u5165\u79c1\u7ea6";
			record.friendId = 6;
			record.userId = currentUser.id;
			record.unreadCount = 1;
			// Stored in whole seconds, not milliseconds.
			record.time = System.currentTimeMillis() / 1000L;
			record.msgType = ChatActivity.MSG_TYPE_TEXT;
			// The logo wraps a drawable resource id in the image loader's drawable scheme, so the
			// loader shows a bundled icon instead of downloading one.
			record.logoUrl = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_msg_kf));
			record.nickName = "\u79c1\u7ea6\u5ba2\u670d";
			record.sortLevel = 2;
			list.add(record);
			dbHelper.insertAll(list);
		}
		// The next three blocks repeat the same check-then-insert for fixed negative friend ids,
		// each with its own message type.
		if (AppUtils.isEmpty(dbHelper.queryByUserPair(currentUser.id, -3))) {
			List<MessageRecord> list = new ArrayList<MessageRecord>();
			MessageRecord record = new MessageRecord();
			record.friendId = -3;
			record.userId = currentUser.id;
			record.unreadCount = 1;
			record.time = System.currentTimeMillis() / 1000L;
			record.msgType = -400;
			record.sortLevel = 1;
			record.content = "\u67e5\u770b\u7ea6\u4f1a\u4fe1\u606f";
			list.add(record);
			dbHelper.insertAll(list);
		}
		if (AppUtils.isEmpty(dbHelper.queryByUserPair(currentUser.id, -2))) {
			List<MessageRecord> list = new ArrayList<MessageRecord>();
			MessageRecord record = new MessageRecord();
			record.friendId = -2;
			record.userId = currentUser.id;
			record.unreadCount = 1;
			record.msgType = -300;
			record.time = System.currentTimeMillis() / 1000L;
			// The text is chosen once, at insert time, from gender; an entry already stored is
			// never rewritten here.
			if (currentUser.gender == 1) {
				record.content = "\u9001\u51fa\u793c\u7269\u4fe1\u606f";
			} else {
				record.content = "\u6536\u5230\u793c\u7269\u4fe1\u606f";
			}
			list.add(record);
			dbHelper.insertAll(list);
		}
		if (AppUtils.isEmpty(dbHelper.queryByUserPair(currentUser.id, -1))) {
			List<MessageRecord> list = new ArrayList<MessageRecord>();
			MessageRecord record = new MessageRecord();
			record.msgType = -200;
			record.friendId = -1;
			record.userId = currentUser.id;
			record.unreadCount = 1;
			record.time = System.currentTimeMillis() / 1000L;
			record.nickName = "\u7cfb\u7edf\u6d88\u606f";
			record.content = "\u6765\u81ea\u7cfb\u7edf\u53d1\u9001\u6d88\u606f";
			list.add(record);
			dbHelper.insertAll(list);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// From the publish dialog; opens the video list with type 1.
		case R.id.video_btn: {
			publishDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			AppUtils.startActivity(activity, VideoListActivity.class, bundle);
			break;
		}
		// Confirm-dialog button: in contact mode it pays with type 6101 and videoId -1 for the
		// row's user; in apply mode it sends the apply or cancel request, which picks its api from
		// the first date's status.
		case R.id.sure_btn:
			confirmDialog.dismiss();
			if (mode == modeApply && users.get(position).dates.get(0).status != 4) {
				showDialog();
				applyOrCancelDate(users.get(position).dates.get(0).id);
				break;
			}
			if (mode == modeContact) {
				showDialog();
				pay(6101, -1, users.get(position).id);
				break;
			}
			showDialog();
			applyOrCancelDate(users.get(position).dates.get(0).id);
			break;
		// Focus is requested from touch first, then the first row is selected, bringing the list
		// to the top; a title double tap does the same.
		case R.id.up_btn:
			if (listView != null) {
				listView.requestFocusFromTouch();
				listView.setSelection(0);
			}
			break;
		// The four report buttons send types 1 to 4 for the user at position, the row whose action
		// dialog led to the report dialog.
		case R.id.btn_type_01:
			reportDialog.dismiss();
			showDialog();
			report(users.get(position).id, 1);
			break;
		case R.id.btn_type_02:
			reportDialog.dismiss();
			showDialog();
			report(users.get(position).id, 2);
			break;
		case R.id.btn_type_03:
			reportDialog.dismiss();
			showDialog();
			report(users.get(position).id, 3);
			break;
		case R.id.btn_type_04:
			reportDialog.dismiss();
			showDialog();
			report(users.get(position).id, 4);
			break;
		// The three invite buttons differ only in the type value they pass, 300, 200 or 100, along
		// with the target user's id, logo, nickname and level.
		case R.id.invite_dinner_btn: {
			userActionDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 300);
			bundle.putInt("fuin", users.get(position).id);
			bundle.putString("logo_url", users.get(position).logoUrl);
			bundle.putString("nick_name", users.get(position).nickname);
			bundle.putInt("member_lever", users.get(position).memberLevel);
			AppUtils.startActivity(activity, PublishActivity.class, bundle);
			break;
		}
		case R.id.invite_custom_btn: {
			userActionDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 200);
			bundle.putInt("fuin", users.get(position).id);
			bundle.putString("logo_url", users.get(position).logoUrl);
			bundle.putString("nick_name", users.get(position).nickname);
			bundle.putInt("member_lever", users.get(position).memberLevel);
			AppUtils.startActivity(activity, PublishActivity.class, bundle);
			break;
		}
		case R.id.invite_gift_btn: {
			userActionDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 100);
			bundle.putInt("fuin", users.get(position).id);
			bundle.putString("logo_url", users.get(position).logoUrl);
			bundle.putString("nick_name", users.get(position).nickname);
			bundle.putInt("member_lever", users.get(position).memberLevel);
			AppUtils.startActivity(activity, PublishActivity.class, bundle);
			break;
		}
		// The report dialog replaces the user action dialog and keeps position, so the report
		// targets the same row.
		case R.id.report_btn:
			userActionDialog.dismiss();
			reportDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_REPORT, this);
			reportDialog.show();
			break;
		// Publish-dialog buttons open PublishActivity with type 3, 2 or 1 and no target user.
		case R.id.entertain_btn: {
			publishDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 3);
			AppUtils.startActivity(activity, PublishActivity.class, bundle);
			break;
		}
		case R.id.my_custom_date_btn: {
			publishDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			AppUtils.startActivity(activity, PublishActivity.class, bundle);
			break;
		}
		case R.id.gift_date_btn: {
			publishDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			AppUtils.startActivity(activity, PublishActivity.class, bundle);
			break;
		}
		case R.id.common_photo_btn: {
			publishDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			// This button opens the current user's own album.
			bundle.putInt("fuin", currentUser.id);
			AppUtils.startActivity(activity, AlbumActivity.class, bundle);
			break;
		}
		// Unlike the common album, no fuin is passed for the private album.
		case R.id.privacy_photo_btn: {
			publishDialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			AppUtils.startActivity(activity, AlbumActivity.class, bundle);
			break;
		}
		// Invite and recharge come from balanceDialog.
		case R.id.invite_btn:
			balanceDialog.dismiss();
			AppUtils.startActivity(activity, ShareActivity.class, null);
			break;
		case R.id.recharge_btn:
			balanceDialog.dismiss();
			((MainActivity) getParent()).selectShopTab();
			break;
		// When gender is not 1, tapping gift sends chat message type 101 to the row's user instead
		// of opening the picker.
		case R.id.gift_txt:
			position = (Integer) view.getTag();
			if (currentUser.gender == 1) {
				// The picker type is 10 (gift for her) when the captured role is 1, and 9 otherwise. Names
				// and prices come from parallel string arrays.
				giftPicker = new PickerDialog(activity, R.style.MyNoAnimDialog, 1, giftItemClickListener);
				if (userRole == 1) {
					giftPicker.pickType = 10;
				} else {
					giftPicker.pickType = 9;
				}
				giftPicker.items = activity.getResources().getStringArray(R.array.gift_type);
				giftPicker.labels = activity.getResources().getStringArray(R.array.gift_money_type);
				giftPicker.show();
				break;
			}
			sendMessage(users.get(position), 101);
			break;
		// Opens the row user's profile, marked as not the current user's own.
		case R.id.top_view: {
			position = (Integer) view.getTag();
			Bundle bundle = new Bundle();
			bundle.putBoolean("myself", false);
			bundle.putInt("fuin", users.get(position).id);
			AppUtils.startActivity(activity, MyActivity.class, bundle);
			break;
		}
		// Any running player is released first, so a tap always stops current playback. Example:
		// row A playing, tap row B: the player is released, every flag cleared, B marked playing
		// and a new player started on B's voice path. Tapping A again while it plays only clears
		// its flag, leaving nothing playing.
		case R.id.play_img:
			position = (Integer) view.getTag();
			releasePlayer();
			if (!users.get(position).playing) {
				Iterator<UserProfile> iterator = users.iterator();
				while (iterator.hasNext()) {
					iterator.next().playing = false;
				}
				users.get(position).playing = true;
				playVoice(users.get(position).voice.path);
			} else {
				users.get(position).playing = false;
			}
			// Redraws rows so play icons follow the playing flags.
			adapter.notifyDataSetChanged();
			break;
		// A row with no dates opens the invite dialog; otherwise only the first date is looked at,
		// and status 4 shows no dialog.
		case R.id.apply_txt:
			mode = modeApply;
			position = (Integer) view.getTag();
			if (AppUtils.isEmpty(users.get(position).dates)) {
				userActionDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_HOME_INVITE,
						this);
				userActionDialog.show();
				break;
			}
			if (users.get(position).dates.get(0).status != 4) {
				// With captured role 2 the reminder texts come from resources for status 1 or 2.
				if (userRole == 2) {
					confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
							ActionDialog.TYPE_DOUBLE_REMARK, this);
					if (users.get(position).dates.get(0).status == 1) {
						confirmDialog.mainText = getString(R.string.text_apply_remind_content);
					} else if (users.get(position).dates.get(0).status == 2) {
						confirmDialog.mainText = getString(R.string.text_cancel_date_remind_content);
					}
					confirmDialog.show();
					break;
				}
				confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
						this);
				if (users.get(position).dates.get(0).status == 1) {
					confirmDialog.mainText = "\u62a5\u540d\u6b64\u7ea6\u4f1a\u9700\u8d60\u597949\u6735\u73ab\u7470\uff0849\u91d1\u5e01\uff09\uff0c\u82e5\u5bf9\u65b9\u62d2\u7edd\u6216\u60a8\u4e3b\u52a8\u53d6\u6d88\uff0c\u5c06\u8fd4\u8fd848\u91d1\u5e01\uff0c\u82e5\u5bf9\u65b9\u63a5\u53d7\u60a8\u53ef\u67e5\u770b\u5bf9\u65b9\u624b\u673a\u53f7\u5e76\u4e92\u53d1\u6d88\u606f";
					// The cost is computed only for invite type 1 with non-blank content;
					// otherwise the fixed text above stays.
					if (users.get(position).dates.get(0).inviteType == 1 && !AppUtils.isBlank(users.get(position).dates.get(0).content)) {
						try {
							// The cost scales with the date's money, the refund is one coin less
							int roses = Integer.parseInt(users.get(position).dates.get(0).content) * 149 / 1000;
							int refund = roses - 1;
							if (roses > 49) {
								confirmDialog.mainText = "\u62a5\u540d\u6b64\u7ea6\u4f1a\u9700\u8d60\u5979" + roses
										+ "\u6735\u73ab\u7470\uff08" + roses
										+ "\u91d1\u5e01\uff09\uff0c\u82e5\u5bf9\u65b9\u62d2\u7edd\u6216\u60a8\u4e3b\u52a8\u53d6\u6d88\uff0c\u5c06\u8fd4\u8fd8"
										+ refund
										+ "\u91d1\u5e01\uff0c\u82e5\u5bf9\u65b9\u63a5\u53d7\u60a8\u53ef\u67e5\u770b\u5bf9\u65b9\u624b\u673a\u53f7\u5e76\u4e92\u53d1\u6d88\u606f";
							}
						} catch (Exception e) {
						}
					}
				} else if (users.get(position).dates.get(0).status == 2) {
					// Status 2 means the user already applied, so the dialog warns about
					// cancelling.
					confirmDialog.mainText = getString(R.string.text_cancel_date_remind_content);
				}
				confirmDialog.show();
			}
			break;
		// With gender 1, a row whose talk flag is 1 opens chat directly; any other value shows the
		// pay-to-chat confirm, worded by whether the user's phone is visible. Other genders send
		// message type 100 instead.
		case R.id.contact_txt:
			position = (Integer) view.getTag();
			if (currentUser.gender == 1) {
				if (users.get(position).talk == 1) {
					Bundle bundle = new Bundle();
					bundle.putInt("uin", users.get(position).id);
					bundle.putString("logo_url", users.get(position).logoUrl);
					bundle.putString("nick_name", users.get(position).nickname);
					AppUtils.startActivity(activity, ChatActivity.class, bundle);
					break;
				}
				mode = modeContact;
				confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
						this);
				if (users.get(position).settings.phoneVisible == 1) {
					if (currentUser.gender == 1) {
						confirmDialog.mainText = "\u8d60\u597998\u6735\u73ab\u7470\uff0898\u91d1\u5e01\uff09\u548c\u5979\u804a\u5929\uff0c\u652f\u4ed8\u6210\u529f\u540e\u53ef\u67e5\u770b\u5bf9\u65b9\u624b\u673a\u53f7\u5e76\u4e92\u53d1\u6d88\u606f";
					} else {
						confirmDialog.mainText = "\u8d60\u4ed698\u6735\u73ab\u7470\uff0898\u91d1\u5e01\uff09\u548c\u4ed6\u804a\u5929\uff0c\u652f\u4ed8\u6210\u529f\u540e\u53ef\u67e5\u770b\u5bf9\u65b9\u624b\u673a\u53f7\u5e76\u4e92\u53d1\u6d88\u606f";
					}
				} else if (currentUser.gender == 1) {
					confirmDialog.mainText = "\u8d60\u597998\u6735\u73ab\u7470\uff0898\u91d1\u5e01\uff09\u548c\u5979\u804a\u5929\uff0c\u652f\u4ed8\u6210\u529f\u540e\u53ef\u53d1\u6d88\u606f";
				} else {
					confirmDialog.mainText = "\u8d60\u4ed698\u6735\u73ab\u7470\uff0898\u91d1\u5e01\uff09\u548c\u4ed6\u804a\u5929\uff0c\u652f\u4ed8\u6210\u529f\u540e\u53ef\u53d1\u6d88\u606f";
				}
				confirmDialog.show();
				break;
			}
			sendMessage(users.get(position), 100);
			break;
		// With gender 1 this opens the row user's videos (type 2); otherwise it sends message type
		// 102.
		case R.id.more_txt:
			position = (Integer) view.getTag();
			if (currentUser.gender == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("fuin", users.get(position).id);
				bundle.putInt("type", 2);
				AppUtils.startActivity(activity, VideoListActivity.class, bundle);
				break;
			}
			sendMessage(users.get(position), 102);
			break;
		// These three buttons are wired only in home mode.
		case R.id.visitor_txt:
			AppUtils.startActivity(activity, VisitorActivity.class, null);
			break;
		case R.id.filter_txt:
			AppUtils.startActivity(activity, FilterActivity.class, null);
			break;
		case R.id.publish_txt:
			publishDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_PUBLISH, this);
			publishDialog.show();
			break;
		default:
			break;
		}
	}

	// The home tab swallows the back key; the search screen handles it normally
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only KEYCODE_BACK is diverted, and only in home mode; every other key reaches super in
		// both modes.
		return isSearch ? super.onKeyDown(keyCode, event) : keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDismiss(ListView listView, int[] reverseSortedPositions) {
		for (int dismissed : reverseSortedPositions) {
		}
	}

	@Override
	protected void onLocationUpdated() {
		// The base class fills latitude and longitude before this runs; each fix loads a page and
		// uploads the position.
		super.onLocationUpdated();
		// loadHome takes latitude first while uploadLocation takes longitude first; the arguments
		// follow each signature.
		loadHome(pageStart, 10, latitude, longitude);
		uploadLocation(longitude, latitude);
	}

	/**
	 * Reads the row at position, not the date id, to pick the api: status 1 applies, status 2
	 * cancels, and any other status adds no api parameter.
	 */
	private void applyOrCancelDate(int dateId) {
		Map map = new HashMap<>();
		map.put("id", dateId);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		if (users.get(position).dates.get(0).status == 1) {
			list.add(new BasicNameValuePair("api", "api.UserDatesService.apply"));
		} else if (users.get(position).dates.get(0).status == 2) {
			list.add(new BasicNameValuePair("api", "api.UserDatesService.cancel"));
		}
		list.add(new BasicNameValuePair("sign", sign));
		// HomeSignUpHandler gets the response under request code 30023.
		FetchTask task = new FetchTask(new HomeSignUpHandler(this), list, 30023);
		dataManager.add(task);
	}

	/**
	 * Asks for one page: start is the offset into the feed and offset is the page size, 10 at
	 * every call here.
	 */
	private void loadHome(int start, int offset, double lat, double lng) {
		Map map = new HashMap<>();
		map.put("start", start);
		map.put("offset", offset);
		map.put("lat", lat);
		map.put("lng", lng);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		list.add(new BasicNameValuePair("api", "api.HomeService.home"));
		list.add(new BasicNameValuePair("sign", sign));
		// Results go to HomeListLoadHandler under code 30003.
		FetchTask task = new FetchTask(new HomeListLoadHandler(this), list, 30003);
		dataManager.add(task);
	}

	/**
	 * Both location strings are sent under location_0 and location_1 even when the nearby api is
	 * chosen.
	 */
	private void search(int start, int offset, double lng, double lat, String locationFirst, String locationSecond) {
		Map map = new HashMap<>();
		map.put("start", start);
		map.put("offset", offset);
		map.put("lng", lng);
		map.put("lat", lat);
		map.put("location_0", locationFirst);
		map.put("location_1", locationSecond);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		// Without a location the nearby list is loaded instead of a search
		if (AppUtils.isBlank(locationFirst)) {
			list.add(new BasicNameValuePair("api", "api.HomeService.near"));
			searchApiCode = 30046;
		} else {
			list.add(new BasicNameValuePair("api", "api.UserInfoService.search"));
			searchApiCode = 30007;
		}
		list.add(new BasicNameValuePair("sign", sign));
		// Nearby and search results both go to HomeListRefreshHandler, told apart by the request
		// code.
		FetchTask task = new FetchTask(new HomeListRefreshHandler(this), list, searchApiCode);
		dataManager.add(task);
	}

	private void uploadLocation(double lng, double lat) {
		Map map = new HashMap<>();
		map.put("lng", lng);
		map.put("lat", lat);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		list.add(new BasicNameValuePair("api", "api.UserInfoService.location"));
		list.add(new BasicNameValuePair("sign", sign));
		// No handler is given, so nothing runs when the upload's response arrives.
		FetchTask task = new FetchTask(null, list, 30004);
		dataManager.add(task);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		if (isSearch) {
			search(pageStart, 10, searchLng, searchLat, location0, location1);
		} else {
			pageStart = 0;
			locationClient.start();
		}
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		if (isSearch) {
			search(pageStart, 10, searchLng, searchLat, location0, location1);
		} else {
			loadHome(pageStart, 10, latitude, longitude);
			uploadLocation(longitude, latitude);
		}
	}

	/**
	 * Sends an invite with its type, date type, content and target user id; HomeInviteSentHandler
	 * receives the result under code 30027.
	 */
	private void invite(int inviteType, int dateType, String content, int fuin) {
		Map map = new HashMap<>();
		map.put("i_type", inviteType);
		map.put("date_type", dateType);
		map.put("content", content);
		map.put("fuin", fuin);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		list.add(new BasicNameValuePair("api", "api.UserInviteService.invite"));
		list.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new HomeInviteSentHandler(this), list, 30027);
		dataManager.add(task);
	}

	/**
	 * Lets code in the same package reach the private giveGift through an activity reference.
	 */
	static void callGiveGift(HomeActivity activity, int fuin, int type, int num) {
		activity.giveGift(fuin, type, num);
	}

	/**
	 * Sends num gifts of the given type to the user fuin; GiftSendHandler gets the result under
	 * code 30036.
	 */
	private void giveGift(int fuin, int type, int num) {
		Map map = new HashMap<>();
		map.put("fuin", fuin);
		map.put("type", type);
		map.put("num", num);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		list.add(new BasicNameValuePair("api", "api.UserGiftService.give"));
		list.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new GiftSendHandler(this), list, 30036);
		dataManager.add(task);
	}

	/**
	 * type is 1 to 4 from the report buttons; ReportHandler receives the result under code 20055.
	 */
	private void report(int fuin, int type) {
		Map map = new HashMap<>();
		map.put("fuin", fuin);
		map.put("type", type);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		list.add(new BasicNameValuePair("api", "api.ReportService.report"));
		list.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new ReportHandler(this), list, 20055);
		dataManager.add(task);
	}

	/**
	 * The only call here is the contact confirm, with type 6101 and videoId -1;
	 * HomePaySuccessHandler receives the result under code 30039.
	 */
	private void pay(int type, int videoId, int fuin) {
		Map map = new HashMap<>();
		map.put("type", type);
		map.put("videoId", videoId);
		map.put("fuin", fuin);
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		list.add(new BasicNameValuePair("api", "api.UserShopService.pay"));
		list.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new HomePaySuccessHandler(this), list, 30039);
		dataManager.add(task);
	}

	/**
	 * prepareAsync() loads the source in the background and playback starts once prepared. A
	 * failing source is swallowed, and the completion listener is still attached to the unstarted
	 * player.
	 */
	private void playVoice(String url) {
		// The caller must release any earlier player first, as play_img does, because this field
		// is overwritten.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
		}
		mediaPlayer.setOnCompletionListener(completionListener);
	}

	/**
	 * Calling it when no player exists does nothing.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null && users.get(position).playing) {
				users.get(position).playing = false;
				adapter.notifyDataSetChanged();
			}
			releasePlayer();
		} catch (Exception e) {
		}
	}

	@Override
	protected void reload() {
		super.reload();
		showLoadState(LoadState.loading);
		onRefresh();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Types 100, 101 and 102 come from the contact, gift and more buttons; each picks its own
	 * fixed content, and any other type sends none. The extras carry the sender's nickname and
	 * logo with a voice_time of "0". HomeInviteHandler gets the type and user with the result
	 * under code 30052.
	 */
	private void sendMessage(UserProfile user, int type) {
		Map map = new HashMap<>();
		map.put("fuin", user.id);
		map.put("type", type);
		if (type == 100) {
			map.put("content", "\u7ea6\u6211\u5427\uff0c\u60f3\u4e0d\u60f3\u7ea6\u6211\u51fa\u53bb\uff1f");
		} else if (type == 101) {
			map.put("content", "\u6709\u60f3\u6cd5\u5c31\u9001\u6211\u793c\u7269\u5427");
		} else if (type == 102) {
			map.put("content", "\u6211\u5bf9\u4f60\u6709\u5174\u8da3\uff0c\u6240\u4ee5\u6233\u4e86\u4f60\u4e00\u4e0b");
		}
		Map extras = new HashMap<>();
		extras.put("voice_time", "0");
		extras.put("nick_name", currentUser.nickname);
		extras.put("logo_url", currentUser.logoUrl);
		map.put("extras", new JSONObject(extras));
		List list = new ArrayList<>();
		addCommonParams(list);
		list.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		list.add(new BasicNameValuePair("api", "api.IMService.msg"));
		list.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new HomeInviteHandler(this, type, user), list, 30052);
		dataManager.add(task);
	}

	// Double tap on the title scrolls the list back to the top
	private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent event) {
			// Mirrors up_btn: focus from touch, then select the first row.
			if (HomeActivity.this.listView != null) {
				HomeActivity.this.listView.requestFocusFromTouch();
				HomeActivity.this.listView.setSelection(0);
			}
			return super.onDoubleTap(event);
		}
	}

}
