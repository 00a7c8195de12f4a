/*
 * Binds the include_my_certificate_show layout to an ImageView and a TextView. The layout is
 * inflated into a required parent, which becomes the root. bind checks ivCertificate and then
 * tvCertificateLoadStatus, returning the binding only when both exist and otherwise throwing a
 * NullPointerException with the missing resource name.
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

public final class IncludeMyCertificateShowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final TextView tvCertificateLoadStatus;

  private IncludeMyCertificateShowBinding(@NonNull View rootView,
      @NonNull ImageView ivCertificate, @NonNull TextView tvCertificateLoadStatus) {
    this.rootView = rootView;
    this.ivCertificate = ivCertificate;
    this.tvCertificateLoadStatus = tvCertificateLoadStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMyCertificateShowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with NullPointerException before inflating anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind receives parent and
    // not a separate root.
    inflater.inflate(R.layout.include_my_certificate_show, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeMyCertificateShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCertificate;
      ImageView ivCertificate = rootView.findViewById(id);
      if (ivCertificate == null) {
        break missingId;
      }

      // Reached only once ivCertificate was found; if both views are missing, ivCertificate is the
      // one reported.
      id = R.id.tvCertificateLoadStatus;
      TextView tvCertificateLoadStatus = rootView.findViewById(id);
      if (tvCertificateLoadStatus == null) {
        break missingId;
      }

      return new IncludeMyCertificateShowBinding(rootView, ivCertificate, tvCertificateLoadStatus);
    }
    // Turns the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
