/*
 * Cleans up pasted redemption codes: when the user picks Paste, the clipboard's first item is cut
 * down to its first 8-character letter-or-digit match, and the superclass then pastes that
 * shortened text. The Context kept from whichever constructor ran is used to reach the clipboard
 * service.
 */
package com.weldemex.kuozhi.core.ui.plugin.code.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.weldemex.kuozhi.commonlib.utils.RegexUtils;

import java.util.List;

public class RedeemEditText extends AppCompatEditText {
    /**
     * Saved by all three constructors, so the clipboard lookup in onTextContextMenuItem works
     * however the view was inflated.
     */
    private Context mContext;
    /**
     * Exactly eight consecutive ASCII letters or digits, with no anchors, so the code may sit
     * inside longer text.
     */
    private final static String REGEX = "[a-z0-9A-Z]{8}";

    public RedeemEditText(Context context) {
        super(context);
        mContext = context;
    }

    public RedeemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RedeemEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only Paste is intercepted; copy, cut and the other menu actions pass straight to the
        // superclass.
        if (android.R.id.paste == id) {
            ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (null != manager) {
                ClipData data = manager.getPrimaryClip();
                if (data != null && data.getItemCount() > 0) {
                    CharSequence text = data.getItemAt(0).getText();
                    if (text != null) {
                        String result = match(text.toString());
                        // The clipboard itself is overwritten before the paste runs, so the
                        // trimmed code stays on the clipboard afterwards too.
                        ClipData newData = ClipData.newPlainText("label",result);
                        manager.setPrimaryClip(newData);
                    }
                }
            }
        }

        // Runs after the clipboard rewrite, so the built-in paste reads the trimmed text.
        return super.onTextContextMenuItem(id);
    }

    /**
     * Returns the first entry from RegexUtils.getMatches, or the input unchanged when nothing
     * matches, so a paste with no code still goes through as is.
     */
    private String match(String data){
        List<String> strings = RegexUtils.getMatches(REGEX,data);
        if(strings.size()>0){
            data = strings.get(0);
        }
        return data;
    }
}
