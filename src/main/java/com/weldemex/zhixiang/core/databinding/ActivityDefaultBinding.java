/*
 * Binds the activity_default layout to typed, final references: a RelativeLayout root, a fragment
 * container, a news panel, a floating widget and the nested binding of an included bottom layout.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves every view
 * by id once and throws a NullPointerException naming the first absent id. Callers then read the
 * public fields or getRoot without further lookups.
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
import com.weldemex.zhixiang.core.ui.widget.EduGuideNewsPanel;

public final class ActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final EduGuideNewsPanel guideNewsPanel;

  /**
   * Holds the binding built from the view with id include_nav_bottom, not that view itself.
   */
  @NonNull
  public final NavSettingBinding includeNavBottom;

  @NonNull
  public final AIFloatingWidget widgetAiFloat;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ActivityDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull EduGuideNewsPanel guideNewsPanel,
      @NonNull NavSettingBinding includeNavBottom, @NonNull AIFloatingWidget widgetAiFloat) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.guideNewsPanel = guideNewsPanel;
    this.includeNavBottom = includeNavBottom;
    this.widgetAiFloat = widgetAiFloat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; attaching is done by hand below. A null parent with
    // attachToParent true throws on parent.addView.
    View root = inflater.inflate(R.layout.activity_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_news_panel;
      EduGuideNewsPanel guideNewsPanel = rootView.findViewById(id);
      if (guideNewsPanel == null) {
        break missingId;
      }

      id = R.id.include_nav_bottom;
      View includeNavBottom = rootView.findViewById(id);
      if (includeNavBottom == null) {
        break missingId;
      }
      // The nested binding is built before widget_ai_float is looked up, so if it throws, the
      // widget check never runs.
      NavSettingBinding binding_includeNavBottom = NavSettingBinding.bind(includeNavBottom);

      id = R.id.widget_ai_float;
      AIFloatingWidget widgetAiFloat = rootView.findViewById(id);
      if (widgetAiFloat == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException even
      // when every child was found.
      return new ActivityDefaultBinding((RelativeLayout) rootView, fragmentContainer,
          guideNewsPanel, binding_includeNavBottom, widgetAiFloat);
    }
    // Reached only through a break, with id still holding the failed lookup. If guide_news_panel
    // is absent, getResourceName gives a name of the form package:id/guide_news_panel for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
