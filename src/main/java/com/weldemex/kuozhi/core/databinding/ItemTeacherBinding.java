/*
 * Binds the four views of the item_teacher layout, under a LinearLayout root, to typed fields. The
 * inflate overloads create the layout and pass its root to bind. bind looks up the avatar,
 * divider, name and title by id in that order and casts each one. It returns a binding only if all
 * four exist; otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ItemTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView civTeacherAvatar;

  /**
   * Held as a plain View, so bind does no cast and any view class with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherTitle;

  /**
   * Private; bind builds instances only after checking every child for null.
   */
  private ItemTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView civTeacherAvatar, @NonNull View divider,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTeacherTitle) {
    this.rootView = rootView;
    this.civTeacherAvatar = civTeacherAvatar;
    this.divider = divider;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherTitle = tvTeacherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.civ_teacher_avatar;
      CircularImageView civTeacherAvatar = (CircularImageView) rootView.findViewById(id);
      if (civTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast, matching the field's plain View type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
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

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException after all four lookups succeed.
      return new ItemTeacherBinding((LinearLayout) rootView, civTeacherAvatar, divider,
          tvTeacherName, tvTeacherTitle);
    }
    // id still holds the failed lookup. For example, if the avatar is found but divider is not,
    // the message names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
