/*
 * Binds the item_study_today_live layout: a FrameLayout root with eleven required children. Among
 * them are two ESNewIconView icons, a LinearLayout, a RelativeLayout, a plain View and six
 * TextViews. inflate inflates the layout and passes the root to bind, and bind can also wrap a
 * root inflated elsewhere. bind resolves each child by id in declaration order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException with the first
 * missing id's resource name. Fields are final, so the binding stays tied to the tree it was built
 * from.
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

public final class ItemStudyTodayLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ESNewIconView icLive;

  @NonNull
  public final ESNewIconView icLiveStatus;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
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
   * Private, so every instance comes from bind, which never passes a null child to it.
   */
  private ItemStudyTodayLiveBinding(@NonNull FrameLayout rootView, @NonNull ESNewIconView icLive,
      @NonNull ESNewIconView icLiveStatus, @NonNull View lineLive, @NonNull LinearLayout llLive,
      @NonNull RelativeLayout rlClassroomInfo, @NonNull TextView tvAction,
      @NonNull TextView tvClassroomName, @NonNull TextView tvCourseName,
      @NonNull TextView tvLessonName, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvLiveTime) {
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
    // Passes no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyTodayLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_study_today_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyTodayLiveBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    missingId: {
      // The lookup order fixes which id gets reported. For example, if only tvLiveTime is missing,
      // all ten earlier lookups succeed and the message names tvLiveTime.
      id = R.id.icLive;
      // The result is cast to ESNewIconView on assignment, so a view with this id but of another
      // class throws ClassCastException here.
      ESNewIconView icLive = rootView.findViewById(id);
      if (icLive == null) {
        break missingId;
      }

      id = R.id.icLiveStatus;
      ESNewIconView icLiveStatus = rootView.findViewById(id);
      if (icLiveStatus == null) {
        break missingId;
      }

      id = R.id.lineLive;
      View lineLive = rootView.findViewById(id);
      if (lineLive == null) {
        break missingId;
      }

      id = R.id.ll_live;
      // findViewById searches the whole subtree, so this LinearLayout may sit at any depth below
      // the root.
      LinearLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.rlClassroomInfo;
      RelativeLayout rlClassroomInfo = rootView.findViewById(id);
      if (rlClassroomInfo == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvClassroomName;
      TextView tvClassroomName = rootView.findViewById(id);
      if (tvClassroomName == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = rootView.findViewById(id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTime;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all lookups succeed.
      return new ItemStudyTodayLiveBinding((FrameLayout) rootView, icLive, icLiveStatus, lineLive,
          llLive, rlClassroomInfo, tvAction, tvClassroomName, tvCourseName, tvLessonName,
          tvLiveStatus, tvLiveTime);
    }
    // Reached only by a break, so id is the id of the child that was not found, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
