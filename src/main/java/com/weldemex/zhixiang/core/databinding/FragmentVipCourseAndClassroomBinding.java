/*
 * Holds the rl_vip_rights RecyclerView and a StatusView from fragment_vip_course_and_classroom
 * under a FrameLayout root. inflate builds the tree and passes it to bind, which looks up the two
 * children in order and throws NullPointerException naming the first one missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.StatusView;

public final class FragmentVipCourseAndClassroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rlVipRights;

  @NonNull
  public final StatusView statusView;

  private FragmentVipCourseAndClassroomBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rlVipRights, @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.rlVipRights = rlVipRights;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipCourseAndClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so parent only shapes the layout parameters. The view is
   * then attached by addView only when attachToParent is true, which requires parent to be
   * non-null.
   */
  @NonNull
  public static FragmentVipCourseAndClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_course_and_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipCourseAndClassroomBinding bind(@NonNull View rootView) {
    // Updated before each lookup. If rl_vip_rights is found but statusView is not, id holds
    // R.id.statusView when the block is left.
    int id;
    missingId: {
      id = R.id.rl_vip_rights;
      RecyclerView rlVipRights = rootView.findViewById(id);
      if (rlVipRights == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // Both children exist at this point. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new FragmentVipCourseAndClassroomBinding((FrameLayout) rootView, rlVipRights,
          statusView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
