/*
 * Implements every IPlayerControlListener method with an empty body, so a subclass can override
 * only the control events it needs.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.listener;

import com.weldemex.cloud.core.entity.ResourceDefinition;

public class SimplePlayerControlListener implements IPlayerControlListener {

  /**
   * No method returns a value, so any event that is not overridden does nothing.
   */
  @Override
  public void onControlPlayStatusChange(boolean isPlaying) {
  }

  @Override
  public void onControlPlayerProgressChanging(int currentProgress) {
  }

  @Override
  public void onControlSeekToDropForward(int position) {
  }

  @Override
  public void onControlSeek(int position) {
  }

  @Override
  public void onControlChangePage(boolean isNextPage) {
  }

  @Override
  public void onControlChangePlaySource(ResourceDefinition definition) {
  }

  @Override
  public void onControlChangeScreen(int screenOrientation) {
  }

  @Override
  public void onControlChangeOverlay(boolean overlay) {
  }

  @Override
  public void onControlChangeRate(float rate) {
  }

  @Override
  public void onControlPictureInPicture(boolean pip) {
  }
}
