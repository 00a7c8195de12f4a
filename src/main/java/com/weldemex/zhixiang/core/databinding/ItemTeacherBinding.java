/*
 * Binds the item_teacher layout: a LinearLayout top view plus four required children, namely an
 * avatar, a divider and two TextViews. Both inflate forms end in bind. bind resolves the children
 * by id in order and throws a NullPointerException with the name of the first missing id. Only
 * after every lookup succeeds does it build the instance through the private constructor.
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

public final class ItemTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView civTeacherAvatar;

  /**
   * Typed as plain View, so a view of any class at the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherTitle;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here builds LayoutParams; attaching stays false so that the returned view is
    // the new row and not the parent.
    View root = inflater.inflate(R.layout.item_teacher, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; bind also accepts a view tree that was inflated elsewhere,
   * provided it holds every id below.
   */
  @NonNull
  public static ItemTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run avatar, divider, name, title; if the divider and the title were both
    // missing, the error would report divider.
    missingId: {
      id = R.id.civ_teacher_avatar;
      CircularImageView civTeacherAvatar = rootView.findViewById(id);
      if (civTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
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

      return new ItemTeacherBinding((LinearLayout) rootView, civTeacherAvatar, divider,
          tvTeacherName, tvTeacherTitle);
    }
    // getResourceName turns the stored id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
