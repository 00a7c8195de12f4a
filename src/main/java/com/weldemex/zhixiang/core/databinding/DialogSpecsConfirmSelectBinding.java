/*
 * Wraps the dialog_specs_confirm_select layout so callers reach its six named child views through
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. Bind finds each child by id in a fixed order and then either builds the
 * binding or throws on the first id it cannot find. The binding keeps only these references, and
 * getRoot returns the same LinearLayout that bind received.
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
import com.weldemex.zhixiang.core.ui.widget.ESFlowRadioGroup;

public final class DialogSpecsConfirmSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemService;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llValidity;

  @NonNull
  public final ESFlowRadioGroup rgType;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvValidity;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private DialogSpecsConfirmSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemService, @NonNull LinearLayout llService,
      @NonNull LinearLayout llValidity, @NonNull ESFlowRadioGroup rgType,
      @NonNull TextView tvConfirm, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.llItemService = llItemService;
    this.llService = llService;
    this.llValidity = llValidity;
    this.rgType = rgType;
    this.tvConfirm = tvConfirm;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecsConfirmSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecsConfirmSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the hard false stops inflate from attaching and
    // returning the parent, so attachment is done by addView, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_specs_confirm_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in field order; rootView must
   * itself be a LinearLayout or the cast on return throws ClassCastException.
   */
  @NonNull
  public static DialogSpecsConfirmSelectBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.ll_item_service;
      LinearLayout llItemService = rootView.findViewById(id);
      if (llItemService == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_validity;
      LinearLayout llValidity = rootView.findViewById(id);
      if (llValidity == null) {
        break missingId;
      }

      id = R.id.rg_type;
      ESFlowRadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = rootView.findViewById(id);
      if (tvValidity == null) {
        break missingId;
      }

      return new DialogSpecsConfirmSelectBinding((LinearLayout) rootView, llItemService, llService,
          llValidity, rgType, tvConfirm, tvValidity);
    }
    // Turns the failing int id back into its package:type/entry resource name, so the exception
    // text says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
