/*
 * A floating bar for on-demand video with no buttons of its own. It uses its whole root view as
 * the right bar, ignores clicks, and only passes float-title requests to an optional listener.
 */
package com.gensee.glivesdk.holder.vdbar.vod;

import android.view.View;

import com.gensee.glivesdk.holder.vdbar.VDBarHolder;

public class VodVideoVdBarHolder extends VDBarHolder {

    private OnVodVideoVdBarListener mOnVodVideoVdBarListener;

    public VodVideoVdBarHolder(View itemView, Object object) {
        super(itemView, object);
    }

    public void setOnVodVideoVdBarListener(OnVodVideoVdBarListener mOnVodVideoVdBarListener) {
        this.mOnVodVideoVdBarListener = mOnVodVideoVdBarListener;
    }

    @Override
    protected void initComp(Object object) {
        // super.initComp is not called; the root view itself becomes rightBar.
        rightBar = rootView;

    }

    @Override
    protected void onShowFloatTitle(int resId) {
        if (mOnVodVideoVdBarListener != null) {
            mOnVodVideoVdBarListener.onShowFloatTitle(resId);
        }
    }

    @Override
    protected void initData(Object object) {

    }

    @Override
    public void onClick(View v) {

    }

    public interface OnVodVideoVdBarListener {
        void onShowFloatTitle(int resId);
    }

}
