/*
 * Binds the item_my_collect layout to typed view references: inflate inflates the layout and hands
 * its root to bind, which looks up twelve views by id beneath it and passes them with the root to
 * the private constructor. The root must be a RelativeLayout and also fills
 * llayoutFavoriteContent, so that field and getRoot return one object. Lookups stop at the first
 * absent id and throw a NullPointerException naming it, so a returned holder always has every
 * reference set.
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
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.LabelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMyCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardUnit;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final ESNewIconView ivMenu;

  /**
   * Holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llayoutFavoriteContent;

  @NonNull
  public final LinearLayout llayoutFindCardLayout;

  @NonNull
  public final LabelView lvDiscount;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvPlaneName;

  @NonNull
  public final TextView tvVideoMaxLevel;

  @NonNull
  public final TextView tvVipFree;

  /**
   * Private and fed only by bind, after all twelve lookups succeed; the fields are final.
   */
  private ItemMyCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardPrice,
      @NonNull TextView cardTitle, @NonNull TextView cardUnit,
      @NonNull FrameLayout flImgContainer, @NonNull ESNewIconView ivMenu,
      @NonNull RelativeLayout llayoutFavoriteContent,
      @NonNull LinearLayout llayoutFindCardLayout, @NonNull LabelView lvDiscount,
      @NonNull TextView tvLive, @NonNull TextView tvPlaneName, @NonNull TextView tvVideoMaxLevel,
      @NonNull TextView tvVipFree) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardPrice = cardPrice;
    this.cardTitle = cardTitle;
    this.cardUnit = cardUnit;
    this.flImgContainer = flImgContainer;
    this.ivMenu = ivMenu;
    this.llayoutFavoriteContent = llayoutFavoriteContent;
    this.llayoutFindCardLayout = llayoutFindCardLayout;
    this.lvDiscount = lvDiscount;
    this.tvLive = tvLive;
    this.tvPlaneName = tvPlaneName;
    this.tvVideoMaxLevel = tvVideoMaxLevel;
    this.tvVipFree = tvVipFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked, since an attaching inflate would
    // return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_my_collect, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup lets a break carry the missing view's id out of the block;
      // with card_title absent, only the first three lookups run and the message names card_title.
      id = R.id.card_cover;
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_price;
      TextView cardPrice = rootView.findViewById(id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_unit;
      TextView cardUnit = rootView.findViewById(id);
      if (cardUnit == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      // findViewById casts to the declared type, so a view under this id of another class throws
      // ClassCastException rather than reaching the break.
      ESNewIconView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      // Cast between the ivMenu and llayout_find_card_layout lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException only after the first six ids are found.
      RelativeLayout llayoutFavoriteContent = (RelativeLayout) rootView;

      id = R.id.llayout_find_card_layout;
      LinearLayout llayoutFindCardLayout = rootView.findViewById(id);
      if (llayoutFindCardLayout == null) {
        break missingId;
      }

      id = R.id.lvDiscount;
      LabelView lvDiscount = rootView.findViewById(id);
      if (lvDiscount == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_plane_name;
      TextView tvPlaneName = rootView.findViewById(id);
      if (tvPlaneName == null) {
        break missingId;
      }

      id = R.id.tv_video_max_level;
      TextView tvVideoMaxLevel = rootView.findViewById(id);
      if (tvVideoMaxLevel == null) {
        break missingId;
      }

      id = R.id.tv_vip_free;
      TextView tvVipFree = rootView.findViewById(id);
      if (tvVipFree == null) {
        break missingId;
      }

      return new ItemMyCollectBinding((RelativeLayout) rootView, cardCover, cardPrice, cardTitle,
          cardUnit, flImgContainer, ivMenu, llayoutFavoriteContent, llayoutFindCardLayout,
          lvDiscount, tvLive, tvPlaneName, tvVideoMaxLevel, tvVipFree);
    }
    // Runs only after a break; getResourceName yields the id's package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
