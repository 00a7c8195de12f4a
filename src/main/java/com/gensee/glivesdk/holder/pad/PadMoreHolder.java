/*
 * Holds the pad screen's more panel, which starts hidden. The settings holder is built only when
 * both setting icons exist in the layout, and the hard-decoder listener is passed on to it. Taps
 * on the orientation view go to the fix-orientation listener. The red-packet mark on the more
 * button needs both setImgMore and setHaveNewHongbao before showHongbaoRecordRed has any effect.
 */
package com.gensee.glivesdk.holder.pad;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.glivesdk.holder.more.MoreSettingHoler;
import com.gensee.glivesdk.holder.more.OnSettingHardDecoderListener;

/**
 * The pad screen's "more" panel: the settings (hard decoding, background play) and the fixed
 * orientation switch. The more button carries a mark while there are red packets not yet seen.
 */
public class PadMoreHolder extends BaseHolder {

    private MoreSettingHoler moreSettingHoler;
    private ImageView imgMore;
    private HongbaoImpl hongbaoImpl;
    private OnFixOrientationListener onFixOrientationListener;
    /**
     * Whether an unseen red packet exists; showHongbaoRecordRed marks the button only while this
     * is true.
     */
    private boolean haveNewHongbao;

    public PadMoreHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        // Without both icons no settings holder is made, and setOnSettingHardDecoderListener then
        // drops its listener.
        if (findViewById(R.id.pad_hard_encode_iv) != null && findViewById(R.id.pad_enable_brackgroun_play_iv) != null) {
            moreSettingHoler = new MoreSettingHoler(rootView, null);
        }
        View fixOrientation = findViewById(R.id.gl_pad_fix_orientation);
        if (fixOrientation != null) {
            fixOrientation.setOnClickListener(this);
        }
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    @Override
    public void onClick(View v) {
        // Other clicks, and a click before a listener is set, do nothing.
        if (v.getId() == R.id.gl_pad_fix_orientation && onFixOrientationListener != null) {
            onFixOrientationListener.switchFixOrientation();
        }
    }

    public void setImgMore(ImageView imgMore) {
        this.imgMore = imgMore;
    }

    public void setHongbaoImpl(HongbaoImpl hongbaoImpl) {
        this.hongbaoImpl = hongbaoImpl;
    }

    public void setOnSettingHardDecoderListener(OnSettingHardDecoderListener listener) {
        if (moreSettingHoler != null) {
            moreSettingHoler.setOnSettingHardDecoderListener(listener);
        }
    }

    public void setOnFixOrientationListener(OnFixOrientationListener listener) {
        this.onFixOrientationListener = listener;
    }

    public void setHaveNewHongbao(boolean haveNewHongbao) {
        this.haveNewHongbao = haveNewHongbao;
    }

    /**
     * Marks the more button while a red packet record is unseen.
     */
    public void showHongbaoRecordRed(boolean show) {
        if (imgMore != null) {
            // The activated state draws the mark; for example, show=true with haveNewHongbao=false
            // clears it.
            imgMore.setActivated(show && haveNewHongbao);
        }
    }
}
