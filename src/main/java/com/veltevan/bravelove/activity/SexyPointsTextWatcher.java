/*
 * Enables SexyPointsActivity's submit button only while aboutEdit holds non-blank text.
 */
package com.veltevan.bravelove.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 编辑事件监听
 */
class SexyPointsTextWatcher implements TextWatcher {
    final SexyPointsActivity activity;
    private int lastCount;
    private int lastStart;
    private CharSequence lastText;

    SexyPointsTextWatcher(SexyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable etd) {
        // This reads aboutEdit instead of the etd argument. Because the text is trimmed,
        // whitespace alone such as "   " counts as empty and disables the button.
        if (!activity.aboutEdit.getText().toString().trim().equals("")) {
            activity.submitBtn.setEnabled(true);

        } else {
            activity.submitBtn.setEnabled(false);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;

    }

}
