/*
 * Binds one row per conversation from a list owned by the caller, taking the avatar, title,
 * preview and time all from the conversation's newest message. Rows reuse a holder stored in the
 * view tag. Special negative message types replace the sender's nick with a fixed title, media
 * messages get a bracketed type label, and text goes through pattern removal and HTML parsing with
 * inline images from imageGetter.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.ChatActivity;
import com.veltevan.bravelove.app.db.model.ChatPageModel;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

/**
 * 会话列表适配器：每个会话显示最后一条消息、时间和未读数。
 * msgType -400/-300/-200 are the pinned date, gift and system rows; rows are clicked through the
 * list's item click listener, so the list header makes positions start at 1 there.
 */
public class ChatListAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private List<ChatPageModel> chats;

	public ChatListAdapter(Activity activity, List<ChatPageModel> chats, View.OnClickListener clickListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.chats = chats;
	}

	@Override
	public int getCount() {
		return chats.size();
	}

	@Override
	public Object getItem(int position) {
		return chats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatHolder holder;
		// A recycled row already carries its holder, so findViewById runs only once per inflated
		// row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chat_list_view, null);
			holder = new ChatHolder();
			holder.avatarImg = (ImageView) convertView.findViewById(R.id.avatar_img);
			holder.nickTxt = (TextView) convertView.findViewById(R.id.nick_txt);
			holder.msgTxt = (TextView) convertView.findViewById(R.id.msg_txt);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			holder.numTxt = (TextView) convertView.findViewById(R.id.num_txt);
			convertView.setTag(holder);
		} else {
			holder = (ChatHolder) convertView.getTag();
		}

		// Every conversation must hold at least one message, since the newest one is read by index
		// size() - 1.
		ChatPageModel chat = chats.get(position);
		// The newest message stands for the whole conversation.
		MessageRecord last = chat.messages.get(chat.messages.size() - 1);

		// headOptions and imageLoader come from the parent adapter.
		imageLoader.displayImage(last.logoUrl, holder.avatarImg, headOptions);
		if (last.msgType == -400) {
			holder.nickTxt.setText(R.string.title_invite);
		} else if (last.msgType == -300) {
			holder.nickTxt.setText(R.string.title_gift_record);
		} else if (last.msgType == -200) {
			holder.nickTxt.setText(R.string.title_messages);
		} else {
			holder.nickTxt.setText(last.nickName);
		}

		// 图片、语音、位置只显示类型，文字消息显示表情图片
		if (last.msgType == ChatActivity.MSG_TYPE_PICTURE) {
			holder.msgTxt.setText("[图片]");
		} else if (last.msgType == ChatActivity.MSG_TYPE_VOICE) {
			holder.msgTxt.setText("[语音]");
		} else if (last.msgType == ChatActivity.MSG_TYPE_LOCATION) {
			holder.msgTxt.setText("[位置]");
		} else {
			// Text is stripped with removePatternMatches before HTML parsing; imageGetter supplies
			// the drawables for any img tags left.
			holder.msgTxt.setText(Html.fromHtml(AppUtils.removePatternMatches(last.content), imageGetter, null));
		}
		holder.timeTxt.setText(AppUtils.formatMessageTime(last.time));

		// The badge is hidden for zero or negative counts, so a recycled row never keeps an old
		// number.
		if (chat.unreadCount > 0) {
			holder.numTxt.setVisibility(View.VISIBLE);
			holder.numTxt.setText(String.valueOf(chat.unreadCount));
		} else {
			holder.numTxt.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ChatHolder {
		ImageView avatarImg;
		TextView nickTxt, msgTxt, timeTxt, numTxt;
	}
}
