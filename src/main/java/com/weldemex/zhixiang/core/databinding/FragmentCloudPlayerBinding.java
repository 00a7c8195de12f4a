/*
 * Binds the fragment_cloud_player layout to a holder of typed fields: a FrameLayout root holding
 * audio and player containers, a loading ProgressBar and a CloudPlayerControllerView. inflate
 * creates the tree and hands it to bind. bind looks up each child by ID in a fixed order and stops
 * at the first one missing, so only that view is named in the thrown exception.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.cloud.player.view.CloudPlayerControllerView;

public final class FragmentCloudPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAudioContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final ProgressBar pdLoading;

  @NonNull
  public final CloudPlayerControllerView playerControlView;

  private FragmentCloudPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAudioContainer, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flPlayerContainer, @NonNull ProgressBar pdLoading,
      @NonNull CloudPlayerControllerView playerControlView) {
    this.rootView = rootView;
    this.flAudioContainer = flAudioContainer;
    this.flContent = flContent;
    this.flPlayerContainer = flPlayerContainer;
    this.pdLoading = pdLoading;
    this.playerControlView = playerControlView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflated root the return value, so bind gets the layout itself and
    // not the parent; attachToParent is honoured by the addView call instead.
    View root = inflater.inflate(R.layout.fragment_cloud_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.fl_audio_container;
      FrameLayout flAudioContainer = rootView.findViewById(id);
      if (flAudioContainer == null) {
        break missingId;
      }

      // flContent is not looked up: it is the root view cast to FrameLayout. So flContent and
      // getRoot() refer to the same object, and it needs no null check.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.fl_player_container;
      FrameLayout flPlayerContainer = rootView.findViewById(id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      id = R.id.pd_loading;
      ProgressBar pdLoading = rootView.findViewById(id);
      if (pdLoading == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      CloudPlayerControllerView playerControlView = rootView.findViewById(id);
      if (playerControlView == null) {
        break missingId;
      }

      return new FragmentCloudPlayerBinding((FrameLayout) rootView, flAudioContainer, flContent,
          flPlayerContainer, pdLoading, playerControlView);
    }
    // getResourceName turns the numeric ID into a package:type/name string, so a missing
    // pd_loading produces a message ending in id/pd_loading rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
