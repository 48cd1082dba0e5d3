/*
 * Copies each settings switch of SettingsActivity into the matching 0/1 field of
 * activity.userSettings, then saves after every change. Switches are told apart by reference, so
 * only the five listed ones update a field. A change from any other button still triggers a save.
 */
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
            // isChecked() gives the same value as the b argument. Checked maps to 1 and unchecked
            // to 0; for example, turning topSwitch off sets listedInTop to 0.
            if (activity.phoSwitch.isChecked()) {
                activity.userSettings.photosVisible = 1;
            } else {
                activity.userSettings.photosVisible = 0;
            }
        } else if (compoundButton == activity.topSwitch) {
            if (activity.topSwitch.isChecked()) {
                activity.userSettings.listedInTop = 1;
            } else {
                activity.userSettings.listedInTop = 0;
            }
        } else if (compoundButton == activity.mobileSwitch) {
            if (activity.mobileSwitch.isChecked()) {
                activity.userSettings.phoneVisible = 1;
            } else {
                activity.userSettings.phoneVisible = 0;
            }
        } else if (compoundButton == activity.aboutMeSwitch) {
            if (activity.aboutMeSwitch.isChecked()) {
                activity.userSettings.aboutMeVisible = 1;
            } else {
                activity.userSettings.aboutMeVisible = 0;
            }
        } else if (compoundButton == activity.smsSwitch) {
            if (activity.smsSwitch.isChecked()) {
                activity.userSettings.smsNotice = 1;
            } else {
                activity.userSettings.smsNotice = 0;
            }
        }
        // This runs for every toggle, so flipping two switches quickly calls saveSettings twice,
        // each time with the whole current userSettings.
        activity.showDialog();
        activity.saveSettings();
    }
}
