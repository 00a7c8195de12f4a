/*
 * Binds the fragment_discover_layout layout: under a RelativeLayout root it holds an
 * EasyRecyclerView, a LinearLayout, a plain View, a Toolbar, and an included layout wrapped as
 * ViewEsNoticeBinding. inflate builds the tree and defers to bind. bind finds each view by id in
 * order, fails on the first one absent, and passes the found set to the private constructor.
 * Callers then use the final fields and getRoot for as long as the binding is held.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.recycler.easyrecycler.EasyRecyclerView;

public final class FragmentDiscoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyRecyclerView easyRecyclerView;

  /**
   * Wraps the included layout, so its inner views are reached through this nested binding instead
   * of fields here.
   */
  @NonNull
  public final ViewEsNoticeBinding esNoticeView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final Toolbar tbActionBar;

  private FragmentDiscoverLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyRecyclerView easyRecyclerView, @NonNull ViewEsNoticeBinding esNoticeView,
      @NonNull LinearLayout llSearch, @NonNull View statusTopView, @NonNull Toolbar tbActionBar) {
    this.rootView = rootView;
    this.easyRecyclerView = easyRecyclerView;
    this.esNoticeView = esNoticeView;
    this.llSearch = llSearch;
    this.statusTopView = statusTopView;
    this.tbActionBar = tbActionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent supplies only layout params; the addView below attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.easyRecyclerView;
      EasyRecyclerView easyRecyclerView = rootView.findViewById(id);
      if (easyRecyclerView == null) {
        break missingId;
      }

      id = R.id.es_noticeView;
      // Fetched as a plain View; ViewEsNoticeBinding.bind then wraps it, and anything that call
      // throws leaves this method directly, skipping the missingId exit.
      View esNoticeView = rootView.findViewById(id);
      if (esNoticeView == null) {
        break missingId;
      }
      ViewEsNoticeBinding binding_esNoticeView = ViewEsNoticeBinding.bind(esNoticeView);

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.status_top_view;
      View statusTopView = rootView.findViewById(id);
      if (statusTopView == null) {
        break missingId;
      }

      id = R.id.tb_action_bar;
      Toolbar tbActionBar = rootView.findViewById(id);
      if (tbActionBar == null) {
        break missingId;
      }

      // All five entries were found; the cast requires the root to be a RelativeLayout.
      return new FragmentDiscoverLayoutBinding((RelativeLayout) rootView, easyRecyclerView,
          binding_esNoticeView, llSearch, statusTopView, tbActionBar);
    }
    // Names the first missing id, e.g. ll_search if it and tb_action_bar were both absent, since
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
