/*
 * Binds the item_vip_course layout: a LinearLayout root, also exposed as llItemVipRoot, with a
 * cover image and TextViews for title, subtitle and a VIP-free label. inflate creates the tree and
 * passes it to bind. bind looks up four child ids and casts the root, then constructs the binding
 * only if every lookup succeeds. Otherwise it throws a NullPointerException naming the first id
 * not found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemVipCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout llItemVipRoot;

  @NonNull
  public final TextView tvIsVipFree;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemVipCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llItemVipRoot, @NonNull TextView tvIsVipFree,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llItemVipRoot = llItemVipRoot;
    this.tvIsVipFree = tvIsVipFree;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps only the layout params its own attributes give.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout-param creation; the addView below attaches it on request and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run iv_cover, tv_is_vip_free, tv_subtitle, tv_title, with the root cast placed
    // between the first and second.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Because this cast comes after the iv_cover check, a missing cover is reported by id even
      // if the root is not a LinearLayout. A wrong root type with the cover present throws
      // ClassCastException here instead.
      LinearLayout llItemVipRoot = (LinearLayout) rootView;

      id = R.id.tv_is_vip_free;
      TextView tvIsVipFree = rootView.findViewById(id);
      if (tvIsVipFree == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVipCourseBinding((LinearLayout) rootView, ivCover, llItemVipRoot,
          tvIsVipFree, tvSubtitle, tvTitle);
    }
    // Reached only via break, so id names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
