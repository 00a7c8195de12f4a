/*
 * Binds the views of an audio thread item layout to typed fields so callers can skip repeated
 * lookups. Either inflate overload builds the view tree from the layout resource and hands it to
 * bind. bind finds each required child by ID and passes all of them, with the root, to the private
 * constructor. getRoot returns the same RelativeLayout that bind received, and a missing child
 * stops binding with an exception naming its ID.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.kuozhi.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemThreadAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivAudioLength;

  @NonNull
  public final LottieAnimationView ivPostAudio;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvReplaySum;

  @NonNull
  public final TextView tvThreadAuthor;

  @NonNull
  public final TextView tvThreadContent;

  @NonNull
  public final TextView tvThreadCreateTime;

  private ItemThreadAudioBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivAudioLength,
      @NonNull LottieAnimationView ivPostAudio, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvReplaySum, @NonNull TextView tvThreadAuthor,
      @NonNull TextView tvThreadContent, @NonNull TextView tvThreadCreateTime) {
    this.rootView = rootView;
    this.ivAudioLength = ivAudioLength;
    this.ivPostAudio = ivPostAudio;
    this.rivAvatar = rivAvatar;
    this.tvReplaySum = tvReplaySum;
    this.tvThreadAuthor = tvThreadAuthor;
    this.tvThreadContent = tvThreadContent;
    this.tvThreadCreateTime = tvThreadCreateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so inflate returns the layout's own top view, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.item_thread_audio, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so the first absent view decides the message: if
    // iv_audio_length and iv_post_audio are found but riv_avatar is not, the break leaves id at
    // R.id.riv_avatar.
    missingId: {
      id = R.id.iv_audio_length;
      TextView ivAudioLength = rootView.findViewById(id);
      if (ivAudioLength == null) {
        break missingId;
      }

      id = R.id.iv_post_audio;
      LottieAnimationView ivPostAudio = rootView.findViewById(id);
      if (ivPostAudio == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_replay_sum;
      TextView tvReplaySum = rootView.findViewById(id);
      if (tvReplaySum == null) {
        break missingId;
      }

      id = R.id.tv_thread_author;
      TextView tvThreadAuthor = rootView.findViewById(id);
      if (tvThreadAuthor == null) {
        break missingId;
      }

      id = R.id.tv_thread_content;
      TextView tvThreadContent = rootView.findViewById(id);
      if (tvThreadContent == null) {
        break missingId;
      }

      id = R.id.tv_thread_create_time;
      TextView tvThreadCreateTime = rootView.findViewById(id);
      if (tvThreadCreateTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new ItemThreadAudioBinding((RelativeLayout) rootView, ivAudioLength, ivPostAudio,
          rivAvatar, tvReplaySum, tvThreadAuthor, tvThreadContent, tvThreadCreateTime);
    }
    // Reached only by a break; converts the numeric ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
