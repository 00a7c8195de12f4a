/*
 * Wraps the splash layout, a RelativeLayout root holding a ViewPager and a PointLayout, in an
 * object whose public fields reach those two views directly. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent if asked, and pass the root to bind. bind
 * looks up each child by id and either builds the binding or throws naming the missing view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.PointLayout;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager jazzyPager;

  @NonNull
  public final PointLayout pointlayout;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager jazzyPager, @NonNull PointLayout pointlayout) {
    this.rootView = rootView;
    this.jazzyPager = jazzyPager;
    this.pointlayout = pointlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step because inflating with attach set to true returns the
    // parent, while bind must receive the inflated root itself.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.jazzy_pager;
      ViewPager jazzyPager = rootView.findViewById(id);
      if (jazzyPager == null) {
        break missingId;
      }

      id = R.id.pointlayout;
      PointLayout pointlayout = rootView.findViewById(id);
      if (pointlayout == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException instead of the missing-view exception.
      return new ActivitySplashBinding((RelativeLayout) rootView, jazzyPager, pointlayout);
    }
    // getResourceName turns the id of the first failed lookup into its resource name. For example,
    // a root with jazzy_pager but no pointlayout breaks at the second check, so the message names
    // pointlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
