/*
 * Holds the three required views of the sch_splash_layout layout, a TextView, a HackyViewPager and
 * a LinearLayout, under a RelativeLayout root. The inflate overloads inflate the layout and
 * delegate to bind. bind is the only creator of instances and throws NullPointerException naming
 * the first view it cannot find.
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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.HackyViewPager;

public final class SchSplashLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView enterSchBtn;

  @NonNull
  public final HackyViewPager imagesPager;

  @NonNull
  public final LinearLayout viewpagerIndexLayout;

  /**
   * Private; reached only from bind after all three lookups succeed.
   */
  private SchSplashLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView enterSchBtn,
      @NonNull HackyViewPager imagesPager, @NonNull LinearLayout viewpagerIndexLayout) {
    this.rootView = rootView;
    this.enterSchBtn = enterSchBtn;
    this.imagesPager = imagesPager;
    this.viewpagerIndexLayout = viewpagerIndexLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the parent contributes layout
    // params only.
    View root = inflater.inflate(R.layout.sch_splash_layout, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchSplashLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.enter_sch_btn;
      TextView enterSchBtn = rootView.findViewById(id);
      if (enterSchBtn == null) {
        break missingId;
      }

      id = R.id.images_pager;
      // The assignment relies on the view under this ID being a HackyViewPager. A view of a
      // different type fails here with ClassCastException rather than being reported as missing.
      HackyViewPager imagesPager = rootView.findViewById(id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.viewpager_index_layout;
      LinearLayout viewpagerIndexLayout = rootView.findViewById(id);
      if (viewpagerIndexLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new SchSplashLayoutBinding((RelativeLayout) rootView, enterSchBtn, imagesPager,
          viewpagerIndexLayout);
    }
    // id holds the ID of the failed lookup, for example R.id.images_pager when enter_sch_btn was
    // found but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
