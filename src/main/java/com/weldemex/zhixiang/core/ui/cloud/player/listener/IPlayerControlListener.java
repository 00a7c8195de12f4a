/*
 * Callbacks a player control UI raises for user actions: play state, progress drag, seek, page
 * change, play source, screen orientation, overlay, playback rate and picture-in-picture.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.listener;

import com.weldemex.cloud.core.entity.ResourceDefinition;

public interface IPlayerControlListener {

  void onControlPlayStatusChange(boolean isPlaying);

  void onControlPlayerProgressChanging(int currentProgress);

  void onControlSeekToDropForward(int position);

  void onControlSeek(int position);

  void onControlChangePage(boolean isNextPage);

  void onControlChangePlaySource(ResourceDefinition definition);

  void onControlChangeScreen(int screenOrientation);

  void onControlChangeOverlay(boolean overlay);

  void onControlChangeRate(float rate);

  void onControlPictureInPicture(boolean pip);
}
