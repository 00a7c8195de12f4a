/*
 * A text field that trims pasted text down to a code. When the paste menu action arrives, it reads
 * the first clipboard item and replaces the system clipboard with the first 8-character run of
 * letters or digits found in it. The normal paste then inserts that clip, and text with no such
 * run is put back unchanged.
 */
package com.weldemex.zhixiang.core.ui.plugin.code.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.weldemex.zhixiang.commonlib.utils.RegexUtils;

import java.util.List;

public class RedeemEditText extends AppCompatEditText {
    private static final String REGEX = "[a-z0-9A-Z]{8}";
    private Context mContext;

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
        // The clipboard is rewritten before super runs, so the base paste reads the new clip;
        // every other menu action passes straight through.
        if (android.R.id.paste == id) {
            ClipboardManager app = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (app != null) {
                ClipData primaryClip = app.getPrimaryClip();
                if (primaryClip != null && primaryClip.getItemCount() > 0 && primaryClip.getItemAt(0).getText() != null) {
                    ClipData.Item clipItem = primaryClip.getItemAt(0);
                    ClipData newPlainText = ClipData.newPlainText("label", match(clipItem.getText().toString()));
                    app.setPrimaryClip(newPlainText);
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Returns the first entry RegexUtils.getMatches gives; for example "code: Ab12Cd34 today"
     * gives "Ab12Cd34", and with no match the input comes back as is.
     */
    private String match(String matchedText) {
        List<String> matches = RegexUtils.getMatches(REGEX, matchedText);
        if (matches.size() > 0) {
            return matches.get(0);
        }
        return matchedText;
    }
}
