/*
 * Holds direct references to the grid view and label inside an inflated card layout whose root is
 * a LinearLayout. Both inflate methods end in bind, which looks up each child once in a fixed
 * order and throws as soon as one is absent, so every instance carries non-null views. Instances
 * keep no state beyond these references.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.WeldeMexGridView;

/**
 * A view binding class for the layout file `R.layout.testpaper_card_layout`.
 */
public final class TestpaperCardLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WeldeMexGridView testpaperCardGridview;

  public final TextView testpaperCardLabel;

  private TestpaperCardLayoutBinding(LinearLayout rootView, WeldeMexGridView testpaperCardGridview,
      TextView testpaperCardLabel) {
    this.rootView = rootView;
    this.testpaperCardGridview = testpaperCardGridview;
    this.testpaperCardLabel = testpaperCardLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static TestpaperCardLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static TestpaperCardLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the card root as the returned View instead of the
    // parent. Attaching is done by hand, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.testpaper_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static TestpaperCardLayoutBinding bind(View rootView) {
    // Reassigned before each lookup, so after a break it names the first view not found; with the
    // grid present but the label absent it ends as R.id.testpaper_card_label.
    int id;
    missingId: {
      id = R.id.testpaper_card_gridview;
      WeldeMexGridView testpaperCardGridview = rootView.findViewById(id);
      if (testpaperCardGridview == null) {
        break missingId;
      }

      id = R.id.testpaper_card_label;
      TextView testpaperCardLabel = rootView.findViewById(id);
      if (testpaperCardLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even when both
      // children were found.
      return new TestpaperCardLayoutBinding((LinearLayout) rootView, testpaperCardGridview,
          testpaperCardLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
