/*
 * Gives typed access to the two required views of the activity_wanted_thread_list layout, a
 * RecyclerView and an XRefreshView. Both inflate overloads inflate the layout and call bind, which
 * finds each view by id and creates the holder only when both exist. Otherwise it throws
 * NullPointerException naming the first missing id. The root must be a RelativeLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andview.refreshview.XRefreshView;
import com.weldemex.zhixiang.core.R;

public final class ActivityWantedThreadListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rvWantedThreadList;

  public final XRefreshView xrefreshview;

  /**
   * Private, so instances come only from bind, which always supplies non-null views.
   */
  private ActivityWantedThreadListBinding(RelativeLayout rootView,
      RecyclerView rvWantedThreadList, XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.rvWantedThreadList = rvWantedThreadList;
    this.xrefreshview = xrefreshview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWantedThreadListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWantedThreadListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only to size the layout params, and attaches only when requested. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wanted_thread_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWantedThreadListBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The check order matters only for the message. A root missing both views reports
    // rv_wanted_thread_list.
    missingId: {
      id = R.id.rv_wanted_thread_list;
      RecyclerView rvWantedThreadList = rootView.findViewById(id);
      if (rvWantedThreadList == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = rootView.findViewById(id);
      if (xrefreshview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after both lookups
      // pass.
      return new ActivityWantedThreadListBinding((RelativeLayout) rootView, rvWantedThreadList,
          xrefreshview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
