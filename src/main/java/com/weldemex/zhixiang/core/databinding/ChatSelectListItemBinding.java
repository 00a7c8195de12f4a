/*
 * Gives typed access to a list item layout whose LinearLayout root holds a RoundedImageView avatar
 * and a name TextView. bind resolves both children by id, avatar first. It returns a binding only
 * when both exist; otherwise it throws naming the first one that is missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChatSelectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView chatSelectAvatar;

  @NonNull
  public final TextView chatSelectName;

  private ChatSelectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView chatSelectAvatar, @NonNull TextView chatSelectName) {
    this.rootView = rootView;
    this.chatSelectAvatar = chatSelectAvatar;
    this.chatSelectName = chatSelectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's XML layout params are not applied to any container;
    // use the three-argument overload with the real parent and false to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSelectListItemBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_select_avatar;
      // If the view with this id is not a RoundedImageView, the assignment fails with
      // ClassCastException instead of reaching the null check.
      RoundedImageView chatSelectAvatar = rootView.findViewById(id);
      if (chatSelectAvatar == null) {
        break missingId;
      }

      id = R.id.chat_select_name;
      TextView chatSelectName = rootView.findViewById(id);
      if (chatSelectName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type fails with ClassCastException
      // before a binding is built.
      return new ChatSelectListItemBinding((LinearLayout) rootView, chatSelectAvatar,
          chatSelectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
