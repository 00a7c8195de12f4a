/*
 * Turns the item_new_message_list_receive_text_layout layout into an object with typed references
 * to one received-message row. The row holds an avatar image, a frame container, four text views,
 * a MessageStatusView and an ImageView under a RelativeLayout root. The inflate overloads build
 * the tree and pass it to bind, which looks up eight ids in a fixed order. The private constructor
 * runs only after all eight lookups return non-null, so every public field of a binding is set.
 * getRoot returns the RelativeLayout that callers place in a list.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.imserver.ui.view.MessageStatusView;
import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemNewMessageListReceiveTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView tvAvatar;

  @NonNull
  public final FrameLayout tvContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MessageStatusView tvErrorStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSendContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView tvUnreadView;

  private ItemNewMessageListReceiveTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView tvAvatar, @NonNull FrameLayout tvContainer,
      @NonNull TextView tvContent, @NonNull MessageStatusView tvErrorStatus,
      @NonNull TextView tvNickname, @NonNull TextView tvSendContent, @NonNull TextView tvTime,
      @NonNull ImageView tvUnreadView) {
    this.rootView = rootView;
    this.tvAvatar = tvAvatar;
    this.tvContainer = tvContainer;
    this.tvContent = tvContent;
    this.tvErrorStatus = tvErrorStatus;
    this.tvNickname = tvNickname;
    this.tvSendContent = tvSendContent;
    this.tvTime = tvTime;
    this.tvUnreadView = tvUnreadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMessageListReceiveTextLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout parameters come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMessageListReceiveTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops inflate from returning the parent; when attachToParent is true, the
    // root is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_new_message_list_receive_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMessageListReceiveTextLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order of checks decides which id is reported. If tv_nickname and tv_time are both
    // missing, the avatar, container, content and error-status lookups pass, tv_nickname breaks
    // out, and tv_time is never checked.
    missingId: {
      id = R.id.tv_avatar;
      RoundedImageView tvAvatar = rootView.findViewById(id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_container;
      FrameLayout tvContainer = rootView.findViewById(id);
      if (tvContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error_status;
      MessageStatusView tvErrorStatus = rootView.findViewById(id);
      if (tvErrorStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send_content;
      TextView tvSendContent = rootView.findViewById(id);
      if (tvSendContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unread_view;
      ImageView tvUnreadView = rootView.findViewById(id);
      if (tvUnreadView == null) {
        break missingId;
      }

      // Reached only after all eight lookups have found their views; the cast requires the
      // layout's top element to be a RelativeLayout and throws ClassCastException otherwise.
      return new ItemNewMessageListReceiveTextLayoutBinding((RelativeLayout) rootView, tvAvatar,
          tvContainer, tvContent, tvErrorStatus, tvNickname, tvSendContent, tvTime, tvUnreadView);
    }
    // getResourceName maps the id stored at the failed step to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
