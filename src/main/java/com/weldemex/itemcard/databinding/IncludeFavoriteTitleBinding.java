/*
 * View binding for the include_favorite_title layout: inflate creates the views and bind resolves
 * the background image and two text views into final fields. A labeled block stops at the first
 * missing view and throws a NullPointerException naming it.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLRelativeLayout;

@SuppressWarnings("unused")
public final class IncludeFavoriteTitleBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFavoriteBg;

  @NonNull
  public final TextView tvFavoriteCreateTime;

  @NonNull
  public final TextView tvTestName;

  private IncludeFavoriteTitleBinding(@NonNull BLRelativeLayout rootView,
      @NonNull AppCompatImageView ivFavoriteBg, @NonNull TextView tvFavoriteCreateTime,
      @NonNull TextView tvTestName) {
    this.rootView = rootView;
    this.ivFavoriteBg = ivFavoriteBg;
    this.tvFavoriteCreateTime = tvFavoriteCreateTime;
    this.tvTestName = tvTestName;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFavoriteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFavoriteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.include_favorite_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFavoriteTitleBinding bind(@NonNull View rootView) {
    // id is assigned on every path that breaks out of missingId, so it is defined before the
    // resource-name lookup below.
    int id;
    missingId: {
      AppCompatImageView ivFavoriteBg = rootView.findViewById(R.id.iv_favorite_bg);
      if (ivFavoriteBg == null) {
        id = R.id.iv_favorite_bg;
        break missingId;
      }

      TextView tvFavoriteCreateTime = rootView.findViewById(R.id.tv_favorite_create_time);
      if (tvFavoriteCreateTime == null) {
        id = R.id.tv_favorite_create_time;
        break missingId;
      }

      TextView tvTestName = rootView.findViewById(R.id.tv_test_name);
      if (tvTestName == null) {
        id = R.id.tv_test_name;
        break missingId;
      }

      // Reached only when all three views were found; the root is cast to BLRelativeLayout, which
      // the layout root must be.
      return new IncludeFavoriteTitleBinding((BLRelativeLayout) rootView, ivFavoriteBg,
          tvFavoriteCreateTime, tvTestName);
    }
    // Only the first missing view is reported, because the block stops at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
