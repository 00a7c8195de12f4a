/*
 * Gives typed, non-null access to the three children of the item_type_friend_head layout:
 * discussionGroup, discussionGroupIcon and searchFriendBtn. Both inflate overloads create the tree
 * from the layout and pass it to bind. bind finds each child by id in turn and throws for the
 * first one absent. A binding therefore exists only for a complete tree, and its final fields keep
 * those views for its whole life.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;

public final class ItemTypeFriendHeadBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout must have a LinearLayout at the
   * top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout discussionGroup;

  @NonNull
  public final CircularImageView discussionGroupIcon;

  @NonNull
  public final TextView searchFriendBtn;

  private ItemTypeFriendHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discussionGroup, @NonNull CircularImageView discussionGroupIcon,
      @NonNull TextView searchFriendBtn) {
    this.rootView = rootView;
    this.discussionGroup = discussionGroup;
    this.discussionGroupIcon = discussionGroupIcon;
    this.searchFriendBtn = searchFriendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeFriendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeFriendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates relative to parent for layout params but never attaches here, because attachToRoot
    // is false.
    View root = inflater.inflate(R.layout.item_type_friend_head, parent, false);
    // Attaching uses addView on parent, so true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeFriendHeadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The three lookups run in declaration order, and a missing discussion_group is reported even
    // if the later ids are missing too.
    missingId: {
      id = R.id.discussion_group;
      LinearLayout discussionGroup = rootView.findViewById(id);
      if (discussionGroup == null) {
        break missingId;
      }

      id = R.id.discussion_group_icon;
      CircularImageView discussionGroupIcon = rootView.findViewById(id);
      if (discussionGroupIcon == null) {
        break missingId;
      }

      id = R.id.search_friend_btn;
      TextView searchFriendBtn = rootView.findViewById(id);
      if (searchFriendBtn == null) {
        break missingId;
      }

      // All three checks passed, so the constructor receives only non-null views.
      return new ItemTypeFriendHeadBinding((LinearLayout) rootView, discussionGroup,
          discussionGroupIcon, searchFriendBtn);
    }
    // Converts the failing id into its full resource name, e.g. one ending in
    // ":id/search_friend_btn", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
