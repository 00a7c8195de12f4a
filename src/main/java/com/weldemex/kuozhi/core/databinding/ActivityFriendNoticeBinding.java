/*
 * Binds the friend notice layout: a LinearLayout root with a TextView named empty and a ListView
 * named friendNewsList. bind checks empty first and friend_news_list second, stopping at the first
 * one not found, and both inflate overloads end in bind.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityFriendNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView friendNewsList;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ActivityFriendNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull ListView friendNewsList) {
    this.rootView = rootView;
    this.empty = empty;
    this.friendNewsList = friendNewsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the exception below reports the view that was
    // missing; if empty is absent, friend_news_list is never searched.
    missingId: {
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.friend_news_list;
      ListView friendNewsList = rootView.findViewById(id);
      if (friendNewsList == null) {
        break missingId;
      }

      return new ActivityFriendNoticeBinding((LinearLayout) rootView, empty, friendNewsList);
    }
    // For example, a layout without the list produces a message ending in ":id/friend_news_list",
    // because getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
