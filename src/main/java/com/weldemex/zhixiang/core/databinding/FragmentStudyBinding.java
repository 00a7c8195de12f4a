/*
 * Holds typed references to the views of the fragment_study layout. inflate builds the view tree
 * and passes its root to bind, which looks up each required ID in a fixed order and throws at the
 * first one it cannot find. The root is a LinearLayout holding an app bar, two nested include
 * bindings, a refresh layout, a sliding tab strip, a toolbar, a title and a ViewPager. The nested
 * bindings are built by their own bind methods on the included subtrees. Every field is final and
 * set once in the private constructor, so instances come only from inflate or bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Wraps the included menu subtree; the views inside it are looked up by
   * IncludeStudyMenuBinding.bind, not by this class.
   */
  @NonNull
  public final IncludeStudyMenuBinding layoutStudyMenu;

  @NonNull
  public final IncludeStudyTodayLiveBinding layoutStudyTodayLive;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private FragmentStudyBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull IncludeStudyMenuBinding layoutStudyMenu,
      @NonNull IncludeStudyTodayLiveBinding layoutStudyTodayLive, @NonNull LinearLayout llRoot,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View statusTopView,
      @NonNull SlidingTabLayout tabLayout, @NonNull Toolbar tbActionBar, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutStudyMenu = layoutStudyMenu;
    this.layoutStudyTodayLive = layoutStudyTodayLive;
    this.llRoot = llRoot;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusTopView = statusTopView;
    this.tabLayout = tabLayout;
    this.tbActionBar = tbActionBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the root still gets layout
   * parameters built from the parent. It is added by addView only when attachToParent is true, and
   * in that case parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the code breaks out of the labeled block it still
    // holds the ID that was not found, and the error message names exactly that view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_study_menu;
      View layoutStudyMenu = rootView.findViewById(id);
      if (layoutStudyMenu == null) {
        break missingId;
      }
      // The include subtree is bound as soon as it is found. If a view inside it is missing, that
      // bind throws before any later ID here is checked.
      IncludeStudyMenuBinding binding_layoutStudyMenu = IncludeStudyMenuBinding.bind(layoutStudyMenu);

      id = R.id.layout_study_today_live;
      View layoutStudyTodayLive = rootView.findViewById(id);
      if (layoutStudyTodayLive == null) {
        break missingId;
      }
      IncludeStudyTodayLiveBinding binding_layoutStudyTodayLive = IncludeStudyTodayLiveBinding.bind(layoutStudyTodayLive);

      // No lookup is needed because the layout's root is llRoot itself, so this field and getRoot
      // return the same LinearLayout. A root of any other type fails here with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.status_top_view;
      View statusTopView = rootView.findViewById(id);
      if (statusTopView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tb_action_bar;
      Toolbar tbActionBar = rootView.findViewById(id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentStudyBinding((LinearLayout) rootView, appBarLayout,
          binding_layoutStudyMenu, binding_layoutStudyTodayLive, llRoot, smartRefreshLayout,
          statusTopView, tabLayout, tbActionBar, tvTitle, viewPager);
    }
    // This is reached only through a break. For example, if the app bar and menu are found but
    // R.id.layout_study_today_live is not, id still holds that ID, and getResourceName returns its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
