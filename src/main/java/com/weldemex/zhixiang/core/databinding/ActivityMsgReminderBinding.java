/*
 * Holds typed references into the activity_msg_reminder layout: two CheckBoxes, two LinearLayouts,
 * two RelativeLayouts and two TextViews, arranged as a sound set and a vibrate set under a
 * LinearLayout root. A caller gets an instance from inflate or bind. bind looks up all eight views
 * by ID and fails at the first one that is missing, so a returned binding never has a null field.
 * The view objects belong to the inflated hierarchy; the binding just keeps references to them.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityMsgReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The checked state of this box and of cbMsgVibrate lives in the view itself, so reading it
   * through the field always reflects the current UI.
   */
  @NonNull
  public final CheckBox cbMsgSound;

  @NonNull
  public final CheckBox cbMsgVibrate;

  @NonNull
  public final LinearLayout llGoSound;

  @NonNull
  public final LinearLayout llGoVibrate;

  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final RelativeLayout rlVibrate;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvVibrate;

  private ActivityMsgReminderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbMsgSound, @NonNull CheckBox cbMsgVibrate,
      @NonNull LinearLayout llGoSound, @NonNull LinearLayout llGoVibrate,
      @NonNull RelativeLayout rlSound, @NonNull RelativeLayout rlVibrate,
      @NonNull TextView tvSound, @NonNull TextView tvVibrate) {
    this.rootView = rootView;
    this.cbMsgSound = cbMsgSound;
    this.cbMsgVibrate = cbMsgVibrate;
    this.llGoSound = llGoSound;
    this.llGoVibrate = llGoVibrate;
    this.rlSound = rlSound;
    this.rlVibrate = rlVibrate;
    this.tvSound = tvSound;
    this.tvVibrate = tvVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params for the root, and attachToParent is applied
    // separately on the next lines.
    View root = inflater.inflate(R.layout.activity_msg_reminder, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgReminderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      // There are eight lookups, always in this order. With cb_msg_sound and cb_msg_vibrate
      // present and ll_go_sound absent, the third lookup breaks out, and the remaining five IDs
      // are not checked. Fixing the layout may therefore reveal further missing IDs one at a time.
      id = R.id.cb_msg_sound;
      CheckBox cbMsgSound = rootView.findViewById(id);
      if (cbMsgSound == null) {
        break missingId;
      }

      id = R.id.cb_msg_vibrate;
      CheckBox cbMsgVibrate = rootView.findViewById(id);
      if (cbMsgVibrate == null) {
        break missingId;
      }

      id = R.id.ll_go_sound;
      LinearLayout llGoSound = rootView.findViewById(id);
      if (llGoSound == null) {
        break missingId;
      }

      id = R.id.ll_go_vibrate;
      LinearLayout llGoVibrate = rootView.findViewById(id);
      if (llGoVibrate == null) {
        break missingId;
      }

      id = R.id.rl_sound;
      RelativeLayout rlSound = rootView.findViewById(id);
      if (rlSound == null) {
        break missingId;
      }

      id = R.id.rl_vibrate;
      RelativeLayout rlVibrate = rootView.findViewById(id);
      if (rlVibrate == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = rootView.findViewById(id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = rootView.findViewById(id);
      if (tvVibrate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Arguments follow the
      // constructor's parameter order, so reordering fields means changing both places together.
      return new ActivityMsgReminderBinding((LinearLayout) rootView, cbMsgSound, cbMsgVibrate,
          llGoSound, llGoVibrate, rlSound, rlVibrate, tvSound, tvVibrate);
    }
    // Because id was reassigned before each lookup, it names the view that failed, not the last
    // one declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
