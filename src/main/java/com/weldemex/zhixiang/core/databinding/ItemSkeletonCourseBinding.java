/*
 * Holds typed references to the views of the item_skeleton_course layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and end in bind, and bind
 * can also be called on a root that was inflated elsewhere. bind looks up its five required
 * children by id in a fixed order. It builds the binding only when all five are found and throws
 * on the first one it cannot find. All fields are final and set once in the private constructor,
 * so a binding stays tied to one inflated tree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSkeletonCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Typed as plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View ivMenu;

  @NonNull
  public final View tvPlaneName;

  @NonNull
  public final View tvStudyProgress;

  @NonNull
  public final View tvTitle;

  private ItemSkeletonCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull View ivMenu, @NonNull View tvPlaneName,
      @NonNull View tvStudyProgress, @NonNull View tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMenu = ivMenu;
    this.tvPlaneName = tvPlaneName;
    this.tvStudyProgress = tvStudyProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_skeleton_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonCourseBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // first. For example, with ivCover present and both ivMenu and tvTitle absent, it reports
      // ivMenu.
      id = R.id.ivCover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      View ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_plane_name;
      View tvPlaneName = rootView.findViewById(id);
      if (tvPlaneName == null) {
        break missingId;
      }

      id = R.id.tvStudyProgress;
      View tvStudyProgress = rootView.findViewById(id);
      if (tvStudyProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      View tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ItemSkeletonCourseBinding((ConstraintLayout) rootView, ivCover, ivMenu,
          tvPlaneName, tvStudyProgress, tvTitle);
    }
    // Reached only through a break, so id names the view that was not found, and getResourceName
    // turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
