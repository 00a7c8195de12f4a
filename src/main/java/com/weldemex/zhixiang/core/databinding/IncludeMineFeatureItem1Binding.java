/*
 * Holds typed references to the twelve child views of the include_mine_feature_item1 layout, whose
 * root is a LinearLayout: six ImageViews and six ConstraintLayout rows. The inflate overloads turn
 * the layout into views and hand the root to bind. bind looks up every required ID under that root
 * in a fixed order, and only then builds the instance through the private constructor. A missing
 * ID stops the lookup and becomes a NullPointerException naming that resource, so a constructed
 * binding never carries a null view field.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class IncludeMineFeatureItem1Binding implements ViewBinding {
  /**
   * The root given to bind, kept so getRoot can return it typed as LinearLayout; bind casts it
   * only after all twelve lookups succeed, so a root of another type fails with ClassCastException
   * at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCache;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ConstraintLayout llExchangeCardVoucher;

  @NonNull
  public final ConstraintLayout llMineCache;

  @NonNull
  public final ConstraintLayout llMineCollection;

  @NonNull
  public final ConstraintLayout llMineOrder;

  @NonNull
  public final ConstraintLayout llMyCertificate;

  @NonNull
  public final ConstraintLayout llMyContract;

  /**
   * Private, so bind is the only way to construct the binding; it stores views that bind has
   * already checked and does no validation of its own.
   */
  private IncludeMineFeatureItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCache,
      @NonNull ImageView ivCertificate, @NonNull ImageView ivCollection,
      @NonNull ImageView ivContract, @NonNull ImageView ivExchange, @NonNull ImageView ivOrder,
      @NonNull ConstraintLayout llExchangeCardVoucher, @NonNull ConstraintLayout llMineCache,
      @NonNull ConstraintLayout llMineCollection, @NonNull ConstraintLayout llMineOrder,
      @NonNull ConstraintLayout llMyCertificate, @NonNull ConstraintLayout llMyContract) {
    this.rootView = rootView;
    this.ivCache = ivCache;
    this.ivCertificate = ivCertificate;
    this.ivCollection = ivCollection;
    this.ivContract = ivContract;
    this.ivExchange = ivExchange;
    this.ivOrder = ivOrder;
    this.llExchangeCardVoucher = llExchangeCardVoucher;
    this.llMineCache = llMineCache;
    this.llMineCollection = llMineCollection;
    this.llMineOrder = llMineOrder;
    this.llMyCertificate = llMyCertificate;
    this.llMyContract = llMyContract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineFeatureItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams from a container and is left unattached, so
    // the caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineFeatureItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match it; attaching is
    // done separately below, so root is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.include_mine_feature_item1, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineFeatureItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step stores the ID before looking it up, so the value left in id on a break names the
      // absent view; if both iv_certificate and iv_order are missing, iv_certificate is reported
      // because it is checked first.
      id = R.id.iv_cache;
      // findViewById checks the root and then its descendants, so these views may sit at any depth
      // below the root.
      ImageView ivCache = rootView.findViewById(id);
      if (ivCache == null) {
        break missingId;
      }

      id = R.id.iv_certificate;
      ImageView ivCertificate = rootView.findViewById(id);
      if (ivCertificate == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_contract;
      ImageView ivContract = rootView.findViewById(id);
      if (ivContract == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = rootView.findViewById(id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.llExchangeCardVoucher;
      ConstraintLayout llExchangeCardVoucher = rootView.findViewById(id);
      if (llExchangeCardVoucher == null) {
        break missingId;
      }

      id = R.id.llMineCache;
      ConstraintLayout llMineCache = rootView.findViewById(id);
      if (llMineCache == null) {
        break missingId;
      }

      id = R.id.llMineCollection;
      ConstraintLayout llMineCollection = rootView.findViewById(id);
      if (llMineCollection == null) {
        break missingId;
      }

      id = R.id.llMineOrder;
      ConstraintLayout llMineOrder = rootView.findViewById(id);
      if (llMineOrder == null) {
        break missingId;
      }

      id = R.id.llMyCertificate;
      ConstraintLayout llMyCertificate = rootView.findViewById(id);
      if (llMyCertificate == null) {
        break missingId;
      }

      id = R.id.llMyContract;
      ConstraintLayout llMyContract = rootView.findViewById(id);
      if (llMyContract == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no field of the new binding is null.
      return new IncludeMineFeatureItem1Binding((LinearLayout) rootView, ivCache, ivCertificate,
          ivCollection, ivContract, ivExchange, ivOrder, llExchangeCardVoucher, llMineCache,
          llMineCollection, llMineOrder, llMyCertificate, llMyContract);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message; this
    // is the only exit from bind when a view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
