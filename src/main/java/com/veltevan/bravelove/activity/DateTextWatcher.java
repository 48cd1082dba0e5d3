/*
 * Keeps the publish screen's submit button in step with the date and custom text fields after each
 * edit.
 */
package com.veltevan.bravelove.activity;

import android.text.Editable;
import android.text.TextWatcher;

class DateTextWatcher implements TextWatcher
{
    final PublishActivity activity;
    private CharSequence lastText;
    DateTextWatcher(PublishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}

    @Override
    public void afterTextChanged(Editable arg0)
    {
        // For types 3 and 300 the button is left as it is. Otherwise it is enabled when either
        // field has non-blank text after trimming, so a date of "  " with an empty custom field
        // disables it.
        if (activity.type == 3 || activity.type == 300 ) {
			// The submit button state is left unchanged for these types.
		}
        else if (!activity.dateEdit.getText().toString().trim().equals("") || !activity.customEdit.getText().toString().trim().equals("") ) {
        	activity.submitButton.setEnabled(true);
		}
        else
        {
        	activity.submitButton.setEnabled(false);
        }
    }

}
