/*
 * Opens DateRecordActivity for a tapped invite row, copying into a Bundle that invite's ids, type,
 * status and content, plus the other user's profile fields.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.util.AppUtils;

class InviteItemClickListener implements AdapterView.OnItemClickListener {
    final InviteActivity activity;

    InviteItemClickListener(InviteActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long rowid) {
        // flag is 1 when the chosen person has gender 1 and 0 for any other value. That person is
        // the current user when they sent the invite (uin equals their id), and otherwise the
        // row's user.
        int flag;
        // position runs one ahead of the list index, so position 1 reads inviteList entry 0, and
        // position 0 would throw.
        if (activity.inviteList.get(position - 1).uin == activity.currentUser.id) {
            if (activity.currentUser.gender == 1)
                flag = 1;
            else
                flag = 0;
        } else {
            if (activity.inviteList.get(position - 1).user.gender == 1)
                flag = 1;
            else
                flag = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putInt("id", activity.inviteList.get(position - 1).id);
        bundle.putInt("apply_id", activity.inviteList.get(position - 1).applyId);
        bundle.putInt("date_way", activity.inviteList.get(position - 1).dateWay);
        bundle.putInt("i_type", activity.inviteList.get(position - 1).inviteType);
        bundle.putString("content", activity.inviteList.get(position - 1).content);
        bundle.putInt("uin", activity.inviteList.get(position - 1).uin);
        bundle.putInt("u_uin", activity.inviteList.get(position - 1).user.id);
        bundle.putInt("talk", activity.inviteList.get(position - 1).user.talk);
        bundle.putInt("fuin", activity.inviteList.get(position - 1).fuin);
        // Some keys differ from the field names: status is sent as apply_status, inviteType as
        // i_type, and mobile as phone_num.
        bundle.putInt("apply_status", activity.inviteList.get(position - 1).status);
        bundle.putString("logo_url", activity.inviteList.get(position - 1).user.logoUrl);
        bundle.putString("nick_name", activity.inviteList.get(position - 1).user.nickname);
        bundle.putInt("member_lever", activity.inviteList.get(position - 1).user.memberLevel);
        bundle.putString("phone_num", activity.inviteList.get(position - 1).user.mobile);
        AppUtils.startActivity(activity.activity, DateRecordActivity.class, bundle);
    }
}
