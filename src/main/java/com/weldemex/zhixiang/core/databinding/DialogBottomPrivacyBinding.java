/*
 * Binds a LinearLayout-rooted layout to a container, two text views and the root again as parent.
 * bind checks the three required ids in order and constructs the object only when all are present;
 * otherwise it throws with the first missing id's resource name. Both inflate methods end in bind.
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

public final class DialogBottomPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSpeed;

  /**
   * Same view as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRestart;

  private DialogBottomPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout parent, @NonNull TextView tvCancel, @NonNull TextView tvRestart) {
    this.rootView = rootView;
    this.llSpeed = llSpeed;
    this.parent = parent;
    this.tvCancel = tvCancel;
    this.tvRestart = tvRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only when asked; passing true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_bottom_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPrivacyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.ll_speed;
      LinearLayout llSpeed = rootView.findViewById(id);
      if (llSpeed == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before tv_cancel or tv_restart is checked.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      TextView tvRestart = rootView.findViewById(id);
      if (tvRestart == null) {
        break missingId;
      }

      return new DialogBottomPrivacyBinding((LinearLayout) rootView, llSpeed, parent, tvCancel,
          tvRestart);
    }
    // Reached only through a break; the message names the id left in id, for example tv_restart
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
