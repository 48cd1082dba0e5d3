/*
 * Swaps the chat send button between two icons as the input text changes, and tags the button with
 * the icon that shows: 1 with the send drawable when inputEdit holds any text, 0 with the add
 * drawable when it is empty.
 */
package com.veltevan.bravelove.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltevan.bravelove.R;

class ChatInputWatcher implements TextWatcher{

	final ChatActivity activity;
	
	ChatInputWatcher(ChatActivity activity){
		this.activity = activity;
	}
	
	private CharSequence lastText;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if(!activity.inputEdit.getText().toString().equals("")){
			activity.sendButton.setImageResource(R.drawable.send_btn_drawable);
			activity.sendButton.setTag(1);
		}
		else{
			activity.sendButton.setImageResource(R.drawable.ic_add_drawable);
			activity.sendButton.setTag(0);
		}
	}

}
