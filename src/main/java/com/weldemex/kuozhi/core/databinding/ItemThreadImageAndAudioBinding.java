/*
 * Binds the eight child views of a thread item layout that carries both images and audio, exposing
 * each through a final typed field. The inflate overloads produce the view tree and delegate to
 * bind. bind searches the tree for every required ID in turn and builds the object only once all
 * of them are found. Apart from those references the object keeps no state, and getRoot hands back
 * the RelativeLayout given to bind.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.kuozhi.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemThreadImageAndAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivAudioLength;

  @NonNull
  public final LottieAnimationView ivPostAudio;

  /**
   * Typed as a LinearLayout container rather than a single view, so callers can add or remove
   * children through it.
   */
  @NonNull
  public final LinearLayout llPostImages;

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

  /**
   * Private, so instances come only from bind, after each lookup has returned non-null.
   */
  private ItemThreadImageAndAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivAudioLength, @NonNull LottieAnimationView ivPostAudio,
      @NonNull LinearLayout llPostImages, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvReplaySum, @NonNull TextView tvThreadAuthor,
      @NonNull TextView tvThreadContent, @NonNull TextView tvThreadCreateTime) {
    this.rootView = rootView;
    this.ivAudioLength = ivAudioLength;
    this.ivPostAudio = ivPostAudio;
    this.llPostImages = llPostImages;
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
  public static ItemThreadImageAndAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadImageAndAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_thread_image_and_audio, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose top is a RelativeLayout and whose tree contains all eight IDs;
   * findViewById also checks rootView itself.
   */
  @NonNull
  public static ItemThreadImageAndAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return. If ll_post_images is absent, for instance, the two
    // earlier lookups succeed, the exception reports ll_post_images, and the later IDs are never
    // checked.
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

      id = R.id.ll_post_images;
      LinearLayout llPostImages = rootView.findViewById(id);
      if (llPostImages == null) {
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

      return new ItemThreadImageAndAudioBinding((RelativeLayout) rootView, ivAudioLength,
          ivPostAudio, llPostImages, rivAvatar, tvReplaySum, tvThreadAuthor, tvThreadContent,
          tvThreadCreateTime);
    }
    // getResourceName gives the package-qualified name, so the message shows a readable ID rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
