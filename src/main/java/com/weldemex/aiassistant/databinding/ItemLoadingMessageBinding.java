/*
 * Binds the item_loading_message layout: a LinearLayout root that holds a LottieAnimationView. The
 * one-argument inflate passes no parent. The three-argument form inflates the layout detached,
 * attaches it only on request and then calls bind. bind resolves the animation view by id and
 * casts the root.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.aiassistant.R;

public final class ItemLoadingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivAudioAnimation;

  private ItemLoadingMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivAudioAnimation) {
    this.rootView = rootView;
    this.ivAudioAnimation = ivAudioAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attaching is done separately, so the
    // same root is returned whether or not it is attached.
    View root = inflater.inflate(R.layout.item_loading_message, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_audio_animation;
      LottieAnimationView ivAudioAnimation = rootView.findViewById(id);
      if (ivAudioAnimation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a LinearLayout. It
      // runs only after the animation view has been found.
      return new ItemLoadingMessageBinding((LinearLayout) rootView, ivAudioAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only when iv_audio_animation is absent, so the message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
