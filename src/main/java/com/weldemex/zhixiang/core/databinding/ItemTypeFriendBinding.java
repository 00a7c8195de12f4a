/*
 * Binds the item_type_friend layout, a LinearLayout root with five required children, to typed
 * final fields. inflate creates the tree from the layout and passes it to bind. bind can also wrap
 * a tree inflated elsewhere. Children are found by id in a fixed order, and the first missing one
 * raises an exception, so a returned binding has all five fields set.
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

public final class ItemTypeFriendBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts the root to LinearLayout, so a different top element
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final CircularImageView friendAvatar;

  @NonNull
  public final LinearLayout friendItem;

  @NonNull
  public final TextView friendName;

  /**
   * Private, so the only path to an instance runs through bind and its checks.
   */
  private ItemTypeFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull View dividerLine, @NonNull CircularImageView friendAvatar,
      @NonNull LinearLayout friendItem, @NonNull TextView friendName) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.dividerLine = dividerLine;
    this.friendAvatar = friendAvatar;
    this.friendItem = friendItem;
    this.friendName = friendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view, while parent still determines
    // its layout params.
    View root = inflater.inflate(R.layout.item_type_friend, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeFriendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id tracks the lookup in progress, so after a break it identifies the missing child.
    missingId: {
      id = R.id.catalog;
      TextView catalog = rootView.findViewById(id);
      if (catalog == null) {
        break missingId;
      }

      // dividerLine is typed as plain View, so a view of any class with this id passes. The other
      // lookups throw ClassCastException if the class differs from the declared field type.
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.friend_avatar;
      CircularImageView friendAvatar = rootView.findViewById(id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friend_item;
      LinearLayout friendItem = rootView.findViewById(id);
      if (friendItem == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = rootView.findViewById(id);
      if (friendName == null) {
        break missingId;
      }

      // friendItem is a separate LinearLayout found inside the tree and is not the root passed in
      // here.
      return new ItemTypeFriendBinding((LinearLayout) rootView, catalog, dividerLine, friendAvatar,
          friendItem, friendName);
    }
    // Example: when friend_avatar is absent, catalog and divider_line pass, the third check
    // breaks, and the message ends with ":id/friend_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
