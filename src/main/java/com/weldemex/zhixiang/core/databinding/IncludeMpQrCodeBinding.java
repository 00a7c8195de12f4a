/*
 * Binds the include_mp_qr_code layout, whose root is a MpQrCodeView, to typed fields for two
 * ImageViews and two TextViews. The inflate overloads inflate the layout, optionally attach it,
 * and pass the root to bind. bind resolves the four IDs in order and returns a binding only if
 * none is missing; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.MpQrCodeView;

public final class IncludeMpQrCodeBinding implements ViewBinding {
  /**
   * Stored as MpQrCodeView so callers of getRoot get the custom root without casting.
   */
  @NonNull
  private final MpQrCodeView rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final TextView tvMpQrCodeJoin;

  @NonNull
  public final TextView tvTips;

  private IncludeMpQrCodeBinding(@NonNull MpQrCodeView rootView, @NonNull ImageView ivHot,
      @NonNull ImageView ivPerson, @NonNull TextView tvMpQrCodeJoin, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivPerson = ivPerson;
    this.tvMpQrCodeJoin = tvMpQrCodeJoin;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public MpQrCodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMpQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMpQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching happens below when requested, and then a
    // non-null parent is required.
    View root = inflater.inflate(R.layout.include_mp_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMpQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // If iv_hot and tv_tips are both absent, iv_hot is reported because it is looked up first.
      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = rootView.findViewById(id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.tv_mp_qr_code_join;
      TextView tvMpQrCodeJoin = rootView.findViewById(id);
      if (tvMpQrCodeJoin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to MpQrCodeView here, so a root of another class throws
      // ClassCastException even though every ID was found.
      return new IncludeMpQrCodeBinding((MpQrCodeView) rootView, ivHot, ivPerson, tvMpQrCodeJoin,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
