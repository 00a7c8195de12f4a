/*
 * Callback interface for a resource player. It reports play state, preparation, stream switches,
 * page changes, errors and video properties. Every method has an empty default body, so an
 * implementer overrides only the events it needs.
 */
package com.weldemex.cloud.player.listener;

import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceError;

import java.util.List;
import java.util.Map;

public interface PlayerEventListener {

    /**
     * 播放器自动播放或者暂停
     * @param playWhenReady
     * @param playbackState
     */
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    /**
     * 资源开始播放状态
     */
    default void onPrepared(String payload) {

    }

    /**
     * 视频切换,流切换
     */
    default void onSwitchPlaylistPrepared(String payload) {

    }

    /**
     * 文档和转视频资源page 变化监听
     */
    default void onPageChanged(int pageIndex, int totalPageCount) {

    }


    /**
     * Receives a ResourceError. With the empty default, errors are ignored unless this is
     * overridden.
     */
    default void onError(ResourceError resourceError) {

    }

    /**
     * 视频初始化的时候可得到用来初始化视频切换菜单和水印属性
     * @param videoDefinitions
     * @param properties
     */
    default void onVideoPrepared(List<ResourceDefinition> videoDefinitions, Map<String, String> properties) {

    }

    /**
     * Delivers only the property map, without the definition list that onVideoPrepared also
     * carries.
     */
    default void onVideoPropertyReady(Map<String, String> properties) {

    }

}
