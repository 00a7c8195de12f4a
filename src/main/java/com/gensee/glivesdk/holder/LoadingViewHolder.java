/*
 * Builds a translucent cover at run time, holding a spinner and a tip, and adds it as the last
 * child of the root, hidden at first. show and isShow act on the cover rather than the root, so
 * hiding the loading cover leaves the screen under it visible. showLoading chooses between the
 * spinner with a loading text and a network-lost text. setLayoutParams fits the cover to a given
 * area.
 */
package com.gensee.glivesdk.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;

/**
 * The loading cover over the room's screen while it joins or reconnects; without a network it
 * says so instead of spinning. The cover is a child of the root view given.
 */
public class LoadingViewHolder extends BaseHolder {

    /**
     * These fields have no initializers, so the values set in initComp during the super
     * constructor call aren't reset afterward.
     */
    protected View coverView;
    private ProgressBar progressBar;
    private TextView tvTip;

    public LoadingViewHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        LinearLayout cover = new LinearLayout(getContext());
        cover.setOrientation(LinearLayout.VERTICAL);
        cover.setGravity(Gravity.CENTER);
        // The alpha is 0x99. Being clickable, the cover takes the touches aimed at the views
        // underneath while it shows.
        cover.setBackgroundColor(0x99000000);
        cover.setClickable(true);
        progressBar = new ProgressBar(getContext());
        cover.addView(progressBar);
        tvTip = new TextView(getContext());
        tvTip.setTextColor(0xFFFFFFFF);
        tvTip.setGravity(Gravity.CENTER);
        cover.addView(tvTip);
        // If the root isn't a ViewGroup, the cover is never attached, so it never appears and
        // setLayoutParams returns early.
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        coverView = cover;
        // Calls the override below, so only the cover is hidden, not the root.
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    @Override
    public void show(boolean isShow) {
        coverView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            // Raises the cover above siblings added after it.
            coverView.bringToFront();
        }
    }

    @Override
    public boolean isShow() {
        return coverView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the cover for the network state (5 is no network).
     */
    public void showLoading(int netStatus) {
        show(true);
        // Any status other than 5 shows the spinner.
        setLinLoadNetDisconnectedVisible(netStatus == 5);
    }

    public void setLinLoadNetDisconnectedVisible(boolean disconnected) {
        progressBar.setVisibility(disconnected ? View.GONE : View.VISIBLE);
        tvTip.setText(disconnected ? R.string.gl_net_disconnect : R.string.gl_loading);
    }

    /**
     * Places the cover over the area given (the video area, or the whole screen).
     */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null || !(coverView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp;
        // A RelativeLayout.LayoutParams is copied, so its rules are kept; otherwise only width and
        // height are taken.
        if (coverView.getParent() instanceof RelativeLayout) {
            lp = params instanceof RelativeLayout.LayoutParams
                    ? new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params)
                    : new RelativeLayout.LayoutParams(params.width, params.height);
        } else if (coverView.getParent() instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(params.width, params.height);
        } else {
            // For any other parent type the layout is left unchanged.
            return;
        }
        // Only the left and top margins are copied from the given params.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            lp.leftMargin = ((ViewGroup.MarginLayoutParams) params).leftMargin;
            lp.topMargin = ((ViewGroup.MarginLayoutParams) params).topMargin;
        }
        coverView.setLayoutParams(lp);
    }
}
