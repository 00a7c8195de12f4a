/*
 * Binds the layout_audio_in_thread_post layout: a LottieAnimationView, a RoundedImageView and two
 * TextViews under a RelativeLayout root. Callers use inflate to build the layout, or bind to wrap
 * an existing root. bind finds the four child views in declaration order and stores them in final
 * public fields, throwing with the resource name of the first id that is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutAudioInThreadPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view under iv_post_audio must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivPostAudio;

  /**
   * Typed as RoundedImageView, so the view under iv_remove_video must be of that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivRemoveVideo;

  @NonNull
  public final TextView tvAudioLength;

  @NonNull
  public final TextView tvRecordAgain;

  private LayoutAudioInThreadPostBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ivPostAudio, @NonNull RoundedImageView ivRemoveVideo,
      @NonNull TextView tvAudioLength, @NonNull TextView tvRecordAgain) {
    this.rootView = rootView;
    this.ivPostAudio = ivPostAudio;
    this.ivRemoveVideo = ivRemoveVideo;
    this.tvAudioLength = tvAudioLength;
    this.tvRecordAgain = tvRecordAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioInThreadPostBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent and no attachment, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioInThreadPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, because attaching here would make inflate return the
    // parent rather than the root that bind expects.
    View root = inflater.inflate(R.layout.layout_audio_in_thread_post, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioInThreadPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in declaration order. If, say, tv_audio_length is missing, ivPostAudio and
      // ivRemoveVideo are found first, id ends as R.id.tv_audio_length and tv_record_again is
      // never checked.
      id = R.id.iv_post_audio;
      LottieAnimationView ivPostAudio = rootView.findViewById(id);
      if (ivPostAudio == null) {
        break missingId;
      }

      id = R.id.iv_remove_video;
      RoundedImageView ivRemoveVideo = rootView.findViewById(id);
      if (ivRemoveVideo == null) {
        break missingId;
      }

      id = R.id.tv_audio_length;
      TextView tvAudioLength = rootView.findViewById(id);
      if (tvAudioLength == null) {
        break missingId;
      }

      id = R.id.tv_record_again;
      TextView tvRecordAgain = rootView.findViewById(id);
      if (tvRecordAgain == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast runs after all lookups, so a wrong root type
      // shows up as ClassCastException.
      return new LayoutAudioInThreadPostBinding((RelativeLayout) rootView, ivPostAudio,
          ivRemoveVideo, tvAudioLength, tvRecordAgain);
    }
    // getResourceName maps the last tried id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
