/*
 * Gives typed access to the views of the activity_vip_main layout, including a nested toolbar
 * section. Both inflate overloads inflate the layout and hand its root to bind. bind checks twelve
 * ids in a fixed order and builds the holder only when every one is found. The view with id
 * layout_toolbar_view is wrapped at once in its own IncludeToolbarViewBinding, so the holder
 * exposes that binding instead of the raw view. The root must be a RelativeLayout, and it is
 * stored twice, once as rootView and once as vipRoot.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;

public final class ActivityVipMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView civAvatar;

  public final ImageView ivVipIcon;

  /**
   * Built by IncludeToolbarViewBinding.bind from the view with id layout_toolbar_view. Its own
   * fields reach the views inside that section.
   */
  public final IncludeToolbarViewBinding layoutToolbarView;

  public final RelativeLayout llVipInfo;

  public final ESContentLoadingLayout loading;

  public final RecyclerView rvCourseAndClassroom;

  public final TextView tvNickname;

  public final TextView tvRenewals;

  public final TextView tvUpgradeOrBecomeVip;

  public final TextView tvVipName;

  public final View vVipBreakline;

  /**
   * The same object as rootView. It is taken from the root itself, not looked up by id.
   */
  public final RelativeLayout vipRoot;

  public final ViewPager vpVipCards;

  private ActivityVipMainBinding(RelativeLayout rootView, AppCompatImageView civAvatar,
      ImageView ivVipIcon, IncludeToolbarViewBinding layoutToolbarView, RelativeLayout llVipInfo,
      ESContentLoadingLayout loading, RecyclerView rvCourseAndClassroom, TextView tvNickname,
      TextView tvRenewals, TextView tvUpgradeOrBecomeVip, TextView tvVipName, View vVipBreakline,
      RelativeLayout vipRoot, ViewPager vpVipCards) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivVipIcon = ivVipIcon;
    this.layoutToolbarView = layoutToolbarView;
    this.llVipInfo = llVipInfo;
    this.loading = loading;
    this.rvCourseAndClassroom = rvCourseAndClassroom;
    this.tvNickname = tvNickname;
    this.tvRenewals = tvRenewals;
    this.tvUpgradeOrBecomeVip = tvUpgradeOrBecomeVip;
    this.tvVipName = tvVipName;
    this.vVipBreakline = vVipBreakline;
    this.vipRoot = vipRoot;
    this.vpVipCards = vpVipCards;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityVipMainBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  public static ActivityVipMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params that match parent
    // without attaching it. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several views are missing, the one reported is the first in the order below. For example,
   * a root lacking both loading and tv_nickname reports loading.
   */
  public static ActivityVipMainBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      AppCompatImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = rootView.findViewById(id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_view;
      View layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // Runs only after the null check above, so IncludeToolbarViewBinding.bind never receives
      // null. The lookups that follow run only if this call returns normally.
      IncludeToolbarViewBinding binding_layoutToolbarView = IncludeToolbarViewBinding.bind(layoutToolbarView);

      id = R.id.ll_vip_info;
      RelativeLayout llVipInfo = rootView.findViewById(id);
      if (llVipInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_course_and_classroom;
      RecyclerView rvCourseAndClassroom = rootView.findViewById(id);
      if (rvCourseAndClassroom == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_renewals;
      TextView tvRenewals = rootView.findViewById(id);
      if (tvRenewals == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_or_become_vip;
      TextView tvUpgradeOrBecomeVip = rootView.findViewById(id);
      if (tvUpgradeOrBecomeVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.v_vip_breakline;
      View vVipBreakline = rootView.findViewById(id);
      if (vVipBreakline == null) {
        break missingId;
      }

      // No id check is needed here because the root itself is used. A root that is not a
      // RelativeLayout fails here with ClassCastException, before vp_vip_cards is even looked up.
      RelativeLayout vipRoot = (RelativeLayout) rootView;

      id = R.id.vp_vip_cards;
      ViewPager vpVipCards = rootView.findViewById(id);
      if (vpVipCards == null) {
        break missingId;
      }

      // rootView and vipRoot receive the same reference.
      return new ActivityVipMainBinding((RelativeLayout) rootView, civAvatar, ivVipIcon,
          binding_layoutToolbarView, llVipInfo, loading, rvCourseAndClassroom, tvNickname,
          tvRenewals, tvUpgradeOrBecomeVip, tvVipName, vVipBreakline, vipRoot, vpVipCards);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
