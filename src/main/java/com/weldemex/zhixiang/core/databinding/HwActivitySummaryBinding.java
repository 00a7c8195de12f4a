/*
 * Binds the hw_activity_summary layout, a LinearLayout root holding one required fl_content frame;
 * inflate builds the tree, and bind looks the frame up and stores both references.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * A view binding class for the layout 'hw_activity_summary'
 */
public final class HwActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private HwActivitySummaryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so root is always this layout's own top
    // view; attaching, when asked for, follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hw_activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivitySummaryBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the throw sits inside the null check, and id
    // is kept in a variable only so the message can resolve its name.
    int id = R.id.fl_content;
    FrameLayout flContent = rootView.findViewById(id);
    if (flContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HwActivitySummaryBinding((LinearLayout) rootView, flContent);
  }
}
