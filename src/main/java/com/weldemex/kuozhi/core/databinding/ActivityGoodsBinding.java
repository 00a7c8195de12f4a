/*
 * Binds the goods page layout, whose root is a CoordinatorLayout, and holds final references to
 * its app bar, collapsing toolbar, tabs, list, cover, favorite and bottom-bar views, plus four
 * nested bindings for included sub-layouts. Both inflate overloads end in bind, which performs
 * twenty-four id lookups in a fixed order and stops at the first one that returns null. The only
 * way to get an instance is through bind, so every field of a returned binding refers to a view
 * that existed under the root at bind time.
 */
package com.weldemex.kuozhi.core.databinding;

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

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.goods.widget.DetailView;
import com.weldemex.kuozhi.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityGoodsBinding implements ViewBinding {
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
   * Nested binding over the view found at include_goods_simple_info_layout; the field is named
   * after that id while its type is IncludeSpecsLayoutBinding, so that class's bind decides which
   * children are reached through it.
   */
  @NonNull
  public final IncludeSpecsLayoutBinding includeGoodsSimpleInfoLayout;

  /**
   * Like the other include fields, this is a binding object rather than a view; the included root
   * view itself is reached through the nested binding.
   */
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
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final ESContentLoadingLayout loading;

  /**
   * Refers to the same object as rootView: bind casts the root instead of searching for it, so
   * getRoot() and this field return the same CoordinatorLayout and it can never be reported
   * missing.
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
  public final ESNewIconView tvFavorite;

  @NonNull
  public final TextView tvFavoriteTxt;

  @NonNull
  public final TextView tvJoin;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBreakline;

  /**
   * Private; bind is its only caller and calls it only after every lookup has succeeded, so no
   * field of a built instance is null.
   */
  private ActivityGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout consultLayout, @NonNull DetailView detailView,
      @NonNull IncludeSpecsLayoutBinding includeGoodsSimpleInfoLayout,
      @NonNull IncludeLimitActivitiesViewBinding includeLimitActivities,
      @NonNull IncludeMpQrCodeBinding includeMpQrCode,
      @NonNull IncludeServicesBinding includeServices, @NonNull ESNewIconView ivBack,
      @NonNull ImageView ivBackground, @NonNull ESNewIconView ivShare,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llFavorite,
      @NonNull ESContentLoadingLayout loading, @NonNull CoordinatorLayout parentRlayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlGoodsCoverLayout,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvBackToTop,
      @NonNull ESNewIconView tvFavorite, @NonNull TextView tvFavoriteTxt, @NonNull TextView tvJoin,
      @NonNull View vBreakline) {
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
    this.llFavorite = llFavorite;
    this.loading = loading;
    this.parentRlayout = parentRlayout;
    this.recyclerView = recyclerView;
    this.rlGoodsCoverLayout = rlGoodsCoverLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvBackToTop = tvBackToTop;
    this.tvFavorite = tvFavorite;
    this.tvFavoriteTxt = tvFavoriteTxt;
    this.tvJoin = tvJoin;
    this.vBreakline = vBreakline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand when
   * attachToParent is true, so the root is added at most once; parent must be non-null in that
   * case.
   */
  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the failing id. For
    // example, if the layout lacks tabs, id equals R.id.tabs when the block is left, and the
    // message below names tabs even though sixteen earlier lookups succeeded.
    missingId: {
      id = R.id.app_bar;
      ScrollableAppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.consult_layout;
      LinearLayout consultLayout = rootView.findViewById(id);
      if (consultLayout == null) {
        break missingId;
      }

      id = R.id.detail_view;
      DetailView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.include_goods_simple_info_layout;
      // Include roots are fetched as plain View and handed at once to the matching binding's bind.
      // That nested binding is created before the later lookups run, so it is built and then
      // discarded if a later view turns out to be missing.
      View includeGoodsSimpleInfoLayout = rootView.findViewById(id);
      if (includeGoodsSimpleInfoLayout == null) {
        break missingId;
      }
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
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ESNewIconView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = rootView.findViewById(id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = rootView.findViewById(id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // No lookup here: the root itself fills parentRlayout. If the root is not a
      // CoordinatorLayout this cast throws ClassCastException before the remaining lookups run. id
      // still holds R.id.loading, which does not matter because nothing can break on this line.
      CoordinatorLayout parentRlayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_goods_cover_layout;
      RelativeLayout rlGoodsCoverLayout = rootView.findViewById(id);
      if (rlGoodsCoverLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_back_to_top;
      TextView tvBackToTop = rootView.findViewById(id);
      if (tvBackToTop == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      ESNewIconView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_txt;
      TextView tvFavoriteTxt = rootView.findViewById(id);
      if (tvFavoriteTxt == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.v_breakline;
      View vBreakline = rootView.findViewById(id);
      if (vBreakline == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already passed as
      // parentRlayout.
      return new ActivityGoodsBinding((CoordinatorLayout) rootView, appBar, constraintLayout,
          consultLayout, detailView, binding_includeGoodsSimpleInfoLayout,
          binding_includeLimitActivities, binding_includeMpQrCode, binding_includeServices, ivBack,
          ivBackground, ivShare, llBottomLayout, llFavorite, loading, parentRlayout, recyclerView,
          rlGoodsCoverLayout, tabs, toolbar, toolbarLayout, tvBackToTop, tvFavorite, tvFavoriteTxt,
          tvJoin, vBreakline);
    }
    // getResourceName gives the package:type/entry form, so a missing back-to-top label yields a
    // message ending in ":id/tv_back_to_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
