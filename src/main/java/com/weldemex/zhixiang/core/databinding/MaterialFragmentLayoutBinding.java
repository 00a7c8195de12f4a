/*
 * Binds material_fragment_layout: a RelativeLayout root with a RelativeLayout and a HackyViewPager
 * inside it. inflate produces the view and bind resolves both children by id. bind returns the
 * holder, or throws for the first id that is not found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.HackyViewPager;

public final class MaterialFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found with findViewById, which also checks the root itself. So if the root carries
   * question_layout, this field is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final HackyViewPager questionPager;

  private MaterialFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout questionLayout, @NonNull HackyViewPager questionPager) {
    this.rootView = rootView;
    this.questionLayout = questionLayout;
    this.questionPager = questionPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false. Attaching, when asked for, goes through addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.material_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.question_layout;
      RelativeLayout questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_pager;
      // The view under question_pager must be a HackyViewPager or a subclass, or this assignment
      // throws ClassCastException.
      HackyViewPager questionPager = rootView.findViewById(id);
      if (questionPager == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after both lookups succeed.
      return new MaterialFragmentLayoutBinding((RelativeLayout) rootView, questionLayout,
          questionPager);
    }
    // id holds whichever lookup failed, so the message names question_layout or question_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
