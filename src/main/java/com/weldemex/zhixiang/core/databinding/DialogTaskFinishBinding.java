/*
 * Binds the dialog_task_finish layout, a RelativeLayout root holding ten required children: three
 * ESNewIconView, one ESProgressBar and six TextView. The inflate overloads build the view tree and
 * pass its root to bind, which looks up the ten ids one by one. The first id that finds no view
 * stops the search and is named in a NullPointerException. A layout missing several views
 * therefore reports only the earliest one in this order. Nothing is held beyond the final fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESProgressBar;

public final class DialogTaskFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView iconShare;

  @NonNull
  public final ESNewIconView ivClose;

  @NonNull
  public final ESNewIconView ivClose1;

  @NonNull
  public final ESProgressBar pbProgress;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvNextTask;

  @NonNull
  public final TextView tvRedo;

  @NonNull
  public final TextView tvShareCourse;

  @NonNull
  public final TextView tvTaskComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * All ten references arrive non-null because bind returns before this call if any lookup fails.
   */
  private DialogTaskFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView iconShare, @NonNull ESNewIconView ivClose,
      @NonNull ESNewIconView ivClose1, @NonNull ESProgressBar pbProgress,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvNextTask, @NonNull TextView tvRedo,
      @NonNull TextView tvShareCourse, @NonNull TextView tvTaskComment,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconShare = iconShare;
    this.ivClose = ivClose;
    this.ivClose1 = ivClose1;
    this.pbProgress = pbProgress;
    this.tvCourseTitle = tvCourseTitle;
    this.tvNextTask = tvNextTask;
    this.tvRedo = tvRedo;
    this.tvShareCourse = tvShareCourse;
    this.tvTaskComment = tvTaskComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; passing false keeps inflate from attaching and from
    // returning the parent, so addView below does any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFinishBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.icon_share;
      ESNewIconView iconShare = rootView.findViewById(id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ESNewIconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // iv_close1 is a separate id from iv_close and is required too; a layout lacking it throws
      // with its name even when iv_close was found.
      id = R.id.iv_close1;
      ESNewIconView ivClose1 = rootView.findViewById(id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ESProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_next_task;
      TextView tvNextTask = rootView.findViewById(id);
      if (tvNextTask == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      TextView tvRedo = rootView.findViewById(id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.tv_share_course;
      TextView tvShareCourse = rootView.findViewById(id);
      if (tvShareCourse == null) {
        break missingId;
      }

      id = R.id.tv_task_comment;
      TextView tvTaskComment = rootView.findViewById(id);
      if (tvTaskComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout, otherwise
      // ClassCastException is thrown after every lookup has succeeded.
      return new DialogTaskFinishBinding((RelativeLayout) rootView, iconShare, ivClose, ivClose1,
          pbProgress, tvCourseTitle, tvNextTask, tvRedo, tvShareCourse, tvTaskComment, tvTitle);
    }
    // Converts the int id held when the block was left into a readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
