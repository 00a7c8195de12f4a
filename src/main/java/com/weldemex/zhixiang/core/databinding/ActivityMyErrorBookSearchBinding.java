/*
 * Binds the activity_my_error_book_search layout: a LinearLayout root with a LinearLayout, a
 * RecyclerView, a TextView and an AppCompatEditText. Callers get an instance through inflate or
 * bind. bind resolves the four children in field order, stops at the first missing one, and
 * reports it in a NullPointerException. The fields are final and set once by the private
 * constructor.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityMyErrorBookSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  /**
   * The view under R.id.tvSearchHint is typed as AppCompatEditText, so callers get the
   * editable-text API through this field.
   */
  @NonNull
  public final AppCompatEditText tvSearchHint;

  private ActivityMyErrorBookSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull AppCompatEditText tvSearchHint) {
    this.rootView = rootView;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyErrorBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyErrorBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params, while the decision to attach is
    // made on the next line.
    View root = inflater.inflate(R.layout.activity_my_error_book_search, parent, false);
    if (attachToParent) {
      // A non-null parent is needed here, because this runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyErrorBookSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      // llSearch is checked first. If llSearch and recyclerView are present but tvCancel is
      // missing, the method breaks out with id set to tvCancel, and tvSearchHint is never looked
      // up.
      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      // If the view with this ID is a plain TextView and not an AppCompatEditText, this assignment
      // throws a ClassCastException instead of taking the missing-view path.
      AppCompatEditText tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityMyErrorBookSearchBinding((LinearLayout) rootView, llSearch, recyclerView,
          tvCancel, tvSearchHint);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
