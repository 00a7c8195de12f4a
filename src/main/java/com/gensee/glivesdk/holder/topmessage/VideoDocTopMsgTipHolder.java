package com.gensee.glivesdk.holder.topmessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.glivesdk.glivesdk.R;

/**
 * The message tips over the live room's video/document area (broadcasts, the answer to the user's
 * question); it puts its bars into the area when the layout has none.
 */
public class VideoDocTopMsgTipHolder extends TopMsgTipHolder {

    public VideoDocTopMsgTipHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object viewInfo) {
        if (findViewById(R.id.sys_msg_tip_ly) == null && rootView instanceof ViewGroup) {
            LayoutInflater.from(getContext()).inflate(R.layout.gl_h_top_msg_tip, (ViewGroup) rootView, true);
        }
        super.initComp(viewInfo);
    }
}
