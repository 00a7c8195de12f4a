/*
 * Binds the dialog_course_study_menu layout, whose root is a BLLinearLayout, to ten typed members:
 * nine child views and one nested ViewDividingLineBinding for the divider. inflate creates the
 * tree, optionally attaches it, and delegates to bind. bind looks up each ID in a fixed order,
 * stops at the first missing one and reports it by resource name. The share_dividing entry differs
 * from the rest: its view is found as a plain View and then handed to
 * ViewDividingLineBinding.bind, so that nested binding's own work runs in the middle of this
 * sequence.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESShareView;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;

public final class DialogCourseStudyMenuBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final CheckBox cbContinuousPlay;

  @NonNull
  public final ESNewIconView esivDownloadMore;

  @NonNull
  public final FrameLayout flSpeed;

  @NonNull
  public final RelativeLayout rlDownload;

  /**
   * Holds a nested binding object, not a view; the divider's views are reached through that
   * object's own members.
   */
  @NonNull
  public final ViewDividingLineBinding shareDividing;

  @NonNull
  public final ESShareView shareView;

  @NonNull
  public final TabLayout tabSpeed;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvShareLabel;

  private DialogCourseStudyMenuBinding(@NonNull BLLinearLayout rootView,
      @NonNull CheckBox cbContinuousPlay, @NonNull ESNewIconView esivDownloadMore,
      @NonNull FrameLayout flSpeed, @NonNull RelativeLayout rlDownload,
      @NonNull ViewDividingLineBinding shareDividing, @NonNull ESShareView shareView,
      @NonNull TabLayout tabSpeed, @NonNull TextView tvCancel, @NonNull TextView tvExit,
      @NonNull TextView tvShareLabel) {
    this.rootView = rootView;
    this.cbContinuousPlay = cbContinuousPlay;
    this.esivDownloadMore = esivDownloadMore;
    this.flSpeed = flSpeed;
    this.rlDownload = rlDownload;
    this.shareDividing = shareDividing;
    this.shareView = shareView;
    this.tabSpeed = tabSpeed;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvShareLabel = tvShareLabel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseStudyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseStudyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course_study_menu, parent, false);
    // The parent passed to the inflater only shapes the root's layout params; the root joins
    // parent solely through this addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseStudyMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbContinuousPlay;
      CheckBox cbContinuousPlay = rootView.findViewById(id);
      if (cbContinuousPlay == null) {
        break missingId;
      }

      id = R.id.esiv_download_more;
      ESNewIconView esivDownloadMore = rootView.findViewById(id);
      if (esivDownloadMore == null) {
        break missingId;
      }

      id = R.id.fl_speed;
      FrameLayout flSpeed = rootView.findViewById(id);
      if (flSpeed == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = rootView.findViewById(id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.share_dividing;
      // A null here is caught by this method, so an absent divider is reported as share_dividing
      // through the throw at the end.
      View shareDividing = rootView.findViewById(id);
      if (shareDividing == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind leaves this method directly rather than
      // through the throw below, and it arises before shareView and the later IDs are checked.
      ViewDividingLineBinding binding_shareDividing = ViewDividingLineBinding.bind(shareDividing);

      id = R.id.shareView;
      ESShareView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tabSpeed;
      TabLayout tabSpeed = rootView.findViewById(id);
      if (tabSpeed == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_share_label;
      TextView tvShareLabel = rootView.findViewById(id);
      if (tvShareLabel == null) {
        break missingId;
      }

      // The cast comes last, after every child and the nested binding exist; the root must be a
      // BLLinearLayout.
      return new DialogCourseStudyMenuBinding((BLLinearLayout) rootView, cbContinuousPlay,
          esivDownloadMore, flSpeed, rlDownload, binding_shareDividing, shareView, tabSpeed,
          tvCancel, tvExit, tvShareLabel);
    }
    // The message names the entry stored in id at the break, for example id/tvCancel when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
