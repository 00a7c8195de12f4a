package com.gensee.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the Gensee SDK chat input: plain text in which emoticons are kept as their text
 * tokens, so the rich text is the text itself.
 */
public class ChatEditText extends EditText {

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Editable getChatText() {
        return getText();
    }

    public String getRichText() {
        return getText() == null ? "" : getText().toString();
    }

    /** Inserts an emoticon token at the cursor. */
    public void insertAvatar(String avatar, int flag) {
        Editable text = getText();
        int at = Math.max(0, getSelectionStart());
        text.insert(Math.min(at, text.length()), avatar == null ? "" : avatar);
    }
}
