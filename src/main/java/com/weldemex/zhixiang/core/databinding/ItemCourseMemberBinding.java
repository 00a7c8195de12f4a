/*
 * Binds the item_course_member layout, a LinearLayout root with a CircularImageView and a
 * TextView, to typed fields. The inflate methods create the tree and pass it to bind, which finds
 * both children by ID and then calls the private constructor. When either child is absent, bind
 * throws NullPointerException with the resource name of the first one missing.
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

public final class ItemCourseMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView avatarCourseMember;

  @NonNull
  public final TextView tvMemberName;

  private ItemCourseMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView avatarCourseMember, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.avatarCourseMember = avatarCourseMember;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the later addView attaches the root when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseMemberBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_course_member;
      // A view with this ID that is not a CircularImageView causes ClassCastException rather than
      // the missing-view error.
      CircularImageView avatarCourseMember = (CircularImageView) rootView.findViewById(id);
      if (avatarCourseMember == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = (TextView) rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Both children exist here; the root must still be a LinearLayout, or this cast throws.
      return new ItemCourseMemberBinding((LinearLayout) rootView, avatarCourseMember, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
