/*
 * Shows or hides a right-hand bar with a slide animation and reports each change to an optional
 * listener. After the parent's initComp, a CountBarHolder is built on the inherited rightBar;
 * release and showCountBar forward to it. showFloat and dismisssFloatBtns both end in
 * onShowFloatTitle, which passes VISIBLE or GONE on when a listener is set.
 */
package com.gensee.glivesdk.holder.lod;

import android.view.View;

import com.gensee.glivesdk.holder.CountBarHolder;
import com.gensee.glivesdk.holder.vdbar.VDBarHolder;
import com.gensee.glivesdk.util.AnimationUtils;

public class PublishLodVdBarHolder extends VDBarHolder {
    private OnPublishLodVDBarListener onPublishLodVDBarListener;
    private CountBarHolder mCountBarHolder;

    public interface OnPublishLodVDBarListener {
        void onShowFloatTitle(int visible);
    }

    public void setOnPublishLodVDBarListener(OnPublishLodVDBarListener onPublishLodVDBarListener) {
        this.onPublishLodVDBarListener = onPublishLodVDBarListener;
    }

    public PublishLodVdBarHolder(View rootView, Object obj) {
        super(rootView, obj);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onShowFloatTitle(int visible) {
        if (null != onPublishLodVDBarListener) {
            onPublishLodVDBarListener.onShowFloatTitle(visible);
        }
    }

    @Override
    protected void initData(Object o) {

    }

    @Override
    protected void initComp(Object o) {
        super.initComp(o);
        // Built after super.initComp, which runs before rightBar is used here; until this runs,
        // release and showCountBar do nothing.
        mCountBarHolder = new CountBarHolder(rightBar, null);
    }

    public void release() {
        if (null != mCountBarHolder) {
            mCountBarHolder.release();
        }
    }

    public void showCountBar(boolean supportLike) {
        if (null != mCountBarHolder) {
            mCountBarHolder.showCountRel(supportLike);
        }
    }

    @Override
    protected void showFloat() {
        if (rightBar.getVisibility() != View.VISIBLE) {
            rightBar.setVisibility(View.VISIBLE);
            // A zero height means there is nothing to animate yet, so the bar is only made visible
            // and the slide-up is skipped.
            if (rightBar.getHeight() > 0) {
                AnimationUtils.fromBottomToUp(rightBar);
            }
        }
        onShowFloatTitle(View.VISIBLE);
    }

    @Override
    public void dismisssFloatBtns() {
        if (rightBar.getVisibility() != View.GONE) {
            if (rightBar.getHeight() > 0) {
                AnimationUtils.fromUpToBottom(rightBar);
            } else {
                rightBar.setVisibility(View.GONE);
            }

            // GONE is reported only when the bar was not already gone, while showFloat reports
            // VISIBLE on every call.
            onShowFloatTitle(View.GONE);
        }
    }
}
