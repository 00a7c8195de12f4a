/*
 * Binds view_goods_review under a ReviewView root. It exposes a more-reviews LinearLayout, a
 * LinearLayout holding reviews, an empty-state text and a label. Both inflate overloads end in
 * bind, which looks up the four IDs in order and builds the binding only if all are present. A
 * missing ID ends in a NullPointerException naming it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.ReviewView;

public final class ViewGoodsReviewBinding implements ViewBinding {
  @NonNull
  private final ReviewView rootView;

  @NonNull
  public final LinearLayout llReviewMore;

  @NonNull
  public final LinearLayout llReviews;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

  private ViewGoodsReviewBinding(@NonNull ReviewView rootView,
      @NonNull LinearLayout llReviewMore, @NonNull LinearLayout llReviews,
      @NonNull TextView tvEmpty, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llReviewMore = llReviewMore;
    this.llReviews = llReviews;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ReviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoodsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoodsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root fitting layout params without being attached; addView attaches
    // explicitly, so inflate still returns the new root for bind.
    View root = inflater.inflate(R.layout.view_goods_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoodsReviewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    missingId: {
      // Order matters for the report: with ll_review_more present but ll_reviews and tv_empty both
      // absent, the break comes at ll_reviews and only that name is shown.
      id = R.id.ll_review_more;
      LinearLayout llReviewMore = rootView.findViewById(id);
      if (llReviewMore == null) {
        break missingId;
      }

      id = R.id.ll_reviews;
      LinearLayout llReviews = rootView.findViewById(id);
      if (llReviews == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The ReviewView cast is the last step, reached only once every child exists.
      return new ViewGoodsReviewBinding((ReviewView) rootView, llReviewMore, llReviews, tvEmpty,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
