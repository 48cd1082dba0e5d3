// Stand-in for the UnionPay plugin's internal input form,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// One text field per rule ({"name":..,"label":..}); the form's value is its fields as JSON members
// ("name":"text",...), and a failed check gives the message in value instead.
package com.unionpay.mobile.android.forms;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputForm extends LinearLayout {
	public interface Listener {
		void onFormResult(Result result);

		void onFormMessage(String message);

		void onBusyChanged(boolean busy);
	}

	public static class Result {
		private final boolean valid;
		public final String value;

		Result(boolean valid, String value) {
			this.valid = valid;
			this.value = value;
		}

		public boolean isValid() {
			return valid;
		}
	}

	private final JSONArray rules;
	private final Listener listener;

	public InputForm(Context context, JSONArray rules, Listener listener) {
		super(context);
		setOrientation(VERTICAL);
		this.rules = rules;
		this.listener = listener;
	}

	/** While the form is incomplete the listener is told it is busy. */
	private final TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			listener.onBusyChanged(!isComplete());
		}
	};

	public void init() {
		removeAllViews();
		for (int i = 0; i < rules.length(); i++) {
			JSONObject rule = rules.optJSONObject(i);
			EditText field = new EditText(getContext());
			field.setTag(rule == null ? "" : rule.optString("name"));
			field.setHint(rule == null ? "" : rule.optString("label"));
			field.addTextChangedListener(watcher);
			addView(field);
		}
	}

	public boolean isComplete() {
		return getErrorMessage() == null;
	}

	/** The hint of the first empty field, or null when all are filled. */
	public String getErrorMessage() {
		for (int i = 0; i < getChildCount(); i++) {
			EditText field = (EditText) getChildAt(i);
			if (field.length() == 0)
				return String.valueOf(field.getHint());
		}
		return null;
	}

	public Result validate() {
		String error = getErrorMessage();
		if (error != null)
			return new Result(false, error);
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < getChildCount(); i++)
			value.append(i > 0 ? "," : "").append(JSONObject.quote((String) getChildAt(i).getTag())).append(':')
					.append(JSONObject.quote(((EditText) getChildAt(i)).getText().toString()));
		return new Result(true, value.toString());
	}

	public String getValue(String name) {
		EditText field = (EditText) findViewWithTag(name);
		return field == null ? null : field.getText().toString();
	}

	public void finishInput() {
		clearFocus();
	}
}
