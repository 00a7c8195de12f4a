/*
 * Binds the item_thread_image layout to six typed, non-null child view fields, without the audio
 * views the other thread item layouts have. inflate creates the tree from the layout resource and
 * delegates to bind. bind can also wrap a tree the caller already inflated. Lookups stop at the
 * first missing id and throw, so a binding exists only for a complete tree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemThreadImageBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout because bind casts the root to that class. It is returned unchanged
   * by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Stores the views found by bind and does no checking of its own.
   */
  private ItemThreadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPostImages, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvReplaySum, @NonNull TextView tvThreadAuthor,
      @NonNull TextView tvThreadContent, @NonNull TextView tvThreadCreateTime) {
    this.rootView = rootView;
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

  /**
   * Delegates with parent null and attachToParent false, so the caller must add the returned root
   * to a container itself.
   */
  @NonNull
  public static ItemThreadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. Adding it is left to the next step.
    View root = inflater.inflate(R.layout.item_thread_image, parent, false);
    // addView is called on parent here, so passing true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookup order is fixed, from ll_post_images to tv_thread_create_time, and it decides which id
    // is reported when more than one is missing.
    missingId: {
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

      // Every local here was checked for null above, so the binding is complete.
      return new ItemThreadImageBinding((RelativeLayout) rootView, llPostImages, rivAvatar,
          tvReplaySum, tvThreadAuthor, tvThreadContent, tvThreadCreateTime);
    }
    // For example, if riv_avatar is missing, ll_post_images passes, the second check breaks out,
    // and the message ends with ":id/riv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
