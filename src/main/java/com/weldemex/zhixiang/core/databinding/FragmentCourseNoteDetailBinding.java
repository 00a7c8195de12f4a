/*
 * Binds the note-detail layout to typed fields. The layout is a LinearLayout root with ten
 * required children: a ConstraintLayout, a FrameLayout, two image views, five TextViews and an
 * ESWebView. Both inflate overloads route into bind, which checks the ids in field order from
 * clContent to webView and throws on the first one missing. The constructor therefore only ever
 * receives non-null views, and instances hold nothing beyond those references.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.webview.widget.ESWebView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 笔记详情
 *
 */
public final class FragmentCourseNoteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as RoundedImageView. bind assigns findViewById's generic result to this type, so a
   * view of another class under ivHead throws ClassCastException at that assignment rather than
   * the missing-view error.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ESWebView webView;

  /**
   * Private, and reached only from bind after all ten lookups have succeeded. It stores the
   * references without further checks.
   */
  private FragmentCourseNoteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvName, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvPraise, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ESWebView webView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPraise = tvPraise;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that bind receives the layout root and not the parent.
    // When attaching is requested, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_course_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseNoteDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A break from any check below skips the constructor and leaves id set to the lookup that
    // failed, for the message after the block.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHead;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = rootView.findViewById(id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvPraise;
      TextView tvPraise = rootView.findViewById(id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Worked case: if webView is the only id absent, the nine views before it are found and
      // discarded, id equals R.id.webView at the break, and the message names that resource.
      id = R.id.webView;
      ESWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has passed. A root of another type
      // fails with ClassCastException instead of the missing-view error.
      return new FragmentCourseNoteDetailBinding((LinearLayout) rootView, clContent, flTitle,
          ivBack, ivHead, tvName, tvNoteTitle, tvPraise, tvTime, tvTitle, webView);
    }
    // getResourceName yields the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException itself if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
