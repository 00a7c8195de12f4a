/*
 * Binds the activity_mp_qr_code layout, a LinearLayout holding one ImageView and two TextViews, to
 * an object whose public final fields reach those views without further lookups. The one-argument
 * inflate calls the three-argument one, which calls bind, so every instance comes from bind's
 * checks. The private constructor only stores what bind found.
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

public final class ActivityMpQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ActivityMpQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attachment off, the inflater still takes the root's layout params
    // from that parent, and the explicit addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.activity_mp_qr_code, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpQrCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a miss breaks out with the missing ID.
    int id;
    missingId: {
      // The checks run in field order and stop at the first miss. For example, if iv_qr_code is
      // found but tv_content is not, the method breaks out with id set to tv_content, and tv_title
      // is never searched.
      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here, after all three child lookups have succeeded.
      return new ActivityMpQrCodeBinding((LinearLayout) rootView, ivQrCode, tvContent, tvTitle);
    }
    // getResourceName expands the integer ID into its package:type/entry form, so a missing title
    // gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
