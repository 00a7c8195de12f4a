/*
 * Binds the item_study_schedule_date layout: a LinearLayout root that holds one text view. The
 * one-argument inflate delegates with no parent. The three-argument form inflates the layout
 * detached, attaches it on request and calls bind, which finds tv_date and casts the root.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;

public final class ItemStudyScheduleDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ItemStudyScheduleDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyScheduleDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyScheduleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout itself, and a parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_study_schedule_date, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyScheduleDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. By this point,
      // tv_date has already been found.
      return new ItemStudyScheduleDateBinding((LinearLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // There is a single lookup, so a missing-view failure always names tv_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
