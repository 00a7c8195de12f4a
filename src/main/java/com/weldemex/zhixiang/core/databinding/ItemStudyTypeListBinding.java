/*
 * Gives typed access to the views of the item_study_type_list layout, so callers do not have to
 * look each one up by hand. Both inflate overloads build the view tree and pass it to bind. bind
 * finds sixteen required child views by id and passes them to the private constructor. If any of
 * them is absent, it throws a NullPointerException that names the first missing one. The outer
 * RelativeLayout is stored apart from the children and is returned by getRoot, and every field is
 * final and set only once.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESLabelView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding, so code written against that interface can take this binding and reach
 * the row's top view through getRoot.
 */
public final class ItemStudyTypeListBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the passed view to that class before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final ESLabelView eslvDiscount;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final ImageView ivItemBankGiftInfo;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout llItemType;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final RelativeLayout rlThirdPanel;

  /**
   * The view whose id is root inside the layout; it is a different object from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvItemType;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvThirdSubtitle;

  @NonNull
  public final TextView tvThirdTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipFree;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ItemStudyTypeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull ESLabelView eslvDiscount,
      @NonNull FrameLayout flImgContainer, @NonNull ImageView ivItemBankGiftInfo,
      @NonNull AppCompatImageView ivStatus, @NonNull LinearLayout llItemType,
      @NonNull LinearLayout llTopTitle, @NonNull RelativeLayout rlThirdPanel,
      @NonNull LinearLayout root, @NonNull TextView tvItemType, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvThirdSubtitle, @NonNull TextView tvThirdTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvVipFree, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.eslvDiscount = eslvDiscount;
    this.flImgContainer = flImgContainer;
    this.ivItemBankGiftInfo = ivItemBankGiftInfo;
    this.ivStatus = ivStatus;
    this.llItemType = llItemType;
    this.llTopTitle = llTopTitle;
    this.rlThirdPanel = rlThirdPanel;
    this.root = root;
    this.tvItemType = tvItemType;
    this.tvSecondTitle = tvSecondTitle;
    this.tvThirdSubtitle = tvThirdSubtitle;
    this.tvThirdTitle = tvThirdTitle;
    this.tvTitle = tvTitle;
    this.tvVipFree = tvVipFree;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the layout's top element are not turned into
   * LayoutParams, so whoever adds the returned view must supply them.
   */
  @NonNull
  public static ItemStudyTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemStudyTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so it can build LayoutParams from the layout's attributes, but attaching
    // stays false. With true, inflate would return parent itself, and bind would then search and
    // cast the parent instead of the new row.
    View root = inflater.inflate(R.layout.item_study_type_list, parent, false);
    if (attachToParent) {
      // Adding the view here places it the same way the attach flag would, while root still refers
      // to the inflated row.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every id below; a different top-level class
   * fails the cast at the end with ClassCastException.
   */
  @NonNull
  public static ItemStudyTypeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each check writes its id into id before looking it up, so a break leaves behind the id of
    // the view that failed. Because the checks run in the order below, if tv_title and v_divider
    // were both absent, the message would name tv_title.
    missingId: {
      id = R.id.card_cover;
      // findViewById checks rootView and then its descendants; if an id occurs more than once, the
      // first match found is the one bound.
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.eslv_discount;
      ESLabelView eslvDiscount = rootView.findViewById(id);
      if (eslvDiscount == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_bank_gift_info;
      ImageView ivItemBankGiftInfo = rootView.findViewById(id);
      if (ivItemBankGiftInfo == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_item_type;
      LinearLayout llItemType = rootView.findViewById(id);
      if (llItemType == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = rootView.findViewById(id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.rl_third_panel;
      RelativeLayout rlThirdPanel = rootView.findViewById(id);
      if (rlThirdPanel == null) {
        break missingId;
      }

      // Looked up by id like the others, so this finds the view whose id is root rather than
      // returning the rootView argument.
      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_item_type;
      TextView tvItemType = rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = rootView.findViewById(id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_subtitle;
      TextView tvThirdSubtitle = rootView.findViewById(id);
      if (tvThirdSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_third_title;
      TextView tvThirdTitle = rootView.findViewById(id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_free;
      TextView tvVipFree = rootView.findViewById(id);
      if (tvVipFree == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ItemStudyTypeListBinding((RelativeLayout) rootView, cardCover, eslvDiscount,
          flImgContainer, ivItemBankGiftInfo, ivStatus, llItemType, llTopTitle, rlThirdPanel, root,
          tvItemType, tvSecondTitle, tvThirdSubtitle, tvThirdTitle, tvTitle, tvVipFree, vDivider);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
