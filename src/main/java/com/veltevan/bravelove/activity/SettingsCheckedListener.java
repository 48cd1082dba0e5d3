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
                activity.userSettings.photo = 1;
            } else {
                activity.userSettings.photo = 0;
            }
        } else if (compoundButton == activity.topSwitch) {
            if (activity.topSwitch.isChecked()) {
                activity.userSettings.top = 1;
            } else {
                activity.userSettings.top = 0;
            }
        } else if (compoundButton == activity.mobileSwitch) {
            if (activity.mobileSwitch.isChecked()) {
                activity.userSettings.mobile = 1;
            } else {
                activity.userSettings.mobile = 0;
            }
        } else if (compoundButton == activity.aboutMeSwitch) {
            if (activity.aboutMeSwitch.isChecked()) {
                activity.userSettings.aboutMe = 1;
            } else {
                activity.userSettings.aboutMe = 0;
            }
        } else if (compoundButton == activity.smsSwitch) {
            if (activity.smsSwitch.isChecked()) {
                activity.userSettings.sms = 1;
            } else {
                activity.userSettings.sms = 0;
            }
        }
        // Any change, including one from refreshSwitches, saves the whole settings object right
        // away.
        activity.showDialog();
        activity.saveSettings();
    }
}
