/*
 * Binds the hw_fragment_summary layout, a RelativeLayout root with six TextViews and a
 * start_homework_btn Button. inflate builds the tree and defers to bind, which looks up the seven
 * ids in order and passes them, with the root, to the private constructor. If any id has no view,
 * binding stops at the first such id with a NullPointerException carrying its resource name. The
 * fields are final, so each binding keeps the same views for its lifetime.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * A view binding class for the layout 'hw_fragment_summary'
 */
public final class HwFragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView homeworkBelong;

  @NonNull
  public final TextView homeworkBelongContent;

  @NonNull
  public final TextView homeworkInfo;

  @NonNull
  public final TextView homeworkInfoContent;

  @NonNull
  public final TextView homeworkName;

  @NonNull
  public final TextView homeworkNameContent;

  @NonNull
  public final Button startHomeworkBtn;

  /**
   * Only bind calls this, after every view has been found, so the constructor does no checks of
   * its own.
   */
  private HwFragmentSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView homeworkBelong, @NonNull TextView homeworkBelongContent,
      @NonNull TextView homeworkInfo, @NonNull TextView homeworkInfoContent,
      @NonNull TextView homeworkName, @NonNull TextView homeworkNameContent,
      @NonNull Button startHomeworkBtn) {
    this.rootView = rootView;
    this.homeworkBelong = homeworkBelong;
    this.homeworkBelongContent = homeworkBelongContent;
    this.homeworkInfo = homeworkInfo;
    this.homeworkInfoContent = homeworkInfoContent;
    this.homeworkName = homeworkName;
    this.homeworkNameContent = homeworkNameContent;
    this.startHomeworkBtn = startHomeworkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, the addView call needs a
   * real parent.
   */
  @NonNull
  public static HwFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFragmentSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here while id still holds that lookup's id. Example: if
    // homework_info_content is absent, the first three lookups pass, the fourth breaks, and the
    // message names homework_info_content.
    missingId: {
      id = R.id.homework_belong;
      TextView homeworkBelong = rootView.findViewById(id);
      if (homeworkBelong == null) {
        break missingId;
      }

      id = R.id.homework_belong_content;
      TextView homeworkBelongContent = rootView.findViewById(id);
      if (homeworkBelongContent == null) {
        break missingId;
      }

      id = R.id.homework_info;
      TextView homeworkInfo = rootView.findViewById(id);
      if (homeworkInfo == null) {
        break missingId;
      }

      id = R.id.homework_info_content;
      TextView homeworkInfoContent = rootView.findViewById(id);
      if (homeworkInfoContent == null) {
        break missingId;
      }

      id = R.id.homework_name;
      TextView homeworkName = rootView.findViewById(id);
      if (homeworkName == null) {
        break missingId;
      }

      id = R.id.homework_name_content;
      TextView homeworkNameContent = rootView.findViewById(id);
      if (homeworkNameContent == null) {
        break missingId;
      }

      id = R.id.start_homework_btn;
      Button startHomeworkBtn = rootView.findViewById(id);
      if (startHomeworkBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all seven children were found.
      return new HwFragmentSummaryBinding((RelativeLayout) rootView, homeworkBelong,
          homeworkBelongContent, homeworkInfo, homeworkInfoContent, homeworkName,
          homeworkNameContent, startHomeworkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
