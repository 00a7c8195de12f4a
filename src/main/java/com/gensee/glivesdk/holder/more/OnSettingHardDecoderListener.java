/*
 * Callback that receives the new hard-decoder toggle value.
 */
package com.gensee.glivesdk.holder.more;

/**
 * 设置解码方式
 */
public interface OnSettingHardDecoderListener {
    void onSettingHardDecoder(boolean isHardDecoder);
}
