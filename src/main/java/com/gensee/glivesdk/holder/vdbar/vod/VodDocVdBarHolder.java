/*
 * Adds a full-screen switch button to the on-demand document's floating bar and passes its clicks
 * and float-title requests to an optional listener. The button is looked up inside rightBar during
 * initComp, so setImageFullScreenSelect and setImageFullScreenVisibility need initComp to have run
 * first. A click notifies the listener, then asks the bar to hide its floating buttons after a
 * delay. With no listener set, events are dropped.
 */
package com.gensee.glivesdk.holder.vdbar.vod;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.vdbar.VDBarHolder;

public class VodDocVdBarHolder extends VDBarHolder {

    private ImageView imgFullScreen;
    private OnVodVdBarListener mOnVodVdBarListener;

    public VodDocVdBarHolder(View itemView, Object object) {
        super(itemView, object);
    }

    public void setOnVodVdBarListener(OnVodVdBarListener mOnVodVdBarListener) {
        this.mOnVodVdBarListener = mOnVodVdBarListener;
    }

    @Override
    protected void initComp(Object object) {
        super.initComp(object);

        // The button is looked up inside rightBar after super.initComp has run, so rightBar must
        // already be non-null here.
        imgFullScreen = (ImageView) rightBar.findViewById(R.id.imgSwitchScreen);
        imgFullScreen.setOnClickListener(this);
    }

    @Override
    protected void onShowFloatTitle(int resId) {
        if (mOnVodVdBarListener != null) {
            mOnVodVdBarListener.onShowFloatTitle(resId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.imgSwitchScreen) {
            if (mOnVodVdBarListener != null) {
                mOnVodVdBarListener.onSwitchToFullScreen();
            }
            // This runs even when no listener is registered.
            delayDismissFloatBtns();
        }
    }

    public void setImageFullScreenSelect(boolean selected) {
        imgFullScreen.setSelected(selected);
    }

    public void setImageFullScreenVisibility(boolean show){
        // INVISIBLE rather than GONE keeps the button's space, so the neighbouring views do not
        // shift.
        imgFullScreen.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData(Object object) {

    }

    public interface OnVodVdBarListener {
        void onSwitchToFullScreen();

        void onShowFloatTitle(int resId);
    }

}
