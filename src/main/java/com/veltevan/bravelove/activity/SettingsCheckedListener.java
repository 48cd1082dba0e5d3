package com.veltevan.bravelove.activity;

import android.widget.CompoundButton;

/**
 * 配置选项事件监听实现类
 */
class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == activity.phoSwitch) {
            if (activity.phoSwitch.isChecked()) {
                activity.userSettings.comments = 1;
            } else {
                activity.userSettings.comments = 0;
            }
        } else if (compoundButton == activity.topSwitch) {
            if (activity.topSwitch.isChecked()) {
                activity.userSettings.views = 1;
            } else {
                activity.userSettings.views = 0;
            }
        } else if (compoundButton == activity.mobileSwitch) {
            if (activity.mobileSwitch.isChecked()) {
                activity.userSettings.follows = 1;
            } else {
                activity.userSettings.follows = 0;
            }
        } else if (compoundButton == activity.aboutMeSwitch) {
            if (activity.aboutMeSwitch.isChecked()) {
                activity.userSettings.shares = 1;
            } else {
                activity.userSettings.shares = 0;
            }
        } else if (compoundButton == activity.smsSwitch) {
            if (activity.smsSwitch.isChecked()) {
                activity.userSettings.visitors = 1;
            } else {
                activity.userSettings.visitors = 0;
            }
        }
        // Any change, including one from refreshSwitches, saves the whole settings object right
        // away.
        activity.showDialog();
        activity.saveSettings();
    }
}
