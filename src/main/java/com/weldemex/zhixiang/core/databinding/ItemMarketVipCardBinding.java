/*
 * Binds the item_market_vip_card layout, exposing its background, icon, intro row and two text
 * views. The card root is held twice: once as the private root and once as the public cvVipLevel
 * field. bind checks five child IDs in a fixed order, and a failed lookup ends in a
 * NullPointerException naming that ID. Callers either inflate through this class or hand bind a
 * root inflated elsewhere.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Vip 卡
 */
public final class ItemMarketVipCardBinding implements ViewBinding {
  /**
   * The same CardView object as cvVipLevel.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clVipCardBg;

  /**
   * No lookup fills this field. bind assigns the root itself, so any change made through it also
   * changes getRoot().
   */
  @NonNull
  public final CardView cvVipLevel;

  @NonNull
  public final RoundedImageView ivVipIcon;

  @NonNull
  public final LinearLayout llVipIntro;

  @NonNull
  public final TextView tvCurrentVip;

  @NonNull
  public final TextView tvVipName;

  private ItemMarketVipCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clVipCardBg, @NonNull CardView cvVipLevel,
      @NonNull RoundedImageView ivVipIcon, @NonNull LinearLayout llVipIntro,
      @NonNull TextView tvCurrentVip, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.clVipCardBg = clVipCardBg;
    this.cvVipLevel = cvVipLevel;
    this.ivVipIcon = ivVipIcon;
    this.llVipIntro = llVipIntro;
    this.tvCurrentVip = tvCurrentVip;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card with no parent and therefore no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_market_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketVipCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first lookup also gives id a value before any break, which Java's definite-assignment
      // rule needs for the line after the block.
      id = R.id.cl_vip_card_bg;
      ConstraintLayout clVipCardBg = rootView.findViewById(id);
      if (clVipCardBg == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID, so it cannot be missing. It leaves id holding the
      // previous lookup's ID, but no break follows before id is reassigned.
      CardView cvVipLevel = (CardView) rootView;

      id = R.id.iv_vip_icon;
      RoundedImageView ivVipIcon = rootView.findViewById(id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_vip_intro;
      LinearLayout llVipIntro = rootView.findViewById(id);
      if (llVipIntro == null) {
        break missingId;
      }

      id = R.id.tv_current_vip;
      TextView tvCurrentVip = rootView.findViewById(id);
      if (tvCurrentVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      // The same cast as for cvVipLevel, so both arguments refer to one object.
      return new ItemMarketVipCardBinding((CardView) rootView, clVipCardBg, cvVipLevel, ivVipIcon,
          llVipIntro, tvCurrentVip, tvVipName);
    }
    // Builds the message from the ID left in id by the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
