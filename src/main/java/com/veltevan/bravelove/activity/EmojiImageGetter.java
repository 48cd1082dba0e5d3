/*
 * Turns an emoji code taken from an HTML img source into a scaled drawable for the chat input.
 */
package com.veltevan.bravelove.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.veltevan.bravelove.AppConstants;

/**
 * Handler of the emoji image display
 */
class EmojiImageGetter implements Html.ImageGetter {
    final ChatActivity activity;

    EmojiImageGetter(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable;
        // Slashes are stripped before lookup; a code with no resource gives -1 and a null
        // drawable.
        int id = AppConstants.getSmileyResId(source.replace("/", ""));

        if (id != -1) {
            drawable = activity.activity.getResources().getDrawable(id);
            // Bounds are two thirds of the intrinsic size, e.g. a 48x48 drawable is drawn at
            // 32x32; the int casts truncate fractions.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() / 1.5),
                    (int) (drawable.getIntrinsicHeight() / 1.5));
        } else
            drawable = null;

        return drawable;
    }
}
