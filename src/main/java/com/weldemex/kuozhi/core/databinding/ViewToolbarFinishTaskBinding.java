/*
 * Binds the finish-task toolbar layout to typed fields for the back image, the finish-task text
 * and the title, with the FrameLayout root also exposed as toolBarContent. Both inflate overloads
 * end in bind, which looks up the three children by id in a fixed order and throws an exception
 * naming the first one absent.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ViewToolbarFinishTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as getRoot(), because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout toolBarContent;

  @NonNull
  public final TextView tvFinishTask;

  @NonNull
  public final TextView tvTitle;

  private ViewToolbarFinishTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout toolBarContent, @NonNull TextView tvFinishTask,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolBarContent = toolBarContent;
    this.tvFinishTask = tvFinishTask;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarFinishTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is the layout root and not the parent;
    // the parent only supplies layout params. A non-null parent is needed when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_toolbar_finish_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarFinishTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being looked up, so a break leaves it at the first missing view, for
    // example R.id.tv_title when only the title is absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      FrameLayout toolBarContent = (FrameLayout) rootView;

      id = R.id.tv_finish_task;
      TextView tvFinishTask = rootView.findViewById(id);
      if (tvFinishTask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewToolbarFinishTaskBinding((FrameLayout) rootView, ivBack, toolBarContent,
          tvFinishTask, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
