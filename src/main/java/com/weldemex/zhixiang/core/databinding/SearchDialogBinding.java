/*
 * Looks up five required views of the search_dialog layout, an EditText, a ListView, a FrameLayout
 * and two TextViews, and exposes them as public final fields under a LinearLayout root. Both
 * inflate overloads inflate the layout and hand its root to bind. bind alone constructs instances
 * and throws on the first view it cannot find. Choosing which views are visible is left to
 * callers.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class SearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelSearchBtn;

  @NonNull
  public final EditText searchDialogFrame;

  @NonNull
  public final TextView searchFriendEmpty;

  @NonNull
  public final ListView searchFriendList;

  @NonNull
  public final FrameLayout searchFriendLoading;

  /**
   * Private; bind calls it only after all five views were found.
   */
  private SearchDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelSearchBtn,
      @NonNull EditText searchDialogFrame, @NonNull TextView searchFriendEmpty,
      @NonNull ListView searchFriendList, @NonNull FrameLayout searchFriendLoading) {
    this.rootView = rootView;
    this.cancelSearchBtn = cancelSearchBtn;
    this.searchDialogFrame = searchDialogFrame;
    this.searchFriendEmpty = searchFriendEmpty;
    this.searchFriendList = searchFriendList;
    this.searchFriendLoading = searchFriendLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a given parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cancel_search_btn;
      TextView cancelSearchBtn = rootView.findViewById(id);
      if (cancelSearchBtn == null) {
        break missingId;
      }

      id = R.id.search_dialog_frame;
      // With EditText as the assignment target, a view of another type under this ID throws
      // ClassCastException here instead of counting as missing.
      EditText searchDialogFrame = rootView.findViewById(id);
      if (searchDialogFrame == null) {
        break missingId;
      }

      id = R.id.search_friend_empty;
      TextView searchFriendEmpty = rootView.findViewById(id);
      if (searchFriendEmpty == null) {
        break missingId;
      }

      id = R.id.search_friend_list;
      // The same applies to ListView: a found view of the wrong type is not reported as missing
      // but throws ClassCastException.
      ListView searchFriendList = rootView.findViewById(id);
      if (searchFriendList == null) {
        break missingId;
      }

      id = R.id.search_friend_loading;
      FrameLayout searchFriendLoading = rootView.findViewById(id);
      if (searchFriendLoading == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new SearchDialogBinding((LinearLayout) rootView, cancelSearchBtn, searchDialogFrame,
          searchFriendEmpty, searchFriendList, searchFriendLoading);
    }
    // The failing ID is converted to its full resource name for the message. For example, it is
    // R.id.search_friend_list when the three earlier lookups succeed and that one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
