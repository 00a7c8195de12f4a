/*
 * Gives typed access to the views of the activity_vip_market layout, including a nested toolbar
 * section wrapped in its own IncludeToolbarViewBinding. Both inflate overloads inflate the layout
 * and pass its root to bind. bind checks eleven ids in a fixed order and creates the holder only
 * when every one is present, so no field is null. The root must be a RelativeLayout, and it
 * appears twice, as rootView and as vipRoot.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVipMarketBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView ivUserAvatar;

  /**
   * Created from the view with id layout_toolbar_view, and used to reach the views inside that
   * section.
   */
  public final IncludeToolbarViewBinding layoutToolbarView;

  public final ESContentLoadingLayout loading;

  public final RecyclerView rvSelectTermOptions;

  public final SlidingTabLayout tabSlidingVipRights;

  public final View toolBarDivider;

  public final TextView tvJoinVip;

  public final TextView tvUsername;

  public final TextView tvVipDeadline;

  /**
   * Found by the id viewPager. It is a different ViewPager from vpVipCards, which is looked up by
   * its own id.
   */
  public final ViewPager viewPager;

  /**
   * The same object as rootView. It comes from the root, not from an id lookup.
   */
  public final RelativeLayout vipRoot;

  public final ViewPager vpVipCards;

  private ActivityVipMarketBinding(RelativeLayout rootView, RoundedImageView ivUserAvatar,
      IncludeToolbarViewBinding layoutToolbarView, ESContentLoadingLayout loading,
      RecyclerView rvSelectTermOptions, SlidingTabLayout tabSlidingVipRights, View toolBarDivider,
      TextView tvJoinVip, TextView tvUsername, TextView tvVipDeadline, ViewPager viewPager,
      RelativeLayout vipRoot, ViewPager vpVipCards) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutToolbarView = layoutToolbarView;
    this.loading = loading;
    this.rvSelectTermOptions = rvSelectTermOptions;
    this.tabSlidingVipRights = tabSlidingVipRights;
    this.toolBarDivider = toolBarDivider;
    this.tvJoinVip = tvJoinVip;
    this.tvUsername = tvUsername;
    this.tvVipDeadline = tvVipDeadline;
    this.viewPager = viewPager;
    this.vipRoot = vipRoot;
    this.vpVipCards = vpVipCards;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityVipMarketBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityVipMarketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent with attachToRoot false yields layout params that fit parent without
    // attaching the root. Attaching happens only when attachToParent is true, and then parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id missing in the order below is the one reported. For example, a root holding
   * iv_user_avatar but no layout_toolbar_view reports layout_toolbar_view, and the toolbar binding
   * is never created.
   */
  public static ActivityVipMarketBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_view;
      View layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // Reached only with a non-null toolbar view. The lookups after this run only if
      // IncludeToolbarViewBinding.bind returns normally.
      IncludeToolbarViewBinding binding_layoutToolbarView = IncludeToolbarViewBinding.bind(layoutToolbarView);

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_select_term_options;
      RecyclerView rvSelectTermOptions = rootView.findViewById(id);
      if (rvSelectTermOptions == null) {
        break missingId;
      }

      id = R.id.tab_sliding_vip_rights;
      SlidingTabLayout tabSlidingVipRights = rootView.findViewById(id);
      if (tabSlidingVipRights == null) {
        break missingId;
      }

      id = R.id.toolBarDivider;
      // Typed only as View, so a view of any class with this id passes the check.
      View toolBarDivider = rootView.findViewById(id);
      if (toolBarDivider == null) {
        break missingId;
      }

      id = R.id.tv_join_vip;
      TextView tvJoinVip = rootView.findViewById(id);
      if (tvJoinVip == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_deadline;
      TextView tvVipDeadline = rootView.findViewById(id);
      if (tvVipDeadline == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Cannot fail for lack of an id. A root that is not a RelativeLayout throws
      // ClassCastException here, before vp_vip_cards is checked.
      RelativeLayout vipRoot = (RelativeLayout) rootView;

      id = R.id.vp_vip_cards;
      ViewPager vpVipCards = rootView.findViewById(id);
      if (vpVipCards == null) {
        break missingId;
      }

      // rootView and vipRoot both get the same root reference.
      return new ActivityVipMarketBinding((RelativeLayout) rootView, ivUserAvatar,
          binding_layoutToolbarView, loading, rvSelectTermOptions, tabSlidingVipRights,
          toolBarDivider, tvJoinVip, tvUsername, tvVipDeadline, viewPager, vipRoot, vpVipCards);
    }
    // id names the failed lookup, and its resource name is used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
