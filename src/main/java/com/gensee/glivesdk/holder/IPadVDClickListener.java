package com.gensee.glivesdk.holder;

/**
 * What the pad screen's video and document views ask of its top holder.
 */
public interface IPadVDClickListener extends IVDClickListener {
}
