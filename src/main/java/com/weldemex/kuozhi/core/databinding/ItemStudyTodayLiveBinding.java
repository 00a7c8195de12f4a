/*
 * Binds the views of the item_study_today_live layout to typed fields under a FrameLayout root.
 * The inflate overloads create the layout and pass its root to bind. bind looks up all eleven
 * required children in a fixed order, casting each to its declared type. It constructs the binding
 * only if every lookup returns a view; otherwise it throws a NullPointerException that names the
 * first id not found. The fields are final and non-null once built, so callers can use them
 * without checks.
 */
package com.weldemex.kuozhi.core.databinding;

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

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class ItemStudyTodayLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout only after every child has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ESNewIconView icLive;

  @NonNull
  public final ESNewIconView icLiveStatus;

  /**
   * Declared as a plain View, so any view class with the lineLive id is accepted and no cast can
   * fail for it.
   */
  @NonNull
  public final View lineLive;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final RelativeLayout rlClassroomInfo;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvClassroomName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  /**
   * Private so that instances exist only once bind has found every view.
   */
  private ItemStudyTodayLiveBinding(@NonNull FrameLayout rootView, @NonNull ESNewIconView icLive,
      @NonNull ESNewIconView icLiveStatus, @NonNull View lineLive, @NonNull LinearLayout llLive,
      @NonNull RelativeLayout rlClassroomInfo, @NonNull TextView tvAction,
      @NonNull TextView tvClassroomName, @NonNull TextView tvCourseName,
      @NonNull TextView tvLessonName, @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime) {
    this.rootView = rootView;
    this.icLive = icLive;
    this.icLiveStatus = icLiveStatus;
    this.lineLive = lineLive;
    this.llLive = llLive;
    this.rlClassroomInfo = rlClassroomInfo;
    this.tvAction = tvAction;
    this.tvClassroomName = tvClassroomName;
    this.tvCourseName = tvCourseName;
    this.tvLessonName = tvLessonName;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyTodayLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root's layout parameters are not resolved against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyTodayLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to supply layout parameters; attachment happens separately. If
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_study_today_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyTodayLiveBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The checks run in declaration order, so when several ids are absent, only the first one
    // reached is reported.
    missingId: {
      id = R.id.icLive;
      ESNewIconView icLive = (ESNewIconView) rootView.findViewById(id);
      if (icLive == null) {
        break missingId;
      }

      id = R.id.icLiveStatus;
      ESNewIconView icLiveStatus = (ESNewIconView) rootView.findViewById(id);
      if (icLiveStatus == null) {
        break missingId;
      }

      id = R.id.lineLive;
      // No cast here, matching the field's plain View type.
      View lineLive = rootView.findViewById(id);
      if (lineLive == null) {
        break missingId;
      }

      id = R.id.llLive;
      LinearLayout llLive = (LinearLayout) rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.rlClassroomInfo;
      RelativeLayout rlClassroomInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlClassroomInfo == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvClassroomName;
      TextView tvClassroomName = (TextView) rootView.findViewById(id);
      if (tvClassroomName == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = (TextView) rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = (TextView) rootView.findViewById(id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = (TextView) rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTime;
      TextView tvLiveTime = (TextView) rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      // The root cast happens only at this point. So a missing child is reported as a missing id
      // even when the root is also the wrong type, and a wrong root type shows up as
      // ClassCastException only once all children exist.
      return new ItemStudyTodayLiveBinding((FrameLayout) rootView, icLive, icLiveStatus, lineLive,
          llLive, rlClassroomInfo, tvAction, tvClassroomName, tvCourseName, tvLessonName,
          tvLiveStatus, tvLiveTime);
    }
    // id holds the value set just before the failing lookup. If icLive and icLiveStatus are found
    // but lineLive is not, the message names lineLive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
