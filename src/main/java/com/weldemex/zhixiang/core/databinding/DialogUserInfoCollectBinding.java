/*
 * Binds the dialog_user_info_collect layout, a RelativeLayout root with eight required children:
 * frame and linear containers, a close ImageView, a RecyclerView, two TextView and an
 * ESConfirmButton. The inflate overloads create the tree and defer to bind. Bind looks each id up
 * in order and either builds the binding or throws, naming the first missing id. The resource ids
 * here are camelCase, unlike the snake_case ids in the other bindings.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class DialogUserInfoCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ESConfirmButton tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument was checked non-null by bind before this private constructor runs.
   */
  private DialogUserInfoCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTop, @NonNull ImageView ivClose, @NonNull LinearLayout llBottomMenu,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvContent, @NonNull TextView tvSkip,
      @NonNull ESConfirmButton tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivClose = ivClose;
    this.llBottomMenu = llBottomMenu;
    this.llContent = llContent;
    this.rvContent = rvContent;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; the false flag keeps the new root as
    // the result, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_user_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoCollectBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, so the error can name it.
    int id;
    missingId: {
      // Because the ids are camelCase, a failure message ends in a name such as id/flTop rather
      // than a snake_case form.
      id = R.id.flTop;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = rootView.findViewById(id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      // Only the view reference is captured; an adapter or layout manager for it is not set up in
      // this binding.
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ESConfirmButton tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only when the layout's top element is a RelativeLayout.
      return new DialogUserInfoCollectBinding((RelativeLayout) rootView, flTop, ivClose,
          llBottomMenu, llContent, rvContent, tvSkip, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
