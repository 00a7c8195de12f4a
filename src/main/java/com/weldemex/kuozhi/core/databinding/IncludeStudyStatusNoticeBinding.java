/*
 * Binds the study-status notice layout: a FrameLayout root holding a back icon and two text views.
 * inflate builds the layout and passes it to bind. bind casts the root, finds the three children
 * by id, and throws a NullPointerException naming the first child that is absent.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class IncludeStudyStatusNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root itself, not a child; bind sets it from the same cast as rootView.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ESNewIconView ivStudyStatusBack;

  @NonNull
  public final TextView tvStudyStatusContinue;

  @NonNull
  public final TextView tvStudyStatusNotice;

  private IncludeStudyStatusNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull ESNewIconView ivStudyStatusBack,
      @NonNull TextView tvStudyStatusContinue, @NonNull TextView tvStudyStatusNotice) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivStudyStatusBack = ivStudyStatusBack;
    this.tvStudyStatusContinue = tvStudyStatusContinue;
    this.tvStudyStatusNotice = tvStudyStatusNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStudyStatusNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStudyStatusNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the root is added on
    // the next line, and parent must then be non-null.
    View root = inflater.inflate(R.layout.include_study_status_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStudyStatusNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a FrameLayout or a subclass of it throws a
      // ClassCastException before any id is checked.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.ivStudyStatusBack;
      ESNewIconView ivStudyStatusBack = rootView.findViewById(id);
      if (ivStudyStatusBack == null) {
        break missingId;
      }

      id = R.id.tvStudyStatusContinue;
      TextView tvStudyStatusContinue = rootView.findViewById(id);
      if (tvStudyStatusContinue == null) {
        break missingId;
      }

      id = R.id.tvStudyStatusNotice;
      TextView tvStudyStatusNotice = rootView.findViewById(id);
      if (tvStudyStatusNotice == null) {
        break missingId;
      }

      return new IncludeStudyStatusNoticeBinding((FrameLayout) rootView, contentView,
          ivStudyStatusBack, tvStudyStatusContinue, tvStudyStatusNotice);
    }
    // id holds whichever of the three lookups returned null first, and its resource name is placed
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
