/*
 * Binds the activity_my_contract layout: a LinearLayout root exposing a RecyclerView, rvContracts,
 * and a SwipeRefreshLayout, swipeRefresh. Callers inflate the layout, or pass an existing view to
 * bind, and bind resolves both children by ID before building the holder. A missing child stops
 * construction with a NullPointerException naming that ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityMyContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContracts;

  /**
   * This SwipeRefreshLayout is found by searching from the root, so it may sit at any depth under
   * it and need not be the RecyclerView's direct parent for the lookup to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityMyContractBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContracts, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvContracts = rvContracts;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root pick up layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.activity_my_contract, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyContractBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      // rv_contracts is checked first. If both IDs are missing, the message names rv_contracts,
      // and swipe_refresh is reported only once rv_contracts exists.
      id = R.id.rv_contracts;
      RecyclerView rvContracts = rootView.findViewById(id);
      if (rvContracts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityMyContractBinding((LinearLayout) rootView, rvContracts, swipeRefresh);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
