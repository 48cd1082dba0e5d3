package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.util.AppUtils;

/**
 * Opens the date record for a tapped row.
 */
class InviteItemClickListener implements AdapterView.OnItemClickListener {
    final InviteActivity activity;

    InviteItemClickListener(InviteActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long rowid) {
        int flag;
        // position - 1 is used because the list has one header row. A tap on the header itself, at
        // position 0, would give index -1.
        if (activity.inviteItems.get(position - 1).uin == activity.currentUser.uin) {
            // flag is the gender of the current user when they own the row, and the gender of the
            // row's owner otherwise. 1 gives 1, and any other value gives 0.
            if (activity.currentUser.gender == 1)
                flag = 1;
            else
                flag = 0;
        } else {
            if (activity.inviteItems.get(position - 1).owner.gender == 1)
                flag = 1;
            else
                flag = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putInt("id", activity.inviteItems.get(position - 1).id);
        bundle.putInt("apply_id", activity.inviteItems.get(position - 1).applyId);
        bundle.putInt("date_way", activity.inviteItems.get(position - 1).dateWay);
        bundle.putInt("i_type", activity.inviteItems.get(position - 1).inviteType);
        bundle.putString("content", activity.inviteItems.get(position - 1).content);
        bundle.putInt("uin", activity.inviteItems.get(position - 1).uin);
        bundle.putInt("u_uin", activity.inviteItems.get(position - 1).owner.uin);
        bundle.putInt("talk", activity.inviteItems.get(position - 1).owner.talk);
        bundle.putInt("fuin", activity.inviteItems.get(position - 1).fuin);
        bundle.putInt("apply_status", activity.inviteItems.get(position - 1).applyStatus);
        bundle.putString("logo_url", activity.inviteItems.get(position - 1).owner.logoUrl);
        bundle.putString("nick_name", activity.inviteItems.get(position - 1).owner.nickName);
        // The key "member_lever" is spelled this way on purpose, so the receiving screen must read
        // exactly this key.
        bundle.putInt("member_lever", activity.inviteItems.get(position - 1).owner.memberLevel);
        bundle.putString("phone_num", activity.inviteItems.get(position - 1).owner.phoneNum);
        AppUtils.startActivity(activity.activity, DateRecordActivity.class, bundle);
    }
}
