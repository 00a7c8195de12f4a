/*
 * Binds layout_cycle_view: a RelativeLayout root with a LinearLayout, a TextView and a ViewPager
 * found by id. inflate creates the layout and passes its root to bind. bind finds cycle_indicator,
 * cycle_title and cycle_view_pager in that order and stops at the first that is absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;

public final class LayoutCycleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cycleIndicator;

  @NonNull
  public final TextView cycleTitle;

  /**
   * This is androidx.viewpager.widget.ViewPager, so the layout must use that class or a subclass
   * under cycle_view_pager, or bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager cycleViewPager;

  private LayoutCycleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cycleIndicator, @NonNull TextView cycleTitle,
      @NonNull ViewPager cycleViewPager) {
    this.rootView = rootView;
    this.cycleIndicator = cycleIndicator;
    this.cycleTitle = cycleTitle;
    this.cycleViewPager = cycleViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment is done separately so that bind
    // receives this root rather than the parent.
    View root = inflater.inflate(R.layout.layout_cycle_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCycleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // If cycle_indicator is present but cycle_title is missing, id ends as R.id.cycle_title and
      // cycle_view_pager is never looked up.
      id = R.id.cycle_indicator;
      LinearLayout cycleIndicator = rootView.findViewById(id);
      if (cycleIndicator == null) {
        break missingId;
      }

      id = R.id.cycle_title;
      TextView cycleTitle = rootView.findViewById(id);
      if (cycleTitle == null) {
        break missingId;
      }

      id = R.id.cycle_view_pager;
      ViewPager cycleViewPager = rootView.findViewById(id);
      if (cycleViewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast runs only after all three lookups succeed.
      return new LayoutCycleViewBinding((RelativeLayout) rootView, cycleIndicator, cycleTitle,
          cycleViewPager);
    }
    // id holds the missing view's id here, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
