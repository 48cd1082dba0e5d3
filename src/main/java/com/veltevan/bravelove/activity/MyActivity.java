/*
 * Shows a user profile screen: the signed-in user's own profile when the myself extra is true or
 * absent, otherwise another user's profile identified by the fuin extra. Setup builds two tab
 * bars, one in the title and one in the list footer, which share a sliding indicator. It then
 * wires the header and footer views into the list and calls loadProfile, which sends either the
 * getMyself or the userHome request, and bindProfile maps the loaded profile onto the views. Taps
 * go through onClick and onItemClick, which open other screens, dialogs or paid requests. Confirm
 * and pay dialogs share their buttons, so dialogAction, pendingAction and the index fields record
 * which request a button sends and for which item. Voice notes are played with MediaPlayer,
 * uploaded after a token request, then saved through the sound API, and a broadcast reloads the
 * profile when the user info changes.
 */
package com.veltevan.bravelove.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.listener.LoadingListener;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.app.db.model.detail.ProfileInfo;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.app.db.model.detail.UserVideoModel;
import com.veltevan.bravelove.activity.adapter.GiftAdapter;
import com.veltevan.bravelove.activity.adapter.FooterAdapter;
import com.veltevan.bravelove.activity.adapter.MediaGridAdapter;
import com.veltevan.bravelove.activity.adapter.PhotoAdapter;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.HeaderListview;
import com.veltevan.bravelove.ui.widget.LinearLayoutForListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.ui.widget.dialog.PickerDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;
import com.veltevan.bravelove.util.ServiceClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as the OnCheckedChangeListener for both tab radio groups, and as the click and item-click
 * listener passed as this to views, grids and dialogs throughout the screen.
 */
