/*
 * Wraps the dialog_school_fraud layout: a RelativeLayout root with two ImageViews, a
 * RelativeLayout, a BLTextView confirm view from the noober background library, and three
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up all seven ids in
 * field order and returns a binding holding them. If any is absent, it throws with the resource
 * name of the first one missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLTextView;

public final class DialogSchoolFraudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView llHead;

  @NonNull
  public final RelativeLayout rlMajor;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  private DialogSchoolFraudBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView llHead, @NonNull RelativeLayout rlMajor, @NonNull BLTextView tvConfirm,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llHead = llHead;
    this.rlMajor = rlMajor;
    this.tvConfirm = tvConfirm;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSchoolFraudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchoolFraudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; the explicit attach below keeps root as the
    // layout root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_school_fraud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchoolFraudBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Order matters for the error: close, head, major, confirm, content1, content2, title. If
      // content1 and title are both missing, content1 is named.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_head;
      // findViewById is generic, so llHead is cast to ImageView on assignment; a view of another
      // type under ll_head throws ClassCastException.
      ImageView llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rl_major;
      RelativeLayout rlMajor = rootView.findViewById(id);
      if (rlMajor == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // BLTextView comes from the background library; the assignment cast fails with
      // ClassCastException if this id holds a plain TextView.
      BLTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogSchoolFraudBinding((RelativeLayout) rootView, ivClose, llHead, rlMajor,
          tvConfirm, tvContent1, tvContent2, tvTitle);
    }
    // getResourceName gives package:type/entry, so the message pinpoints which of the seven ids
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
