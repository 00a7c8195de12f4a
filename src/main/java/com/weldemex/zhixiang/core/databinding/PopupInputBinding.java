/*
 * Binds the input popup: a RelativeLayout root with an EditText for input plus title, message, OK
 * and cancel TextViews. inflate builds the tree from the layout resource and passes its root to
 * bind. bind fetches the five views by id, in alphabetical order of their ids, and stores them
 * with the root in final public fields. Callers read these typed fields instead of calling
 * findViewById themselves, and each view is looked up once per bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class PopupInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupCancelBtn;

  /**
   * The only editable view in this binding. It is typed as EditText, so if the layout element with
   * this id is not an EditText, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText popupInput;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final TextView popupOkBtn;

  @NonNull
  public final TextView popupTitle;

  private PopupInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView popupCancelBtn,
      @NonNull EditText popupInput, @NonNull TextView popupMessage, @NonNull TextView popupOkBtn,
      @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupCancelBtn = popupCancelBtn;
    this.popupInput = popupInput;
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
  public static PopupInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means the inflater returns the layout's own root,
    // which is what bind needs to cast.
    View root = inflater.inflate(R.layout.popup_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInputBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.popup_cancel_btn;
      TextView popupCancelBtn = rootView.findViewById(id);
      if (popupCancelBtn == null) {
        break missingId;
      }

      id = R.id.popup_input;
      EditText popupInput = rootView.findViewById(id);
      if (popupInput == null) {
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

      // Every view has been found by this point, so the only failure left is the cast of the root
      // to RelativeLayout.
      return new PopupInputBinding((RelativeLayout) rootView, popupCancelBtn, popupInput,
          popupMessage, popupOkBtn, popupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
