/*
 * Binds the ppt lesson item layout: a RelativeLayout root holding a PhotoView and a ProgressBar.
 * inflate loads the layout, attaches it to a parent only when asked, and passes the root to bind.
 * bind requires both views and returns them together with the root in one holder.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.commonlib.photoview.PhotoView;
import com.weldemex.zhixiang.core.R;

public final class PptLessonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView pptLessonImage;

  @NonNull
  public final ProgressBar pptLessonProgress;

  private PptLessonItemBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView pptLessonImage,
      @NonNull ProgressBar pptLessonProgress) {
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

  /**
   * With a parent and attachToParent false, the root gets layout params generated by that parent
   * but is not added to it. The caller then decides when to attach it.
   */
  @NonNull
  public static PptLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ppt_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptLessonItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.ppt_lesson_image;
      // The lookup needs a view with this id that is a PhotoView. A view of another type makes the
      // assignment throw ClassCastException.
      PhotoView pptLessonImage = rootView.findViewById(id);
      if (pptLessonImage == null) {
        break missingId;
      }

      id = R.id.ppt_lesson_progress;
      ProgressBar pptLessonProgress = rootView.findViewById(id);
      if (pptLessonProgress == null) {
        break missingId;
      }

      return new PptLessonItemBinding((RelativeLayout) rootView, pptLessonImage, pptLessonProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
