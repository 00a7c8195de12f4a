/*
 * Implements every GestureControl.GestureListener callback with an empty body, so a subclass can
 * override only the drag or tap events it cares about.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.gesture;

public class SimpleGestureListener implements GestureControl.GestureListener {

  @Override
  public void onHorizontalDistance(float oldX, float newX) {

  }

  @Override
  public void onLeftVerticalDistance(float oldY, float newY) {

  }

  @Override
  public void onRightVerticalDistance(float oldY, float newY) {

  }

  @Override
  public void onGestureEnd() {

  }

  @Override
  public void onSingleTap() {

  }

  @Override
  public void onDoubleTap() {

  }
}
