/*
 * Wraps the item_user_contract layout so callers reach its icon, name, related-text, check-detail
 * and download views through typed fields instead of repeated lookups. Both inflate methods end in
 * bind, which finds every required view under the root. The private constructor runs only after
 * all of them are found, so each field of a built instance is non-null. A missing view stops
 * binding with a NullPointerException that names its resource id, and the root must be a
 * BLConstraintLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemUserContractBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContractIcon;

  @NonNull
  public final BLTextView tvCheckDetail;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvContractRelated;

  @NonNull
  public final BLTextView tvDownload;

  private ItemUserContractBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivContractIcon, @NonNull BLTextView tvCheckDetail,
      @NonNull TextView tvContractName, @NonNull TextView tvContractRelated,
      @NonNull BLTextView tvDownload) {
    this.rootView = rootView;
    this.ivContractIcon = ivContractIcon;
    this.tvCheckDetail = tvCheckDetail;
    this.tvContractName = tvContractName;
    this.tvContractRelated = tvContractRelated;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserContractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before checking for null. If, say, tv_check_detail is
    // absent, the block exits with id equal to R.id.tv_check_detail, and the icon already found is
    // dropped.
    missingId: {
      id = R.id.iv_contract_icon;
      AppCompatImageView ivContractIcon = rootView.findViewById(id);
      if (ivContractIcon == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      BLTextView tvCheckDetail = rootView.findViewById(id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_contract_name;
      TextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_contract_related;
      TextView tvContractRelated = rootView.findViewById(id);
      if (tvContractRelated == null) {
        break missingId;
      }

      id = R.id.tv_download;
      BLTextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of another type fails here
      // with a ClassCastException rather than a missing-id message.
      return new ItemUserContractBinding((BLConstraintLayout) rootView, ivContractIcon,
          tvCheckDetail, tvContractName, tvContractRelated, tvDownload);
    }
    // getResourceName gives the package:id/name form, so the message identifies exactly which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
