/*
 * Shows a raise-hand button whose selected state stands for a raised hand. A tap sends hand-down
 * when selected and hand-up otherwise, then notifies the listener passed in as params. The
 * button's look changes only when updateHand sets the selected state.
 */
package com.gensee.glivesdk.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;

public class HandHolder extends BaseHolder {
    private View linHand;
    private ImageView imgHand;
    private TextView txtHandTime;

    private OnHandHolderListener onHandHolderListener;

    private boolean bBg = true;

    public HandHolder(View rootView, Object params) {
        super(rootView, params);
    }

    public void setIsBg(boolean isBg) {
        bBg = isBg;
    }

    @Override
    protected void initData(Object params) {

    }

    @Override
    protected void initComp(Object params) {
        // params must be an OnHandHolderListener or null; any other type fails this cast.
        onHandHolderListener = (OnHandHolderListener) params;
        linHand = findViewById(R.id.linHand);
        linHand.setOnClickListener(this);
        imgHand = (ImageView) linHand.findViewById(R.id.imgHand);

        txtHandTime = (TextView) linHand.findViewById(R.id.txtHandTime);
        txtHandTime.setVisibility(View.GONE);
    }

    /**
     * 设置举手是否可见
     */
    public void setImageHandVisible(boolean visible) {

        // The button also requires the live broadcast to have started, so passing true before the
        // start still leaves it hidden.
        linHand.setVisibility(visible && RTLive.getIns().isLiveStart() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linHand) {

            if (imgHand.isSelected()) {
                RTLive.getIns().getRtSdk().roomHanddown(false, null);
            } else {
                RTLive.getIns().getRtSdk().roomHandup("", null);
            }

            if (onHandHolderListener != null) {
                onHandHolderListener.onImageHandSelect();
            }

        }
    }

    /**
     * Sets the selected state that the next tap reads to choose between hand-down and hand-up.
     */
    public void updateHand(String uid, boolean bSelected) {

        if (bSelected) {
            imgHand.setSelected(true);

        } else {
            imgHand.setSelected(false);

        }

    }

    public interface OnHandHolderListener {
        public void onImageHandSelect();
    }
}
