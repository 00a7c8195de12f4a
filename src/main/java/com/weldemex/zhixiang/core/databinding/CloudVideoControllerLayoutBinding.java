/*
 * Binds the cloud_video_controller_layout tree, a FrameLayout root holding the player controls:
 * back and lock controls, picture-in-picture and screen toggles, a progress SeekBar with a
 * CloudSeekChangeBarView, title, time, rate and definition-list texts, a play control, and the
 * toolbar and tools containers. The inflate overloads build the view tree and pass it to bind.
 * bind looks up thirteen children by id in a fixed order and returns a binding only if all of them
 * exist.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.cloud.player.view.CloudSeekChangeBarView;

public final class CloudVideoControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView despite the cb prefix, so CompoundButton methods such as setChecked cannot
   * be called on it.
   */
  @NonNull
  public final ImageView cbControllerScreen;

  /**
   * Typed as LinearLayout, so callers get the container rather than an image view and set
   * listeners on the layout itself.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPictureInPicture;

  @NonNull
  public final LinearLayout llControllerTools;

  @NonNull
  public final SeekBar sbControllerProgress;

  @NonNull
  public final CloudSeekChangeBarView sbviewControllerSeekinfo;

  @NonNull
  public final RelativeLayout tlToolbarLayout;

  @NonNull
  public final TextView tvControllerDefinitionList;

  /**
   * Typed as ImageView, not TextView, so TextView methods such as setText cannot be called on it.
   */
  @NonNull
  public final ImageView tvControllerPlay;

  @NonNull
  public final TextView tvControllerRate;

  @NonNull
  public final TextView tvControllerTime;

  @NonNull
  public final TextView tvTitle;

  private CloudVideoControllerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cbControllerScreen, @NonNull LinearLayout ivBack,
      @NonNull ImageView ivLock, @NonNull ImageView ivPictureInPicture,
      @NonNull LinearLayout llControllerTools, @NonNull SeekBar sbControllerProgress,
      @NonNull CloudSeekChangeBarView sbviewControllerSeekinfo,
      @NonNull RelativeLayout tlToolbarLayout, @NonNull TextView tvControllerDefinitionList,
      @NonNull ImageView tvControllerPlay, @NonNull TextView tvControllerRate,
      @NonNull TextView tvControllerTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbControllerScreen = cbControllerScreen;
    this.ivBack = ivBack;
    this.ivLock = ivLock;
    this.ivPictureInPicture = ivPictureInPicture;
    this.llControllerTools = llControllerTools;
    this.sbControllerProgress = sbControllerProgress;
    this.sbviewControllerSeekinfo = sbviewControllerSeekinfo;
    this.tlToolbarLayout = tlToolbarLayout;
    this.tvControllerDefinitionList = tvControllerDefinitionList;
    this.tvControllerPlay = tvControllerPlay;
    this.tvControllerRate = tvControllerRate;
    this.tvControllerTime = tvControllerTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_video_controller_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; inflation passes false, so the view
    // is added here and not by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudVideoControllerLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_controller_screen;
      ImageView cbControllerScreen = rootView.findViewById(id);
      if (cbControllerScreen == null) {
        break missingId;
      }

      id = R.id.iv_back;
      LinearLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // This id and the next use camelCase in the layout while the others use underscores; the
      // field names follow the same pattern in both cases.
      id = R.id.ivLock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPictureInPicture;
      ImageView ivPictureInPicture = rootView.findViewById(id);
      if (ivPictureInPicture == null) {
        break missingId;
      }

      id = R.id.ll_controller_tools;
      LinearLayout llControllerTools = rootView.findViewById(id);
      if (llControllerTools == null) {
        break missingId;
      }

      id = R.id.sb_controller_progress;
      SeekBar sbControllerProgress = rootView.findViewById(id);
      if (sbControllerProgress == null) {
        break missingId;
      }

      id = R.id.sbview_controller_seekinfo;
      // A CloudSeekChangeBarView must be found here; a different class with this id fails with
      // ClassCastException at assignment instead of reaching the null check.
      CloudSeekChangeBarView sbviewControllerSeekinfo = rootView.findViewById(id);
      if (sbviewControllerSeekinfo == null) {
        break missingId;
      }

      id = R.id.tl_toolbar_layout;
      RelativeLayout tlToolbarLayout = rootView.findViewById(id);
      if (tlToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_controller_definition_list;
      TextView tvControllerDefinitionList = rootView.findViewById(id);
      if (tvControllerDefinitionList == null) {
        break missingId;
      }

      id = R.id.tv_controller_play;
      ImageView tvControllerPlay = rootView.findViewById(id);
      if (tvControllerPlay == null) {
        break missingId;
      }

      id = R.id.tv_controller_rate;
      TextView tvControllerRate = rootView.findViewById(id);
      if (tvControllerRate == null) {
        break missingId;
      }

      id = R.id.tv_controller_time;
      TextView tvControllerTime = rootView.findViewById(id);
      if (tvControllerTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; called on another root type, bind throws
      // ClassCastException only after all thirteen lookups have succeeded.
      return new CloudVideoControllerLayoutBinding((FrameLayout) rootView, cbControllerScreen,
          ivBack, ivLock, ivPictureInPicture, llControllerTools, sbControllerProgress,
          sbviewControllerSeekinfo, tlToolbarLayout, tvControllerDefinitionList, tvControllerPlay,
          tvControllerRate, tvControllerTime, tvTitle);
    }
    // If several views are missing, only the first in lookup order is reported; for example, if
    // both iv_back and tv_title are absent, the message names iv_back, because its lookup runs
    // second and breaks there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
