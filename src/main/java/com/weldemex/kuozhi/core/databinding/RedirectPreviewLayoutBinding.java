/*
 * Binds the redirect_preview_layout tree: a RelativeLayout root, an ImageView with the id
 * popup_icon, and four TextViews with the ids popup_cancel_btn, popup_message, popup_ok_btn and
 * popup_title. Both inflate methods end in bind. bind finds the five children in that order and
 * returns a filled instance only if all are present. Otherwise it throws a NullPointerException
 * with the missing id's full resource name. The same ids appear in other layouts, but each lookup
 * searches only the tree passed to bind, so they do not clash.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class RedirectPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupCancelBtn;

  @NonNull
  public final ImageView popupIcon;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final TextView popupOkBtn;

  @NonNull
  public final TextView popupTitle;

  /**
   * Private, so instances come only from bind, after all five views have been found.
   */
  private RedirectPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popupCancelBtn, @NonNull ImageView popupIcon,
      @NonNull TextView popupMessage, @NonNull TextView popupOkBtn,
      @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupCancelBtn = popupCancelBtn;
    this.popupIcon = popupIcon;
    this.popupMessage = popupMessage;
    this.popupOkBtn = popupOkBtn;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedirectPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because it would then return the parent rather than this
    // layout's root. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.redirect_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedirectPreviewLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so that the code after the labeled block knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.popup_cancel_btn;
      TextView popupCancelBtn = rootView.findViewById(id);
      if (popupCancelBtn == null) {
        break missingId;
      }

      // popup_icon is the one view not shared with the TextView-only popups. A tree without it
      // fails here, after popup_cancel_btn has been found.
      id = R.id.popup_icon;
      ImageView popupIcon = rootView.findViewById(id);
      if (popupIcon == null) {
        break missingId;
      }

      id = R.id.popup_message;
      TextView popupMessage = rootView.findViewById(id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.popup_ok_btn;
      TextView popupOkBtn = rootView.findViewById(id);
      if (popupOkBtn == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = rootView.findViewById(id);
      if (popupTitle == null) {
        break missingId;
      }

      // The unchecked cast means a root of any other type throws ClassCastException rather than
      // the missing-view error.
      return new RedirectPreviewLayoutBinding((RelativeLayout) rootView, popupCancelBtn, popupIcon,
          popupMessage, popupOkBtn, popupTitle);
    }
    // For example, a tree that lacks popup_title but has the other four reaches this point with id
    // equal to R.id.popup_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
