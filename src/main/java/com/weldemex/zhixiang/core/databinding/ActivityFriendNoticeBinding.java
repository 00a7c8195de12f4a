/*
 * Provides typed access to the activity_friend_notice layout, a LinearLayout root with a TextView
 * field named empty and a ListView field named friendNewsList. Both inflate overloads end in bind,
 * which looks up empty first, then friend_news_list, and throws a NullPointerException naming the
 * first one missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityFriendNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the module's own R.id.empty, which is imported with its R class, not from
   * android.R.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView friendNewsList;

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
    // attachToRoot is false so the layout root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_friend_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // Reached only if empty was found, so when both ids are absent the error names empty.
      id = R.id.friend_news_list;
      ListView friendNewsList = rootView.findViewById(id);
      if (friendNewsList == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a LinearLayout.
      return new ActivityFriendNoticeBinding((LinearLayout) rootView, empty, friendNewsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
