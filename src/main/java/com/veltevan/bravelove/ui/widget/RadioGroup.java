/*
 * A vertical LinearLayout that keeps one RadioButton checked among its direct children and the
 * buttons inside nested LinearLayouts one level down. The hierarchy handler gives direct
 * RadioButton children ids and a shared checked-change handler, and addView adds touch listeners.
 * checkedId holds the selection, and setCheckedId reports each change through onCheckedChanged2.
 */
package com.veltevan.bravelove.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

@SuppressLint("NewApi")
public class RadioGroup extends LinearLayout {
	/**
	 * -1 equals View.NO_ID and means nothing is checked.
	 */
	private int checkedId = -1;
	OnCheckedChangeListener checkedListener;
	/**
	 * Guards against re-entry: unchecking the previous button fires CheckedChangeHandler again,
	 * and this flag stops that nested call from overwriting checkedId.
	 */
	private boolean isChecking = false;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	private HierarchyChangeHandler hierarchyHandler;

	public RadioGroup(Context context) {
		super(context);
		setOrientation(VERTICAL);
		initListeners();
	}

	public RadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkedId = -1;
		setOrientation(VERTICAL);
		initListeners();
	}

	private void initListeners() {
		checkedChangeListener = new CheckedChangeHandler();
		hierarchyHandler = new HierarchyChangeHandler();
		// Goes to super so that the override below cannot replace the internal handler.
		super.setOnHierarchyChangeListener(hierarchyHandler);
	}

	@Override
	public void setOnHierarchyChangeListener(
			android.view.ViewGroup.OnHierarchyChangeListener listener) {
		// Outside listeners become a delegate, which hears each event after the group's own
		// handling.
		hierarchyHandler.delegate = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (checkedId != -1) {
			isChecking = true;
			setButtonChecked(checkedId, true);
			isChecking = false;
			setCheckedId(checkedId);
		}
	}

	private class HierarchyChangeHandler implements
			android.view.ViewGroup.OnHierarchyChangeListener {

		private android.view.ViewGroup.OnHierarchyChangeListener delegate;

		private HierarchyChangeHandler() {

		}

		@Override
		public void onChildViewAdded(View parent, View child) {
			// Only direct RadioButton children get the checked-change handler. Buttons with no id
			// get their hashCode as an id so findViewById can reach them.
			if (parent == RadioGroup.this && (child instanceof RadioButton)) {
				int id = child.getId();
				if (id == View.NO_ID) {
					child.setId(child.hashCode());
				}
				((RadioButton) child)
						.setOnCheckedChangeListener(checkedChangeListener);
			}
			if (delegate != null) {
				delegate.onChildViewAdded(parent, child);
			}
		}

		@Override
		public void onChildViewRemoved(View parent, View child) {
			// Detached so that a removed button no longer changes checkedId.
			if (parent == RadioGroup.this && (child instanceof RadioButton)) {
				((RadioButton) child).setOnCheckedChangeListener(null);
			}
			if (delegate != null) {
				delegate.onChildViewRemoved(parent, child);
			}

		}

	}

	@Override
	public void addView(View child, int index,
			android.view.ViewGroup.LayoutParams params) {
		if (child instanceof RadioButton) {
			RadioButton button = (RadioButton) child;
			button.setOnTouchListener(new GroupButtonTouchListener(this, child));
		} else if (child instanceof LinearLayout) {
			// Only buttons already inside the nested layout when it is added are hooked, and only
			// one level deep.
			int count = ((LinearLayout) child).getChildCount();
			for (int i = 0; i < count; i++) {
				if (((LinearLayout) child).getChildAt(i) instanceof RadioButton) {
					RadioButton button = (RadioButton) ((LinearLayout) child)
							.getChildAt(i);
					button.setOnTouchListener(new ButtonTouchListener(this,
							button));
				}
			}
		}
		super.addView(child, index, params);
	}

	/**
	 * Descends one level into LinearLayout children. Unchecking a direct child also runs
	 * CheckedChangeHandler.
	 */
	void uncheckOthers(RadioButton self) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof RadioButton) {
				if (child != self) {
					((RadioButton) child).setChecked(false);
				}
			} else if (child instanceof LinearLayout) {
				int cnt = ((LinearLayout) child).getChildCount();
				for (int j = 0; j < cnt; j++) {
					View childCnt = ((LinearLayout) child).getChildAt(j);
					if (childCnt instanceof RadioButton) {
						RadioButton cntButton = (RadioButton) childCnt;
						if (cntButton != self) {
							cntButton.setChecked(false);
						}
					}
				}
			}
		}
	}

	/**
	 * For example, with checkedId 5, check(7) unchecks 5, checks 7 and records 7, while check(5)
	 * again does nothing. NO_ID always clears. For direct children, each setChecked here also runs
	 * CheckedChangeHandler, so the listener may hear intermediate ids before the final one.
	 */
	public void check(int id) {
		if (id == View.NO_ID || id != checkedId) {
			if (checkedId != View.NO_ID) {
				setButtonChecked(checkedId, false);
			}
			if (id != View.NO_ID) {
				setButtonChecked(id, true);
			}
			setCheckedId(id);
		}
	}

	private void setCheckedId(int id) {
		checkedId = id;
		if (checkedListener != null) {
			checkedListener.onCheckedChanged2(this, checkedId);
		}
	}

	private void setButtonChecked(int id, boolean checked) {
		// findViewById searches the whole subtree, so nested buttons are found too; a view that is
		// not a RadioButton is ignored.
		View button = findViewById(id);
		if (button != null && button instanceof RadioButton) {
			((RadioButton) button).setChecked(checked);
		}
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void clearCheck() {
		check(View.NO_ID);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		checkedListener = listener;
	}

	/**
	 * Missing layout_width or layout_height attributes default to WRAP_CONTENT, so children may
	 * omit them in XML.
	 */
	public static class RadioGroupLayoutParams extends
			LinearLayout.LayoutParams {

		public RadioGroupLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public RadioGroupLayoutParams(int w, int h) {
			super(w, h);
		}

		public RadioGroupLayoutParams(int w, int h, float initWeight) {
			super(w, h, initWeight);
		}

		public RadioGroupLayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		public RadioGroupLayoutParams(MarginLayoutParams source) {
			super(source);
		}

		@Override
		protected void setBaseAttributes(TypedArray a, int widthAttr,
				int heightAttr) {

			if (a.hasValue(widthAttr)) {
				width = a.getLayoutDimension(widthAttr, "layout_width");
			} else {
				width = LinearLayout.LayoutParams.WRAP_CONTENT;
			}

			if (a.hasValue(heightAttr)) {
				height = a.getLayoutDimension(heightAttr, "layout_height");
			} else {
				height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof RadioGroup.RadioGroupLayoutParams;
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new RadioGroup.RadioGroupLayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public interface OnCheckedChangeListener {
		public void onCheckedChanged2(RadioGroup group, int checkedId);
	}

	private class CheckedChangeHandler implements
			CompoundButton.OnCheckedChangeListener {

		/**
		 * Runs on both check and uncheck, and records the id of whichever button changed. For
		 * example, tapping button 3 while 2 is checked unchecks 2 under the guard, then sets
		 * checkedId to 3.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (!isChecking) {
				isChecking = true;
				if (checkedId != -1) {
					setButtonChecked(checkedId, false);
				}
				isChecking = false;
				int id = buttonView.getId();
				setCheckedId(id);
			}
		}
	}

	@Override
	public android.widget.LinearLayout.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		// XML-inflated children get RadioGroupLayoutParams, which satisfies checkLayoutParams.
		return createLayoutParams(attrs);
	}

	public RadioGroupLayoutParams createLayoutParams(AttributeSet attrs) {
		return new RadioGroupLayoutParams(getContext(), attrs);
	}

}
