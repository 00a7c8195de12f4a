/*
 * Binds the include_my_certificate_my_info layout to a RoundedImageView and two TextViews. The
 * layout is inflated directly into a required parent, which then acts as the root. bind resolves
 * the three IDs in order within that parent, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludeMyCertificateMyInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserName;

  private IncludeMyCertificateMyInfoBinding(@NonNull View rootView,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMyCertificateMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and bind then searches parent rather than a separate
    // layout root.
    inflater.inflate(R.layout.include_my_certificate_my_info, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeMyCertificateMyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivHead;
      // findViewById returns a generic type, so the assignment casts; a view of another class
      // under this ID throws ClassCastException here.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed, so the new binding never holds a null view.
      return new IncludeMyCertificateMyInfoBinding(rootView, ivHead, tvName, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
