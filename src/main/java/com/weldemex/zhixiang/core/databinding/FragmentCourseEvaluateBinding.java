/*
 * Binds the course evaluation layout, whose root is a RelativeLayout. inflate builds the view
 * tree, and bind looks up a loading view, a RecyclerView and a status view by id. A binding is
 * returned only when all three views exist.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.InnerLoadView;
import com.weldemex.zhixiang.core.ui.widget.StatusView;

public final class FragmentCourseEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InnerLoadView llFrameLoad;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final StatusView statusView;

  private FragmentCourseEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull InnerLoadView llFrameLoad, @NonNull RecyclerView rvContent,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.llFrameLoad = llFrameLoad;
    this.rvContent = rvContent;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the inflater returns the layout root rather than parent.
    // When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_course_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseEvaluateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order ll_frame_load, rv_content, statusView; if several are missing, the
    // message names the first one in that order.
    missingId: {
      id = R.id.ll_frame_load;
      InnerLoadView llFrameLoad = (InnerLoadView) rootView.findViewById(id);
      if (llFrameLoad == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = (StatusView) rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException even after all three views are found.
      return new FragmentCourseEvaluateBinding((RelativeLayout) rootView, llFrameLoad, rvContent,
          statusView);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
