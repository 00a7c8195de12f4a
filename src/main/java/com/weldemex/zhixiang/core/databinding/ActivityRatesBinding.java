/*
 * Binds the activity_rates layout: a RelativeLayout root plus one ESNewIconView and two
 * FrameLayouts, stored in public final fields once all three are found. inflate creates the tree
 * and delegates to bind, and bind also accepts any tree that carries these ids and has a
 * RelativeLayout root. A missing id throws a NullPointerException that names it, so no instance
 * exists with a null field.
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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityRatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView esPublish;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout layoutToolbarView;

  private ActivityRatesBinding(@NonNull RelativeLayout rootView, @NonNull ESNewIconView esPublish,
      @NonNull FrameLayout flContent, @NonNull FrameLayout layoutToolbarView) {
    this.rootView = rootView;
    this.esPublish = esPublish;
    this.flContent = flContent;
    this.layoutToolbarView = layoutToolbarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; parent is used only to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_rates, parent, false);
    // A parent must be supplied whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id holds the last id tried; if es_publish and fl_content are found but layout_toolbar_view
    // is not, the message names layout_toolbar_view.
    missingId: {
      id = R.id.es_publish;
      ESNewIconView esPublish = rootView.findViewById(id);
      if (esPublish == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_view;
      FrameLayout layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException
      // here.
      return new ActivityRatesBinding((RelativeLayout) rootView, esPublish, flContent,
          layoutToolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
