/*
 * Binds news_item, a row whose LinearLayout root holds an unread badge, a rounded avatar, two
 * RelativeLayouts and four TextViews. inflate produces the row and bind resolves all eight
 * children in a fixed order. The holder is built only if every lookup succeeds, otherwise bind
 * throws for the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.EduBadgeView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an EduBadgeView or a subclass in the layout, otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EduBadgeView bvUnread;

  /**
   * A RoundedImageView from the makeramen library. The layout has to use that class, or a
   * subclass, for iv_avatar.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * This field and viewAvatar have the same type and differ only by id, so swapping relativeLayout
   * and view_avatar in the layout would not fail in bind.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvThreadCreateTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewAvatar;

  private NewsItemBinding(@NonNull LinearLayout rootView, @NonNull EduBadgeView bvUnread,
      @NonNull RoundedImageView ivAvatar, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvContent, @NonNull TextView tvParent,
      @NonNull TextView tvThreadCreateTime, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewAvatar) {
    this.rootView = rootView;
    this.bvUnread = bvUnread;
    this.ivAvatar = ivAvatar;
    this.relativeLayout = relativeLayout;
    this.tvContent = tvContent;
    this.tvParent = tvParent;
    this.tvThreadCreateTime = tvThreadCreateTime;
    this.tvTitle = tvTitle;
    this.viewAvatar = viewAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a given parent only shapes the root's layout params and the caller
   * decides where the row goes. With true, addView adds it at once and parent must be non-null.
   */
  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the searched id. The order is badge, avatar,
    // relativeLayout, content, parent, time, title, view_avatar, so with several missing only the
    // first in that order is named.
    missingId: {
      id = R.id.bv_unread;
      EduBadgeView bvUnread = rootView.findViewById(id);
      if (bvUnread == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_parent;
      TextView tvParent = rootView.findViewById(id);
      if (tvParent == null) {
        break missingId;
      }

      id = R.id.tv_thread_create_time;
      TextView tvThreadCreateTime = rootView.findViewById(id);
      if (tvThreadCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      RelativeLayout viewAvatar = rootView.findViewById(id);
      if (viewAvatar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children were found, so a missing
      // child is reported even if the root type is also wrong.
      return new NewsItemBinding((LinearLayout) rootView, bvUnread, ivAvatar, relativeLayout,
          tvContent, tvParent, tvThreadCreateTime, tvTitle, viewAvatar);
    }
    // For example, if only tv_title is absent, the loop breaks with id set to R.id.tv_title and
    // the message ends with its package:id/tv_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
