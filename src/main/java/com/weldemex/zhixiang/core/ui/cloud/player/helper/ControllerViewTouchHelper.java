/*
 * Turns drags on a player controller view into seek previews, window brightness and music volume
 * changes. setControllerView wraps the view in a GestureControl whose listener handles each drag,
 * then forwards the event to the listener set by setOnGestureControlListener. The lock flag is
 * kept here and copied into the GestureControl. It stops only the three drag handlers; taps and
 * gesture end are still forwarded.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.helper;

import static android.content.Context.AUDIO_SERVICE;
import static android.media.AudioManager.STREAM_MUSIC;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.zhixiang.core.ui.cloud.player.gesture.GestureControl;
import com.weldemex.zhixiang.core.ui.cloud.player.view.CloudPlayerControllerView;

import java.lang.ref.WeakReference;

public class ControllerViewTouchHelper {

  private WeakReference<Activity> mActivityRef;
  private CloudPlayerControllerView mControllerView;
  private GestureControl mGestureControl;
  private GestureControl.GestureListener mGestureListener;
  /**
   * Brightness percent, 0 to 100. It is read once at construction and replaced after each
   * brightness drag, so the next drag starts from it.
   */
  private int mCurrentBrightness;

  private AudioManager mAudioManager;
  private int mAudioMax;
  private boolean mLockControl;
  private float mVol;
  private float mCurrentVol;

  public ControllerViewTouchHelper(Activity activity) {
    // A null activity leaves the audio manager and activity reference unset, so the volume and
    // brightness drags need a non-null activity.
    if (activity == null) {
      return;
    }
    mAudioManager = (AudioManager) activity.getSystemService(AUDIO_SERVICE);
    mAudioMax = mAudioManager.getStreamMaxVolume(STREAM_MUSIC);
    mActivityRef = new WeakReference<>(activity);
    mCurrentBrightness = readBrightnessPercent(activity);
  }

  private int readBrightnessPercent(Activity activity) {
    float brightness = activity.getWindow().getAttributes().screenBrightness;
    // A negative window value means the window follows the system setting. That 0–255 setting is
    // scaled instead, so 128 gives 50; a missing setting gives 0.
    if (brightness >= 0) {
      return (int) (brightness * 100);
    }
    try {
      return Settings.System.getInt(activity.getContentResolver(),
          Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
    } catch (Settings.SettingNotFoundException e) {
      return 0;
    }
  }

  public void setLockControl(boolean lockControl) {
    mLockControl = lockControl;
    // The flag is stored first so a GestureControl created later by setControllerView copies it;
    // the two setters can be called in either order.
    if (mGestureControl != null) {
      mGestureControl.setLockControl(lockControl);
    }
  }

  public void setOnGestureControlListener(GestureControl.GestureListener listener) {
    mGestureListener = listener;
  }

  public void setControllerView(CloudPlayerControllerView controllerView) {
    mControllerView = controllerView;
    // Each call builds a new GestureControl bound to this view.
    mGestureControl = new GestureControl(mControllerView.getContext(), mControllerView);
    mGestureControl.setLockControl(mLockControl);
    mGestureControl.setOnGestureControlListener(new GestureControl.GestureListener() {
      @Override
      public void onHorizontalDistance(float oldX, float newX) {
        if (mLockControl) {
          return;
        }
        long duration = mControllerView.getPlayerDuration();
        long time = mControllerView.getCurrentPositionTime();
        // The drag is truncated to whole pixels and scaled by view width: duration 600 and a 100
        // px drag on a 1000 px view give 60.
        long moveTime = duration * (long) (newX - oldX) / (long) mControllerView.getWidth();
        int targetTime = getTargetPosition(duration, time, moveTime);
        mControllerView.updateChangeBarView(targetTime);
        if (mGestureListener != null) {
          mGestureListener.onHorizontalDistance(oldX, newX);
        }
      }

      @Override
      public void onLeftVerticalDistance(float oldY, float newY) {
        if (mLockControl) {
          return;
        }
        // Drag as a percent of view height, positive when moving down, so dragging up raises the
        // value.
        int bottomDistance = (int) ((newY - oldY) * 100f / (float) mControllerView.getHeight());
        int targetPercent = getTargetBrightnessPercent(bottomDistance);
        setWindowBrightness(targetPercent);
        mCurrentBrightness = targetPercent;
        if (mGestureListener != null) {
          mGestureListener.onLeftVerticalDistance(oldY, newY);
        }
      }

      @Override
      public void onRightVerticalDistance(float oldY, float newY) {
        if (mLockControl) {
          return;
        }
        int bottomDistance = (int) ((newY - oldY) * 100f / (float) mControllerView.getHeight());
        changeTargetVolume(bottomDistance);
        if (mGestureListener != null) {
          mGestureListener.onRightVerticalDistance(oldY, newY);
        }
      }

      @Override
      public void onGestureEnd() {
        if (mGestureListener != null) {
          mGestureListener.onGestureEnd();
        }
      }

      @Override
      public void onSingleTap() {
        if (mGestureListener != null) {
          mGestureListener.onSingleTap();
        }
      }

      @Override
      public void onDoubleTap() {
        if (mGestureListener != null) {
          mGestureListener.onDoubleTap();
        }
      }
    });
  }

  public int getTargetPosition(long duration, long time, long moveTime) {
    // Duration is split as if in seconds. Longer media divides the move more, so the same drag
    // seeks less: 10 at an hour or more, 5 above 30 minutes, 3 above 10, 2 above 3. Duration 7200,
    // time 1000 and move 720 give 1072.
    int hour = (int) (duration / 60 / 60);
    int minute = (int) (duration / 60 % 60);
    if (hour >= 1) {
      moveTime = moveTime / 10;
    } else {
      if (minute > 30) {
        moveTime = moveTime / 5;
      } else if (minute > 10) {
        moveTime = moveTime / 3;
      } else if (minute > 3) {
        moveTime = moveTime / 2;
      }
    }
    long targetPosition = time + moveTime;
    // The result is clamped to 0 through duration.
    if (targetPosition < 0) {
      targetPosition = 0;
    }
    if (targetPosition > duration) {
      targetPosition = duration;
    }
    return (int) targetPosition;
  }

  private void setWindowBrightness(int targetPercent) {
    if (mActivityRef.get() == null) {
      return;
    }
    Window window = mActivityRef.get().getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // Percent maps to the 0–1 window value, so 50 becomes 0.5; only this window changes.
    lp.screenBrightness = targetPercent / 100f;
    window.setAttributes(lp);
  }

  public int getTargetBrightnessPercent(int bottomDistance) {
    int brightnessPercent = mCurrentBrightness - bottomDistance;
    // Above 100 gives 100 and a negative result gives 1, while exactly 0 stays 0. Current 50 and a
    // 25 drag give 25.
    return brightnessPercent > 100
        ? 100
        : (brightnessPercent < 0 ? 1 : brightnessPercent);
  }

  /**
   * 更改音频播放音量
   *
   * @param target 目标音量
   */
  @SuppressLint("WrongConstant")
  private void setAudioVolume(int target) {
    mAudioManager.setStreamVolume(STREAM_MUSIC, target, 0);
    // If the read-back differs, the volume is set again with FLAG_SHOW_UI so the system volume
    // panel appears.
    if (target != mAudioManager.getStreamVolume(STREAM_MUSIC)) {
      mAudioManager.setStreamVolume(STREAM_MUSIC, target, AudioManager.FLAG_SHOW_UI);
    }
  }

  /**
   * 修改当前的音频播放器音量
   */
  public void changeTargetVolume(float moveDistance) {
    // Re-read on each call, so every move starts from the live stream volume.
    mVol = mAudioManager.getStreamVolume(STREAM_MUSIC);
    if (Math.abs(moveDistance) < 0.1) {
      return;
    }
    // Negative distance raises volume. With max 15, current 7 and distance 10, delta is -1.5, so
    // the target is 5.5, clamped to 0–15 and truncated to 5.
    float delta = -(mAudioMax * moveDistance) / 100;
    float targetVolume = mVol += delta;
    int finalDelta = (int) Math.min(Math.max(targetVolume, 0), mAudioMax);
    if (delta != 0) {
      setAudioVolume(finalDelta);
    }
  }
}
