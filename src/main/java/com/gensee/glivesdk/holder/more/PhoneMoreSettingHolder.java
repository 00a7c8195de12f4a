/*
 * Wraps a MoreSettingHoler built on the phone_child_more_setting_ly layout. It adds slide-in and
 * slide-out animations and closes when the blank area is tapped.
 */
package com.gensee.glivesdk.holder.more;

import android.view.View;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.AnimationUtils;

public class PhoneMoreSettingHolder extends BaseHolder {
    protected View idcBlankArea;
    private MoreSettingHoler moreSettingHoler;

    public PhoneMoreSettingHolder(View root, Object data) {
        super(root, data);
    }

    @Override
    protected void initData(Object data) {

    }

    /**
     * Forwards the listener to the child holder. The child is created in initComp, so this method
     * must be called after initComp has run.
     */
    public void setOnSettingHardDecoderListener(OnSettingHardDecoderListener onSettingHardDecoderListener) {
        moreSettingHoler.setOnSettingHardDecoderListener(onSettingHardDecoderListener);
    }

    @Override
    protected void initComp(Object data) {
        idcBlankArea = findViewById(R.id.gs_idc_blank_area);
        idcBlankArea.setOnClickListener(this);
        moreSettingHoler = new MoreSettingHoler(findViewById(R.id.phone_child_more_setting_ly), null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gs_idc_blank_area) {
            show(false);
        }
    }


    @Override
    public void show(boolean show) {
        super.show(show);
        if (show) {
            AnimationUtils.enterRight2LeftWithAll(rootView);
        } else {
            AnimationUtils.enterLeft2Right(rootView);
        }
    }
}
