/*
 * Holds the item_find_cardview layout, whose root is itself a FindCardView, so rootView and
 * cardview refer to the same object. Both inflate overloads build the tree and pass it to bind,
 * which rejects null and casts the root before creating the holder.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.FindCardView;

/**
 * Generated class from view binding for layout <code>item_find_cardview</code>
 */
public final class ItemFindCardviewBinding implements ViewBinding {
  @NonNull
  private final FindCardView rootView;

  @NonNull
  public final FindCardView cardview;

  private ItemFindCardviewBinding(@NonNull FindCardView rootView, @NonNull FindCardView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public FindCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout
    // parameters; the addView below attaches only when asked, and it throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.item_find_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindCardviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the card; a root of any other type throws
    // ClassCastException here.
    FindCardView cardview = (FindCardView) rootView;

    return new ItemFindCardviewBinding((FindCardView) rootView, cardview);
  }
}
