/*
 * Binds the activity_im_chat layout, a LinearLayout root holding a chat content frame and a report
 * bar with a close icon and a text, to final fields. Instances come only from bind, either on an
 * existing tree or through inflate of the layout. bind looks the four views up by ID in a fixed
 * order and throws at the first one it cannot find.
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

public final class ActivityImChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatContent;

  @NonNull
  public final ESNewIconView esivReportClose;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final TextView tvReport;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityImChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatContent, @NonNull ESNewIconView esivReportClose,
      @NonNull RelativeLayout rlReport, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.esivReportClose = esivReportClose;
    this.rlReport = rlReport;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; it is added to the parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The order is chat_content, esiv_report_close, rl_report, tv_report, and id is reassigned
    // before each lookup; if rl_report is absent, id holds R.id.rl_report at the break and the
    // first two views found are discarded.
    missingId: {
      id = R.id.chat_content;
      FrameLayout chatContent = (FrameLayout) rootView.findViewById(id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.esiv_report_close;
      // A view found under this ID but of another class fails with ClassCastException rather than
      // with the missing-view message.
      ESNewIconView esivReportClose = (ESNewIconView) rootView.findViewById(id);
      if (esivReportClose == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = (RelativeLayout) rootView.findViewById(id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = (TextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root of the bound tree
      // to be a LinearLayout.
      return new ActivityImChatBinding((LinearLayout) rootView, chatContent, esivReportClose,
          rlReport, tvReport);
    }
    // Turns the failed int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
