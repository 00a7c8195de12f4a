/*
 * Binds the view_login_switch layout, a LinearLayout root holding a TextView and a plain View, to
 * typed fields. The inflate overloads build the layout and defer to bind. bind resolves
 * tv_switch_text first and v_switch_underline second, returning the binding when both exist and
 * otherwise throwing with the name of the first one absent.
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

public final class ViewLoginSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSwitchText;

    @NonNull
    public final View vSwitchUnderline;

    private ViewLoginSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSwitchText,
        @NonNull View vSwitchUnderline) {
      this.rootView = rootView;
      this.tvSwitchText = tvSwitchText;
      this.vSwitchUnderline = vSwitchUnderline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewLoginSwitchBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoginSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is built with the parent's layout params but not attached, and it is added to the
      // parent only on request; parent must then be non-null.
      View root = inflater.inflate(R.layout.view_login_switch, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewLoginSwitchBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // The labelled block works as an early exit: either lookup failing jumps past the return,
      // carrying its id to the error below.
      missingId: {
        id = R.id.tv_switch_text;
        TextView tvSwitchText = rootView.findViewById(id);
        if (tvSwitchText == null) {
          break missingId;
        }

        id = R.id.v_switch_underline;
        // Only a View is required here, so any view type under this id is accepted without a cast
        // failure.
        View vSwitchUnderline = rootView.findViewById(id);
        if (vSwitchUnderline == null) {
          break missingId;
        }

        return new ViewLoginSwitchBinding((LinearLayout) rootView, tvSwitchText, vSwitchUnderline);
      }
      // This is reached only after a break, so id is always set; e.g. if only v_switch_underline
      // is absent, the message names that id, because tv_switch_text was found first.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
