package com.gensee.glivesdk.holder.medalpraise.medal;

import android.view.View;

import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.routine.UserInfo;

/**
 * The host's medal panel: awards a medal to the chosen user.
 */
public class MedalSendHolder extends BaseHolder {

    private OnRtMedalSendListener onRtMedalSendListener;

    public MedalSendHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    public void setOnRtMedalSendListener(OnRtMedalSendListener listener) {
        this.onRtMedalSendListener = listener;
    }

    /**
     * Awards a medal to the user, if medals are on.
     */
    public void sendMedal(UserInfo userInfo) {
        if (userInfo != null && onRtMedalSendListener != null && onRtMedalSendListener.onRtGetMedalEnable()) {
            onRtMedalSendListener.onRTSendMedal(userInfo.getId());
        }
    }
}
