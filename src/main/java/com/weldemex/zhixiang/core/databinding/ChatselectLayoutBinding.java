/*
 * Wraps the chatselect_layout tree, a LinearLayout root holding a ListView and a TextView, in a
 * binding whose fields are set once. bind looks up the list and then the text view. It returns the
 * binding when both are present and otherwise throws with the resource name of the missing id.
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

public final class ChatselectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView chatSelectList;

  @NonNull
  public final TextView selectFriendBtn;

  private ChatselectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView chatSelectList, @NonNull TextView selectFriendBtn) {
    this.rootView = rootView;
    this.chatSelectList = chatSelectList;
    this.selectFriendBtn = selectFriendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatselectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatselectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the inflater never adds the view
    // itself; the flag below decides that, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.chatselect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatselectLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_select_list;
      ListView chatSelectList = rootView.findViewById(id);
      if (chatSelectList == null) {
        break missingId;
      }

      id = R.id.select_friend_btn;
      TextView selectFriendBtn = rootView.findViewById(id);
      if (selectFriendBtn == null) {
        break missingId;
      }

      return new ChatselectLayoutBinding((LinearLayout) rootView, chatSelectList, selectFriendBtn);
    }
    // getResourceName turns the stored numeric id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
