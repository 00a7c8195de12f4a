/*
 * Gives typed access to the two required views of the activity_vip_more_rights layout, a
 * RecyclerView and an XRefreshView. Both inflate overloads inflate the layout and end in bind,
 * which finds both views by id and throws NullPointerException naming the first missing one. The
 * root must be a LinearLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andview.refreshview.XRefreshView;
import com.weldemex.zhixiang.core.R;

public final class ActivityVipMoreRightsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvMoreRights;

  public final XRefreshView xrefreshview;

  /**
   * Private, so only bind creates instances, and it does so only after both lookups succeed.
   */
  private ActivityVipMoreRightsBinding(LinearLayout rootView, RecyclerView rvMoreRights,
      XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.rvMoreRights = rvMoreRights;
    this.xrefreshview = xrefreshview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVipMoreRightsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVipMoreRightsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only to build fitting layout params. Attaching happens separately and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_more_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVipMoreRightsBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, a root that lacks rv_more_rights reports that id even if xrefreshview is also
    // missing.
    missingId: {
      id = R.id.rv_more_rights;
      RecyclerView rvMoreRights = rootView.findViewById(id);
      if (rvMoreRights == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = rootView.findViewById(id);
      if (xrefreshview == null) {
        break missingId;
      }

      return new ActivityVipMoreRightsBinding((LinearLayout) rootView, rvMoreRights, xrefreshview);
    }
    // id holds the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
