/*
 * Gives typed access to the seven child views of common_num_layout: two ESClearEditText inputs, an
 * ImageView with a RelativeLayout, two TextViews and an ESConfirmButton. The inflate overloads
 * build the tree from R.layout.common_num_layout and send its root through bind. bind resolves
 * each child by id in declaration order and creates the instance only when none is missing;
 * otherwise it throws. All fields are final and set once in the private constructor, so a binding
 * refers to one view tree only.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class CommonNumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESClearEditText etGraphicCode;

  @NonNull
  public final ESClearEditText etPhoneNum;

  @NonNull
  public final ImageView ivGraphic;

  @NonNull
  public final RelativeLayout rlGraphic;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed ESConfirmButton rather than TextView, so the view under R.id.tv_next must be of that
   * class, or bind fails with ClassCastException.
   */
  @NonNull
  public final ESConfirmButton tvNext;

  private CommonNumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ESClearEditText etGraphicCode, @NonNull ESClearEditText etPhoneNum,
      @NonNull ImageView ivGraphic, @NonNull RelativeLayout rlGraphic, @NonNull TextView tvChange,
      @NonNull TextView tvInfo, @NonNull ESConfirmButton tvNext) {
    this.rootView = rootView;
    this.etGraphicCode = etGraphicCode;
    this.etPhoneNum = etPhoneNum;
    this.ivGraphic = ivGraphic;
    this.rlGraphic = rlGraphic;
    this.tvChange = tvChange;
    this.tvInfo = tvInfo;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params; attaching is left to addView so
    // the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.common_num_layout, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The search order fixes which id the exception reports: with both et_graphic_code and
      // tv_next absent, only et_graphic_code is named.
      id = R.id.et_graphic_code;
      ESClearEditText etGraphicCode = rootView.findViewById(id);
      if (etGraphicCode == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      ESClearEditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_graphic;
      ImageView ivGraphic = rootView.findViewById(id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.rl_graphic;
      RelativeLayout rlGraphic = rootView.findViewById(id);
      if (rlGraphic == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ESConfirmButton tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout; findViewById searches the root and
      // its descendants.
      return new CommonNumLayoutBinding((LinearLayout) rootView, etGraphicCode, etPhoneNum,
          ivGraphic, rlGraphic, tvChange, tvInfo, tvNext);
    }
    // getResourceName yields the id's full package:type/entry name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
