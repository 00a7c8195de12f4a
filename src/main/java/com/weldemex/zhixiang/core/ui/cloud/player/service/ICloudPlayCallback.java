package com.weldemex.zhixiang.core.ui.cloud.player.service;

import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceError;
import com.weldemex.videoplayer.service.IPlayerService;
import com.weldemex.videoplayer.util.MediaEvent;

import java.util.List;
import java.util.Map;

/**
 * Events of the cloud player service. Every method has an empty default, so a listener overrides
 * only what it needs. It is also a player-service callback, so it can be registered with either
 * service.
 */
public interface ICloudPlayCallback extends IPlayerService.Callback {

    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onPlayerPrepared(String address) {
    }

    default void onPlayerError(ResourceError error) {
    }

    default void onPlayerVideoPrepared(List<ResourceDefinition> definitionList, Map<String, String> parameters) {
    }

    default void onPlayerPropertyReady(Map<String, String> meta) {
    }

    @Override
    default void onMediaEvent(MediaEvent mediaEvent) {
    }

    @Override
    default void onMediaPlayerEvent(MediaEvent mediaEvent) {
    }
}
