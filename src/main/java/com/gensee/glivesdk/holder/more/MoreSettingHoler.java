/*
 * Binds two toggle views to stored boolean preferences. Each view's selected state starts from its
 * preference, and a tap flips the view and writes the new value back. Only the hard-encode toggle
 * also reports its new value to an OnSettingHardDecoderListener, and only if one has been set.
 */
package com.gensee.glivesdk.holder.more;

import android.view.View;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;

public class MoreSettingHoler extends BaseHolder {

    private View pad_hard_encode_iv;
    private View pad_enable_brackgroun_play_iv;
    private OnSettingHardDecoderListener onSettingHardDecoderListener;

    public MoreSettingHoler(View root, Object data) {
        super(root, data);
    }

    @Override
    protected void initData(Object data) {
    }

    public void setOnSettingHardDecoderListener(OnSettingHardDecoderListener onSettingHardDecoderListener) {
        this.onSettingHardDecoderListener = onSettingHardDecoderListener;
    }

    @Override
    protected void initComp(Object data) {
        pad_hard_encode_iv = findViewById(R.id.pad_hard_encode_iv);
        pad_hard_encode_iv.setOnClickListener(this);
        // This toggle's value is stored under the glive.pub.video.decode.type key. The
        // background-play toggle below defaults to true when its key is unset.
        pad_hard_encode_iv.setSelected(GLiveSharePreferences.getIns().getBoolean("glive.pub.video.decode.type"));

        pad_enable_brackgroun_play_iv = findViewById(R.id.pad_enable_brackgroun_play_iv);
        pad_enable_brackgroun_play_iv.setOnClickListener(this);
        pad_enable_brackgroun_play_iv.setSelected(GLiveSharePreferences.getIns().getBoolean("glive.enable.backgroud.play",
                true));
    }

    @Override
    public void onClick(View v) {
        // The view is flipped first and the preference is written from its new selected state, so
        // the view and the preference stay equal. The listener call is skipped when no listener is
        // set.
        if (v.getId() == R.id.pad_hard_encode_iv) {
            pad_hard_encode_iv.setSelected(!pad_hard_encode_iv.isSelected());
            GLiveSharePreferences.getIns().putBoolean("glive.pub.video.decode.type", pad_hard_encode_iv.isSelected());
            if (null != onSettingHardDecoderListener) {
                onSettingHardDecoderListener.onSettingHardDecoder(pad_hard_encode_iv.isSelected());
            }
        } else if (v.getId() == R.id.pad_enable_brackgroun_play_iv) {
            pad_enable_brackgroun_play_iv.setSelected(!pad_enable_brackgroun_play_iv.isSelected());
            GLiveSharePreferences.getIns().putBoolean("glive.enable.backgroud.play", pad_enable_brackgroun_play_iv.isSelected());
        }
    }
}
