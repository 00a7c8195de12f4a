/*
 * Binds the item_course_certificate layout, a RelativeLayout root holding a FrameLayout, a
 * RoundedImageView, a LinearLayout, two TextViews and an RTextView. The inflate methods build the
 * view tree and hand it to bind, which resolves the six children in field order and constructs the
 * binding. The first missing child aborts bind with NullPointerException naming its ID, so every
 * field of a returned binding is set.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.RTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCourseCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvStatus;

  private ItemCourseCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCover, @NonNull RoundedImageView ivCover,
      @NonNull LinearLayout llTitle, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull RTextView tvStatus) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.llTitle = llTitle;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching is a separate addView that needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_course_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCertificateBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flCover;
      FrameLayout flCover = (FrameLayout) rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // The cast requires the view with this ID to be an RTextView; a plain TextView here fails
      // with ClassCastException, not with the missing-view message below.
      RTextView tvStatus = (RTextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // All six children have been found at this point; only a root that is not a RelativeLayout
      // can still fail, through this cast.
      return new ItemCourseCertificateBinding((RelativeLayout) rootView, flCover, ivCover, llTitle,
          tvDes, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
