/*
 * Gives typed access to the nine child views of a thread header: an image list, an avatar image
 * and seven text views, all under a LinearLayout root. bind resolves them in the order the fields
 * are declared and stops at the first ID that yields null. Callers therefore get either a fully
 * populated binding or a NullPointerException that names the missing view. The two inflate
 * overloads differ only in whether the result is placed into a parent, and both finish in bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the layout file `R.layout.thread_discuss_head_layout`.
 */
public final class ThreadDiscussHeadLayoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view the caller passed to bind, not a separate child.
   */
  private final LinearLayout rootView;

  public final RecyclerView rvImages;

  public final RoundedImageView tdhAvatar;

  public final TextView tdhContent;

  public final TextView tdhElite;

  public final TextView tdhFromCourse;

  public final TextView tdhLabel;

  public final TextView tdhNickname;

  public final TextView tdhTime;

  public final TextView tdhTitle;

  /**
   * Private, so bind is the only route to an instance, and its null checks hold for all nine
   * fields.
   */
  private ThreadDiscussHeadLayoutBinding(LinearLayout rootView, RecyclerView rvImages,
      RoundedImageView tdhAvatar, TextView tdhContent, TextView tdhElite, TextView tdhFromCourse,
      TextView tdhLabel, TextView tdhNickname, TextView tdhTime, TextView tdhTitle) {
    this.rootView = rootView;
    this.rvImages = rvImages;
    this.tdhAvatar = tdhAvatar;
    this.tdhContent = tdhContent;
    this.tdhElite = tdhElite;
    this.tdhFromCourse = tdhFromCourse;
    this.tdhLabel = tdhLabel;
    this.tdhNickname = tdhNickname;
    this.tdhTime = tdhTime;
    this.tdhTitle = tdhTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static ThreadDiscussHeadLayoutBinding inflate(
      LayoutInflater inflater) {
    // With a null parent and no attach, the header is created on its own and the caller decides
    // where to put it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static ThreadDiscussHeadLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thread_discuss_head_layout, parent, false);
    // When true, the view joins the parent only after inflation; a null parent combined with true
    // throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static ThreadDiscussHeadLayoutBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that failed. If
    // tdh_avatar is missing, rv_images was found, id ends as R.id.tdh_avatar and the later seven
    // lookups never run.
    int id;
    missingId: {
      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tdh_avatar;
      RoundedImageView tdhAvatar = rootView.findViewById(id);
      if (tdhAvatar == null) {
        break missingId;
      }

      id = R.id.tdh_content;
      TextView tdhContent = rootView.findViewById(id);
      if (tdhContent == null) {
        break missingId;
      }

      id = R.id.tdh_elite;
      TextView tdhElite = rootView.findViewById(id);
      if (tdhElite == null) {
        break missingId;
      }

      id = R.id.tdh_from_course;
      TextView tdhFromCourse = rootView.findViewById(id);
      if (tdhFromCourse == null) {
        break missingId;
      }

      id = R.id.tdh_label;
      TextView tdhLabel = rootView.findViewById(id);
      if (tdhLabel == null) {
        break missingId;
      }

      id = R.id.tdh_nickname;
      TextView tdhNickname = rootView.findViewById(id);
      if (tdhNickname == null) {
        break missingId;
      }

      id = R.id.tdh_time;
      TextView tdhTime = rootView.findViewById(id);
      if (tdhTime == null) {
        break missingId;
      }

      id = R.id.tdh_title;
      TextView tdhTitle = rootView.findViewById(id);
      if (tdhTitle == null) {
        break missingId;
      }

      return new ThreadDiscussHeadLayoutBinding((LinearLayout) rootView, rvImages, tdhAvatar,
          tdhContent, tdhElite, tdhFromCourse, tdhLabel, tdhNickname, tdhTime, tdhTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
