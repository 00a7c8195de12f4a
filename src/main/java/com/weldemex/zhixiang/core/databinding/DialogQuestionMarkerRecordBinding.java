/*
 * Wraps the dialog_question_marker_record layout: a RelativeLayout root with a back text, a result
 * FrameLayout, two RelativeLayouts, a RecyclerView, a title and a MyToolBar. inflate builds the
 * tree and hands its root to bind. bind searches the tree for each of the seven ids in order and
 * returns a binding only when all are present. Otherwise it throws, naming the first id that was
 * not found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;

public final class DialogQuestionMarkerRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final FrameLayout markerItemResult;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlMarkerItemResult;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolBar toolBar;

  private DialogQuestionMarkerRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backBtn, @NonNull FrameLayout markerItemResult,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlMarkerItemResult,
      @NonNull RecyclerView rvContent, @NonNull TextView title, @NonNull MyToolBar toolBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.markerItemResult = markerItemResult;
    this.rlContainer = rlContainer;
    this.rlMarkerItemResult = rlMarkerItemResult;
    this.rvContent = rvContent;
    this.title = title;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionMarkerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params, and the root is returned unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionMarkerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so root remains the layout
    // root that bind expects. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_question_marker_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionMarkerRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null. If both rv_content and toolBar are
      // absent, the error names rv_content.
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.marker_item_result;
      FrameLayout markerItemResult = rootView.findViewById(id);
      if (markerItemResult == null) {
        break missingId;
      }

      // The rl_container and title ids are also used by the play-question binding; that causes no
      // conflict because findViewById searches only this root's own tree.
      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_marker_item_result;
      RelativeLayout rlMarkerItemResult = rootView.findViewById(id);
      if (rlMarkerItemResult == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The generic lookup casts to MyToolBar on assignment; a view of another type under this id
      // throws ClassCastException, not the missing-view error.
      MyToolBar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogQuestionMarkerRecordBinding((RelativeLayout) rootView, backBtn,
          markerItemResult, rlContainer, rlMarkerItemResult, rvContent, title, toolBar);
    }
    // getResourceName yields the package:type/entry name of the last id tried, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
