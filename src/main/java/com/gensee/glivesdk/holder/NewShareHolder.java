/*
 * Wires the share panel's five buttons either to the host app's share callback or to the copy
 * helper, and closes the panel after any tap. initComp looks up each button by its id. When the
 * layout lacks a button and the root is a ViewGroup, it builds a TextView with that id and label
 * inside one shared horizontal row. Either way onClick dispatches on the same ids. The root view
 * listens too, so a tap outside the buttons reaches onClick and simply closes the panel.
 */
package com.gensee.glivesdk.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.GSShareCallback;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;

/**
 * The share panel: share to WeChat, Moments, QQ or Weibo through the host app's share callback,
 * or copy the room's address. A tap outside the buttons closes it.
 */
public class NewShareHolder extends BaseHolder {

    /**
     * Each pair is a view id and its label string; the id both finds or tags the button and
     * selects the branch in onClick.
     */
    private static final int[][] BUTTONS = {
            {R.id.txtShareWX, R.string.gl_share_wx},
            {R.id.txtShareFriend, R.string.gl_share_friend},
            {R.id.txtShareQQ, R.string.gl_share_qq},
            {R.id.txtShareSinaWB, R.string.gl_share_wb},
            {R.id.txtShareCopy, R.string.gl_share_copy}};

    public NewShareHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        // Created on the first missing button and reused for the rest, so all built buttons share
        // one row; stays null when every button is found.
        LinearLayout row = null;
        for (int[] button : BUTTONS) {
            View view = findViewById(button[0]);
            if (view == null && rootView instanceof ViewGroup) {
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setBackgroundColor(0xFFFFFFFF);
                    ((ViewGroup) rootView).addView(row, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                TextView tv = new TextView(getContext());
                tv.setId(button[0]);
                tv.setText(button[1]);
                tv.setGravity(Gravity.CENTER);
                // 12 dp in pixels; at density 2.0 this gives 24 px above and below the label.
                int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
                tv.setPadding(0, padding, 0, padding);
                // Width 0 with weight 1 splits the row equally among the built buttons.
                row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                view = tv;
            }
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        // A tap on the root matches no button id, so only the closing show(false) runs.
        rootView.setOnClickListener(this);
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        GSShareCallback shareCallback = GLiveApplication.getShareCallback();
        if (id == R.id.txtShareWX) {
            if (shareCallback != null) {
                shareCallback.onShareWX(getContext());
            }
        } else if (id == R.id.txtShareFriend) {
            if (shareCallback != null) {
                shareCallback.onShareWXFriend(getContext());
            }
        } else if (id == R.id.txtShareQQ) {
            if (shareCallback != null) {
                shareCallback.onShareQQ(getContext());
            }
        } else if (id == R.id.txtShareSinaWB) {
            if (shareCallback != null) {
                // Weibo is the only branch that also hands this holder to the callback.
                shareCallback.onShareSinaWeiboByActivity(getContext(), this);
            }
        } else if (id == R.id.txtShareCopy) {
            // Copying needs no callback, so it still works when GLiveApplication has none
            // registered; a toast confirms it.
            GenseeUtils.shareCopy(getContext());
            GenseeToast.showToast(getContext(), getString(R.string.gl_share_copied));
        }
        // Runs after every branch, including unmatched ids and a missing callback, so any tap
        // closes the panel.
        show(false);
    }
}
