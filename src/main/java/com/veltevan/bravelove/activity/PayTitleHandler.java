/*
 * Fills the pay title with a server value and 300 minus that value, both drawn in red. The spans
 * sit at fixed character offsets in the formatted text_pay_title_mark string. They stay correct
 * only while the text before each number keeps its length.
 */
package com.veltevan.bravelove.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.ValueModel;
import com.veltevan.bravelove.util.AppUtils;

class PayTitleHandler extends Handler
{
	final PayActivity activity;

	PayTitleHandler(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.dismissDialog();
		switch (msg.what)
		{
		case 1:
			if (msg.obj != null)
			{
				try
				{
					ValueModel response = (ValueModel) msg.obj;
					if (response.status == 0)
					{
						SpannableString spannableString = new SpannableString(String.format(activity.getString(R.string.text_pay_title_mark), response.value,
								300 - response.value));
						String markValue = new StringBuilder(String.valueOf(response.value)).toString();
						String pastValue = new StringBuilder(String.valueOf(300 - response.value)).toString();
						// Example: value 120 puts "120" at offsets 5 to 8 and "180" at 17 to 20,
						// since the second number starts at 14 plus the first number's length.
						spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + markValue.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new ForegroundColorSpan(Color.RED), 14 + markValue.length(), 14 + markValue.length() + pastValue.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						activity.payTitleText.setText(spannableString);
					}
					else if (9999 == response.status)
					{
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
