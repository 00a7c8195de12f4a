/*
 * Binds the activity_my_favorite layout: a LinearLayout root holding a LinearLayout, llTab, a
 * SlidingTabLayout and a ViewPager, vpContent. inflate creates the tree and calls bind. bind
 * resolves the three children in order, throws at the first absent one, and otherwise builds the
 * holder through the private constructor. Connecting the tab strip to the pager is left to the
 * caller.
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

public final class ActivityMyFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llTab is found by its own ID, separately from tabLayout, so both must be present in the layout
   * even if one contains the other.
   */
  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager vpContent;

  private ActivityMyFavoriteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTab,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachment off, the root's layout params come from the parent, and
    // the addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_my_favorite, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      id = R.id.llTab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The pager's ID is vp_content, while its field is vpContent.
      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityMyFavoriteBinding((LinearLayout) rootView, llTab, tabLayout, vpContent);
    }
    // Because id is updated before each lookup, the message names the first missing view among
    // llTab, tabLayout and vp_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
