/*
 * Binds a layout that is a single TextView used for a child category item, so bind does no ID
 * lookups. bind rejects a null root with a NullPointerException whose message is "rootView". It
 * then casts the root to TextView and stores the same view in both fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemArticleChildCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemCategory;

  private ItemArticleChildCategoryBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemCategory) {
    this.rootView = rootView;
    this.tvItemCategory = tvItemCategory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleChildCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleChildCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_child_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleChildCategoryBinding bind(@NonNull View rootView) {
    // This explicit check gives a named error even when a caller ignores the non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItemCategory and rootView are one object, so text set through either changes the same
    // view.
    TextView tvItemCategory = (TextView) rootView;

    return new ItemArticleChildCategoryBinding((TextView) rootView, tvItemCategory);
  }
}
