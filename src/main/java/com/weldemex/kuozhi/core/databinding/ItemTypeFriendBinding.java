/*
 * Binds the item_type_friend layout, whose root is a LinearLayout, to five typed fields: two text
 * views, a plain View, a CircularImageView and a LinearLayout. Both inflate overloads produce the
 * tree and call bind. bind finds each child by ID and constructs the object only when all five
 * exist.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.circleImageView.CircularImageView;

public final class ItemTypeFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  /**
   * Typed as plain View, so a view of any class under divider_line satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final CircularImageView friendAvatar;

  @NonNull
  public final LinearLayout friendItem;

  @NonNull
  public final TextView friendName;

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
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachment is off; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_type_friend, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order catalog, divider_line, friend_avatar, friend_item, friend_name, and
    // the first null ends the block. So for a tree lacking friend_avatar, the error names
    // friend_avatar and the last two IDs are never searched.
    missingId: {
      id = R.id.catalog;
      TextView catalog = rootView.findViewById(id);
      if (catalog == null) {
        break missingId;
      }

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

      // Here the root must be a LinearLayout, unlike the thread item bindings; any other type
      // throws ClassCastException.
      return new ItemTypeFriendBinding((LinearLayout) rootView, catalog, dividerLine, friendAvatar,
          friendItem, friendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
