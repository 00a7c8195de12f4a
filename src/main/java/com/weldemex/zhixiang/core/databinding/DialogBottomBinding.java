/*
 * Binds the dialog_bottom layout: a FrameLayout called content and a confirm TextView under a
 * LinearLayout root. inflate passes the tree to bind, which checks content first, then tv_confirm,
 * and returns a binding only when both exist.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is bound; views placed inside it are not fields of this binding.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView tvConfirm;

  private DialogBottomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      // R.id.content is this module's id, a different constant from android.R.id.content, so the
      // lookup targets the FrameLayout declared in the layout.
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogBottomBinding((LinearLayout) rootView, content, tvConfirm);
    }
    // Example: a layout without tv_confirm arrives here with id equal to R.id.tv_confirm, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
