/*
 * Binds the fragment_find_layout layout: a LinearLayout root with a FixPtrClassicFrameLayout, a
 * ListView, a LinearLayout, a plain View and a Toolbar. It uses the ll_search, status_top_view and
 * tb_action_bar ids, as FragmentDiscoverLayoutBinding does, but expects a LinearLayout root rather
 * than a RelativeLayout. inflate builds the tree and calls bind. bind resolves each id in order
 * and throws on the first view it cannot find.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.FixPtrClassicFrameLayout;

public final class FragmentFindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixPtrClassicFrameLayout findContent;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final Toolbar tbActionBar;

  private FragmentFindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FixPtrClassicFrameLayout findContent, @NonNull ListView listview,
      @NonNull LinearLayout llSearch, @NonNull View statusTopView, @NonNull Toolbar tbActionBar) {
    this.rootView = rootView;
    this.findContent = findContent;
    this.listview = listview;
    this.llSearch = llSearch;
    this.statusTopView = statusTopView;
    this.tbActionBar = tbActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error message.
    int id;
    // The five lookups run in field order, so if find_content is absent the message names it even
    // when later views are missing too.
    missingId: {
      id = R.id.find_content;
      FixPtrClassicFrameLayout findContent = rootView.findViewById(id);
      if (findContent == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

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

      // All five views were found; the cast requires the root to be a LinearLayout, and any other
      // root throws ClassCastException.
      return new FragmentFindLayoutBinding((LinearLayout) rootView, findContent, listview, llSearch,
          statusTopView, tbActionBar);
    }
    // getResourceName turns the failing id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
