/*
 * Binds the avatar and six text views of activity_thread_dicuss_head_layout under a LinearLayout
 * root. The class is used on its own through inflate or bind. ActivityThreadDiscussLayoutBinding
 * also calls bind on the view included at td_head_layout, so the same checks apply to that nested
 * subtree. A missing id anywhere in the set raises a NullPointerException naming it, and no
 * binding is returned.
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

public final class ActivityThreadDicussHeadLayoutBinding implements ViewBinding {
  /**
   * When bound through ActivityThreadDiscussLayoutBinding, this is the included view found at
   * td_head_layout, so that view must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView tdhAvatar;

  @NonNull
  public final TextView tdhContent;

  @NonNull
  public final TextView tdhFromCourse;

  @NonNull
  public final TextView tdhLabel;

  @NonNull
  public final TextView tdhNickname;

  @NonNull
  public final TextView tdhTime;

  @NonNull
  public final TextView tdhTitle;

  private ActivityThreadDicussHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView tdhAvatar, @NonNull TextView tdhContent,
      @NonNull TextView tdhFromCourse, @NonNull TextView tdhLabel, @NonNull TextView tdhNickname,
      @NonNull TextView tdhTime, @NonNull TextView tdhTitle) {
    this.rootView = rootView;
    this.tdhAvatar = tdhAvatar;
    this.tdhContent = tdhContent;
    this.tdhFromCourse = tdhFromCourse;
    this.tdhLabel = tdhLabel;
    this.tdhNickname = tdhNickname;
    this.tdhTime = tdhTime;
    this.tdhTitle = tdhTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadDicussHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadDicussHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next lines. The parent, if any, only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_thread_dicuss_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the given view and its descendants. When called on the included subtree,
   * any tdh_* id placed outside that subtree counts as missing.
   */
  @NonNull
  public static ActivityThreadDicussHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With tdh_avatar present but tdh_label and tdh_time absent, id holds tdh_label at the
      // break, so only that name is reported.
      id = R.id.tdh_avatar;
      RoundedImageView tdhAvatar = (RoundedImageView) rootView.findViewById(id);
      if (tdhAvatar == null) {
        break missingId;
      }

      id = R.id.tdh_content;
      TextView tdhContent = (TextView) rootView.findViewById(id);
      if (tdhContent == null) {
        break missingId;
      }

      id = R.id.tdh_from_course;
      TextView tdhFromCourse = (TextView) rootView.findViewById(id);
      if (tdhFromCourse == null) {
        break missingId;
      }

      id = R.id.tdh_label;
      TextView tdhLabel = (TextView) rootView.findViewById(id);
      if (tdhLabel == null) {
        break missingId;
      }

      id = R.id.tdh_nickname;
      TextView tdhNickname = (TextView) rootView.findViewById(id);
      if (tdhNickname == null) {
        break missingId;
      }

      id = R.id.tdh_time;
      TextView tdhTime = (TextView) rootView.findViewById(id);
      if (tdhTime == null) {
        break missingId;
      }

      id = R.id.tdh_title;
      TextView tdhTitle = (TextView) rootView.findViewById(id);
      if (tdhTitle == null) {
        break missingId;
      }

      return new ActivityThreadDicussHeadLayoutBinding((LinearLayout) rootView, tdhAvatar,
          tdhContent, tdhFromCourse, tdhLabel, tdhNickname, tdhTime, tdhTitle);
    }
    // Reached only through a break; the thrown message carries the full resource name of the first
    // absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
