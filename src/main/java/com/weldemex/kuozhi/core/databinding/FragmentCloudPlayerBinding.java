/*
 * Binds the fragment_cloud_player layout, rooted at a FrameLayout, to four required children: two
 * FrameLayout containers, a ProgressBar and a CloudPlayerControllerView. Inflating the layout and
 * binding an existing view both end in bind. bind resolves the children in a fixed order and
 * throws on the first one it does not find. The binding holds only references, so changes made
 * through its fields act on the live views.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.cloud.player.view.CloudPlayerControllerView;

public final class FragmentCloudPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flAudioContainer and flPlayerContainer have the same type, so only their IDs tell them apart;
   * if the layout swapped the two IDs, bind would still succeed.
   */
  @NonNull
  public final FrameLayout flAudioContainer;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final ProgressBar pdLoading;

  @NonNull
  public final CloudPlayerControllerView playerControlView;

  private FragmentCloudPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAudioContainer, @NonNull FrameLayout flPlayerContainer,
      @NonNull ProgressBar pdLoading, @NonNull CloudPlayerControllerView playerControlView) {
    this.rootView = rootView;
    this.flAudioContainer = flAudioContainer;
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
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, when requested, goes through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPlayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The lookup order decides which ID is reported: if both pd_loading and player_control_view
    // are absent, the error names pd_loading.
    missingId: {
      id = R.id.fl_audio_container;
      FrameLayout flAudioContainer = rootView.findViewById(id);
      if (flAudioContainer == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the view passed in is not a FrameLayout; this
      // happens only after all four lookups have succeeded.
      return new FragmentCloudPlayerBinding((FrameLayout) rootView, flAudioContainer,
          flPlayerContainer, pdLoading, playerControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
