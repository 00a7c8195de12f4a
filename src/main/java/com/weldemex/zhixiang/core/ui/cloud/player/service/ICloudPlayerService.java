package com.weldemex.zhixiang.core.ui.cloud.player.service;

import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.videoplayer.service.IPlayerService;

/**
 * The cloud player run by CloudPlayerService. Times are in seconds.
 */
public interface ICloudPlayerService extends IPlayerService {

    ResourcePlayer getPlayer();

    /**
     * Starts the resource the builder describes; the registered callbacks get its events.
     */
    void loadPlayer(PlayerParam.Builder builder);

    void addCallback(ICloudPlayCallback callback);

    void removeCallback(ICloudPlayCallback callback);

    void seek(int position);

    void switchDefinition(ResourceDefinition definition);

    void prevPage();

    void nextPage();

    void release();
}
