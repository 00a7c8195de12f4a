/*
 * Binds view_goods_recommend under a RecommendView root: a more-link LinearLayout, a RecyclerView,
 * an empty-state text and a label. bind checks the four IDs in field order and returns a binding
 * only when every one resolves. Otherwise it throws a NullPointerException with the resource name
 * of the first one missing. Both inflate overloads end in bind, so inflated and supplied roots
 * face identical checks.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.RecommendView;

public final class ViewGoodsRecommendBinding implements ViewBinding {
  @NonNull
  private final RecommendView rootView;

  @NonNull
  public final LinearLayout llayoutMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

  private ViewGoodsRecommendBinding(@NonNull RecommendView rootView,
      @NonNull LinearLayout llayoutMore, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llayoutMore = llayoutMore;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RecommendView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes its layout params; addView attaches
    // afterwards, so the new root, not the parent, reaches bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_goods_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoodsRecommendBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    missingId: {
      id = R.id.llayout_more;
      LinearLayout llayoutMore = rootView.findViewById(id);
      if (llayoutMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so tv_empty and tv_label resolve
      // within this layout even where other layouts reuse those IDs.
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

      // The cast to RecommendView happens only after all four children are found, so a root of
      // another type throws ClassCastException at this point.
      return new ViewGoodsRecommendBinding((RecommendView) rootView, llayoutMore, recyclerView,
          tvEmpty, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
