/*
 * Binds the activity_my_error_book layout: a LinearLayout root with a SlidingTabLayout and a
 * ViewPager. Both inflate overloads end in bind, which resolves the tab layout first and then the
 * pager, throwing on the first that is missing. Pairing the tabs with the pager's pages is left to
 * whoever uses the binding.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityMyErrorBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This binding expects a SlidingTabLayout under R.id.tabLayout, while the mine-question binding
   * expects a SegmentTabLayout under the same ID name. Each field's type therefore comes from its
   * own layout file.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyErrorBookBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyErrorBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyErrorBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attachment waits for the check below.
    View root = inflater.inflate(R.layout.activity_my_error_book, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyErrorBookBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // The result of findViewById is cast to SlidingTabLayout at this assignment, so a different
      // view class under this ID throws a ClassCastException.
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityMyErrorBookBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // This produces the readable name of the failed ID, such as one ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
