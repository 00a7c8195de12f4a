/*
 * Holds typed references into one LinearLayout-rooted layout: a container view and five text
 * views, plus the root repeated as parent. inflate creates the tree and hands it to bind, and only
 * bind decides whether an instance is made. It checks each required id in turn and throws with the
 * resource name of the first absent one. Once constructed, every public field is non-null and
 * final for the life of the object.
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

public final class DialogBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSpeed;

  /**
   * Alias of rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tv075Speed;

  @NonNull
  public final TextView tv125Speed;

  @NonNull
  public final TextView tv15Speed;

  @NonNull
  public final TextView tv1Speed;

  @NonNull
  public final TextView tv2Speed;

  private DialogBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout parent, @NonNull TextView tv075Speed, @NonNull TextView tv125Speed,
      @NonNull TextView tv15Speed, @NonNull TextView tv1Speed, @NonNull TextView tv2Speed) {
    this.rootView = rootView;
    this.llSpeed = llSpeed;
    this.parent = parent;
    this.tv075Speed = tv075Speed;
    this.tv125Speed = tv125Speed;
    this.tv15Speed = tv15Speed;
    this.tv1Speed = tv1Speed;
    this.tv2Speed = tv2Speed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a container given here only lends layout
    // parameters; true with a null container fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.ll_speed;
      LinearLayout llSpeed = rootView.findViewById(id);
      if (llSpeed == null) {
        break missingId;
      }

      // Casting the root here, before the text views are found, means a root that is not a
      // LinearLayout raises ClassCastException before any later missing id can be reported.
      LinearLayout parent = (LinearLayout) rootView;

      // Each step sets id before its lookup; if tv_075_speed is absent, id still holds
      // R.id.tv_075_speed when control breaks out, and that name goes into the message.
      id = R.id.tv_075_speed;
      TextView tv075Speed = rootView.findViewById(id);
      if (tv075Speed == null) {
        break missingId;
      }

      id = R.id.tv_125_speed;
      TextView tv125Speed = rootView.findViewById(id);
      if (tv125Speed == null) {
        break missingId;
      }

      id = R.id.tv_15_speed;
      TextView tv15Speed = rootView.findViewById(id);
      if (tv15Speed == null) {
        break missingId;
      }

      id = R.id.tv_1_speed;
      TextView tv1Speed = rootView.findViewById(id);
      if (tv1Speed == null) {
        break missingId;
      }

      id = R.id.tv_2_speed;
      TextView tv2Speed = rootView.findViewById(id);
      if (tv2Speed == null) {
        break missingId;
      }

      return new DialogBottomMenuBinding((LinearLayout) rootView, llSpeed, parent, tv075Speed,
          tv125Speed, tv15Speed, tv1Speed, tv2Speed);
    }
    // Reached only through a break; throwing here instead of returning means callers never receive
    // a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
