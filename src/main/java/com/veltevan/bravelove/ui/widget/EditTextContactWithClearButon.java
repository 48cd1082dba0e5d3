/*
 * EditText that shows a clear icon as its right compound drawable only while it holds text, and
 * empties the text when a touch is lifted over that icon. A TextWatcher keeps the icon in step
 * with the text, and onTouchEvent does the hit test.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.veltevan.bravelove.R;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击图标清空文字
 */
public class EditTextContactWithClearButon extends EditText {

	private Drawable clearDrawable;

	public EditTextContactWithClearButon(Context context) {
		super(context);
		init();
	}

	public EditTextContactWithClearButon(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextContactWithClearButon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// A right drawable set in the layout is used as the clear icon; otherwise the close icon.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.close_btn_u);
		}
		// Bounds must be set here because setCompoundDrawables uses them as given.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		// Matches the icon to any text already present when the view is created.
		showClearButton(length() > 0);
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showClearButton(s.length() > 0);
			}
		});
	}

	private void showClearButton(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Only the right slot changes; the left, top and bottom drawables are kept.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A finger lifted over the clear icon empties the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
			setText("");
		}
		// The event still reaches EditText, so focus and cursor handling go on as usual.
		return super.onTouchEvent(event);
	}
}
