/*
 * Binds the fragment_errorbook_course_filter_choose layout, which holds two frame containers, two
 * text views and a WheelPicker, to typed fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the five views in a fixed order and builds the binding only
 * if every one is found. Otherwise it throws with the first missing view's resource name.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.wheel.WheelPicker;

public final class FragmentErrorbookCourseFilterChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flTabPagerTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelPicker wheelPicker;

  /**
   * The constructor is private, so instances come only from bind, after all five lookups have
   * returned non-null views.
   */
  private FragmentErrorbookCourseFilterChooseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flTabPagerTitle,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flTabPagerTitle = flTabPagerTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorbookCourseFilterChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached. Any layout params the root needs
    // must be set when the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorbookCourseFilterChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_errorbook_course_filter_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorbookCourseFilterChooseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives a single exit for every failed lookup. id always holds the id of the
    // view just looked up, which is the one reported.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flTabPagerTitle;
      FrameLayout flTabPagerTitle = rootView.findViewById(id);
      if (flTabPagerTitle == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      WheelPicker wheelPicker = rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      // This cast needs the view given to bind to be a LinearLayout. Another root type fails here
      // with a ClassCastException.
      return new FragmentErrorbookCourseFilterChooseBinding((LinearLayout) rootView, flContent,
          flTabPagerTitle, tvSure, tvTitle, wheelPicker);
    }
    // This is reached only through a break, so id is the first of the five ids whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
