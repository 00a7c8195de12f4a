package com.gensee.glivesdk.holder.video;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.IVDClickListener;

/**
 * Base of the video areas (live and replay): where the video sits, full screen or not, and its
 * floating buttons.
 */
public abstract class AbstractVideoHolder extends BaseHolder {

    public AbstractVideoHolder(View rootView, Object value) {
        super(rootView, value);
    }

    public abstract void setVDListener(IVDClickListener listener);

    public abstract void showNormalScreen();

    public abstract void showFullScreen();

    public abstract void continueShowBtn();

    public abstract void delayDismissFloatBtns();

    public abstract void dismisssFloatBtns();

    public abstract void dismissOwnBtn();

    /**
     * Places the video area.
     */
    public void layout(RelativeLayout.LayoutParams params) {
        rootView.setLayoutParams(params);
    }

    /**
     * Shows the floating buttons in a mode: 1 and 2 the normal layout (with or without the
     * video switch), 3 the full-screen button.
     */
    public void showVideoFloatBtn(int mode) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
