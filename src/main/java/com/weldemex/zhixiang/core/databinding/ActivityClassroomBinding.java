/*
 * Holds typed references to the views of the activity_classroom layout so callers reach them
 * through fields instead of repeated lookups. Either inflate method builds the view tree and
 * passes its root to bind, which looks up each required id in turn and hands every result to the
 * private constructor. The root must be a CoordinatorLayout, and each listed id must resolve under
 * it; the first one that does not ends binding with a NullPointerException naming that id. Once
 * built, an instance never changes, and its fields point at views inside the tree returned by
 * getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLConstraintLayout;

public final class ActivityClassroomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout rather
   * than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BLConstraintLayout clClassroomCloseInfo;

  /**
   * Same object as the root: bind casts rootView and stores it here without searching for a child,
   * so this field and getRoot return one instance.
   */
  @NonNull
  public final CoordinatorLayout clParentLayout;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final ESNewIconView esivBack;

  @NonNull
  public final ESNewIconView esivEditTopic;

  @NonNull
  public final ESNewIconView iconMore;

  @NonNull
  public final ImageView ivClassroomCover;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llConsult;

  @NonNull
  public final LinearLayout rlBottomAddLayout;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final RelativeLayout rlMediaLayout;

  @NonNull
  public final ScrollableAppBarLayout scbLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBuyClassroom;

  @NonNull
  public final TextView tvCourseCloseInfo;

  @NonNull
  public final TextView tvEnterClassroom;

  @NonNull
  public final TextView tvHomeworkHint;

  @NonNull
  public final ViewPager vpCoursesetFragment;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityClassroomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BLConstraintLayout clClassroomCloseInfo,
      @NonNull CoordinatorLayout clParentLayout,
      @NonNull CollapsingToolbarLayout ctlLayout, @NonNull ESNewIconView esivBack,
      @NonNull ESNewIconView esivEditTopic, @NonNull ESNewIconView iconMore,
      @NonNull ImageView ivClassroomCover, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llConsult, @NonNull LinearLayout rlBottomAddLayout,
      @NonNull RelativeLayout rlBottomLayout, @NonNull RelativeLayout rlMediaLayout,
      @NonNull ScrollableAppBarLayout scbLayout, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull TextView tvBuyClassroom, @NonNull TextView tvCourseCloseInfo,
      @NonNull TextView tvEnterClassroom, @NonNull TextView tvHomeworkHint,
      @NonNull ViewPager vpCoursesetFragment) {
    this.rootView = rootView;
    this.clClassroomCloseInfo = clClassroomCloseInfo;
    this.clParentLayout = clParentLayout;
    this.ctlLayout = ctlLayout;
    this.esivBack = esivBack;
    this.esivEditTopic = esivEditTopic;
    this.iconMore = iconMore;
    this.ivClassroomCover = ivClassroomCover;
    this.ivClose = ivClose;
    this.llConsult = llConsult;
    this.rlBottomAddLayout = rlBottomAddLayout;
    this.rlBottomLayout = rlBottomLayout;
    this.rlMediaLayout = rlMediaLayout;
    this.scbLayout = scbLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvBuyClassroom = tvBuyClassroom;
    this.tvCourseCloseInfo = tvCourseCloseInfo;
    this.tvEnterClassroom = tvEnterClassroom;
    this.tvHomeworkHint = tvHomeworkHint;
    this.vpCoursesetFragment = vpCoursesetFragment;
  }

  /**
   * Returns exactly the view bind received, which is also the view inflate added to its parent
   * when asked to attach.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params fit it; attaching is done
   * separately by addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ActivityClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as the root is a CoordinatorLayout;
   * findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static ActivityClassroomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id still set, and only a full run reaches the return
    // inside the block. If both iv_close and tabs were absent, id would hold R.id.iv_close at the
    // break, because it is checked first, so only that one is reported.
    missingId: {
      id = R.id.cl_classroom_close_info;
      // findViewById is generic, so the cast to the declared type happens on assignment; a view
      // with this id but another class throws ClassCastException instead of reaching the null
      // check.
      BLConstraintLayout clClassroomCloseInfo = rootView.findViewById(id);
      if (clClassroomCloseInfo == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up; if the root is some other type, this
      // cast throws ClassCastException before any later id is checked.
      CoordinatorLayout clParentLayout = (CoordinatorLayout) rootView;

      id = R.id.ctl_layout;
      CollapsingToolbarLayout ctlLayout = rootView.findViewById(id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.esiv_back;
      ESNewIconView esivBack = rootView.findViewById(id);
      if (esivBack == null) {
        break missingId;
      }

      id = R.id.esiv_edit_topic;
      ESNewIconView esivEditTopic = rootView.findViewById(id);
      if (esivEditTopic == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ESNewIconView iconMore = rootView.findViewById(id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iv_classroom_cover;
      ImageView ivClassroomCover = rootView.findViewById(id);
      if (ivClassroomCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_consult;
      LinearLayout llConsult = rootView.findViewById(id);
      if (llConsult == null) {
        break missingId;
      }

      id = R.id.rl_bottom_add_layout;
      LinearLayout rlBottomAddLayout = rootView.findViewById(id);
      if (rlBottomAddLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_layout;
      RelativeLayout rlBottomLayout = rootView.findViewById(id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_media_layout;
      RelativeLayout rlMediaLayout = rootView.findViewById(id);
      if (rlMediaLayout == null) {
        break missingId;
      }

      id = R.id.scb_layout;
      ScrollableAppBarLayout scbLayout = rootView.findViewById(id);
      if (scbLayout == null) {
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

      id = R.id.tv_buy_classroom;
      TextView tvBuyClassroom = rootView.findViewById(id);
      if (tvBuyClassroom == null) {
        break missingId;
      }

      id = R.id.tv_course_close_info;
      TextView tvCourseCloseInfo = rootView.findViewById(id);
      if (tvCourseCloseInfo == null) {
        break missingId;
      }

      id = R.id.tv_enter_classroom;
      TextView tvEnterClassroom = rootView.findViewById(id);
      if (tvEnterClassroom == null) {
        break missingId;
      }

      id = R.id.tv_homework_hint;
      TextView tvHomeworkHint = rootView.findViewById(id);
      if (tvHomeworkHint == null) {
        break missingId;
      }

      id = R.id.vp_courseset_fragment;
      ViewPager vpCoursesetFragment = rootView.findViewById(id);
      if (vpCoursesetFragment == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument meets the constructor's
      // non-null annotations.
      return new ActivityClassroomBinding((CoordinatorLayout) rootView, clClassroomCloseInfo,
          clParentLayout, ctlLayout, esivBack, esivEditTopic, iconMore, ivClassroomCover, ivClose,
          llConsult, rlBottomAddLayout, rlBottomLayout, rlMediaLayout, scbLayout, tabs, toolbar,
          tvBuyClassroom, tvCourseCloseInfo, tvEnterClassroom, tvHomeworkHint, vpCoursesetFragment);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows an entry such as ll_consult rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
