package com.weldemex.zhixiang.core.ui.cloud.player.service;

import com.weldemex.videoplayer.service.IPlayerService;

/**
 * The binder CloudPlayerService hands to its clients.
 */
public interface IPlayServiceBinder {

    IPlayerService getService();
}
