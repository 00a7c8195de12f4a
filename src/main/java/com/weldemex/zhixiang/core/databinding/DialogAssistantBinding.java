/*
 * Binds the dialog_assistant layout, whose LinearLayout root holds an ImageView, a
 * RoundedImageView and three TextViews. The parent field is not found by id: it is the root
 * itself, so the binding exposes that one view through both getRoot and parent. bind runs the five
 * id lookups in order and throws on the first missing one.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Same object as rootView, so a change made through either reference affects the one view.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * Must be the library's RoundedImageView; a plain ImageView under riv_avatar fails the
   * assignment in bind.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvAssistantTitle;

  @NonNull
  public final TextView tvSaveAssistantInfo;

  @NonNull
  public final TextView tvServiceText;

  private DialogAssistantBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout parent, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvAssistantTitle, @NonNull TextView tvSaveAssistantInfo,
      @NonNull TextView tvServiceText) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.parent = parent;
    this.rivAvatar = rivAvatar;
    this.tvAssistantTitle = tvAssistantTitle;
    this.tvSaveAssistantInfo = tvSaveAssistantInfo;
    this.tvServiceText = tvServiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent parameter is the container ViewGroup and is unrelated to the parent field, which is
   * this layout's own root.
   */
  @NonNull
  public static DialogAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssistantBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      // No id lookup or null check is needed because the root is always present; a root that is
      // not a LinearLayout throws ClassCastException here, before the avatar is looked up.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_assistant_title;
      TextView tvAssistantTitle = rootView.findViewById(id);
      if (tvAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_assistant_info;
      TextView tvSaveAssistantInfo = rootView.findViewById(id);
      if (tvSaveAssistantInfo == null) {
        break missingId;
      }

      id = R.id.tv_service_text;
      TextView tvServiceText = rootView.findViewById(id);
      if (tvServiceText == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; both casts yield the same LinearLayout.
      return new DialogAssistantBinding((LinearLayout) rootView, ivQrCode, parent, rivAvatar,
          tvAssistantTitle, tvSaveAssistantInfo, tvServiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
