/*
 * Receives player events such as page, source, rate, play state, screen, overlay and seek changes;
 * every method has an empty default body, so implementers override only what they need.
 */
package com.weldemex.itemcard.listener;

import com.weldemex.cloud.core.entity.ResourceDefinition;

public interface PlayerControlListener {

    default void onChangePage(boolean next) {
    }

    default void onChangePlaySource(ResourceDefinition definition) {
    }

    default void onChangeRate(float newRate) {
    }

    default void onPlayStatusChange(boolean isPlaying) {
    }

    default void onChangeScreen(int direction) {
    }

    default void onChangeOverlay(boolean overlay) {
    }

    default void onSeek(int progress) {
    }
}
