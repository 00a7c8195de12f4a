/*
 * Callbacks for player stages, from preparing to playing to finishing.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.listener;

public interface IPlayerStateListener {

  void onPlayerPrepare();

  void onPlayerVideoPrepare();

  void onPlayerPlaying();

  void onPlayerFinish();
}
