/*
 * Wraps the today-live-content layout, whose root is a LinearLayout, and keeps direct references
 * to its three child views so callers need not look them up again. Both inflate overloads end in
 * bind. bind resolves each child by resource ID in a fixed order and builds the instance only when
 * all three are found. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that ID's resource. The fields are final and set once, so they hold
 * the views found at bind time.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.widget.StudyLiveOneWeekView;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class IncludeStudyTodayLiveContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESNewIconView esivLiveMore;

  @NonNull
  public final TextView tvLiveDate;

  @NonNull
  public final StudyLiveOneWeekView viewLiveOneWeek;

  private IncludeStudyTodayLiveContentBinding(@NonNull LinearLayout rootView,
      @NonNull ESNewIconView esivLiveMore, @NonNull TextView tvLiveDate,
      @NonNull StudyLiveOneWeekView viewLiveOneWeek) {
    this.rootView = rootView;
    this.esivLiveMore = esivLiveMore;
    this.tvLiveDate = tvLiveDate;
    this.viewLiveOneWeek = viewLiveOneWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStudyTodayLiveContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStudyTodayLiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attaching is
    // left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_study_today_live_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStudyTodayLiveContentBinding bind(@NonNull View rootView) {
    // id holds the ID last tried, so after a break it names exactly the missing child. For
    // example, if tv_live_date is absent, id equals R.id.tv_live_date.
    int id;
    missingId: {
      id = R.id.esiv_live_more;
      ESNewIconView esivLiveMore = rootView.findViewById(id);
      if (esivLiveMore == null) {
        break missingId;
      }

      id = R.id.tv_live_date;
      TextView tvLiveDate = rootView.findViewById(id);
      if (tvLiveDate == null) {
        break missingId;
      }

      id = R.id.view_live_one_week;
      StudyLiveOneWeekView viewLiveOneWeek = rootView.findViewById(id);
      if (viewLiveOneWeek == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IncludeStudyTodayLiveContentBinding((LinearLayout) rootView, esivLiveMore,
          tvLiveDate, viewLiveOneWeek);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
