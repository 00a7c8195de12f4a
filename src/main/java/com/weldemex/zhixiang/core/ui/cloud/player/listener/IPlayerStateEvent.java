/*
 * Integer codes for player states and events such as buffering, playing, paused, prepared and end
 * reached.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.listener;

public interface IPlayerStateEvent {

  int TimeChanged = 267;
  int Buffering = 259;
  int Playing = 260;
  int Paused = 261;
  int Stopped = 262;
  int Idle = 258;
  int EndReached = 265;
  int Prepared = 268;
  int PlayWhenReadyEnable = 269;
  int PlayWhenReadyDisable = 270;

}
