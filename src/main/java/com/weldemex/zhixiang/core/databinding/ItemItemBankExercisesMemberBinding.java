/*
 * Binds the item_item_bank_exercises_member layout, a LinearLayout root with a CircularImageView
 * avatar and a user-name TextView. The inflate overloads create the tree and call bind, which
 * finds the avatar and then the name by id and throws naming the first absent one, so a returned
 * holder always has both views.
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

/**
 * Generated class from view binding for layout <code>item_item_bank_exercises_member</code>
 */
public final class ItemItemBankExercisesMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  private ItemItemBankExercisesMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivAvatar, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemBankExercisesMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemBankExercisesMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView that follows does so only when attachToParent is
    // true, and fails on a null parent.
    View root = inflater.inflate(R.layout.item_item_bank_exercises_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemBankExercisesMemberBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks from this block to the exception. Example: avatar found but
    // tv_user_name missing leaves id at R.id.tv_user_name, so that name appears in the message.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches the root and its descendants; a view under iv_avatar that is not a
      // CircularImageView throws ClassCastException.
      CircularImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type throws here.
      return new ItemItemBankExercisesMemberBinding((LinearLayout) rootView, ivAvatar, tvUserName);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
