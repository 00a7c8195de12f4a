/*
 * Binds the activity_my_error_book_exercise_classify layout: a LinearLayout root with a
 * RecyclerView and a SmartRefreshLayout. inflate builds the views and passes the root to bind,
 * which resolves recyclerView and then smartRefreshLayout. bind throws when either is absent, so
 * the binding only exists when both views are found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyErrorBookExerciseClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and its ID share the name recyclerView, as in the certificate and search bindings.
   * Each binding searches only its own root, so the shared name does not clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityMyErrorBookExerciseClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyErrorBookExerciseClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyErrorBookExerciseClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params matching it, and adding the view is done
    // by the branch below.
    View root = inflater.inflate(R.layout.activity_my_error_book_exercise_classify, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent, because it only runs when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyErrorBookExerciseClassifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      // The order matters for error reporting. A layout lacking both views reports recyclerView,
      // and smartRefreshLayout is reported only after recyclerView has been added.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityMyErrorBookExerciseClassifyBinding((LinearLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // When this runs, id is one of the two IDs above, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
