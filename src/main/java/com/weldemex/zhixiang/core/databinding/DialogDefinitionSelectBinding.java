/*
 * Binds the dialog_definition_select layout: its LinearLayout root, exposed both through getRoot
 * and through the parent field, and four TextViews looked up by ID. inflate creates and optionally
 * attaches the tree before calling bind, which checks tv_cancel, tv_hd, tv_sd and tv_shd in that
 * order and throws naming the first one missing.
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

public final class DialogDefinitionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view: bind fills it by casting rootView rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHd;

  @NonNull
  public final TextView tvSd;

  @NonNull
  public final TextView tvShd;

  private DialogDefinitionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull TextView tvCancel, @NonNull TextView tvHd,
      @NonNull TextView tvSd, @NonNull TextView tvShd) {
    this.rootView = rootView;
    this.parent = parent;
    this.tvCancel = tvCancel;
    this.tvHd = tvHd;
    this.tvSd = tvSd;
    this.tvShd = tvShd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefinitionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This parent argument is the container handed to the inflater and has no link to the parent
   * field, which is the layout's own root.
   */
  @NonNull
  public static DialogDefinitionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_definition_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefinitionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing-child error can arise.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hd;
      TextView tvHd = rootView.findViewById(id);
      if (tvHd == null) {
        break missingId;
      }

      id = R.id.tv_sd;
      TextView tvSd = rootView.findViewById(id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tv_shd;
      TextView tvShd = rootView.findViewById(id);
      if (tvShd == null) {
        break missingId;
      }

      return new DialogDefinitionSelectBinding((LinearLayout) rootView, parent, tvCancel, tvHd,
          tvSd, tvShd);
    }
    // Names the TextView whose lookup broke out of the block; for example, the message ends in
    // id/tv_sd when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
