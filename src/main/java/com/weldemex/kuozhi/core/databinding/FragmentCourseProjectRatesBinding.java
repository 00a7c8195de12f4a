/*
 * Holds typed references to the views of the fragment_course_project_rates layout: an
 * ESPullAndLoadRecyclerView, a StatusView and a TextView under a RelativeLayout root. Both inflate
 * overloads end in bind, which looks each child up by id once and stores it in a final field, so
 * callers read fields instead of repeating findViewById. getRoot hands back the root, for example
 * as a fragment's content view.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.StatusView;
import com.weldemex.kuozhi.core.ui.widget.recycler.esrecycler.ESPullAndLoadRecyclerView;

public final class FragmentCourseProjectRatesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESPullAndLoadRecyclerView rvRates;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentCourseProjectRatesBinding(@NonNull RelativeLayout rootView,
      @NonNull ESPullAndLoadRecyclerView rvRates, @NonNull StatusView statusView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvRates = rvRates;
    this.statusView = statusView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseProjectRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseProjectRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply the root's layout params; attaching happens below
    // by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_project_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseProjectRatesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.rv_rates;
      ESPullAndLoadRecyclerView rvRates = rootView.findViewById(id);
      if (rvRates == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // RelativeLayout, and any other root type throws ClassCastException here.
      return new FragmentCourseProjectRatesBinding((RelativeLayout) rootView, rvRates, statusView,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
