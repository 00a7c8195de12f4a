/*
 * Inflates fragment_find_layout and binds its child views to typed fields. Both inflate overloads
 * end in bind, which looks up each view by id and builds the binding only when all are found. The
 * top view must be a LinearLayout, since bind casts it to one and getRoot returns it as that type.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.FixPtrClassicFrameLayout;

/**
 * 发现页面
 */
public final class FragmentFindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixPtrClassicFrameLayout findContent;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Held as a plain View, so a view of any type with the status_top_view id satisfies this lookup.
   */
  @NonNull
  public final View statusTopView;

  @NonNull
  public final Toolbar tbActionBar;

  /**
   * Called only from bind after every lookup has succeeded, so none of the fields is null.
   */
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
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params, because inflate runs with attach set to false and addView
   * attaches the root afterwards. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The first null lookup breaks out with id still naming that view, and the later ids are not
    // checked.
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

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentFindLayoutBinding((LinearLayout) rootView, findContent, listview, llSearch,
          statusTopView, tbActionBar);
    }
    // For example, a missing tb_action_bar leaves id at R.id.tb_action_bar, and the message ends
    // with its resource name id/tb_action_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