public class MyActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	private static final int STATE_VIEW_MINE = 1;
	private static final int STATE_VIEW_HOME = 2;
	private static final int STATE_EDIT = 3;
	private static final int STATE_DIALOG = 4;
	private static final int STATE_RECORD = 5;
	static int refreshSeconds = 60;
	static int defaultTab = 1;
	/**
	 * Defaults to true, so an intent without extras shows the signed-in user; fuin then stays 0,
	 * which loadProfile ignores on that path.
	 */
	boolean isMyself = true;
	int fuin;
	/**
	 * Holds the last avatar URL taken from the profile; bindProfile compares it with the head
	 * image's tag so an unchanged URL is not loaded again.
	 */
	String headUrl;
	HeaderListview headerListView;
	private LayoutInflater inflater;
	ViewGroup titleRadioGroup;
	private RadioGroup topRadioGroup;
	private RadioButton radio01, radio02;
	private View profileView, inviteView;
	private RelativeLayout radioTitleView;

	private RelativeLayout headerIndicatorHolder, footerIndicatorHolder,
			footerRadioTitle;
	private ImageView headerIndicator, footerIndicator;
	/**
	 * Half the screen width, computed in onCreate before the layout is built. Each indicator
	 * holder is this wide and slides by this amount, so a 1080 px wide screen gives 540 and the
	 * second tab sits 540 px right of the first.
	 */
	private int tabWidth;

	private ViewGroup footerView;
	private View headerView;
	private FooterAdapter headerAdapter;
	private ArrayList<View> tabViews;
	private FrameLayout contentContainer;
	private ImageView vipIcon, warnImage;
	private ImageView diamondIcon;
	View horizontalScroll;

	private RadioGroup profileRadioGroup;
	private RadioButton btnProfile, btnInvite;
	PickerDialog optionDialog;
	PhotoAdapter inviteAdapter;
	LinearLayoutForListView inviteListView;

	View addDateView;
	private TextView ageText;
	private TextView heightText;
	private TextView weightText;
	private TextView addrText;
	private TextView professionText;
	private TextView educationText;
	private TextView incomeText;
	private TextView hometownText;
	private TextView datingIntentionText;
	private TextView bwhText;
	private TextView sexAboutText;
	private TextView loveAboutText;

	private ImageView editPhotoButton;

	private View ageView;
	private View heightView;
	private View weightView;
	private View incomeView;
	private View addrView;
	private View hometownView;
	private View educationView;
	private View datingIntentionView;
	private View bwhView;
	private View professionView;

	private View labelView;
	private View labelTextView;
	private TextView labelEmptyText;
	private TextView labelText1;
	private TextView labelText2;
	private TextView labelText3;
	private TextView labelText4;
	private TextView labelText5;
	private TextView labelText6;

	private View femailGiftView;

	private LinearLayoutForListView giftListView;

	private View memberRankView;
	private View professionAuthView;
	private View identityAuthView;

	private View pointsLoveView;
	private View pointsSexyView;

	private ImageView loveAboutArrow;
	private ImageView sexAboutArrow;
	private ImageView memberLevelArrow;
	private ImageView professionAuthArrow;
	private ImageView identifyArrow;

	private GridView photoGrid;
	private MediaGridAdapter photoAdapter;
	/**
	 * These three lists belong to the activity and are handed to their grid adapters once, so
	 * bindProfile clears and refills them in place and then notifies the adapter instead of
	 * creating new adapters.
	 */
	private List<PhotoModel> photoList = new ArrayList<PhotoModel>();

	private MediaGridAdapter serectPhotoAdapter;
	private List<PhotoModel> serectPhotoList = new ArrayList<PhotoModel>();

	private MediaGridAdapter videoAdapter;
	private List<UserVideoModel> videoList = new ArrayList<UserVideoModel>();

	private ActionDialog addDateDialog;

	private GridView serectPhotoGrid, videoGrid;
	private View myselfPhotoItem, myselfSerectPhotoItem, myselfVideoItem;
	private ImageView editInfoIcon;

	UserProfile profile;
	ActionDialog pointsDialog, recordDialog, playDialog;

	/**
	 * Passed to the header list in setTitleResource together with the footer adapter.
	 */
	LoadingListener profileListener = new LoadingStateListener(this);

	/**
	 * Chooses the request by isMyself: the own-profile request sends no user data, while the
	 * other-user request sends fuin. It runs once the views are wired and again on each
	 * CHANGE_INFO_ACTION broadcast.
	 */
	final void loadProfile() {
		if (isMyself) {
			loadMyself();
		} else {
			loadUserHome(fuin);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the layout is built and unregistered in onDestroy; each matching
		// broadcast reloads the profile through loadProfile.
		receiver = new ProfileUpdateReceiver();
		registerReceiver(receiver, new IntentFilter(AppConstants.CHANGE_INFO_ACTION));
		Bundle bundle = getIntent().getExtras();
		// Without extras, isMyself stays true and fuin stays 0. Both are read before the layout is
		// built so that any view setup that branches on them sees the final values.
		if (bundle != null) {
			isMyself = bundle.getBoolean("myself");
			fuin = bundle.getInt("fuin");
		}
		// Integer division, so an odd screen width such as 1081 px still gives 540.
		tabWidth = AppUtils.getScreenWidth(activity) / 2;
		initLayout(R.layout.activity_my, R.string.title_mine);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();

		// setTitleResource inflates the header with this inflater and reads views from footerView,
		// so this method must have run first.
		inflater = LayoutInflater.from(activity);

		// On one's own profile the left and right texts act as the messages and settings buttons
		// handled in onClick. On another user's profile the left text is hidden, the option view
		// opens the gift picker, and the right text becomes a more button that opens the contact
		// dialog.
		if (isMyself) {
			leftText.setText("消息");
			rightText.setText("设置");
		} else {
			leftText.setVisibility(View.GONE);
			TextView optionView = (TextView)findViewById(R.id.option_txt);
			optionView.setVisibility(View.VISIBLE);
			// The option view is shown first and then hidden again when the signed-in user has
			// gender 2, so only other genders see the gift option.
			if(currentUser.gender == 2){
				optionView.setVisibility(View.GONE);
			}
			leftView.setVisibility(View.VISIBLE);
			optionView.setOnClickListener(this);
			rightText.setText("");
			rightText.setBackgroundResource(R.drawable.more_btn_drawable);
		}
		vipIcon = (ImageView) findViewById(R.id.ic_vip);
		diamondIcon = (ImageView) findViewById(R.id.ic_diamand);

		progressBar = (ProgressBar) findViewById(R.id.pro);
		warnImage = (ImageView) findViewById(R.id.warn_img);

		headerListView = (HeaderListview) findViewById(R.id.head_list);

		headerAdapter = new FooterAdapter(activity);
		titleRadioGroup = (ViewGroup) findViewById(R.id.title_radio);
		radioTitleView = (RelativeLayout) findViewById(R.id.radio_title_view);
		topRadioGroup = (RadioGroup) findViewById(R.id.radioGroupTop);
		radio01 = (RadioButton) findViewById(R.id.radio_01);
		radio02 = (RadioButton) findViewById(R.id.radio_02);
		topRadioGroup.setOnCheckedChangeListener(this);

		// Builds the header indicator. The holder is one tab wide, where -2 is WRAP_CONTENT and -1
		// is RelativeLayout.TRUE for the rule, and it holds an image half a tab wide centred in
		// it, so the bar sits in the middle of whichever tab the holder covers.
		headerIndicatorHolder = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				tabWidth, -2);
		layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		headerIndicator = new ImageView(activity);
		headerIndicator.setBackgroundResource(R.drawable.my_radio_bg);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				tabWidth / 2, -2);
		layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		headerIndicatorHolder.addView(headerIndicator, layoutParams3);

		radioTitleView.addView(headerIndicatorHolder, layoutParams2);

		// Inflated without a parent so it can be added to the list as its footer in
		// setTitleResource.
		footerView = (ViewGroup) inflater.inflate(R.layout.layout_my_foot_view, null);
		footerRadioTitle = (RelativeLayout) footerView.findViewById(R.id.foot_radio_title_view);
		// The footer holder gets its own image but reuses layoutParams2 and layoutParams3, so both
		// indicators share size and placement and move together when onCheckedChanged animates
		// both holders.
		footerIndicatorHolder = new RelativeLayout(activity);

		footerIndicator = new ImageView(activity);
		footerIndicator.setBackgroundResource(R.drawable.my_radio_bg);
		footerIndicatorHolder.addView(footerIndicator, layoutParams3);

		footerRadioTitle.addView(footerIndicatorHolder, layoutParams2);
		// The avatar options show one placeholder while loading, for an empty URI and on failure.
		// They decode in RGB_565, two bytes per pixel instead of four for ARGB_8888, and cache in
		// memory and on disk; photoOptions repeats this with another placeholder.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_my_pic)
				.showImageForEmptyUri(R.drawable.empty_my_pic)
				.showImageOnFail(R.drawable.empty_my_pic)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		photoOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_empty_photo).showImageForEmptyUri(R.drawable.ic_empty_photo)
				.showImageOnFail(R.drawable.ic_empty_photo).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		
	}

	@Override
	protected void setTitleResource(int resourceId) {
		super.setTitleResource(resourceId);

		// The header holds the avatar, the voice button and the value badge; it becomes the list's
		// header view near the end of this method.
		headerView = inflater.inflate(R.layout.item_main_viewheader, null);

		headImage = (ImageView) headerView.findViewById(R.id.path_headimage);
		headImage.setOnClickListener(this);
		editPhotoButton = (ImageView) headerView
				.findViewById(R.id.edit_photo_btn);
		valueView = headerView.findViewById(R.id.value_view);
		payText = (TextView) headerView.findViewById(R.id.pay_txt);
		valueText = (TextView) headerView.findViewById(R.id.value_txt);

		playVoiceText = (TextView) headerView.findViewById(R.id.play_img);
		playVoiceText.setOnClickListener(this);
		// The tab container, radio group and content views all come from footerView, which
		// findTitleViews inflated.
		contentContainer = (FrameLayout) footerView.findViewById(R.id.parent_view);
		horizontalScroll = footerView.findViewById(R.id.horizontalScrollView);
		profileRadioGroup = (RadioGroup) footerView.findViewById(R.id.radioGroup);
		btnProfile = (RadioButton) footerView.findViewById(R.id.btn1);
		btnInvite = (RadioButton) footerView.findViewById(R.id.btn2);

		profileView = footerView.findViewById(R.id.profile_view);

		femailGiftView = profileView.findViewById(R.id.femail_gift_view);
		giftListView = (LinearLayoutForListView) profileView
				.findViewById(R.id.gift_list_view);
		giftListView.setOrientation(LinearLayout.VERTICAL);

		inviteView = footerView.findViewById(R.id.invite_view);

		// These are the own-photo, secret-photo and video sections. bindProfile later shows or
		// hides each whole section as well as the grid inside it.
		myPhotoView = footerView.findViewById(R.id.my_photo_view);
		serectPhotoView = footerView.findViewById(R.id.serect_photo_view);
		videoView = footerView.findViewById(R.id.video_view);

		// Taps on all three grids reach onItemClick, which tells them apart by comparing the
		// parent with each grid field.
		photoGrid = (GridView) footerView.findViewById(R.id.grid_photo);
		photoGrid.setOnItemClickListener(this);
		// Shown instead of the grid when the user's own list is empty, as the entry point for
		// adding the first item.
		myselfPhotoItem = footerView.findViewById(R.id.myself_photo_item);
		myselfPhotoItem.setOnClickListener(this);

		myselfSerectPhotoItem = footerView.findViewById(R.id.myself_serect_photo_item);
		myselfSerectPhotoItem.setOnClickListener(this);

		myselfVideoItem = footerView.findViewById(R.id.myself_video_item);
		myselfVideoItem.setOnClickListener(this);

		serectPhotoGrid = (GridView) footerView.findViewById(R.id.grid_serect_photo);
		serectPhotoGrid.setOnItemClickListener(this);

		videoGrid = (GridView) footerView.findViewById(R.id.grid_video);
		videoGrid.setOnItemClickListener(this);

		pointsLoveView = footerView.findViewById(R.id.points_love_view);
		pointsLoveView.setOnClickListener(this);

		pointsSexyView = footerView.findViewById(R.id.points_sexy_view);
		pointsSexyView.setOnClickListener(this);

		// The invite tab lists dates: for another user they come from profile.dates, and on one's
		// own profile from the result of loadDates.
		inviteListView = (LinearLayoutForListView) inviteView
				.findViewById(R.id.invite_list_view);

		noDateMsgText = (TextView) inviteView.findViewById(R.id.no_date_msg_txt);

		inviteListView.setOrientation(LinearLayout.VERTICAL);
		addDateView = inviteView.findViewById(R.id.add_date_view);
		addDateView.setOnClickListener(this);

		baseInfoView = profileView.findViewById(R.id.base_info_view);
		labelView = profileView.findViewById(R.id.label_view);
		labelTextView = profileView.findViewById(R.id.label_txt_view);
		labelView.setOnClickListener(this);
		ageView = profileView.findViewById(R.id.age_view);
		heightView = profileView.findViewById(R.id.height_view);
		weightView = profileView.findViewById(R.id.weight_view);
		incomeView = profileView.findViewById(R.id.income_view);
		addrView = profileView.findViewById(R.id.addr_view);
		hometownView = profileView.findViewById(R.id.hometown_view);
		educationView = profileView.findViewById(R.id.education_view);
		datingIntentionView = profileView.findViewById(R.id.dating_intention_view);
		bwhView = profileView.findViewById(R.id.bwh_view);
		professionView = profileView.findViewById(R.id.profession_view);

		ageText = (TextView) profileView.findViewById(R.id.age_txt);
		heightText = (TextView) profileView.findViewById(R.id.height_txt);
		weightText = (TextView) profileView.findViewById(R.id.weight_txt);
		incomeText = (TextView) profileView.findViewById(R.id.income_txt);
		addrText = (TextView) profileView.findViewById(R.id.addr_txt);
		hometownText = (TextView) profileView.findViewById(R.id.hometown_txt);
		educationText = (TextView) profileView.findViewById(R.id.education_txt);
		professionText = (TextView) profileView.findViewById(R.id.profession_txt);
		datingIntentionText = (TextView) profileView.findViewById(R.id.dating_intention_txt);
		bwhText = (TextView) profileView.findViewById(R.id.bwh_txt);

		loveAboutText = (TextView) profileView.findViewById(R.id.love_about_txt);
		loveAboutArrow = (ImageView) profileView.findViewById(R.id.love_about_txt_arrow);

		sexAboutText = (TextView) profileView.findViewById(R.id.sex_about_txt);
		sexAboutArrow = (ImageView) profileView.findViewById(R.id.sex_about_txt_arrow);

		memberLevelArrow = (ImageView) profileView.findViewById(R.id.member_level_txt_arrow);
		professionAuthArrow = (ImageView) profileView.findViewById(R.id.profession_auth_txt_arrow);
		identifyArrow = (ImageView) profileView.findViewById(R.id.identify_txt_arrow);

		// Only the owner may edit, so the icon is visible on one's own profile, with a drawable
		// chosen by the signed-in user's gender, and hidden otherwise.
		editInfoIcon = (ImageView) profileView.findViewById(R.id.edit_info_txt);
		editInfoIcon.setOnClickListener(this);
		if (isMyself) {
			editInfoIcon.setVisibility(View.VISIBLE);
			if (currentUser.gender == 1) {
				editInfoIcon.setImageResource(R.drawable.edit_btn_drawable);
			} else {
				editInfoIcon.setImageResource(R.drawable.edit_femail_btn_drawable);
			}
		} else {
			editInfoIcon.setVisibility(View.GONE);
		}

		labelEmptyText = (TextView) profileView.findViewById(R.id.label_empty_txt);

		// Six label slots; bindProfile fills at most five of them from profile.tagIds and never
		// makes the sixth visible.
		labelText1 = (TextView) profileView.findViewById(R.id.label_txt_01);
		labelText2 = (TextView) profileView.findViewById(R.id.label_txt_02);
		labelText3 = (TextView) profileView.findViewById(R.id.label_txt_03);
		labelText4 = (TextView) profileView.findViewById(R.id.label_txt_04);
		labelText5 = (TextView) profileView.findViewById(R.id.label_txt_05);

		labelText6 = (TextView) profileView.findViewById(R.id.label_txt_06);

		memberRankView = profileView.findViewById(R.id.member_rank_view);
		memberRankView.setOnClickListener(this);

		professionAuthView = profileView.findViewById(R.id.profession_auth_view);
		professionAuthView.setOnClickListener(this);

		identityAuthView = profileView.findViewById(R.id.identity_auth_view);
		identityAuthView.setOnClickListener(this);

		// Both radio groups report to this activity, so onCheckedChanged can keep the title tabs
		// and the footer tabs in step.
		profileRadioGroup.setOnCheckedChangeListener(this);
		headerListView.addHeaderView(headerView);
		headerListView.addFooterView(footerView);
		headerListView.setAdapterWithListener(headerAdapter, profileListener);
		headerListView.setOnScrollListener(headerAdapter);
		headerListView.setOnRefreshListener(new PullRefreshListener(this));

		// indicatorX is computed before the tabs are checked below. Checking btnProfile, if it was
		// not already checked, fires onCheckedChanged, which shows the profile tab through
		// showTab(0).
		indicatorX = calcIndicatorOffset();

		btnProfile.setChecked(true);
		radio01.setChecked(true);

		// Each grid adapter gets a type number and null in its constructor, and receives its list
		// through the items or videoItems field; the list itself is later refilled by bindProfile.
		photoAdapter = new MediaGridAdapter(activity, 1, null);
		photoAdapter.items = photoList;
		photoGrid.setAdapter(photoAdapter);

		serectPhotoAdapter = new MediaGridAdapter(activity, 2, null);
		serectPhotoAdapter.items = serectPhotoList;
		serectPhotoGrid.setAdapter(serectPhotoAdapter);

		videoAdapter = new MediaGridAdapter(activity, 3, null);
		videoAdapter.videoItems = videoList;
		videoGrid.setAdapter(videoAdapter);

		// Runs last, because the response is bound by bindProfile, which touches nearly every view
		// found above.
		loadProfile();
	}

	/**
	 * Maps profile onto the views and requires profile and profile.geo to be non-null. Most
	 * optional fields follow one pattern: a set value shows formatted text, while an unset value
	 * shows a placeholder on one's own profile, so it can be filled in, and hides the row on
	 * another user's profile. Later blocks can override visibility set by earlier ones, so their
	 * order matters.
	 */
	final void bindProfile() {
		// Gender 1 gets the blue indicator drawable on both tab bars, and any other gender gets
		// the default one.
		if (profile.gender == 1) {
			footerIndicator.setBackgroundResource(R.drawable.common_blue_btn_n);
			headerIndicator.setBackgroundResource(R.drawable.common_blue_btn_n);
		} else {
			footerIndicator.setBackgroundResource(R.drawable.my_radio_bg);
			headerIndicator.setBackgroundResource(R.drawable.my_radio_bg);
		}

		if (profile.vip == 1) {
			vipIcon.setVisibility(View.VISIBLE);
		} else {
			vipIcon.setVisibility(View.GONE);
		}

		// The diamond icon is shown for any nonzero honorLevel.
		if (profile.honorLevel == 0) {
			diamondIcon.setVisibility(View.GONE);
		} else {
			diamondIcon.setVisibility(View.VISIBLE);
		}

		if (isMyself) {
			editPhotoButton.setVisibility(View.VISIBLE);
			if (profile.gender == 1) {// 男
				editPhotoButton.setImageResource(R.drawable.edit_photo_mail);
			} else {
				editPhotoButton.setImageResource(R.drawable.edit_photo_femail);
			}

			// On one's own profile the voice comes from currentUser rather than profile, and the
			// duration is printed with two single quotes, so 15 shows as 15''. A blank path shows
			// the record drawable instead, so tapping the button starts recording.
			if (!AppUtils.isBlank(currentUser.voice.path)) {
				playVoiceText.setText(currentUser.voice.duration + "''");
				playVoiceText.setBackgroundResource(R.drawable.play_drawable);
			} else {
				playVoiceText.setText("");
				playVoiceText.setBackgroundResource(R.drawable.record_btn_drawable);
			}
			addDateView.setVisibility(View.VISIBLE);

		} else {
			editPhotoButton.setVisibility(View.GONE);
			// Clearing these listeners makes the member rank and auth rows inert on another user's
			// profile. The auth blocks below set a listener again only for an unverified row, and
			// on another user's profile that row is hidden.
			memberRankView.setOnClickListener(null);
			professionAuthView.setOnClickListener(null);
			identityAuthView.setOnClickListener(null);
			// Another user's voice may be null, so both the object and its path are checked; when
			// neither is usable the button is removed entirely.
			if (profile.voice != null
					&& !AppUtils.isBlank(profile.voice.path)) {
				playVoiceText.setText(profile.voice.duration + "''");
				playVoiceText.setBackgroundResource(R.drawable.play_drawable);
				playVoiceText.setVisibility(View.VISIBLE);
			} else {
				playVoiceText.setVisibility(View.GONE);
			}
			// INVISIBLE rather than GONE keeps the add-date row's space in the layout while hiding
			// it on other users' profiles.
			addDateView.setVisibility(View.INVISIBLE);
		}

		titleText.setText(profile.nickname);

		String[] educationArray = getResources().getStringArray(
				R.array.education_type);

		payText.setText(AppUtils.getGenderLabel(profile.gender));
		valueText.setText(profile.payCount + "");

		// The value badge appears only for a positive payCount, with a background chosen by
		// gender; zero or a negative count hides it.
		if (profile.payCount > 0) {
			valueView.setVisibility(View.VISIBLE);
			if (profile.gender == 1) {
				valueView.setBackgroundResource(R.drawable.ic_shili_bg);
			} else {
				valueView.setBackgroundResource(R.drawable.ic_meili_bg);
			}
		} else {
			valueView.setVisibility(View.GONE);
		}

		// The head image's tag stores the URL it last displayed, so a rebind with the same logoUrl
		// skips reloading the image, and the tag is set after displayImage is started.
		if (!AppUtils.isBlank(profile.logoUrl)) {
			headUrl = profile.logoUrl;
			if (!headUrl.equals(headImage.getTag())) {
				imageLoader.displayImage(headUrl, headImage, displayOptions);
				headImage.setTag(headUrl);
			}
		} else {
			// With a blank logo URL, the cover URL is requested separately and its response goes
			// to AvatarLoadHandler.
			getCoverUrl();
		}

		// job is a 1-based index into profession_array, with 0 meaning unset, so job 3 shows
		// jobArray[2].
		if (profile.geo.job != 0) {
			
			String[] jobArray = getResources().getStringArray(
					R.array.profession_array);
			professionText.setText(jobArray[profile.geo.job - 1]);
		} else if (isMyself) {
			professionText.setText("未填写");
		} else {
			professionView.setVisibility(View.GONE);
		}

		if (profile.geo.age != 0) {
			ageText.setText(profile.geo.age + "岁");
		} else if (isMyself) {
			ageText.setText("未填写");
		} else {
			ageView.setVisibility(View.GONE);
		}

		// Any nonempty tag list first makes slots one to five visible. The size chain below then
		// fills as many slots as there are tags, up to five, and marks unused slots INVISIBLE or
		// GONE, while tags past the fifth are not shown.
		if (!AppUtils.isEmpty(profile.tagIds)) {
			labelView.setVisibility(View.VISIBLE);
			labelTextView.setVisibility(View.VISIBLE);
			labelEmptyText.setVisibility(View.GONE);
			labelText1.setVisibility(View.VISIBLE);
			labelText2.setVisibility(View.VISIBLE);
			labelText3.setVisibility(View.VISIBLE);
			labelText4.setVisibility(View.VISIBLE);
			labelText5.setVisibility(View.VISIBLE);
			// With five or more tags, slots one to five are filled and slot six stays INVISIBLE.
			// With exactly four, slots five and six become INVISIBLE.
			if (profile.tagIds.size() > 4) {
				labelText1.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(0), profile.gender));
				labelText2.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(1), profile.gender));
				labelText3.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(2), profile.gender));
				labelText4.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(3), profile.gender));
				labelText5.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(4), profile.gender));
				labelText1.setVisibility(View.VISIBLE);
				labelText6.setVisibility(View.INVISIBLE);
			} else if (profile.tagIds.size() > 3) {
				labelText1.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(0), profile.gender));
				labelText2.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(1), profile.gender));
				labelText3.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(2), profile.gender));
				labelText4.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(3), profile.gender));
				labelText5.setVisibility(View.INVISIBLE);
				labelText6.setVisibility(View.INVISIBLE);
			} else if (profile.tagIds.size() > 2) {
				labelText1.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(0), profile.gender));
				labelText2.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(1), profile.gender));
				labelText3.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(2), profile.gender));
				labelText4.setVisibility(View.GONE);
				labelText5.setVisibility(View.GONE);
				labelText6.setVisibility(View.GONE);
			} else if (profile.tagIds.size() > 1) {
				labelText1.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(0), profile.gender));
				labelText2.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(1), profile.gender));
				labelText3.setVisibility(View.INVISIBLE);
				labelText4.setVisibility(View.GONE);
				labelText5.setVisibility(View.GONE);
				labelText6.setVisibility(View.GONE);
			} else if (profile.tagIds.size() > 0) {
				labelText1.setText(AppUtils.getLabelText(activity,
						profile.tagIds.get(0), profile.gender));
				labelText2.setVisibility(View.INVISIBLE);
				labelText3.setVisibility(View.INVISIBLE);
				labelText4.setVisibility(View.GONE);
				labelText5.setVisibility(View.GONE);
				labelText6.setVisibility(View.GONE);
			}
			// Only slots one to five get the gender-coloured background, because slot six is never
			// shown.
			if (profile.gender == 1) {// 男
				labelText1
						.setBackgroundResource(R.drawable.ic_label_mail_bg);
				labelText2
						.setBackgroundResource(R.drawable.ic_label_mail_bg);
				labelText3
						.setBackgroundResource(R.drawable.ic_label_mail_bg);
				labelText4
						.setBackgroundResource(R.drawable.ic_label_mail_bg);
				labelText5
						.setBackgroundResource(R.drawable.ic_label_mail_bg);
			} else {
				labelText1
						.setBackgroundResource(R.drawable.ic_label_femail_bg);
				labelText2
						.setBackgroundResource(R.drawable.ic_label_femail_bg);
				labelText3
						.setBackgroundResource(R.drawable.ic_label_femail_bg);
				labelText4
						.setBackgroundResource(R.drawable.ic_label_femail_bg);
				labelText5
						.setBackgroundResource(R.drawable.ic_label_femail_bg);
			}
		} else if (isMyself) {
			labelView.setVisibility(View.VISIBLE);
			labelTextView.setVisibility(View.GONE);
			labelEmptyText.setVisibility(View.VISIBLE);
		} else {
			labelView.setVisibility(View.GONE);
		}

		if (profile.geo.height != 0) {
			heightText.setText(profile.geo.height + "cm");
		} else if (isMyself) {
			heightText.setText("未填写");
		} else {
			heightView.setVisibility(View.GONE);
		}

		if (profile.geo.weight != 0) {
			weightText.setText(profile.geo.weight + "kg");
		} else if (isMyself) {
			weightText.setText("未填写");
		} else {
			weightView.setVisibility(View.GONE);
		}

		// edu is also 1-based into education_type, with 0 meaning unset, so edu 2 shows
		// educationArray[1].
		if (profile.geo.edu != 0) {
			educationText.setText(educationArray[profile.geo.edu - 1]);
		} else if (isMyself) {
			educationText.setText("未填写");
		} else {
			educationView.setVisibility(View.GONE);
		}

		// The address is the two location parts joined with no separator, and only the first part
		// decides whether an address exists.
		if (!AppUtils.isBlank(profile.geo.location0)) {
			addrText.setText(profile.geo.location0 + profile.geo.location1);
		} else if (isMyself) {
			addrText.setText("未填写");
		} else {
			addrView.setVisibility(View.GONE);
		}

		// Unlike the other numeric fields, intent uses -1 for unset, so an intent of 0 is shown as
		// a real value.
		if (profile.geo.intent != -1) {
			datingIntentionText.setText(AppUtils.getDatingIntentionText(
					activity, profile.geo.intent));
		} else if (isMyself) {
			datingIntentionText.setText("未填写");
		} else {
			datingIntentionView.setVisibility(View.GONE);
		}

		if (!AppUtils.isBlank(profile.geo.hometown0)) {
			hometownText.setText(profile.geo.hometown0 + profile.geo.hometown1);
		} else if (isMyself) {
			hometownText.setText("未填写");
		} else {
			hometownView.setVisibility(View.GONE);
		}

		// Gender picks which rows exist at all: income for gender 1, and measurements plus
		// profession auth for any other gender. This runs before the income and measurement checks
		// so that they can still hide a row on another user's profile.
		if (profile.gender == 1) {// 男
			incomeView.setVisibility(View.VISIBLE);
			bwhView.setVisibility(View.GONE);
			professionAuthView.setVisibility(View.GONE);
			identityAuthView.setVisibility(View.VISIBLE);
		} else {
			incomeView.setVisibility(View.GONE);
			bwhView.setVisibility(View.VISIBLE);
			professionAuthView.setVisibility(View.VISIBLE);
			identityAuthView.setVisibility(View.VISIBLE);
		}

		if (profile.geo.income != 0) {
			incomeText.setText(profile.geo.income + "万");
		} else if (isMyself) {
			incomeText.setText("未填写");
		} else {
			incomeView.setVisibility(View.GONE);
		}

		// The measurements count as unset only when all three are 0. Otherwise they print as
		// bust/waist/hips, so 85, 60 and 88 show as 85/60/88, including any zero parts.
		if (profile.geo.waistline == 0 && profile.geo.bust == 0 && profile.geo.hips == 0) {
			if (isMyself) {
				bwhText.setText("未填写");
			} else {
				bwhView.setVisibility(View.GONE);
			}

		} else {
			bwhText.setText(profile.geo.bust + "/" + profile.geo.waistline + "/"
					+ profile.geo.hips);

		}

		// Only the status is shown here, never the text. The full text opens from the points views
		// in onClick.
		if (!AppUtils.isBlank(profile.geo.loveAbout)) {
			loveAboutText.setText("已填写，请查看");
			loveAboutText.setTextColor(getResources().getColor(
					R.color.orange));
		} else {
			loveAboutText.setText("未填写");
			loveAboutText.setTextColor(getResources().getColor(
					R.color.gray_txt_02));
		}

		if (!AppUtils.isBlank(profile.geo.sexAbout)) {
			sexAboutText.setText("已填写，请查看");
			sexAboutText.setTextColor(getResources().getColor(
					R.color.orange));
		} else {
			sexAboutText.setText("未填写");
			sexAboutText.setTextColor(getResources().getColor(
					R.color.gray_txt_02));
		}

		ImageView arrowRightImg = (ImageView) profileView
				.findViewById(R.id.arrow_right_img);
		if (isMyself) {
			loveAboutArrow.setVisibility(View.VISIBLE);
			sexAboutArrow.setVisibility(View.VISIBLE);
			arrowRightImg.setVisibility(View.VISIBLE);
		} else {
			loveAboutArrow.setVisibility(View.GONE);
			sexAboutArrow.setVisibility(View.GONE);
			arrowRightImg.setVisibility(View.GONE);
		}

		// Gender 1 profiles never show the secret photo section. On other users' profiles, the
		// count check below can still hide or show it.
		if (profile.gender == 1) {// 男
			serectPhotoView.setVisibility(View.GONE);
		} else {
			serectPhotoView.setVisibility(View.VISIBLE);
		}

		// Each list is cleared and refilled, and its adapter notified, even when the new data is
		// empty, so a rebind never shows stale items.
		photoList.clear();
		if (!AppUtils.isEmpty(profile.photos)) {
			photoList.addAll(profile.photos);
		}
		photoAdapter.notifyDataSetChanged();
		// An empty list on one's own profile swaps the grid for the add item. Another user's empty
		// list keeps the grid, and the section may be hidden by the counts below.
		if (AppUtils.isEmpty(profile.photos) && isMyself) {
			myselfPhotoItem.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.GONE);
		} else {
			myselfPhotoItem.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
		}

		serectPhotoList.clear();
		if (!AppUtils.isEmpty(profile.coverPhotos)) {
			serectPhotoList.addAll(profile.coverPhotos);
		}
		serectPhotoAdapter.notifyDataSetChanged();
		if (AppUtils.isEmpty(profile.coverPhotos) && isMyself) {
			myselfSerectPhotoItem.setVisibility(View.VISIBLE);
			serectPhotoGrid.setVisibility(View.GONE);
		} else {
			myselfSerectPhotoItem.setVisibility(View.GONE);
			serectPhotoGrid.setVisibility(View.VISIBLE);
		}

		videoList.clear();
		if (!AppUtils.isEmpty(profile.videos)) {
			videoList.addAll(profile.videos);
		}
		videoAdapter.notifyDataSetChanged();
		if (AppUtils.isEmpty(profile.videos) && isMyself) {
			myselfVideoItem.setVisibility(View.VISIBLE);
			videoGrid.setVisibility(View.GONE);
		} else {
			myselfVideoItem.setVisibility(View.GONE);
			videoGrid.setVisibility(View.VISIBLE);
		}

		// On other users' profiles, section visibility follows the server's counts rather than the
		// list sizes, so a count of 0 or less hides a section.
		if (!isMyself) {
			if (profile.photoCount <= 0) {
				myPhotoView.setVisibility(View.GONE);
			} else {
				myPhotoView.setVisibility(View.VISIBLE);
			}
			if (profile.secretPhotoCount <= 0) {
				serectPhotoView.setVisibility(View.GONE);
			} else {
				serectPhotoView.setVisibility(View.VISIBLE);
			}
			if (profile.videoCount <= 0) {
				videoView.setVisibility(View.GONE);
			} else {
				videoView.setVisibility(View.VISIBLE);
			}
		}

		TextView memberLevelTxt = (TextView) profileView
				.findViewById(R.id.member_level_txt);
		String[] friendship = getResources().getStringArray(
				R.array.member_type);

		TextView professionAuthTxt = (TextView) profileView
				.findViewById(R.id.profession_auth_txt);

		TextView identifyTxt = (TextView) profileView.findViewById(R.id.identify_txt);

		// The auth rows are set up again for one's own profile, repeating the gender rule above.
		// On other users' profiles the arrows are removed here and the rows are left to the
		// verification checks below.
		if (isMyself) {
			if (profile.gender == 1) {// 男
				professionAuthView.setVisibility(View.GONE);
				identityAuthView.setVisibility(View.VISIBLE);
			} else {
				professionAuthView.setVisibility(View.VISIBLE);
				identityAuthView.setVisibility(View.VISIBLE);
			}
			memberLevelArrow.setVisibility(View.VISIBLE);
			identifyArrow.setVisibility(View.VISIBLE);
		} else {
			professionAuthArrow.setVisibility(View.GONE);
			identifyArrow.setVisibility(View.GONE);
			memberLevelArrow.setVisibility(View.GONE);
		}

		if (profile.memberLevel == 0) {
			memberLevelTxt.setText("您当前是非正式会员");
		} else {
			// memberLevel 0 is handled above, so any other value indexes member_type at
			// status - 1.
			memberLevelTxt.setText("您当前是"
					+ friendship[profile.memberLevel - 1]);
			memberLevelArrow.setVisibility(View.GONE);
		}
		// Whichever branch ran above, the member level arrow ends visible exactly on one's own
		// profile.
		if (isMyself) {
			memberLevelArrow.setVisibility(View.VISIBLE);
		} else {
			memberLevelArrow.setVisibility(View.GONE);
		}

		// A nonzero jobType counts as verified: the row is shown without an arrow and with no
		// click action. An unverified row keeps its click action, shows the arrow only to its
		// owner and is hidden from everyone else.
		if (profile.jobType != 0) {
			professionAuthTxt.setText("已认证");
			professionAuthArrow.setVisibility(View.GONE);
			professionAuthView.setVisibility(View.VISIBLE);
			professionAuthView.setOnClickListener(null);
		} else {
			professionAuthArrow.setVisibility(View.GONE);
			professionAuthTxt.setText("未认证");
			if (isMyself) {
				professionAuthArrow.setVisibility(View.VISIBLE);
			} else {
				professionAuthView.setVisibility(View.GONE);
			}
			professionAuthView.setOnClickListener(this);
		}

		// identity uses 1 for verified, and the row follows the same visible, arrow and listener
		// rules as profession auth.
		if (profile.identity == 1) {
			identifyTxt.setText("已认证");
			identityAuthView.setVisibility(View.VISIBLE);
			identityAuthView.setOnClickListener(null);
		} else {
			identifyArrow.setVisibility(View.GONE);
			identifyTxt.setText("未认证");
			if (isMyself) {
				identifyArrow.setVisibility(View.VISIBLE);
			} else {
				identityAuthView.setVisibility(View.GONE);
			}
			identityAuthView.setOnClickListener(this);
		}

		TextView giftTitle = (TextView) profileView.findViewById(R.id.gift_title);
		TextView giftTitleRemark = (TextView) profileView
				.findViewById(R.id.gift_title_remark);

		TextView numText = (TextView) profileView.findViewById(R.id.num_txt);
		TextView countValueText = (TextView) profileView
				.findViewById(R.id.count_value_txt);

		// Gender 1 profiles count gifts given and other genders count gifts received; both show
		// payCount as the value.
		if (profile.gender == 1) {
			giftTitle.setText(R.string.text_gift_mail_title);
			giftTitleRemark.setText(R.string.text_gift_mail_title_remark);
			numText.setText(profile.giftGivenCount + "");
			countValueText.setText(profile.payCount + "");
		} else {
			giftTitle.setText(R.string.text_gift_femail_title);
			giftTitleRemark.setText(R.string.text_gift_femail_title_remark);
			numText.setText(profile.giftReceivedCount + "");
			countValueText.setText(profile.payCount + "");
		}

		// The gift adapter is replaced only when there are gifts. With an empty list the
		// previous adapter stays.
		if (!AppUtils.isEmpty(profile.gifts)) {
			giftAdapter = new GiftAdapter(activity, profile.gifts, this);
			giftAdapter.gender = profile.gender;
			giftListView.setAdapter(giftAdapter);
		}

		// Other users' dates come inside the profile, and an empty list keeps the previous adapter
		// and shows the no-dates message. One's own dates are fetched separately through
		// loadDates.
		if (!isMyself) {
			if (!AppUtils.isEmpty(profile.dates)) {
				inviteAdapter = new PhotoAdapter(activity, profile.dates, this);
				inviteListView.setAdapter(inviteAdapter);
				noDateMsgText.setVisibility(View.GONE);
			} else {
				noDateMsgText.setVisibility(View.VISIBLE);
			}
		} else {
			loadDates();
		}

	}

	/**
	 * Every case sits inside the profile null check, so no tap does anything until a profile has
	 * been loaded. The super call runs first for the base class's shared handling.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		ProfileInfo profileInfo;
		if (profile != null) {
			Bundle bundle;
			switch (v.getId()) {
			// The shared confirm dialog's sure button runs the action recorded in dialogAction
			// when the dialog was built. The index fields it reads (selectedIndex, applyIndex)
			// must still point into profile.dates, and the dialog is dismissed after any branch.
			case R.id.sure_btn:
				if (dialogAction == 1) {
					showDialog();
					// Paying for chat uses type 6101 with -1 as the item id, because it buys
					// access to the user rather than to a media item.
					pendingAction = 6101;
					payItem(pendingAction, -1, profile.id);
				} else if (dialogAction == 2) {
					recordDialog.dismiss();
					showDialogWithMessage(false, getString(R.string.dlg_upload_now));
					// Saving a recording uploads the voice file from the temp directory. A
					// progress dialog is shown first because the upload takes two server round
					// trips.
					uploadVoice(StorageUtils.getTempDir() + "my/voice.amr");
				} else if (dialogAction == 3) {
					showDialog();
					deleteDate(profile.dates.get(selectedIndex).id);
				} else if (dialogAction == 4) {
					showDialog();
					applyDate(profile.dates.get(applyIndex).id, ACTION_APPLY);
				} else if (dialogAction == 5) {
					showDialog();
					applyDate(profile.dates.get(applyIndex).id, ACTION_CANCEL);
				}
				confirmDialog.dismiss();
				break;

			case R.id.contact_btn:
				contactDialog.dismiss();
				// When profile.talk is 1, the chat opens at once. Otherwise a paid-chat confirm
				// dialog is built with dialogAction 1, and its text differs by whether the target
				// shows their phone and by the signed-in user's gender.
				if (profile.talk == 1) {
					bundle = new Bundle();
					bundle.putInt("uin", profile.id);
					bundle.putString("logo_url", profile.smallLogoUrl);
					bundle.putString("nick_name", profile.nickname);
					AppUtils.startActivity(activity, ChatActivity.class, bundle);
				} else {

					dialogAction = 1;
					confirmDialog = new ActionDialog(activity,
							R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
							this);
					if (profile.settings != null && profile.settings.phoneVisible == 1) {
						if (currentUser.gender == 1) {
							confirmDialog.mainText = "赠她98朵玫瑰（98金币）和她聊天，支付成功后可查看对方手机号并互发消息";
						} else {
							confirmDialog.mainText = "赠他98朵玫瑰（98金币）和他聊天，支付成功后可查看对方手机号并互发消息";
						}
					} else {
						if (currentUser.gender == 1) {
							confirmDialog.mainText = "赠她98朵玫瑰（98金币）和她聊天，支付成功后可发消息";
						} else {
							confirmDialog.mainText = "赠他98朵玫瑰（98金币）和他聊天，支付成功后可发消息";
						}

					}

					confirmDialog.show();
				}
				break;
			case R.id.recharge_btn:
				inviteDialog.dismiss();
				bundle = new Bundle();
				bundle.putBoolean("child", false);
				AppUtils.startActivity(activity, ShopActivity.class, bundle);
				break;
			case R.id.invite_btn:
				inviteDialog.dismiss();
				AppUtils.startActivity(activity, ShareActivity.class, null);
				break;
			// The three date buttons open PublishActivity for a result with type 300, 200 or 100
			// plus the target's id, logo, nickname and member level. A successful return reaches
			// onActivityResult, which reloads the date list.
			case R.id.dinner_date_btn:
				contactDialog.dismiss();
				bundle = new Bundle();
				bundle.putInt("type", 300);
				bundle.putInt("fuin", profile.id);
				bundle.putString("logo_url", profile.logoUrl);
				bundle.putString("nick_name", profile.nickname);
				bundle.putInt("member_lever", profile.memberLevel);
				AppUtils.startActivityForResult(activity, PublishActivity.class, bundle);
				break;
			case R.id.custom_date_btn:
				contactDialog.dismiss();
				bundle = new Bundle();
				bundle.putInt("type", 200);
				bundle.putInt("fuin", profile.id);
				bundle.putString("logo_url", profile.logoUrl);
				bundle.putString("nick_name", profile.nickname);
				bundle.putInt("member_level", profile.memberLevel);
				AppUtils.startActivityForResult(activity, PublishActivity.class, bundle);
				break;
			case R.id.date_btn:
				contactDialog.dismiss();
				bundle = new Bundle();
				bundle.putInt("type", 100);
				bundle.putInt("fuin", profile.id);
				bundle.putString("logo_url", profile.logoUrl);
				bundle.putString("nick_name", profile.nickname);
				bundle.putInt("member_lever", profile.memberLevel);
				AppUtils.startActivityForResult(activity, PublishActivity.class, bundle);
				break;
			// Reporting takes two steps: the report button opens a type dialog, whose four buttons
			// send report types 1 to 4 for this profile.
			case R.id.report_btn:
				contactDialog.dismiss();
				typeDialog = new ActionDialog(activity,
						R.style.MyNoAnimDialog, ActionDialog.TYPE_REPORT, this);
				typeDialog.show();
				break;
			case R.id.btn_type_01:
				typeDialog.dismiss();
				showDialog();
				reportUser(profile.id, 1);
				break;
			case R.id.btn_type_02:
				typeDialog.dismiss();
				showDialog();
				reportUser(profile.id, 2);
				break;
			case R.id.btn_type_03:
				typeDialog.dismiss();
				showDialog();
				reportUser(profile.id, 3);
				break;
			case R.id.btn_type_04:
				typeDialog.dismiss();
				showDialog();
				reportUser(profile.id, 4);
				break;
			// Reached from the own-voice option dialog, so playDialog already exists here. The
			// record dialog spans the full width and uses the long-press and touch listeners that
			// drive recording.
			case R.id.record_btn:
				recordDialog = new ActionDialog(activity, R.style.MyDialog, ActionDialog.TYPE_RECORD_ITEM);
				recordDialog.widthRatio = 1.0f;
				recordDialog.recordLongClickListener = recordLongClick;
				recordDialog.recordTouchListener = recordTouch;
				recordDialog.show();
				playDialog.dismiss();
				break;
			// Toggles playback from the option dialog: a running player is stopped, otherwise the
			// profile's voice URL starts playing.
			case R.id.play_voice_btn:
				playVoiceText.setText("");
				playVoiceText.setBackgroundResource(R.drawable.pause_drawable);
				if (playing) {
					stopPlaying();
				} else {
					playVoice(profile.voice.path);
				}
				playDialog.dismiss();
				break;
			case R.id.del_voice_btn:
				deleteVoiceFile();
				playDialog.dismiss();
				break;
			// The pay dialog's yes button sends payItem for the item recorded in pendingAction: a
			// video id from videoIndex, a secret photo id from photoIndex, or -1 for viewing the
			// sex-view text (6103).
			case R.id.btn_yes:
				vipDialog.dismiss();
				if (pendingAction == 6100) {
					payItem(6100, profile.videos.get(videoIndex).id, profile.id);
				} else if (pendingAction == 6102) {
					payItem(6102, profile.coverPhotos
							.get(photoIndex).photoId, profile.id);
				} else if (pendingAction == 6103) {
					payItem(6103, -1, profile.id);
				}
				break;

			// The VIP button and the two unverified auth rows all open UpgradeAuthActivity, with
			// type 1 for VIP, 3 for profession and 2 for identity.
			case R.id.btn_vip:
				vipDialog.dismiss();
				bundle = new Bundle();
				bundle.putInt("type", 1);
				AppUtils.startActivity(activity, UpgradeAuthActivity.class, bundle);
				break;
			case R.id.profession_auth_view:
				bundle = new Bundle();
				bundle.putInt("type", 3);
				AppUtils.startActivity(activity, UpgradeAuthActivity.class, bundle);
				break;
			case R.id.identity_auth_view:
				bundle = new Bundle();
				bundle.putInt("type", 2);
				AppUtils.startActivity(activity, UpgradeAuthActivity.class, bundle);
				break;
			// Request code 9999 equals ACTIVITY_REQUEST_CODE, so a successful return from the
			// member level screen only scrolls the list to the top.
			case R.id.member_rank_view:
				bundle = new Bundle();
				bundle.putInt("member_lever", profile.memberLevel);
				AppUtils.startActivityWithCode(activity, MemberLevelActivity.class, bundle, 9999);
				break;
			// The delete button's tag holds its index in profile.dates, saved so the sure button
			// can delete that date after confirmation.
			case R.id.del_btn:
				selectedIndex = (Integer) v.getTag();
				dialogAction = 3;
				confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
						ActionDialog.TYPE_DOUBLE_REMARK, this);
				confirmDialog.mainText = "确定删除这条约会？";
				confirmDialog.sureText = "确定";
				confirmDialog.cancelText = "取消";
				confirmDialog.show();
				break;
			// The own add-date dialog offers three kinds of date, opened in PublishActivity for a
			// result with types 3, 2 and 1.
			case R.id.entertain_btn:
				addDateDialog.dismiss();

				bundle = new Bundle();
				bundle.putInt("type", 3);
				AppUtils.startActivityForResult(activity, PublishActivity.class, bundle);
				break;
			case R.id.my_custom_date_btn:
				addDateDialog.dismiss();

				bundle = new Bundle();
				bundle.putInt("type", 2);
				AppUtils.startActivityForResult(activity, PublishActivity.class, bundle);
				break;
			case R.id.gift_date_btn:
				addDateDialog.dismiss();
				bundle = new Bundle();
				bundle.putInt("type", 1);
				AppUtils.startActivityForResult(activity, PublishActivity.class, bundle);
				break;
			case R.id.add_date_view:
				addDateDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
						ActionDialog.TYPE_PUBLISH, this);
				addDateDialog.hideActions = true;

				addDateDialog.show();
				break;
			// The add items open the user's own album, secret album (type 2) or video list.
			case R.id.myself_photo_item:
				AppUtils.startActivity(activity, AlbumActivity.class, null);
				break;
			case R.id.myself_serect_photo_item:
				bundle = new Bundle();
				bundle.putInt("type", 2);
				AppUtils.startActivity(activity, AlbumActivity.class, bundle);
				break;
			case R.id.myself_video_item:
				AppUtils.startActivity(activity, VideoListActivity.class, null);
				break;
			// Passes every geo field to BaseInfoActivity so the edit form starts filled in; the
			// profile is refreshed again when the CHANGE_INFO_ACTION broadcast arrives.
			case R.id.edit_info_txt:
				bundle = new Bundle();
				bundle.putBoolean("is_complete_info", false);
				bundle.putInt("gender", profile.gender);
				profileInfo = profile.geo;
				bundle.putInt("age", profileInfo.age);
				bundle.putInt("job", profileInfo.job);
				bundle.putInt("height", profileInfo.height);
				bundle.putInt("weight", profileInfo.weight);
				bundle.putString("location_0", profileInfo.location0);
				bundle.putString("location_1", profileInfo.location1);
				bundle.putString("hometown_0", profileInfo.hometown0);
				bundle.putString("hometown_1", profileInfo.hometown1);
				bundle.putInt("income", profileInfo.income);
				bundle.putInt("edu", profileInfo.edu);
				bundle.putInt("marry", profileInfo.marry);
				bundle.putInt("intent", profileInfo.intent);
				bundle.putInt("bust", profileInfo.bust);
				bundle.putInt("waistline", profileInfo.waistline);
				bundle.putInt("hips", profileInfo.hips);
				bundle.putString("love_about", profileInfo.loveAbout);
				bundle.putString("sex_about", profileInfo.sexAbout);
				AppUtils.startActivity(activity, BaseInfoActivity.class, bundle);
				break;
			// The owner opens the love-view editor with the current text and the other geo fields.
			// Other viewers get a read-only dialog, and only when the text is not blank.
			case R.id.points_love_view:
				if (isMyself) {
					bundle = new Bundle();
					bundle.putBoolean("myself", isMyself);
					bundle.putString("point", profile.geo.loveAbout);
					profileInfo = profile.geo;
					bundle.putInt("age", profileInfo.age);
					bundle.putInt("height", profileInfo.height);
					bundle.putInt("weight", profileInfo.weight);
					bundle.putString("location_0", profileInfo.location0);
					bundle.putString("location_1", profileInfo.location1);
					bundle.putString("hometown_0", profileInfo.hometown0);
					bundle.putString("hometown_1", profileInfo.hometown1);
					bundle.putInt("income", profileInfo.income);
					bundle.putInt("edu", profileInfo.edu);
					bundle.putInt("marry", profileInfo.marry);
					bundle.putInt("intent", profileInfo.intent);
					bundle.putInt("bust", profileInfo.bust);
					bundle.putInt("waistline", profileInfo.waistline);
					bundle.putInt("hips", profileInfo.hips);
					bundle.putString("love_about", profileInfo.loveAbout);
					bundle.putString("sex_about", profileInfo.sexAbout);
					AppUtils.startActivity(activity, LovePointsActivity.class, bundle);
				} else {
					if (!AppUtils.isBlank(profile.geo.loveAbout)) {
						pointsDialog = new ActionDialog(activity,
								R.style.MyNoAnimDialog, ActionDialog.TYPE_CHECK_POINTS, this);
						pointsDialog.titleText = "对爱情的看法";
						pointsDialog.pointText = profile.geo.loveAbout;
						pointsDialog.show();
					}
				}
				break;
			case R.id.points_sexy_view:
				if (isMyself) {
					bundle = new Bundle();
					bundle.putBoolean("myself", isMyself);
					bundle.putString("point", profile.geo.sexAbout);
					profileInfo = profile.geo;
					bundle.putInt("age", profileInfo.age);
					bundle.putInt("height", profileInfo.height);
					bundle.putInt("weight", profileInfo.weight);
					bundle.putString("location_0", profileInfo.location0);
					bundle.putString("location_1", profileInfo.location1);
					bundle.putString("hometown_0", profileInfo.hometown0);
					bundle.putString("hometown_1", profileInfo.hometown1);
					bundle.putInt("income", profileInfo.income);
					bundle.putInt("edu", profileInfo.edu);
					bundle.putInt("marry", profileInfo.marry);
					bundle.putInt("intent", profileInfo.intent);
					bundle.putInt("bust", profileInfo.bust);
					bundle.putInt("waistline", profileInfo.waistline);
					bundle.putInt("hips", profileInfo.hips);
					bundle.putString("love_about", profileInfo.loveAbout);
					bundle.putString("sex_about", profileInfo.sexAbout);
					AppUtils.startActivity(activity, SexyPointsActivity.class, bundle);
				} else {
					if (!AppUtils.isBlank(profile.geo.sexAbout)) {
						// Other viewers may read the sex view for free when they are VIP or when
						// profile.feeSex is 1. Otherwise pendingAction 6103 is recorded and the
						// pay dialog opens, and its yes button sends payItem(6103, -1, id).
						if (currentUser.vip == 1 || profile.feeSex == 1) {
							pointsDialog = new ActionDialog(activity,
									R.style.MyNoAnimDialog,
									ActionDialog.TYPE_CHECK_POINTS, this);
							pointsDialog.titleText = "对性的看法";
							pointsDialog.pointText = profile.geo.sexAbout;
							pointsDialog.show();
						} else {
							pendingAction = 6103;
							vipDialog = new ActionDialog(activity,
									R.style.MyNoAnimDialog,
									ActionDialog.TYPE_PAY_MEDIA, this);
							if (currentUser.gender == 1) {
								vipDialog.mainText = "查看需赠她2朵玫瑰（2金币），VIP用户可免费查看";
							} else {
								vipDialog.mainText = "查看需赠他2朵玫瑰（2金币），VIP用户可免费查看";
							}
							vipDialog.show();
						}

					}
				}
				break;
			// Only the owner edits labels. With no tags the chooser opens with no extras;
			// otherwise it gets the current tag ids.
			case R.id.label_view:
				if (isMyself) {
					bundle = new Bundle();
					bundle.putIntegerArrayList("labels", profile.tagIds);
					if (AppUtils.isEmpty(profile.tagIds)) {
						AppUtils.startActivity(activity, ChooseLabelsActivity.class, null);
					} else {
						AppUtils.startActivity(activity, ChooseLabelsActivity.class, bundle);
					}
				}
				break;
			// On one's own profile, a gift row's tag holds its index in profile.gifts, and tapping
			// it opens the giver's profile as another user's profile.
			case R.id.gift_parent_view:
				if (isMyself) {
					int index = (Integer) v.getTag();
					bundle = new Bundle();
					bundle.putBoolean("myself", false);
					bundle.putInt("fuin", profile.gifts.get(index).uin);
					AppUtils.openActivity(activity, MyActivity.class, bundle);
				}
				break;
			// A tap while playing always stops. Otherwise the owner gets the play, re-record and
			// delete options, while other viewers start playback at once. This case reads
			// profile.voice.path without the null check bindProfile applies to other users'
			// voices.
			case R.id.play_img:
				if (!AppUtils.isBlank(profile.voice.path)) {
					if (playing) {
						stopPlaying();
					} else {
						if (isMyself) {
							playDialog = new ActionDialog(activity,
									R.style.MyNoAnimDialog, ActionDialog.TYPE_MY_VOICE_OPTION,
									this);
							playDialog.show();
						} else {
							if (playing) {
								stopPlaying();
							} else {
								playVoice(profile.voice.path);
							}
						}
					}
				} else if (isMyself) {
					// Recording is allowed for gender 1 only when fee is 1, and always for
					// gender 2. Everyone else gets a toast.
					if ((profile.gender == 1 && profile.fee == 1)
							|| (profile.gender == 2)) {
						recordDialog = new ActionDialog(activity, R.style.MyDialog,
								ActionDialog.TYPE_RECORD_ITEM);
						recordDialog.widthRatio = 1.0f;
						recordDialog.recordLongClickListener = recordLongClick;
						recordDialog.recordTouchListener = recordTouch;
						recordDialog.show();
					} else {
						AppUtils.showToast(activity, "非付费用户不能上传录音");
					}
				}
				break;
			// The tag holds the date's index in profile.dates, and that date's id is sent to the
			// top request.
			case R.id.top_btn:
				showDialog();
				int index = (Integer) v.getTag();
				topDate(profile.dates.get(index).id);
				break;
			// Status 1 means the user can apply and status 2 means they can cancel an application;
			// any other status does nothing. applyIndex is saved for the sure button.
			case R.id.apply_btn:
				applyIndex = (Integer) v.getTag();
				if (profile.dates.get(applyIndex).status == 1) {
					dialogAction = 4;
					// Signed-in users of gender 1 see a fee message, while other genders get a
					// plain yes-or-no confirmation.
					if (currentUser.gender == 1) {
						confirmDialog = new ActionDialog(activity,
								R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
								this);
						confirmDialog.mainText = "报名此约会需赠她49朵玫瑰（49金币），若对方拒绝或您主动取消，将返还48金币，若对方接受您可查看对方手机号并互发消息";
						if (profile.dates.get(applyIndex).inviteType == 1) {
							confirmDialog.mainText = "报名此约会需赠她49朵玫瑰（49金币），若对方拒绝或您主动取消，将返还48金币，若对方接受您可查看对方手机号并互发消息";
							if (!AppUtils.isBlank(profile.dates.get(applyIndex).content)) {
								try {
									// For invite type 1 with numeric content, the fee is content
									// times 149 over 1000 in integer math and the refund is one
									// less. Content 500 gives 74 and a refund of 73, which
									// replaces the default text. Content 300 gives 44, which is
									// not above 49, so the default text stays; non-numeric content
									// throws and is ignored.
									int total = Integer
											.parseInt(profile.dates
													.get(applyIndex).content) * 149 / 1000;
									int refund = total - 1;
									if (total > 49) {
										confirmDialog.mainText = "报名此约会需赠她"
												+ total
												+ "朵玫瑰（"
												+ total
												+ "金币），若对方拒绝或您主动取消，将返还"
												+ refund
												+ "金币，若对方接受您可查看对方手机号并互发消息";
									}
								} catch (Exception e) {
								}
							}
						}
					} else {
						confirmDialog = new ActionDialog(activity,
								R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
								this);
						confirmDialog.mainText = "你确定要报名吗？";
						confirmDialog.sureText = "确定";
						confirmDialog.cancelText = "取消";
					}

					confirmDialog.show();
				} else if (profile.dates.get(applyIndex).status == 2) {
					dialogAction = 5;
					confirmDialog = new ActionDialog(activity,
							R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
							this);
					confirmDialog.mainText = "你确定要取消报名吗？";
					confirmDialog.sureText = "确定";
					confirmDialog.cancelText = "取消";
					confirmDialog.show();
				}
				break;

			// Opening messages hides the warning image.
			case R.id.left_txt:
				warnImage.setVisibility(View.GONE);
				AppUtils.startActivity(activity, MessagesActivity.class, null);
				break;
			case R.id.path_headimage:
				if (isMyself) {
					bundle = new Bundle();
					bundle.putBoolean("from_my", true);
					AppUtils.startActivity(activity, SetImageActivity.class, bundle);
				}
				break;
			case R.id.right_txt:
				if (isMyself) {
					AppUtils.startActivity(activity, SettingsActivity.class, null);
				} else {
					contactDialog = new ActionDialog(activity,
							R.style.MyNoAnimDialog, ActionDialog.TYPE_INFO_MORE, this);
					contactDialog.show();
				}
				break;
			// The gift picker's type depends on the viewed user's gender, 9 for gender 1 and 10
			// otherwise; the picked item goes to giftItemClickListener.
			case R.id.option_txt:
				optionDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,
						1, giftItemClickListener);
				if (profile.gender == 1) {// 男
					optionDialog.pickType = 9;
				}else{
					optionDialog.pickType = 10;
				}
				optionDialog.items = activity.getResources().getStringArray(
						R.array.gift_type);
				optionDialog.labels = activity.getResources().getStringArray(
						R.array.gift_money_type);
				optionDialog.show();
				break;

			default:
				break;
			}
		}
	}

	Handler handler = new Handler();

	/**
	 * The runnable is bound to this activity, and handler is the main-thread Handler available to
	 * post it.
	 */
	Runnable refreshTask = new ProfileReloadRunnable(this);

	/**
	 * These two listeners are attached to each new record dialog, for own-profile recording.
	 */
	View.OnLongClickListener recordLongClick = new VoiceRecordLongClickListener(this);

	View.OnTouchListener recordTouch = new VoiceRecordTouchListener(this);

	private Runnable recordingRunnable = new VoiceProgressRunnable(this);

	private Thread recordingThread;

	ServiceClient recorder;

	ImageView headImage;

	MediaPlayer.OnCompletionListener completionListener = new VoicePlaybackCompletionListener(this);

	/**
	 * True from the start of playVoice until stopPlaying; the voice button and the option dialog
	 * use it to choose between stop and play.
	 */
	boolean playing = false;
	Dialog recordingDialog;

	TextView playVoiceText;
	ImageView dialogImage;
	// Action run by the confirm dialog's sure button: 1 pay for chat, 2 save voice,
	// 3 delete date, 4 apply for date, 5 cancel application
	private int dialogAction = 1;
	static int ZERO_MODE = 0;
	static int ONE_MODE = 1;
	static int TWO_MODE = 2;
	private ImageView sailingButton;
	private ImageView sureDateButton;

	static int zeroCount = 0;
	static float lastOffset = 0;
	static double lastAmount = 0;

	/**
	 * The x offset that the next indicator animation starts from, either 0 or tabWidth.
	 * onCheckedChanged updates it after each tab change.
	 */
	private float indicatorX;
	TextView noDateMsgText;

	private GiftAdapter giftAdapter;

	private TextView payText;
	private TextView valueText;

	private View valueView;
	private View serectPhotoView;
	private View videoView;
	private View myPhotoView;

	private com.nostra13.universalimageloader.core.DisplayImageOptions photoOptions;

	ProgressBar progressBar;

	private int selectedIndex;
	int applyIndex;
	// Paid item type for the VIP dialog: 6100 video, 6102 secret photo, 6103 sex view
	int pendingAction;
	int videoIndex;
	private int photoIndex;
	private ActionDialog vipDialog;

	AdapterView.OnItemClickListener giftItemClickListener = new PickerItemClickListener(this);

	/**
	 * Each call starts a new thread running the same recordingRunnable.
	 */
	void startRecording() {
		recordingThread = new Thread(recordingRunnable);
		recordingThread.start();
	}

	/**
	 * Deletes the recorded file under the temp directory, the same my/voice.amr file that the sure
	 * button uploads; a missing file is skipped and the delete result is not checked.
	 */
	void deleteVoiceFile() {
		File file = new File(StorageUtils.getTempDir(), "my/voice.amr");
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * The recording overlay has no title and a fullscreen window. Its image view is kept in
	 * dialogImage so other code can update it while the dialog is open.
	 */
	void showRecordingDialog() {
		recordingDialog = new Dialog(this, R.style.DialogStyle);
		recordingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		recordingDialog.setContentView(R.layout.dlg_recording);
		dialogImage = (ImageView) recordingDialog.findViewById(R.id.dialog_img);
		recordingDialog.show();
	}

	/**
	 * Both groups lead to the same two outcomes, the profile tab or the date tab. Each branch
	 * animates both indicator holders from indicatorX to the new tab, swaps the content with
	 * showTab, checks the matching button in the other group and recolours all four labels.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet animationSet = new AnimationSet(true);
		if (group == profileRadioGroup) {
			if (checkedId == R.id.btn1) {
				// TranslateAnimation moves from indicatorX to the tab's offset on the x axis only.
				// Coming from the date tab with tabWidth 540, it slides from 540 to 0 over 200 ms,
				// and fill-after keeps the holder there.
				animationSet.addAnimation(new TranslateAnimation(indicatorX,
						tabWidth * 0, 0, 0));
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(200);
				headerIndicatorHolder.startAnimation(animationSet);
				footerIndicatorHolder.startAnimation(animationSet);
				showTab(0);
				// Checking the partner button can fire this method again for the other group. Its
				// partner is then already checked, so the nested call's setChecked changes nothing
				// and the chain stops after one extra pass.
				radio01.setChecked(true);
				btnProfile.setChecked(true);
				radio01.setTextColor(getResources().getColor(R.color.white));
				btnProfile.setTextColor(getResources().getColor(R.color.white));
				radio02.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
				btnInvite.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
			} else if (checkedId == R.id.btn2) {
				animationSet.addAnimation(new TranslateAnimation(indicatorX,
						tabWidth * 1, 0, 0));
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(200);
				headerIndicatorHolder.startAnimation(animationSet);
				footerIndicatorHolder.startAnimation(animationSet);
				showTab(1);
				radio02.setChecked(true);
				btnInvite.setChecked(true);
				radio01.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
				btnProfile.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
				radio02.setTextColor(getResources().getColor(R.color.white));
				btnInvite.setTextColor(getResources().getColor(R.color.white));
			}
		} else if (group == topRadioGroup) {
			if (checkedId == R.id.radio_01) {
				animationSet.addAnimation(new TranslateAnimation(indicatorX,
						tabWidth * 0, 0, 0));
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(200);
				headerIndicatorHolder.startAnimation(animationSet);
				footerIndicatorHolder.startAnimation(animationSet);
				showTab(0);
				btnProfile.setChecked(true);
				radio01.setChecked(true);
				radio01.setTextColor(getResources().getColor(R.color.white));
				btnProfile.setTextColor(getResources().getColor(R.color.white));
				radio02.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
				btnInvite.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
			} else if (checkedId == R.id.radio_02) {
				animationSet.addAnimation(new TranslateAnimation(indicatorX,
						tabWidth * 1, 0, 0));
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(200);
				headerIndicatorHolder.startAnimation(animationSet);
				footerIndicatorHolder.startAnimation(animationSet);
				showTab(1);
				btnInvite.setChecked(true);
				radio02.setChecked(true);
				radio01.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
				btnProfile.setTextColor(getResources().getColor(
						R.color.gray_txt_03));
				radio02.setTextColor(getResources().getColor(R.color.white));
				btnInvite.setTextColor(getResources().getColor(R.color.white));
			}
		}
		// Recomputed after the checks so that the next animation starts where this one ended.
		indicatorX = calcIndicatorOffset();
	}

	/**
	 * Compared with requestCode in onActivityResult.
	 */
	private final int ACTIVITY_REQUEST_CODE = 9999;

	/**
	 * Records dialogAction 2 so that the confirm dialog's sure button uploads the recording.
	 */
	final void askSaveRecording() {
		dialogAction = 2;
		confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
				ActionDialog.TYPE_DOUBLE_REMARK, this);
		confirmDialog.mainText = "是否保存录音？";
		confirmDialog.sureText = "保存";
		confirmDialog.cancelText = "重录";
		confirmDialog.show();
	}

	private ActionDialog confirmDialog;
	private ActionDialog contactDialog;
	ActionDialog inviteDialog;
	private ActionDialog typeDialog;

	/**
	 * Removes all views from the container before adding one, so exactly one tab's content is
	 * attached at a time.
	 */
	private void showTab(int position) {
		contentContainer.removeAllViews();
		if (position == 0) {
			contentContainer.addView(profileView);
		} else {
			contentContainer.addView(inviteView);
		}
	}

	private View baseInfoView;
	private View extraView;

	/**
	 * Guards uploadFile: while true, further calls return without starting another upload.
	 */
	boolean uploading = false;
	private MyActivity.ProfileUpdateReceiver receiver;

	/**
	 * The first step of saving a voice note: requests an upload token with an empty data field.
	 * MyActionHandler receives the response together with the file path, and startUpload then
	 * continues with the token.
	 */
	private void uploadVoice(String path) {
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", ""));
		// Every request helper here signs the same fixed string, so the signature does not depend
		// on the data sent.
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UploadPicService.getQiniuToken"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new MyActionHandler(this, path),
				par, 20040);
		dataManager.submit(fetchTask);
	}

	// Lets the upload-token handler start the file upload
	static void startUpload(MyActivity activity, String path, String token) {
		activity.uploadFile(path, token);
	}

	/**
	 * Sets uploading before starting, so a second call during an upload does nothing. The file,
	 * the token and a map of extra values go to the upload call, and its result comes back through
	 * UploadCallback.
	 */
	private void uploadFile(String path, String token) {
		if (!uploading) {
			uploading = true;
			String key = com.c.c.a_2.a;
			com.c.c.d extra = new com.c.c.d();
			extra.d = new HashMap<>();
			extra.d.put("x:a", "测试中文信息");
			com.c.c.a_2.a(token, key, new File(path), extra,
					new UploadCallback(this));
		}
	}

	MediaPlayer mediaPlayer;

	int ACTION_APPLY = 1;
	int ACTION_CANCEL = 2;
	/**
	 * playing is set true before preparation, so a tap during buffering already counts as stop.
	 * prepareAsync prepares the player in the background, and any exception from setDataSource or
	 * prepareAsync is ignored. The completion listener is attached after the try block.
	 */
	private void playVoice(String url) {
		playVoiceText.setText("");
		playVoiceText.setBackgroundResource(R.drawable.pause_drawable);
		mediaPlayer = new MediaPlayer();
		try {
			playing = true;
			mediaPlayer.setDataSource(url);
			// prepareAsync() loads the source in the background and playback starts once prepared.
			mediaPlayer.setOnPreparedListener(new VoicePreparedListener());
			mediaPlayer.prepareAsync();
		} catch (Exception e) {

		}
		mediaPlayer.setOnCompletionListener(completionListener);
	}

	/**
	 * stop can throw IllegalStateException when the player never finished preparing; that is
	 * ignored so that release still frees the player. Afterwards the button shows the duration
	 * again, from currentUser on one's own profile and from profile otherwise.
	 */
	private void stopPlaying() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playing = false;
		if (isMyself) {
			if (!AppUtils.isBlank(currentUser.voice.path)) {
				playVoiceText.setText(currentUser.voice.duration + "''");
			}
		} else {
			if (profile != null) {
				playVoiceText.setText(profile.voice.duration + "''");
			}
		}
		playVoiceText.setBackgroundResource(R.drawable.play_drawable);
	}

	private void stopPlayingIfNeeded() {
		if (playing) {
			stopPlaying();
		}
	}

	/**
	 * Playback is stopped whenever the screen leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopPlayingIfNeeded();
	}

	/**
	 * On one's own profile the back key returns false without the superclass handling, so back
	 * does not leave this screen; other profiles use the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isMyself) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns 0 when either first-tab button is checked and tabWidth when either second-tab button
	 * is checked; with nothing checked it also returns 0.
	 */
	private float calcIndicatorOffset() {
		float offset = 0;
		if (radio01.isChecked() || btnProfile.isChecked()) {
			offset = tabWidth * 0;
		} else if (radio02.isChecked() || btnInvite.isChecked()) {
			offset = tabWidth * 1;
		}
		return offset;
	}

	/**
	 * The own-profile request sends a null data field; its response goes to ProfileLoadHandler.
	 */
	private void loadMyself() {
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", null));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserInfoService.getMyself"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new ProfileLoadHandler(this), par,
				20010);
		dataManager.submit(fetchTask);
	}

	/**
	 * The other-user request sends fuin as a JSON object in the data field; its response goes to
	 * ProfileRefreshHandler.
	 */
	private void loadUserHome(int fuin) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("fuin", fuin);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserInfoService.userHome"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new ProfileRefreshHandler(this), par,
				30001);
		dataManager.submit(fetchTask);
	}

	/**
	 * Grid taps require a loaded profile. In each grid, an empty list or a tap on the cell at
	 * getCount() - 1 opens the full album or video list, with a type that differs for one's own
	 * profile and another user's; other cells open the viewer, or the pay dialog for locked media.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		Bundle bundle;
		if (parent == photoGrid) {
			if (AppUtils.isEmpty(profile.photos)) {
				if (isMyself) {
					AppUtils.startActivity(activity, AlbumActivity.class, null);
				} else {
					bundle = new Bundle();
					bundle.putInt("type", 3);
					bundle.putInt("fuin", profile.id);
					AppUtils.startActivity(activity, AlbumActivity.class, bundle);
				}
			} else if (position == photoAdapter.getCount() - 1) {
				if (isMyself) {
					AppUtils.startActivity(activity, AlbumActivity.class, null);
				} else {
					bundle = new Bundle();
					bundle.putInt("type", 3);
					bundle.putInt("fuin", profile.id);
					AppUtils.startActivity(activity, AlbumActivity.class, bundle);
				}
			} else {
				bundle = new Bundle();
				// The viewer gets the whole photo list plus the tapped position, so it can open on
				// that photo.
				bundle.putParcelableArrayList("photos", profile.photos);
				bundle.putInt("position", position);
				AppUtils.startActivity(activity, ScanPicActivity.class, bundle);
			}
		} else if (parent == serectPhotoGrid) {
			if (AppUtils.isEmpty(profile.coverPhotos)) {
				bundle = new Bundle();
				if (isMyself) {
					bundle.putInt("type", 2);
				} else {
					bundle.putInt("fuin", profile.id);
					bundle.putInt("type", 4);
				}
				AppUtils.startActivity(activity, AlbumActivity.class, bundle);
			} else if (position == serectPhotoAdapter.getCount() - 1) {
				bundle = new Bundle();
				if (isMyself) {
					bundle.putInt("type", 2);
				} else {
					bundle.putInt("fuin", profile.id);
					bundle.putInt("type", 4);
				}
				AppUtils.startActivity(activity, AlbumActivity.class, bundle);
			} else if (profile.coverPhotos.get(position).paid != 1
					&& currentUser.vip != 1 && currentUser.gender != 2) {
				photoIndex = position;
				pendingAction = 6102;
				vipDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
						ActionDialog.TYPE_PAY_MEDIA, this);
				vipDialog.mainText = "查看需赠她1朵玫瑰（1金币），VIP用户可免费查看";
				vipDialog.show();
			} else {
				bundle = new Bundle();
				bundle.putParcelableArrayList("photos", profile.coverPhotos);
				bundle.putInt("position", position);
				AppUtils.startActivity(activity, ScanPicActivity.class, bundle);
			}
		} else if (parent == videoGrid) {
			if (AppUtils.isEmpty(profile.videos)) {
				bundle = new Bundle();
				if (isMyself) {
					bundle.putInt("type", 1);
				} else {
					bundle.putInt("fuin", profile.id);
					bundle.putInt("type", 2);
				}
				AppUtils.startActivity(activity, VideoListActivity.class, bundle);
			} else if (position == videoAdapter.getCount() - 1) {
				bundle = new Bundle();
				if (isMyself) {
					bundle.putInt("type", 1);
				} else {
					bundle.putInt("fuin", profile.id);
					bundle.putInt("type", 2);
				}
				AppUtils.startActivity(activity, VideoListActivity.class, bundle);
			} else {
				// Videos follow the same free and locked rule as secret photos, with pendingAction
				// 6100; free videos play straight from their URL.
				String url = profile.videos.get(position).url;
				if (profile.videos.get(position).paid != 1
						&& currentUser.vip != 1 && currentUser.gender != 2) {
					videoIndex = position;
					pendingAction = 6100;
					vipDialog = new ActionDialog(activity,
							R.style.MyNoAnimDialog, ActionDialog.TYPE_PAY_MEDIA, this);
					vipDialog.mainText = "查看需赠她9朵玫瑰（9金币），VIP用户可免费查看";
					vipDialog.show();
				} else {
					AppUtils.playVideo(activity, url);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any exception from unregistering, such as for a receiver that is not registered, is
			// ignored so that teardown completes.
			unregisterReceiver(receiver);
		} catch (Exception ex) {

		}
	}

	// Lets the upload callback save the uploaded voice on the server
	static void sendVoice(MyActivity activity, int time, String url) {
		activity.submitVoice(time, url);
	}

	/**
	 * The last step of saving a voice note: sends the duration and the uploaded URL to the sound
	 * API, and UploadVoiceHandler receives both values along with the response.
	 */
	private void submitVoice(int time, String url) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("time", time);
		params.put("url", url);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserAuthService.sound"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new UploadVoiceHandler(this, time,
				url), par, 30010);
		dataManager.submit(fetchTask);
	}

	/**
	 * Requests one's own date list starting at 0 with an offset of 10; PhotoListLoadHandler
	 * handles the result. It runs from bindProfile and after successful returns from the publish
	 * screens.
	 */
	final void loadDates() {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("start", 0);
		params.put("offset", 10);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api",
				"api.UserDatesManagerService.listManager"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new PhotoListLoadHandler(this), par,
				30019);
		dataManager.submit(fetchTask);
	}

	/**
	 * Deletes one date by id; DeleteResultHandler handles the response.
	 */
	private void deleteDate(int dateId) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", dateId);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api",
				"api.UserDatesManagerService.delete"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new DeleteResultHandler(this), par,
				30021);
		dataManager.submit(fetchTask);
	}

	/**
	 * One request body serves both directions, and action picks the apply or cancel API.
	 * SignUpHandler is told which action was sent.
	 */
	private void applyDate(int dateId, int action) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", dateId);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		if (action == ACTION_APPLY) {
			par.add(new BasicNameValuePair("api", "api.UserDatesService.apply"));
		} else {
			par.add(new BasicNameValuePair("api", "api.UserDatesService.cancel"));
		}
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new SignUpHandler(this, action),
				par, 30023);
		dataManager.submit(fetchTask);
	}

	// Lets the gift picker send a gift
	static void sendGift(MyActivity activity, int fuin, int type, int num) {
		activity.giveGift(fuin, type, num);
	}

	/**
	 * Sends the gift target, gift type and count chosen in the gift picker; GiftSendHandler2
	 * handles the response.
	 */
	private void giveGift(int fuin, int type, int num) {
		java.util.Map<String, Object> param = new HashMap<String, Object>();
		param.put("fuin", fuin);
		param.put("type", type);
		param.put("num", num);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(param)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserGiftService.give"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new GiftSendHandler2(this), par,
				30036);
		dataManager.submit(fetchTask);
	}

	/**
	 * Sends the reported user's id and the report type, 1 to 4, picked in the type dialog.
	 */
	private void reportUser(int fuin, int type) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("fuin", fuin);
		params.put("type", type);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.ReportService.report"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new ReportSubmitHandler(this),
				par, 20055);
		dataManager.submit(fetchTask);
	}

	/**
	 * The parameter pendingAction shadows the field of the same name. The item id goes out as
	 * videoId only for type 6100 and as pid for every other type, so a secret photo payment sends
	 * pid set to the photo id, and chat and sex-view payments send pid set to -1. PayHandler is
	 * given the id.
	 */
	private void payItem(int pendingAction, int videoId, int fuin) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", pendingAction);
		if (pendingAction == 6100) {
			params.put("videoId", videoId);
		} else {
			params.put("pid", videoId);
		}
		params.put("fuin", fuin);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserShopService.pay"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new PayHandler(this, videoId), par,
				30039);
		dataManager.submit(fetchTask);
	}

	/**
	 * Requests a video's URL by id; FieldEditHandler handles the response.
	 */
	final void loadVideoUrl(int id) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserVideosService.getUrlbyId"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new FieldEditHandler(this), par,
				30043);
		dataManager.submit(fetchTask);
	}

	/**
	 * Sends a date id to the top API; RefreshHandler handles the response.
	 */
	private void topDate(int id) {
		java.util.Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", AppUtils.toJsonString(params)));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserDatesManagerService.top"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new RefreshHandler(this), par,
				30054);
		dataManager.submit(fetchTask);
	}

	/**
	 * Requests the cover URL with a null data field when the profile has no logo URL;
	 * AvatarLoadHandler handles the response.
	 */
	private void getCoverUrl() {
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		addCommonParams(par);
		par.add(new BasicNameValuePair("data", null));
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		par.add(new BasicNameValuePair("api", "api.UserPhotosService.getCoverUrl"));
		par.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new AvatarLoadHandler(this), par,
				30049);
		dataManager.submit(fetchTask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing.
		super.onActivityResult(requestCode, resultCode, data);
		// Code 9999 comes from the member level screen and only scrolls
		// the list back to the top. Any other successful result reloads the date list.
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTIVITY_REQUEST_CODE) {
				headerListView.setSelection(0);
			} else {
				loadDates();
			}
		}
	}

	/**
	 * Reloads the profile when the profile-changed broadcast arrives.
	 */
	private class ProfileUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter in onCreate already limits the receiver to this action; the check repeats
			// it before reloading through the outer activity.
			if (intent.getAction().equals(AppConstants.CHANGE_INFO_ACTION)) {
				MyActivity.this.loadProfile();
			}
		}
	}

}
