/*
 * Binds the activity_category_course layout to eighteen typed, final view fields, the widest set
 * among these category bindings, adding a gct_type tab, an ll_type row and three tv_type_*
 * TextViews to the classroom set. inflate builds the tree and hands its root to bind; bind
 * resolves every id in declaration order, converts the toolbar include into an
 * IncludeToolbarViewBinding, and constructs the object only when all eighteen lookups succeed.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.widget.GoodsCategoryList;
import com.weldemex.zhixiang.core.ui.study.widget.GoodsCategoryTab;
import com.weldemex.zhixiang.core.ui.widget.ESShadowLayout;

public final class ActivityCategoryCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; it is the same view every lookup in bind searched
   * under.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESShadowLayout elCategoryTabs;

  @NonNull
  public final GoodsCategoryTab gctCategory;

  @NonNull
  public final GoodsCategoryTab gctSort;

  @NonNull
  public final GoodsCategoryTab gctType;

  @NonNull
  public final GoodsCategoryTab gctVip;

  @NonNull
  public final GoodsCategoryList llCategoryData;

  @NonNull
  public final LinearLayout llCategoryTabs;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RecyclerView rvGoodsItems;

  @NonNull
  public final RecyclerView rvVip;

  /**
   * Holds the binding of the included toolbar layout, built from the toolbar view during bind.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvSortHot;

  @NonNull
  public final TextView tvSortNew;

  @NonNull
  public final TextView tvSortRecommend;

  @NonNull
  public final TextView tvTypeAll;

  @NonNull
  public final TextView tvTypeCourse;

  @NonNull
  public final TextView tvTypeLive;

  /**
   * Takes nineteen arguments in the exact order bind passes them; with four GoodsCategoryTab and
   * six TextView parameters, swapping two of the same type would still compile yet attach fields
   * to the wrong views.
   */
  private ActivityCategoryCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull ESShadowLayout elCategoryTabs, @NonNull GoodsCategoryTab gctCategory,
      @NonNull GoodsCategoryTab gctSort, @NonNull GoodsCategoryTab gctType,
      @NonNull GoodsCategoryTab gctVip, @NonNull GoodsCategoryList llCategoryData,
      @NonNull LinearLayout llCategoryTabs, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llType, @NonNull RecyclerView rvGoodsItems,
      @NonNull RecyclerView rvVip, @NonNull IncludeToolbarViewBinding toolbar,
      @NonNull TextView tvSortHot, @NonNull TextView tvSortNew, @NonNull TextView tvSortRecommend,
      @NonNull TextView tvTypeAll, @NonNull TextView tvTypeCourse, @NonNull TextView tvTypeLive) {
    this.rootView = rootView;
    this.elCategoryTabs = elCategoryTabs;
    this.gctCategory = gctCategory;
    this.gctSort = gctSort;
    this.gctType = gctType;
    this.gctVip = gctVip;
    this.llCategoryData = llCategoryData;
    this.llCategoryTabs = llCategoryTabs;
    this.llSort = llSort;
    this.llType = llType;
    this.rvGoodsItems = rvGoodsItems;
    this.rvVip = rvVip;
    this.toolbar = toolbar;
    this.tvSortHot = tvSortHot;
    this.tvSortNew = tvSortNew;
    this.tvSortRecommend = tvSortRecommend;
    this.tvTypeAll = tvTypeAll;
    this.tvTypeCourse = tvTypeCourse;
    this.tvTypeLive = tvTypeLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to put getRoot into a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the inflated root, not parent,
    // which bind needs; attaching is then done explicitly below. parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_category_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryCourseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // The first null lookup wins: if ll_type and tv_type_live are both absent, only ll_type is
    // reported, because it is searched earlier and the block is left at once.
    missingId: {
      id = R.id.el_category_tabs;
      ESShadowLayout elCategoryTabs = rootView.findViewById(id);
      if (elCategoryTabs == null) {
        break missingId;
      }

      id = R.id.gct_category;
      GoodsCategoryTab gctCategory = rootView.findViewById(id);
      if (gctCategory == null) {
        break missingId;
      }

      id = R.id.gct_sort;
      GoodsCategoryTab gctSort = rootView.findViewById(id);
      if (gctSort == null) {
        break missingId;
      }

      id = R.id.gct_type;
      GoodsCategoryTab gctType = rootView.findViewById(id);
      if (gctType == null) {
        break missingId;
      }

      id = R.id.gct_vip;
      GoodsCategoryTab gctVip = rootView.findViewById(id);
      if (gctVip == null) {
        break missingId;
      }

      id = R.id.ll_category_data;
      GoodsCategoryList llCategoryData = rootView.findViewById(id);
      if (llCategoryData == null) {
        break missingId;
      }

      id = R.id.ll_category_tabs;
      LinearLayout llCategoryTabs = rootView.findViewById(id);
      if (llCategoryTabs == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rv_goods_items;
      RecyclerView rvGoodsItems = rootView.findViewById(id);
      if (rvGoodsItems == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView rvVip = rootView.findViewById(id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View so it can be handed to IncludeToolbarViewBinding.bind; that call is
      // never reached when the include is absent.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_sort_hot;
      TextView tvSortHot = rootView.findViewById(id);
      if (tvSortHot == null) {
        break missingId;
      }

      id = R.id.tv_sort_new;
      TextView tvSortNew = rootView.findViewById(id);
      if (tvSortNew == null) {
        break missingId;
      }

      id = R.id.tv_sort_recommend;
      TextView tvSortRecommend = rootView.findViewById(id);
      if (tvSortRecommend == null) {
        break missingId;
      }

      id = R.id.tv_type_all;
      TextView tvTypeAll = rootView.findViewById(id);
      if (tvTypeAll == null) {
        break missingId;
      }

      id = R.id.tv_type_course;
      TextView tvTypeCourse = rootView.findViewById(id);
      if (tvTypeCourse == null) {
        break missingId;
      }

      id = R.id.tv_type_live;
      TextView tvTypeLive = rootView.findViewById(id);
      if (tvTypeLive == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a RelativeLayout; any other root type
      // raises ClassCastException here instead of the missing-view message.
      return new ActivityCategoryCourseBinding((RelativeLayout) rootView, elCategoryTabs,
          gctCategory, gctSort, gctType, gctVip, llCategoryData, llCategoryTabs, llSort, llType,
          rvGoodsItems, rvVip, binding_toolbar, tvSortHot, tvSortNew, tvSortRecommend, tvTypeAll,
          tvTypeCourse, tvTypeLive);
    }
    // id still holds the value from the failed step, and getResourceName converts it to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
