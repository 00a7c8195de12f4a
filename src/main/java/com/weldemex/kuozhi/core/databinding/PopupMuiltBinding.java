/*
 * Holds the popup_muilt layout's RelativeLayout root and its four TextViews with the ids
 * popup_cancel_btn, popup_message, popup_ok_btn and popup_title. Inflating and binding happen in
 * the same order as in the other bindings: inflate first, then bind. bind checks each id in turn
 * and either returns a fully filled instance or throws, naming the first id it could not find.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class PopupMuiltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupCancelBtn;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final TextView popupOkBtn;

  @NonNull
  public final TextView popupTitle;

  private PopupMuiltBinding(@NonNull RelativeLayout rootView, @NonNull TextView popupCancelBtn,
      @NonNull TextView popupMessage, @NonNull TextView popupOkBtn, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupCancelBtn = popupCancelBtn;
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
  public static PopupMuiltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMuiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the inflated root, not the parent, which it
    // would return if it attached the view itself. Attaching is done by hand below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_muilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMuiltBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the code after the block knows which id failed.
    int id;
    missingId: {
      id = R.id.popup_cancel_btn;
      TextView popupCancelBtn = rootView.findViewById(id);
      if (popupCancelBtn == null) {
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

      // The root itself is not looked up by id. It is cast, and bind fails with ClassCastException
      // if it is not a RelativeLayout.
      return new PopupMuiltBinding((RelativeLayout) rootView, popupCancelBtn, popupMessage,
          popupOkBtn, popupTitle);
    }
    // For example, if only popup_ok_btn is absent, the first two lookups succeed, the third breaks
    // out, and the exception names R.id.popup_ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
