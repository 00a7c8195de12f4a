/*
 * Wraps the toolbar layout for the video player so callers get typed references to its audio icon,
 * back icon, finish-task text and root layout. Callers get an instance through inflate, which
 * builds the view tree and hands it to bind, or they call bind directly on a tree they already
 * have. bind looks up each child by ID and throws if one is absent, so a returned binding never
 * holds a null view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ViewToolbarVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView iconAudio;

  @NonNull
  public final ESNewIconView ivBack;

  /**
   * Holds the same object as rootView, since bind casts the root itself rather than searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout toolBarContent;

  @NonNull
  public final TextView tvFinishTask;

  private ViewToolbarVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView iconAudio, @NonNull ESNewIconView ivBack,
      @NonNull RelativeLayout toolBarContent, @NonNull TextView tvFinishTask) {
    this.rootView = rootView;
    this.iconAudio = iconAudio;
    this.ivBack = ivBack;
    this.toolBarContent = toolBarContent;
    this.tvFinishTask = tvFinishTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the view is added afterwards, so
    // parent must then be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_toolbar_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarVideoPlayerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the most recent lookup so that, after a break, the error message names the
    // first view that was missing.
    int id;
    missingId: {
      id = R.id.icon_audio;
      ESNewIconView iconAudio = rootView.findViewById(id);
      if (iconAudio == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root view must itself be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      RelativeLayout toolBarContent = (RelativeLayout) rootView;

      id = R.id.tv_finish_task;
      TextView tvFinishTask = rootView.findViewById(id);
      if (tvFinishTask == null) {
        break missingId;
      }

      return new ViewToolbarVideoPlayerBinding((RelativeLayout) rootView, iconAudio, ivBack,
          toolBarContent, tvFinishTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
