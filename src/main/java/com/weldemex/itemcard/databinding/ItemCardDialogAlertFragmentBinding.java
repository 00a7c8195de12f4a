/*
 * Gives typed access to the alert dialog layout: a title, a message and cancel and confirm
 * controls, all typed as TextView, under a BLRelativeLayout root. inflate builds the tree from
 * item_card_dialog_alert_fragment and passes its root to bind. bind looks up the four views in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLRelativeLayout;

public final class ItemCardDialogAlertFragmentBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  /**
   * The two buttons are typed as TextView, so only TextView and View members are available through
   * these fields.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ItemCardDialogAlertFragmentBinding(@NonNull BLRelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardDialogAlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardDialogAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based LayoutParams. The
    // optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.item_card_dialog_alert_fragment, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a view is missing, the root has already been added to parent when
      // the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardDialogAlertFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The buttons are checked before the texts. A layout lacking both btn_confirm and tv_title
    // therefore reports only btn_confirm.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a BLRelativeLayout root, or it throws ClassCastException.
      return new ItemCardDialogAlertFragmentBinding((BLRelativeLayout) rootView, btnCancel,
          btnConfirm, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
