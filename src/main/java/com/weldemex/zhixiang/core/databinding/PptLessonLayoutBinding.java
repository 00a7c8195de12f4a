/*
 * Binds the ppt lesson screen: a LinearLayout root holding an included toolbar and a FrameLayout
 * container. bind first finds the include by id and wraps it in its own nested binding, so callers
 * reach toolbar views through includeToolBarView. It then looks up the container. inflate loads
 * the layout and hands it to bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class PptLessonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the included toolbar layout, not a View. Its root is the view
   * found under the includeToolBarView id.
   */
  @NonNull
  public final IncludeToolbarViewBinding includeToolBarView;

  @NonNull
  public final FrameLayout pptContainer;

  private PptLessonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeToolbarViewBinding includeToolBarView,
      @NonNull FrameLayout pptContainer) {
    this.rootView = rootView;
    this.includeToolBarView = includeToolBarView;
    this.pptContainer = pptContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptLessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptLessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ppt_lesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptLessonLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.includeToolBarView;
      // Fetched as a plain View, because the nested binding, not this class, handles the structure
      // of the included layout.
      View includeToolBarView = rootView.findViewById(id);
      if (includeToolBarView == null) {
        break missingId;
      }
      // The include is bound before ppt_container is checked. So the nested binding is built even
      // on a call that then fails on the container.
      IncludeToolbarViewBinding binding_includeToolBarView = IncludeToolbarViewBinding.bind(includeToolBarView);

      id = R.id.ppt_container;
      FrameLayout pptContainer = rootView.findViewById(id);
      if (pptContainer == null) {
        break missingId;
      }

      return new PptLessonLayoutBinding((LinearLayout) rootView, binding_includeToolBarView,
          pptContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
