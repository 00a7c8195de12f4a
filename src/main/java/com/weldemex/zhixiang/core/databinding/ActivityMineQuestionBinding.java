/*
 * Wraps the activity_mine_question layout in a holder with typed fields, whose root is a
 * LinearLayout and whose only child reference is a SegmentTabLayout. Both inflate overloads end in
 * bind, so every instance has passed the same ID check before a caller can touch tabLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.flyco.tablayout.SegmentTabLayout;

public final class ActivityMineQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentTabLayout tabLayout;

  private ActivityMineQuestionBinding(@NonNull LinearLayout rootView,
                                      @NonNull SegmentTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is passed so the inflater can build the root's layout params from it, while
    // attachToRoot is forced to false so that adding the view stays under this method's control.
    View root_ = inflater.inflate(R.layout.activity_mine_question, root, false);
    // If attachToRoot is true, root must not be null, because addView is called on it directly.
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static ActivityMineQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // findViewById returns whatever view carries this ID, cast to the declared type, so the
      // layout's tabLayout must really be a SegmentTabLayout or the assignment throws a
      // ClassCastException.
      SegmentTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityMineQuestionBinding((LinearLayout) rootView, tabLayout);
    }
    // id still holds the failed lookup, so getResourceName turns it into a readable name ending in
    // id/tabLayout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
