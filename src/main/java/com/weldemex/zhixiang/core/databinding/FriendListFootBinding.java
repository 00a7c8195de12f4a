/*
 * Wraps the friend_list_foot layout, which is a single TextView. The root and friendsCount are the
 * same object, so bind needs no ID lookup and fails only on a null root or a root that is not a
 * TextView.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class FriendListFootBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView friendsCount;

  private FriendListFootBinding(@NonNull TextView rootView, @NonNull TextView friendsCount) {
    this.rootView = rootView;
    this.friendsCount = friendsCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView only when attachToParent is true, after inflating with attach
   * set to false; parent must then be non-null.
   */
  @NonNull
  public static FriendListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListFootBinding bind(@NonNull View rootView) {
    // Without any findViewById call nothing else would reject a null root, so it is checked here,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView; this value is then stored
    // both as rootView and as friendsCount.
    TextView friendsCount = (TextView) rootView;

    return new FriendListFootBinding((TextView) rootView, friendsCount);
  }
}
