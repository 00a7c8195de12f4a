/*
 * Binds the include_my_certificate_info layout by inflating it straight into a caller's container,
 * so that container serves as the binding's root. inflate requires a parent and attaches the views
 * at once, then hands the parent to bind. bind looks up one ImageView and five TextViews in a
 * fixed order. The binding is built only when all six are found; the first missing ID becomes a
 * NullPointerException naming that resource.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class IncludeMyCertificateInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into, not a
   * view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCertificateInfoQr;

  @NonNull
  public final TextView tvCertificateInfoCollectTime;

  @NonNull
  public final TextView tvCertificateInfoEffectiveTime;

  @NonNull
  public final TextView tvCertificateInfoName;

  @NonNull
  public final TextView tvCertificateInfoNo;

  @NonNull
  public final TextView tvCertificateInfoStatus;

  private IncludeMyCertificateInfoBinding(@NonNull View rootView,
      @NonNull ImageView ivCertificateInfoQr, @NonNull TextView tvCertificateInfoCollectTime,
      @NonNull TextView tvCertificateInfoEffectiveTime, @NonNull TextView tvCertificateInfoName,
      @NonNull TextView tvCertificateInfoNo, @NonNull TextView tvCertificateInfoStatus) {
    this.rootView = rootView;
    this.ivCertificateInfoQr = ivCertificateInfoQr;
    this.tvCertificateInfoCollectTime = tvCertificateInfoCollectTime;
    this.tvCertificateInfoEffectiveTime = tvCertificateInfoEffectiveTime;
    this.tvCertificateInfoName = tvCertificateInfoName;
    this.tvCertificateInfoNo = tvCertificateInfoNo;
    this.tvCertificateInfoStatus = tvCertificateInfoStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMyCertificateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent before any inflation takes
    // place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not needed here.
    inflater.inflate(R.layout.include_my_certificate_info, parent);
    // bind searches parent and all of its descendants, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static IncludeMyCertificateInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // If both tvCertificateInfoName and tvCertificateInfoStatus were absent, the message would
      // name tvCertificateInfoName, the earlier check.
      id = R.id.ivCertificateInfoQr;
      ImageView ivCertificateInfoQr = rootView.findViewById(id);
      if (ivCertificateInfoQr == null) {
        break missingId;
      }

      id = R.id.tvCertificateInfoCollectTime;
      TextView tvCertificateInfoCollectTime = rootView.findViewById(id);
      if (tvCertificateInfoCollectTime == null) {
        break missingId;
      }

      id = R.id.tvCertificateInfoEffectiveTime;
      TextView tvCertificateInfoEffectiveTime = rootView.findViewById(id);
      if (tvCertificateInfoEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tvCertificateInfoName;
      TextView tvCertificateInfoName = rootView.findViewById(id);
      if (tvCertificateInfoName == null) {
        break missingId;
      }

      id = R.id.tvCertificateInfoNo;
      TextView tvCertificateInfoNo = rootView.findViewById(id);
      if (tvCertificateInfoNo == null) {
        break missingId;
      }

      id = R.id.tvCertificateInfoStatus;
      TextView tvCertificateInfoStatus = rootView.findViewById(id);
      if (tvCertificateInfoStatus == null) {
        break missingId;
      }

      // The root goes in uncast, since the field is a plain View and accepts any container.
      return new IncludeMyCertificateInfoBinding(rootView, ivCertificateInfoQr,
          tvCertificateInfoCollectTime, tvCertificateInfoEffectiveTime, tvCertificateInfoName,
          tvCertificateInfoNo, tvCertificateInfoStatus);
    }
    // Turns the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
