/*
 * Binds layout_post_audio_hint: a LinearLayout root holding an ImageView and a TextView, with the
 * root also serving as llAudioAnimContainer. bind looks up iv_audio_anim, then takes the root as
 * the container, then looks up tv_audio_hint. inflate reaches the same bind after building the
 * layout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class LayoutPostAudioHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudioAnim;

  /**
   * This is the same object as getRoot(), since bind assigns the root itself to it.
   */
  @NonNull
  public final LinearLayout llAudioAnimContainer;

  @NonNull
  public final TextView tvAudioHint;

  private LayoutPostAudioHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAudioAnim, @NonNull LinearLayout llAudioAnimContainer,
      @NonNull TextView tvAudioHint) {
    this.rootView = rootView;
    this.ivAudioAnim = ivAudioAnim;
    this.llAudioAnimContainer = llAudioAnimContainer;
    this.tvAudioHint = tvAudioHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostAudioHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostAudioHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because attaching would make inflate return the parent instead of the
    // root bind needs.
    View root = inflater.inflate(R.layout.layout_post_audio_hint, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostAudioHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_audio_anim;
      ImageView ivAudioAnim = rootView.findViewById(id);
      if (ivAudioAnim == null) {
        break missingId;
      }

      // The root cast sits between the two lookups and does not change id. A root that is not a
      // LinearLayout throws ClassCastException after iv_audio_anim is found and before
      // tv_audio_hint is checked.
      LinearLayout llAudioAnimContainer = (LinearLayout) rootView;

      // Reached only after iv_audio_anim was found. If this lookup fails, id holds
      // R.id.tv_audio_hint and that is the name reported.
      id = R.id.tv_audio_hint;
      TextView tvAudioHint = rootView.findViewById(id);
      if (tvAudioHint == null) {
        break missingId;
      }

      return new LayoutPostAudioHintBinding((LinearLayout) rootView, ivAudioAnim,
          llAudioAnimContainer, tvAudioHint);
    }
    // getResourceName turns the last tried id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
