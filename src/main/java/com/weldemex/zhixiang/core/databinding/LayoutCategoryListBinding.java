/*
 * Binds layout_category_list: a LinearLayout root holding three RecyclerViews. The root doubles as
 * llCategoryData. bind looks up rv_category1, rv_category2 and rv_category3 in that order and
 * throws with the name of the first that is absent. inflate builds the layout and then goes
 * through the same bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class LayoutCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as getRoot(), since bind takes it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llCategoryData;

  @NonNull
  public final RecyclerView rvCategory1;

  @NonNull
  public final RecyclerView rvCategory2;

  @NonNull
  public final RecyclerView rvCategory3;

  private LayoutCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCategoryData, @NonNull RecyclerView rvCategory1,
      @NonNull RecyclerView rvCategory2, @NonNull RecyclerView rvCategory3) {
    this.rootView = rootView;
    this.llCategoryData = llCategoryData;
    this.rvCategory1 = rvCategory1;
    this.rvCategory2 = rvCategory2;
    this.rvCategory3 = rvCategory3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because attaching would make inflate return the parent. bind needs
    // this layout's own root.
    View root = inflater.inflate(R.layout.layout_category_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before the id checks run.
      LinearLayout llCategoryData = (LinearLayout) rootView;

      // For example, if rv_category1 and rv_category2 exist but rv_category3 does not, id ends as
      // R.id.rv_category3 and that name goes into the error.
      id = R.id.rv_category1;
      RecyclerView rvCategory1 = rootView.findViewById(id);
      if (rvCategory1 == null) {
        break missingId;
      }

      id = R.id.rv_category2;
      RecyclerView rvCategory2 = rootView.findViewById(id);
      if (rvCategory2 == null) {
        break missingId;
      }

      id = R.id.rv_category3;
      RecyclerView rvCategory3 = rootView.findViewById(id);
      if (rvCategory3 == null) {
        break missingId;
      }

      return new LayoutCategoryListBinding((LinearLayout) rootView, llCategoryData, rvCategory1,
          rvCategory2, rvCategory3);
    }
    // getResourceName expands the last id tried into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
