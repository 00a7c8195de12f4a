/*
 * Gives typed access to the views of layout_progress_recyclerview, whose root is a
 * SwipeRefreshLayout holding a RecyclerView and three FrameLayouts. Both inflate overloads end in
 * bind. bind finds each required child by id and builds an immutable holder, or throws an
 * exception that names the first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class LayoutProgressRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout progress;

  /**
   * Not a separate child: bind casts rootView to this type, so ptrLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private LayoutProgressRecyclerviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout empty, @NonNull FrameLayout error, @NonNull RecyclerView list,
      @NonNull FrameLayout progress, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.error = error;
    this.list = list;
    this.progress = progress;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root's layout attributes are resolved against it.
   * Attaching is always done by the separate addView below. If attachToParent is true, parent must
   * be non-null.
   */
  @NonNull
  public static LayoutProgressRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched, so the message after the block names exactly that view. Lookups run in field
    // order, so only the first missing one is reported. For example, if empty and error exist but
    // the list does not, id is android.R.id.list and the message ends in android:id/list.
    missingId: {
      id = R.id.empty;
      FrameLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // This cast runs only after all four children were found, so a root of the wrong type gives
      // a ClassCastException here rather than the missing-view exception.
      SwipeRefreshLayout ptrLayout = (SwipeRefreshLayout) rootView;

      return new LayoutProgressRecyclerviewBinding((SwipeRefreshLayout) rootView, empty, error,
          list, progress, ptrLayout);
    }
    // getResourceName turns the int id into its package:type/entry name using the root's
    // Resources, which makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
