/*
 * Ties the ppt_lesson_item layout to a PhotoView and a ProgressBar under a RelativeLayout root.
 * inflate builds the tree and passes it to bind, which finds both children by id and fails with a
 * NullPointerException naming the id if either is absent.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.commonlib.photoview.PhotoView;
import com.weldemex.kuozhi.core.R;

public final class PptLessonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView pptLessonImage;

  @NonNull
  public final ProgressBar pptLessonProgress;

  private PptLessonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView pptLessonImage, @NonNull ProgressBar pptLessonProgress) {
    this.rootView = rootView;
    this.pptLessonImage = pptLessonImage;
    this.pptLessonProgress = pptLessonProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root. If
    // attachToParent is true, the parent is then added to by hand and must be non-null.
    View root = inflater.inflate(R.layout.ppt_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptLessonItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that the exception after the block can report it.
    int id;
    missingId: {
      id = R.id.ppt_lesson_image;
      PhotoView pptLessonImage = rootView.findViewById(id);
      if (pptLessonImage == null) {
        break missingId;
      }

      id = R.id.ppt_lesson_progress;
      ProgressBar pptLessonProgress = rootView.findViewById(id);
      if (pptLessonProgress == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a RelativeLayout, or the cast
      // throws.
      return new PptLessonItemBinding((RelativeLayout) rootView, pptLessonImage, pptLessonProgress);
    }
    // For example, a tree that has ppt_lesson_image but no ppt_lesson_progress ends here with id
    // equal to R.id.ppt_lesson_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
