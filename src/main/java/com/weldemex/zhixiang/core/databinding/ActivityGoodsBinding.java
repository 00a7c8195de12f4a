/*
 * Gives typed, non-null references to the views of the activity_goods layout, so callers read
 * fields instead of repeating lookups. Instances come only from bind, either on an existing view
 * tree or through inflate, which builds the layout first and then calls bind. bind finds each view
 * by ID in a fixed order and stops with an exception at the first one that is absent, so a
 * finished binding has no null field. Four included sub-layouts are exposed as their own binding
 * objects instead of raw views. Every field is final and is set once in the private constructor.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.DetailView;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;

public final class ActivityGoodsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores this same object as
   * parentRlayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollableAppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout consultLayout;

  @NonNull
  public final DetailView detailView;

  /**
   * A nested binding built from the view under include_goods_simple_info_layout, not the raw
   * included view; the three include fields below follow the same pattern.
   */
  @NonNull
  public final IncludeSpecsLayoutBinding includeGoodsSimpleInfoLayout;

  @NonNull
  public final IncludeLimitActivitiesViewBinding includeLimitActivities;

  @NonNull
  public final IncludeMpQrCodeBinding includeMpQrCode;

  @NonNull
  public final IncludeServicesBinding includeServices;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ESNewIconView ivShare;

  @NonNull
  public final ConstraintLayout llBottomLayout;

  @NonNull
  public final BLLinearLayout llCourseCloseInfo;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final ESContentLoadingLayout loading;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout parentRlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlGoodsCoverLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvBackToTop;

  @NonNull
  public final TextView tvCourseCloseInfo;

  @NonNull
  public final ESNewIconView tvFavorite;

  @NonNull
  public final TextView tvFavoriteTxt;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTabsDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * view argument for null before calling this.
   */
  private ActivityGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout consultLayout, @NonNull DetailView detailView,
      @NonNull IncludeSpecsLayoutBinding includeGoodsSimpleInfoLayout,
      @NonNull IncludeLimitActivitiesViewBinding includeLimitActivities,
      @NonNull IncludeMpQrCodeBinding includeMpQrCode,
      @NonNull IncludeServicesBinding includeServices, @NonNull ESNewIconView ivBack,
      @NonNull ImageView ivBackground, @NonNull ESNewIconView ivShare,
      @NonNull ConstraintLayout llBottomLayout, @NonNull BLLinearLayout llCourseCloseInfo,
      @NonNull LinearLayout llFavorite, @NonNull ESContentLoadingLayout loading,
      @NonNull CoordinatorLayout parentRlayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlGoodsCoverLayout, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvBackToTop, @NonNull TextView tvCourseCloseInfo,
      @NonNull ESNewIconView tvFavorite, @NonNull TextView tvFavoriteTxt, @NonNull TextView tvJoin,
      @NonNull TextView tvTitle, @NonNull View vTabsDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.consultLayout = consultLayout;
    this.detailView = detailView;
    this.includeGoodsSimpleInfoLayout = includeGoodsSimpleInfoLayout;
    this.includeLimitActivities = includeLimitActivities;
    this.includeMpQrCode = includeMpQrCode;
    this.includeServices = includeServices;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivShare = ivShare;
    this.llBottomLayout = llBottomLayout;
    this.llCourseCloseInfo = llCourseCloseInfo;
    this.llFavorite = llFavorite;
    this.loading = loading;
    this.parentRlayout = parentRlayout;
    this.recyclerView = recyclerView;
    this.rlGoodsCoverLayout = rlGoodsCoverLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvBackToTop = tvBackToTop;
    this.tvCourseCloseInfo = tvCourseCloseInfo;
    this.tvFavorite = tvFavorite;
    this.tvFavoriteTxt = tvFavoriteTxt;
    this.tvJoin = tvJoin;
    this.tvTitle = tvTitle;
    this.vTabsDivider = vTabsDivider;
  }

  /**
   * Declared to return CoordinatorLayout rather than View, which narrows the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent; the
    // parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_goods, parent, false);
    // Attaching is done here by hand, and only on request; bind then runs on the root whether or
    // not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step assigns id before its lookup, so a break out of this block leaves id holding
    // exactly the ID that failed: if tabs is absent, id is R.id.tabs and the message names it,
    // even though appBar and the views before it were found.
    missingId: {
      id = R.id.app_bar;
      // A view found under this ID but of another class fails here with ClassCastException, not
      // with the missing-view message below.
      ScrollableAppBarLayout appBar = (ScrollableAppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.consult_layout;
      LinearLayout consultLayout = (LinearLayout) rootView.findViewById(id);
      if (consultLayout == null) {
        break missingId;
      }

      id = R.id.detail_view;
      DetailView detailView = (DetailView) rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.include_goods_simple_info_layout;
      // An include is looked up as a plain View, the root of the included layout.
      View includeGoodsSimpleInfoLayout = rootView.findViewById(id);
      if (includeGoodsSimpleInfoLayout == null) {
        break missingId;
      }
      // The included layout's own views are resolved by the nested binding's bind, so a failure
      // inside the include comes from that call, not from this block.
      IncludeSpecsLayoutBinding binding_includeGoodsSimpleInfoLayout = IncludeSpecsLayoutBinding.bind(includeGoodsSimpleInfoLayout);

      id = R.id.include_limit_activities;
      View includeLimitActivities = rootView.findViewById(id);
      if (includeLimitActivities == null) {
        break missingId;
      }
      IncludeLimitActivitiesViewBinding binding_includeLimitActivities = IncludeLimitActivitiesViewBinding.bind(includeLimitActivities);

      id = R.id.include_mp_qr_code;
      View includeMpQrCode = rootView.findViewById(id);
      if (includeMpQrCode == null) {
        break missingId;
      }
      IncludeMpQrCodeBinding binding_includeMpQrCode = IncludeMpQrCodeBinding.bind(includeMpQrCode);

      id = R.id.include_services;
      View includeServices = rootView.findViewById(id);
      if (includeServices == null) {
        break missingId;
      }
      IncludeServicesBinding binding_includeServices = IncludeServicesBinding.bind(includeServices);

      id = R.id.iv_back;
      ESNewIconView ivBack = (ESNewIconView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ESNewIconView ivShare = (ESNewIconView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      ConstraintLayout llBottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_course_close_info;
      BLLinearLayout llCourseCloseInfo = (BLLinearLayout) rootView.findViewById(id);
      if (llCourseCloseInfo == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = (LinearLayout) rootView.findViewById(id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = (ESContentLoadingLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // No lookup and no null check, because this is the root itself; the cast requires the bound
      // tree's root to be a CoordinatorLayout.
      CoordinatorLayout parentRlayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_goods_cover_layout;
      RelativeLayout rlGoodsCoverLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlGoodsCoverLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_back_to_top;
      TextView tvBackToTop = (TextView) rootView.findViewById(id);
      if (tvBackToTop == null) {
        break missingId;
      }

      id = R.id.tv_course_close_info;
      TextView tvCourseCloseInfo = (TextView) rootView.findViewById(id);
      if (tvCourseCloseInfo == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      ESNewIconView tvFavorite = (ESNewIconView) rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_txt;
      TextView tvFavoriteTxt = (TextView) rootView.findViewById(id);
      if (tvFavoriteTxt == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = (TextView) rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_tabs_divider;
      // Kept as plain View, so this lookup has no cast and puts no class requirement on the
      // layout.
      View vTabsDivider = rootView.findViewById(id);
      if (vTabsDivider == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view; the root is cast again for the
      // constructor's CoordinatorLayout parameter.
      return new ActivityGoodsBinding((CoordinatorLayout) rootView, appBar, constraintLayout,
          consultLayout, detailView, binding_includeGoodsSimpleInfoLayout,
          binding_includeLimitActivities, binding_includeMpQrCode, binding_includeServices, ivBack,
          ivBackground, ivShare, llBottomLayout, llCourseCloseInfo, llFavorite, loading,
          parentRlayout, recyclerView, rlGoodsCoverLayout, tabs, toolbar, toolbarLayout,
          tvBackToTop, tvCourseCloseInfo, tvFavorite, tvFavoriteTxt, tvJoin, tvTitle, vTabsDivider);
    }
    // Turns the int ID left in id into its full resource name, in the form package:id/entry, so
    // the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
