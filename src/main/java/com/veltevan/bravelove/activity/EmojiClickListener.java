/*
 * Handles taps on the emoji panel: a view with no tag deletes a character, and a tagged view
 * inserts its emoji image at the cursor.
 */
package com.veltevan.bravelove.activity;

import android.text.Html;
import android.view.View;

/**
 * Handler of the emoji click
 */
class EmojiClickListener implements View.OnClickListener {
    final ChatActivity activity;

    EmojiClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null) {
            activity.deleteChar();
        } else {
            // textBuffer is rebuilt from the field's plain text on each insert, then receives the
            // emoji's text code at the same offset as the image span.
            activity.textBuffer = new StringBuffer(activity.inputEdit.getText().toString());

            ChatActivity.EmojiItem item = (ChatActivity.EmojiItem) view.getTag();

            int offset = activity.inputEdit.getSelectionStart();

            // imageGetter resolves the img source into the emoji drawable.
            activity.inputEdit.getText().insert(offset, Html.fromHtml("<img src='" + item.text + "'/>", activity.imageGetter, null));

            activity.textBuffer.insert(offset, item.text);
        }
    }
}
