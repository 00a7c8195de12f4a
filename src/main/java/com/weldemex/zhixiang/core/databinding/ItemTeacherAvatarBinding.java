/*
 * Gives typed access to the item_teacher_avatar layout: a RelativeLayout top view holding a
 * CircularImageView and two TextViews. inflate builds the tree and hands it to bind. bind looks
 * the three children up by id in a fixed order and throws a NullPointerException naming the first
 * absent id. Otherwise it passes all three children to the private constructor, so a returned
 * binding has no null fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;

public final class ItemTeacherAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView civTeacherAvatar;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherTitle;

  private ItemTeacherAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView civTeacherAvatar, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTeacherTitle) {
    this.rootView = rootView;
    this.civTeacherAvatar = civTeacherAvatar;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherTitle = tvTeacherTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to addView below, so inflate
    // returns the new row, which is what bind needs.
    View root = inflater.inflate(R.layout.item_teacher_avatar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all three ids; any other top-level class fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static ItemTeacherAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If civ_teacher_avatar is found but tv_teacher_name is not, id is left holding
    // tv_teacher_name, and the exception below reports that name.
    missingId: {
      id = R.id.civ_teacher_avatar;
      CircularImageView civTeacherAvatar = rootView.findViewById(id);
      if (civTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_title;
      TextView tvTeacherTitle = rootView.findViewById(id);
      if (tvTeacherTitle == null) {
        break missingId;
      }

      return new ItemTeacherAvatarBinding((RelativeLayout) rootView, civTeacherAvatar,
          tvTeacherName, tvTeacherTitle);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
