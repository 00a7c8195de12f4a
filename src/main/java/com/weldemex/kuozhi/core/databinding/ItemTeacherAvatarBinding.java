/*
 * Binds the three views of the item_teacher_avatar layout, under a RelativeLayout root, to typed
 * fields. The inflate overloads create the layout and pass its root to bind. bind finds the
 * avatar, the name and the title by id in that order. It either returns a binding with all three
 * present or throws a NullPointerException that names the first id not found.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.circleImageView.CircularImageView;

public final class ItemTeacherAvatarBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast to RelativeLayout in bind only after all three children are
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView civTeacherAvatar;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherTitle;

  /**
   * Private, so every instance comes from bind with all children present.
   */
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
    // No parent is given, so nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_teacher_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherAvatarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was
    // absent.
    missingId: {
      id = R.id.civ_teacher_avatar;
      CircularImageView civTeacherAvatar = (CircularImageView) rootView.findViewById(id);
      if (civTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = (TextView) rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_title;
      TextView tvTeacherTitle = (TextView) rootView.findViewById(id);
      if (tvTeacherTitle == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though every
      // child was found.
      return new ItemTeacherAvatarBinding((RelativeLayout) rootView, civTeacherAvatar,
          tvTeacherName, tvTeacherTitle);
    }
    // For example, with civ_teacher_avatar present and tv_teacher_name absent, the message names
    // tv_teacher_name and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
