/*
 * Binds a list of chat MessageRecords to three row layouts, chosen by getItemViewType from
 * msgType: text and voice messages share one layout, pictures have another, and every other type
 * gets the third. getView inflates or recycles a row and stores its holder in one of three adapter
 * fields, then fills it. The text/voice path is delegated to bindRecordView, which reads
 * recordHolder, so getView must set that field first. Each row shows a time header only when its
 * formatted time differs from the previous row's. It picks the incoming or outgoing half by
 * fromType and shows send progress or failure from isSend.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.activity.ChatActivity;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;

import java.io.File;
import java.util.List;

public class ChatListAdapter2 extends BasePhotoAdapter {

	private LayoutInflater inflater;

	private View.OnClickListener contentClickListener;

	private View.OnClickListener headClickListener;

	private List<MessageRecord> messages;

	/**
	 * The avatar URL comes from the logoUrl of AppUtils.loadDetailInfo in the constructor. Every
	 * row whose fromType is not 2 shows it as the sender's head image.
	 */
	private String userHeadUrl;

	/**
	 * ListView needs view type ids between 0 and getViewTypeCount() - 1. The distinct values used
	 * here are 0, 1 and 2.
	 */
	final int textViewType = 0;

	/**
	 * Voice shares id 0 with text, so voice messages reuse the record layout, and bindRecordView
	 * branches on msgType to show the voice controls.
	 */
	final int voiceViewType = 0;

	final int imageViewType = 1;

	final int locationViewType = 2;

	public String label;

	public ChatListAdapter2(Activity activity, List<MessageRecord> records, View.OnClickListener listener,
			View.OnClickListener headClickListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		contentClickListener = listener;
		this.headClickListener = headClickListener;
		messages = records;
		// Head images show default_user_head while loading, for an empty URI and on failure. They
		// are cached in memory and on disk and decoded as RGB_565. The builder keeps a single
		// displayer, so the RoundedBitmapDisplayer set last, using AppConstants.DEFAULT_LIMIT, is
		// the one applied.
		headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user_head)
				.showImageForEmptyUri(R.drawable.default_user_head).showImageOnFail(R.drawable.default_user_head)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).displayer(new RoundedBitmapDisplayer(AppConstants.DEFAULT_LIMIT)).build();
		// Read only once, so this adapter instance never sees a later change to that logo.
		userHeadUrl = AppUtils.loadDetailInfo(activity).logoUrl;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {

		// msgType picks the layout. MSG_TYPE_TEXT, 100, 101 and 102 give 0, voice also gives 0,
		// picture gives 1, and any other value falls through to 2. For example, msgType 101 gives
		// 0.
		int type = 0;

		// 文字
		if (messages.get(position).msgType == ChatActivity.MSG_TYPE_TEXT
				|| messages.get(position).msgType == 100
				|| messages.get(position).msgType == 101
				|| messages.get(position).msgType == 102) {
			type = textViewType;
		} else

		// 语音
		if (messages.get(position).msgType == ChatActivity.MSG_TYPE_VOICE) {
			type = voiceViewType;
		} else

		// 图片
		if (messages.get(position).msgType == ChatActivity.MSG_TYPE_PICTURE) {
			type = imageViewType;
		} else

		// 地址
		{
			type = locationViewType;
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay 3 to cover ids 0 to 2. ListView keeps a separate recycle pool per type, so a
		// convertView always comes from the layout of its own type.
		return 3;
	}

	/**
	 * These holders are shared across calls. getView assigns the one for the row being drawn, and
	 * the binding code right after reads it. No row keeps its state here between calls.
	 */
	RecordHolder recordHolder = null;

	ImageHolder imageHolder = null;

	LocationHolder locationHolder = null;

	/**
	 * Holds the last voice animation started, and is overwritten whenever another playing voice
	 * row is bound.
	 */
	private AnimationDrawable voiceAnimation = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		int type = getItemViewType(position);

		// convertView is null only when no recycled row of this type is available. Because each
		// type has its own pool, a non-null view's tag holds the holder class that matches type,
		// which the casts in the else branch rely on.
		if (view == null) {

			final int v = type;

			switch (v) {
			case textViewType:

				view = inflater.inflate(R.layout.item_chat_record_view, null);

				recordHolder = new RecordHolder();
				recordHolder.chatFromView = view.findViewById(R.id.chat_from_view);
				recordHolder.chatToView = view.findViewById(R.id.chat_to_view);
				recordHolder.fromHeadImg = (ImageView) view.findViewById(R.id.from_head_img);
				recordHolder.toHeadImg = (ImageView) view.findViewById(R.id.to_head_img);
				recordHolder.chatFromVoice = (ImageView) view.findViewById(R.id.chat_from_voice);
				recordHolder.chatToVoice = (ImageView) view.findViewById(R.id.chat_to_voice);
				recordHolder.chatFromTxt = (TextView) view.findViewById(R.id.chat_from_txt);
				recordHolder.chatToTxt = (TextView) view.findViewById(R.id.chat_to_txt);
				recordHolder.timeTxt = (TextView) view.findViewById(R.id.time_txt);
				recordHolder.chatFromVoiceImgView = view.findViewById(R.id.chat_from_voice_img_view);
				recordHolder.chatToVoiceImgView = view.findViewById(R.id.chat_to_voice_img_view);
				recordHolder.chatToProgress = (ProgressBar) view.findViewById(R.id.chat_to_progress);
				recordHolder.chatToVoiceProgress = (ProgressBar) view
						.findViewById(R.id.chat_to_voice_progress);
				recordHolder.redImg = (ImageView) view.findViewById(R.id.red_img);
				recordHolder.sendErrImg = (ImageView) view.findViewById(R.id.send_err_img);
				recordHolder.voiceSendErrImg = (ImageView) view.findViewById(R.id.voice_send_err_img);
				recordHolder.chatFromVoiceView = view.findViewById(R.id.chat_from_voice_view);
				recordHolder.chatToVoiceView = view.findViewById(R.id.chat_to_voice_view);
				recordHolder.chatFromRecordTimeTxt = (TextView) view
						.findViewById(R.id.chat_from_record_time_txt);
				recordHolder.chatToRecordTimeTxt = (TextView) view
						.findViewById(R.id.chat_to_record_time_txt);

				// Listeners are attached once at inflation, not on every bind. The row each click
				// belongs to reaches them through the position tag set on every bind.
				recordHolder.chatFromVoiceImgView.setOnClickListener(contentClickListener);
				recordHolder.chatToVoiceImgView.setOnClickListener(contentClickListener);
				// Only the incoming head image gets headClickListener; toHeadImg gets no listener.
				recordHolder.fromHeadImg.setOnClickListener(headClickListener);

				view.setTag(recordHolder);
				break;

			case imageViewType:

				// The picture layout carries the same two halves as the record layout, with an
				// ImageView in place of the text and voice views.
				view = inflater.inflate(R.layout.item_chat_img_view, null);

				imageHolder = new ImageHolder();

				imageHolder.chatFromView = view.findViewById(R.id.chat_from_view);
				imageHolder.chatToView = view.findViewById(R.id.chat_to_view);

				imageHolder.fromHeadImg = (ImageView) view.findViewById(R.id.from_head_img);
				imageHolder.toHeadImg = (ImageView) view.findViewById(R.id.to_head_img);
				imageHolder.chatFromImg = (ImageView) view.findViewById(R.id.chat_from_img);
				imageHolder.chatToImg = (ImageView) view.findViewById(R.id.chat_to_img);
				imageHolder.chatFromImg.setOnClickListener(contentClickListener);
				imageHolder.chatToImg.setOnClickListener(contentClickListener);
				imageHolder.progressBar = (ProgressBar) view.findViewById(R.id.chat_to_progress);
				imageHolder.sendErrImg = (ImageView) view.findViewById(R.id.send_err_img);
				imageHolder.timeTxt = (TextView) view.findViewById(R.id.time_txt);
				imageHolder.fromHeadImg.setOnClickListener(headClickListener);

				view.setTag(imageHolder);
				break;

			case locationViewType:
				// Every msgType other than text, voice or picture ends up in this layout.
				view = inflater.inflate(R.layout.item_chat_loc_view, null);
				locationHolder = new LocationHolder();
				locationHolder.chatFromView = view.findViewById(R.id.chat_from_view);
				locationHolder.chatToView = view.findViewById(R.id.chat_to_view);
				locationHolder.fromHeadImg = (ImageView) view.findViewById(R.id.from_head_img);
				locationHolder.toHeadImg = (ImageView) view.findViewById(R.id.to_head_img);
				locationHolder.chatFromMap = (ImageView) view.findViewById(R.id.chat_from_mapview);
				locationHolder.chatToMap = (ImageView) view.findViewById(R.id.chat_to_mapview);
				locationHolder.chatFromMap.setOnClickListener(contentClickListener);
				locationHolder.chatToMap.setOnClickListener(contentClickListener);
				locationHolder.progressBar = (ProgressBar) view.findViewById(R.id.chat_to_progress);
				locationHolder.sendErrMap = (ImageView) view.findViewById(R.id.send_err_map);
				locationHolder.timeTxt = (TextView) view.findViewById(R.id.time_txt);
				locationHolder.fromHeadImg.setOnClickListener(headClickListener);

				view.setTag(locationHolder);
				break;
			}
		} else {

			int v = type;

			switch (v) {
			case textViewType:

				// Only the holder field for this row's type is refreshed; the other two keep
				// whatever they held from earlier rows.
				recordHolder = (RecordHolder) view.getTag();

				break;
			case imageViewType:
				imageHolder = (ImageHolder) view.getTag();
				break;

			case locationViewType:
				locationHolder = (LocationHolder) view.getTag();
				break;
			}

		}

		// After this switch the holder field for type refers to this row's views, which the
		// binding below depends on.
		switch (type) {
		case textViewType:
			bindRecordView(position);
			break;

		case imageViewType:

			// The position tags are refreshed on every bind, because a recycled row may now show a
			// different message.
			imageHolder.chatFromImg.setTag(position);
			imageHolder.chatToImg.setTag(position);

			MessageRecord record = messages.get(position);

			// Position 0 always shows its time. For a later row, if record and preRecord format to
			// the same string the header is GONE; otherwise it shows this record's formatted time.
			// So a run of messages with equal formatted times shows one header.
			if (position > 0) {

				MessageRecord preRecord = messages.get(position - 1);

				String time1 = AppUtils.formatMessageTime(record.time);
				String time2 = AppUtils.formatMessageTime(preRecord.time);

				if (!time1.equals(time2)) {
					imageHolder.timeTxt.setVisibility(View.VISIBLE);
					imageHolder.timeTxt.setText(AppUtils.formatMessageTime(record.time));
				} else {
					imageHolder.timeTxt.setVisibility(View.GONE);
				}

			} else {
				imageHolder.timeTxt.setVisibility(View.VISIBLE);
				imageHolder.timeTxt.setText(AppUtils.formatMessageTime(record.time));
			}

			// fromType 2 shows the incoming half with the record's own logoUrl. Any other value
			// shows the outgoing half with userHeadUrl.
			if (record.fromType == 2) {

				imageLoader.displayImage(record.logoUrl, imageHolder.fromHeadImg, headOptions);

				imageHolder.chatFromView.setVisibility(View.VISIBLE);
				imageHolder.chatToView.setVisibility(View.GONE);

				// For incoming pictures, content is the image URI, shown with the inherited
				// roundedHeadOptions.
				imageLoader.displayImage(record.content, imageHolder.chatFromImg, roundedHeadOptions);

			} else {

				imageLoader.displayImage(userHeadUrl, imageHolder.toHeadImg, headOptions);

				imageHolder.chatFromView.setVisibility(View.GONE);
				imageHolder.chatToView.setVisibility(View.VISIBLE);

				// isSend 1 hides both the spinner and the error icon, and 2 shows only the error
				// icon. Any other value, such as 0, shows only the spinner. Both views are set in
				// every branch, so a recycled row never keeps the previous message's state.
				if (record.isSend == 1) {
					imageHolder.progressBar.setVisibility(View.GONE);
					imageHolder.sendErrImg.setVisibility(View.GONE);
				} else if (record.isSend == 2) {// 判断是否发送失败过
					imageHolder.sendErrImg.setVisibility(View.VISIBLE);
					imageHolder.progressBar.setVisibility(View.GONE);
				} else {
					imageHolder.sendErrImg.setVisibility(View.GONE);
					imageHolder.progressBar.setVisibility(View.VISIBLE);
				}

				// The local file at picUrl is preferred and is passed through FILE.wrap before
				// loading. If that file does not exist, record.content is loaded instead.
				if (new File(record.picUrl).exists()) {

					String url = record.picUrl;

					url = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(url);

					imageLoader.displayImage(url, imageHolder.chatToImg, roundedHeadOptions);
				} else {
					imageLoader.displayImage(record.content, imageHolder.chatToImg, roundedHeadOptions);
				}

			}

			break;

		case locationViewType:

			// The same tag refresh as for pictures, for the map views.
			locationHolder.chatFromMap.setTag(position);
			locationHolder.chatToMap.setTag(position);

			MessageRecord mapRecord = messages.get(position);

			if (position > 0) {

				MessageRecord preRecord = messages.get(position - 1);

				String time1 = AppUtils.formatMessageTime(mapRecord.time);
				String time2 = AppUtils.formatMessageTime(preRecord.time);

				if (!time1.equals(time2)) {
					locationHolder.timeTxt.setVisibility(View.VISIBLE);
					locationHolder.timeTxt.setText(AppUtils.formatMessageTime(mapRecord.time));
				} else {
					locationHolder.timeTxt.setVisibility(View.GONE);
				}

			} else {
				locationHolder.timeTxt.setVisibility(View.VISIBLE);
				locationHolder.timeTxt.setText(AppUtils.formatMessageTime(mapRecord.time));
			}

			// These rows follow the same rules for the time header, for which half is shown and
			// for isSend; here the error indicator is sendErrMap.
			if (mapRecord.fromType == 2) {

				locationHolder.chatFromView.setVisibility(View.VISIBLE);
				locationHolder.chatToView.setVisibility(View.GONE);

				imageLoader.displayImage(mapRecord.logoUrl, locationHolder.fromHeadImg, headOptions);

			} else {

				locationHolder.chatFromView.setVisibility(View.GONE);
				locationHolder.chatToView.setVisibility(View.VISIBLE);

				imageLoader.displayImage(userHeadUrl, locationHolder.toHeadImg, headOptions);

				if (mapRecord.isSend == 1) {
					locationHolder.progressBar.setVisibility(View.GONE);
					locationHolder.sendErrMap.setVisibility(View.GONE);
				} else if (mapRecord.isSend == 2) {
					locationHolder.sendErrMap.setVisibility(View.VISIBLE);
					locationHolder.progressBar.setVisibility(View.GONE);
				} else {
					locationHolder.sendErrMap.setVisibility(View.GONE);
					locationHolder.progressBar.setVisibility(View.VISIBLE);
				}
			}

			break;
		}

		return view;
	}

	/**
	 * 填充文本布局
	 */
	private void bindRecordView(int position) {

		recordHolder.chatFromVoiceImgView.setTag(position);
		recordHolder.chatToVoiceImgView.setTag(position);

		MessageRecord record = messages.get(position);

		if (position > 0) {

			MessageRecord preRecord = messages.get(position - 1);

			String time1 = AppUtils.formatMessageTime(record.time);
			String time2 = AppUtils.formatMessageTime(preRecord.time);

			if (!time1.equals(time2)) {
				recordHolder.timeTxt.setVisibility(View.VISIBLE);
				recordHolder.timeTxt.setText(AppUtils.formatMessageTime(record.time));
			} else {
				recordHolder.timeTxt.setVisibility(View.GONE);
			}

		} else {
			recordHolder.timeTxt.setVisibility(View.VISIBLE);
			recordHolder.timeTxt.setText(AppUtils.formatMessageTime(record.time));
		}

		if (record.fromType == 2) {
			recordHolder.chatFromView.setVisibility(View.VISIBLE);
			recordHolder.chatToView.setVisibility(View.GONE);

			// Sender friendId 6 shows a fixed bundled drawable instead of loading logoUrl.
			if (record.friendId == 6) {
				recordHolder.fromHeadImg.setImageResource(R.drawable.ic_msg_kf);
			} else {
				imageLoader.displayImage(record.logoUrl, recordHolder.fromHeadImg, headOptions);
			}

			if (record.msgType == ChatActivity.MSG_TYPE_TEXT || record.msgType == 100
					|| record.msgType == 101 || record.msgType == 102) {

				recordHolder.chatFromTxt.setVisibility(View.VISIBLE);
				recordHolder.chatFromVoiceView.setVisibility(View.GONE);

				// content first goes through AppUtils.removePatternMatches and is then parsed as
				// HTML. The inherited imageGetter is asked for a drawable for each img tag.
				recordHolder.chatFromTxt.setText(Html.fromHtml(AppUtils.removePatternMatches(record.content),
						imageGetter, null));
			} else if (record.msgType == ChatActivity.MSG_TYPE_VOICE) {

				recordHolder.chatFromTxt.setVisibility(View.GONE);
				recordHolder.chatFromVoiceView.setVisibility(View.VISIBLE);

				// voiceTime is shown followed by two apostrophes, so voiceTime 5 shows as 5''.
				recordHolder.chatFromRecordTimeTxt.setText("" + record.voiceTime + "''");

				// The red marker stays visible until isPlay equals 1.
				if (record.isPlay == 1) {
					recordHolder.redImg.setVisibility(View.GONE);
				} else {
					recordHolder.redImg.setVisibility(View.VISIBLE);
				}

				// A playing row swaps in the animation and starts it. Any other row gets the
				// static frame, so a recycled row never shows a stale animation.
				if (record.isPlaying) {
					recordHolder.chatFromVoice.setImageResource(R.anim.play_from_audio_progress);
					voiceAnimation = (AnimationDrawable) recordHolder.chatFromVoice.getDrawable();
					voiceAnimation.start();
				} else {
					recordHolder.chatFromVoice.setImageResource(R.drawable.chat_from_voice_03);
				}
			}

		} else {
			recordHolder.chatFromView.setVisibility(View.GONE);
			recordHolder.chatToView.setVisibility(View.VISIBLE);

			if (record.msgType == ChatActivity.MSG_TYPE_TEXT || record.msgType == 100
					|| record.msgType == 101 || record.msgType == 102) {

				// Text rows first hide the voice-side error icon and reset the spinner, so a
				// recycled row that showed a voice message keeps none of its state; isSend then
				// decides the text spinner and error icon.
				recordHolder.chatToProgress.setVisibility(View.GONE);
				recordHolder.voiceSendErrImg.setVisibility(View.GONE);

				recordHolder.chatToTxt.setVisibility(View.VISIBLE);
				recordHolder.chatToVoiceView.setVisibility(View.GONE);

				recordHolder.chatToTxt.setText(Html.fromHtml(AppUtils.removePatternMatches(record.content),
						imageGetter, null));

				if (record.isSend == 1) {
					recordHolder.chatToProgress.setVisibility(View.GONE);
					recordHolder.sendErrImg.setVisibility(View.GONE);
				} else if (record.isSend == 2) {
					recordHolder.sendErrImg.setVisibility(View.VISIBLE);
					recordHolder.chatToProgress.setVisibility(View.GONE);
				} else {
					recordHolder.chatToProgress.setVisibility(View.VISIBLE);
					recordHolder.sendErrImg.setVisibility(View.GONE);
				}

			} else if (record.msgType == ChatActivity.MSG_TYPE_VOICE) {

				// For the same reason, voice rows hide the text spinner and text error icon before
				// isSend drives the voice pair.
				recordHolder.chatToProgress.setVisibility(View.GONE);
				recordHolder.sendErrImg.setVisibility(View.GONE);

				recordHolder.chatToVoiceProgress.setVisibility(View.GONE);// 先隐藏语音发送菊花

				recordHolder.chatToTxt.setVisibility(View.GONE);
				recordHolder.chatToVoiceView.setVisibility(View.VISIBLE);

				recordHolder.chatToRecordTimeTxt.setText("" + record.voiceTime + "''");

				if (record.isSend == 1) {
					recordHolder.chatToVoiceProgress.setVisibility(View.GONE);
					recordHolder.voiceSendErrImg.setVisibility(View.GONE);
				} else if (record.isSend == 2) {
					recordHolder.voiceSendErrImg.setVisibility(View.VISIBLE);
					recordHolder.chatToVoiceProgress.setVisibility(View.GONE);
				} else {
					recordHolder.voiceSendErrImg.setVisibility(View.GONE);
					recordHolder.chatToVoiceProgress.setVisibility(View.VISIBLE);
				}

				if (record.isPlaying) {
					recordHolder.chatToVoice.setImageResource(R.anim.play_to_audio_progress);
					voiceAnimation = (AnimationDrawable) recordHolder.chatToVoice.getDrawable();
					voiceAnimation.start();
				} else {
					recordHolder.chatToVoice.setImageResource(R.drawable.chat_to_voice_03);
				}
			}

			// Loaded for both text and voice outgoing rows.
			imageLoader.displayImage(userHeadUrl, recordHolder.toHeadImg, headOptions);

		}
	}

	/**
	 * Views of item_chat_img_view. chatFromView and chatToView are the two halves that fromType
	 * toggles.
	 */
	private class ImageHolder {

		View chatFromView;

		View chatToView;

		ImageView fromHeadImg;

		ImageView toHeadImg;

		ImageView chatFromImg;

		ImageView chatToImg;

		ProgressBar progressBar;

		ImageView sendErrImg;

		TextView timeTxt;
	}

	/**
	 * Views of item_chat_loc_view. sendErrMap plays the part sendErrImg plays in the other
	 * holders.
	 */
	private class LocationHolder {

		View chatFromView;

		View chatToView;

		ImageView fromHeadImg;

		ImageView toHeadImg;

		ImageView chatFromMap;

		ImageView chatToMap;

		ProgressBar progressBar;

		ImageView sendErrMap;

		TextView timeTxt;
	}

	/**
	 * Views of item_chat_record_view, holding the text and voice controls of both halves;
	 * bindRecordView shows one set and hides the other.
	 */
	private class RecordHolder {

		View chatFromView;

		View chatToView;

		ImageView fromHeadImg;

		ImageView toHeadImg;

		TextView timeTxt;

		TextView chatFromTxt;

		TextView chatToTxt;

		ImageView chatFromVoice;

		ImageView chatToVoice;

		View chatFromVoiceView;

		View chatToVoiceView;

		TextView chatFromRecordTimeTxt;

		TextView chatToRecordTimeTxt;

		View chatFromVoiceImgView;

		View chatToVoiceImgView;

		ProgressBar chatToProgress;// 文本发送菊花

		ProgressBar chatToVoiceProgress;// 语音发送菊花

		ImageView redImg;

		ImageView sendErrImg;// 文本发送失败标识

		ImageView voiceSendErrImg;// 语音发送失败标识
	}

}
