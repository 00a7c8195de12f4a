/*
 * Binds activity_thread_post: a RelativeLayout root, a RecyclerView and an XRefreshView. inflate
 * builds the tree and delegates to bind. bind casts the root and looks up the two ids in order,
 * building the binding only when both are found. Otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andview.refreshview.XRefreshView;
import com.weldemex.zhixiang.core.R;

public final class ActivityThreadPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind assigns it from the root without any id lookup.
   */
  @NonNull
  public final RelativeLayout llThreadPostRoot;

  @NonNull
  public final RecyclerView rvWantThreadPost;

  @NonNull
  public final XRefreshView xrefreshview;

  private ActivityThreadPostBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llThreadPostRoot, @NonNull RecyclerView rvWantThreadPost,
      @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.llThreadPostRoot = llThreadPostRoot;
    this.rvWantThreadPost = rvWantThreadPost;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view as llThreadPostRoot.
    return rootView;
  }

  @NonNull
  public static ActivityThreadPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thread_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadPostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root rather than found by id, so it can never trigger the break. The cast
      // throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout llThreadPostRoot = (RelativeLayout) rootView;

      // If rv_want_thread_post and xrefreshview are both absent, only rv_want_thread_post is
      // named, because it is checked first.
      id = R.id.rv_want_thread_post;
      RecyclerView rvWantThreadPost = (RecyclerView) rootView.findViewById(id);
      if (rvWantThreadPost == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = (XRefreshView) rootView.findViewById(id);
      if (xrefreshview == null) {
        break missingId;
      }

      return new ActivityThreadPostBinding((RelativeLayout) rootView, llThreadPostRoot,
          rvWantThreadPost, xrefreshview);
    }
    // Reached only after one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
