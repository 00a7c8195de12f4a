/*
 * Binds lesson_layout: a RelativeLayout root containing an included toolbar, a FrameLayout content
 * area and an AIFloatingWidget. bind wraps the included toolbar in its own
 * IncludeToolbarViewBinding and looks up the other two views directly. Any missing id stops
 * construction with an exception that names that id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.widget.AIFloatingWidget;
import com.weldemex.zhixiang.core.R;

public final class LessonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view. Its root is the view with id includeToolBarView, and the nested
   * binding's own fields give access to the toolbar's children.
   */
  @NonNull
  public final IncludeToolbarViewBinding includeToolBarView;

  @NonNull
  public final FrameLayout lessonContent;

  @NonNull
  public final AIFloatingWidget widgetAiFloat;

  private LessonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeToolbarViewBinding includeToolBarView, @NonNull FrameLayout lessonContent,
      @NonNull AIFloatingWidget widgetAiFloat) {
    this.rootView = rootView;
    this.includeToolBarView = includeToolBarView;
    this.lessonContent = lessonContent;
    this.widgetAiFloat = widgetAiFloat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.includeToolBarView;
      // Fetched as a plain View because its type is checked by IncludeToolbarViewBinding.bind
      // rather than here.
      View includeToolBarView = rootView.findViewById(id);
      if (includeToolBarView == null) {
        break missingId;
      }
      // The nested bind runs before lesson_content and widget_ai_float are checked. Any exception
      // it throws propagates from here, and the later lookups never run.
      IncludeToolbarViewBinding binding_includeToolBarView = IncludeToolbarViewBinding.bind(includeToolBarView);

      id = R.id.lesson_content;
      FrameLayout lessonContent = rootView.findViewById(id);
      if (lessonContent == null) {
        break missingId;
      }

      id = R.id.widget_ai_float;
      // The view under widget_ai_float must be an AIFloatingWidget or a subclass, otherwise this
      // assignment throws ClassCastException.
      AIFloatingWidget widgetAiFloat = rootView.findViewById(id);
      if (widgetAiFloat == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported even if
      // the root type is also wrong.
      return new LessonLayoutBinding((RelativeLayout) rootView, binding_includeToolBarView,
          lessonContent, widgetAiFloat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
