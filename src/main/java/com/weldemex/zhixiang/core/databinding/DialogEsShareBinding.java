/*
 * Binds the dialog_es_share layout: inflate builds the tree, and bind finds shareView and tvCancel
 * beneath the BLLinearLayout root, throwing if either ID is absent so both fields are always set.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESShareView;
import com.noober.background.view.BLLinearLayout;

public final class DialogEsShareBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ESShareView shareView;

  @NonNull
  public final TextView tvCancel;

  private DialogEsShareBinding(@NonNull BLLinearLayout rootView, @NonNull ESShareView shareView,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.shareView = shareView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches; attachment happens below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_es_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so the failure path can report which ID was missing;
    // shareView is checked first, so if both views are absent only shareView is named.
    missingId: {
      id = R.id.shareView;
      ESShareView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout or this cast throws ClassCastException.
      return new DialogEsShareBinding((BLLinearLayout) rootView, shareView, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
