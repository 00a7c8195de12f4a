/*
 * Binds the item_unjoin_evaluate layout, a RelativeLayout holding seven required children, to
 * typed final fields. They include a ReviewStarView and a RoundedImageView. inflate turns the
 * layout resource into a view tree and hands it to bind, and callers with an inflated tree may
 * call bind themselves. bind checks each child by id in a fixed order and throws for the first one
 * that is absent, so every field of a returned binding is non-null.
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
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemUnjoinEvaluateBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It comes from a cast in bind, which fails for any root that is
   * not a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final ReviewStarView rvEvaluateStar;

  @NonNull
  public final TextView tvEvaluateDesc;

  @NonNull
  public final TextView tvEvaluateFrom;

  @NonNull
  public final TextView tvEvaluateName;

  @NonNull
  public final TextView tvEvaluateTime;

  /**
   * Only reachable from bind, after all seven children have been found, so no argument is ever
   * null.
   */
  private ItemUnjoinEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivUserIcon, @NonNull LinearLayout llSecond,
      @NonNull ReviewStarView rvEvaluateStar, @NonNull TextView tvEvaluateDesc,
      @NonNull TextView tvEvaluateFrom, @NonNull TextView tvEvaluateName,
      @NonNull TextView tvEvaluateTime) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.llSecond = llSecond;
    this.rvEvaluateStar = rvEvaluateStar;
    this.tvEvaluateDesc = tvEvaluateDesc;
    this.tvEvaluateFrom = tvEvaluateFrom;
    this.tvEvaluateName = tvEvaluateName;
    this.tvEvaluateTime = tvEvaluateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root has no container layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ItemUnjoinEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnjoinEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params and leaves
    // the view unattached.
    View root = inflater.inflate(R.layout.item_unjoin_evaluate, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnjoinEvaluateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break skips the rest of the lookups and the constructor, leaving id set to the child that
    // was missing.
    missingId: {
      id = R.id.iv_user_icon;
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        break missingId;
      }

      // The result is cast to ReviewStarView. A view with this id of another class throws
      // ClassCastException instead of the missing-view exception.
      id = R.id.rv_evaluate_star;
      ReviewStarView rvEvaluateStar = rootView.findViewById(id);
      if (rvEvaluateStar == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_desc;
      TextView tvEvaluateDesc = rootView.findViewById(id);
      if (tvEvaluateDesc == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_from;
      TextView tvEvaluateFrom = rootView.findViewById(id);
      if (tvEvaluateFrom == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_name;
      TextView tvEvaluateName = rootView.findViewById(id);
      if (tvEvaluateName == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_time;
      TextView tvEvaluateTime = rootView.findViewById(id);
      if (tvEvaluateTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ItemUnjoinEvaluateBinding((RelativeLayout) rootView, ivUserIcon, llSecond,
          rvEvaluateStar, tvEvaluateDesc, tvEvaluateFrom, tvEvaluateName, tvEvaluateTime);
    }
    // The name is resolved only on failure. For instance, a layout missing ll_second passes the
    // iv_user_icon check, breaks at the second, and reports a name ending in ":id/ll_second".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries that resource name, so callers
    // see which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
