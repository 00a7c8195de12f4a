/*
 * Wraps the dialog_player_full_screen_menu layout: a FrameLayout root with a continuous-play
 * CheckBox, an ESSelectButton and a TextView. inflate builds the tree and passes its root to bind.
 * bind checks the three ids in field order and returns a binding only if every one is found.
 * Otherwise it throws, naming the first id that is absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESSelectButton;

public final class DialogPlayerFullScreenMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbContinuousPlay;

  @NonNull
  public final ESSelectButton tvAudio;

  @NonNull
  public final TextView tvPictureInPicture;

  private DialogPlayerFullScreenMenuBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbContinuousPlay, @NonNull ESSelectButton tvAudio,
      @NonNull TextView tvPictureInPicture) {
    this.rootView = rootView;
    this.cbContinuousPlay = cbContinuousPlay;
    this.tvAudio = tvAudio;
    this.tvPictureInPicture = tvPictureInPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerFullScreenMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerFullScreenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params while keeping root as
    // the layout's own root. The explicit addView needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_player_full_screen_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerFullScreenMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both tvAudio and
      // tvPictureInPicture are absent, only the tvAudio id is reported.
      id = R.id.cbContinuousPlay;
      CheckBox cbContinuousPlay = rootView.findViewById(id);
      if (cbContinuousPlay == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      // findViewById is generic, so a view with this id that is not an ESSelectButton fails with
      // ClassCastException on this assignment rather than returning null.
      ESSelectButton tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvPictureInPicture;
      TextView tvPictureInPicture = rootView.findViewById(id);
      if (tvPictureInPicture == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type throws ClassCastException at this cast.
      return new DialogPlayerFullScreenMenuBinding((FrameLayout) rootView, cbContinuousPlay, tvAudio,
          tvPictureInPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
