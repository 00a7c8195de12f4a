/*
 * Binds the activity_classroom_discuss layout, a LinearLayout root, whose toolbar comes from an
 * included layout wrapped in its own nested binding. bind looks up five direct views plus the
 * include, in order, and builds the immutable instance only when all are present.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityClassroomDiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatContent;

  @NonNull
  public final ESNewIconView esivReportClose;

  /**
   * Holds the nested binding built from the included view, not that view itself.
   */
  @NonNull
  public final IncludeToolbarViewBinding layoutToolbarView;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final TextView tvGotoDetail;

  @NonNull
  public final TextView tvReport;

  private ActivityClassroomDiscussBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatContent, @NonNull ESNewIconView esivReportClose,
      @NonNull IncludeToolbarViewBinding layoutToolbarView, @NonNull RelativeLayout rlReport,
      @NonNull TextView tvGotoDetail, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.esivReportClose = esivReportClose;
    this.layoutToolbarView = layoutToolbarView;
    this.rlReport = rlReport;
    this.tvGotoDetail = tvGotoDetail;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassroomDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassroomDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_classroom_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in lookup order is the one named in the NullPointerException, even if
   * later ids are also absent.
   */
  @NonNull
  public static ActivityClassroomDiscussBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chat_content;
      FrameLayout chatContent = rootView.findViewById(id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.esiv_report_close;
      ESNewIconView esivReportClose = rootView.findViewById(id);
      if (esivReportClose == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_view;
      // Looked up as a plain View because only IncludeToolbarViewBinding.bind needs to know what
      // lies inside it.
      View layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // The nested binding is built before rl_report and the later ids are checked, so it is made
      // even when bind then throws for a view further down.
      IncludeToolbarViewBinding binding_layoutToolbarView = IncludeToolbarViewBinding.bind(layoutToolbarView);

      id = R.id.rl_report;
      RelativeLayout rlReport = rootView.findViewById(id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.tv_goto_detail;
      TextView tvGotoDetail = rootView.findViewById(id);
      if (tvGotoDetail == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed.
      return new ActivityClassroomDiscussBinding((LinearLayout) rootView, chatContent,
          esivReportClose, binding_layoutToolbarView, rlReport, tvGotoDetail, tvReport);
    }
    // Converts the numeric id to its resource name so the message shows which entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
