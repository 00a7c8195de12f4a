/*
 * Wraps the activity_confirm_order layout, whose root is a LinearLayout, and gives callers one
 * typed field per view they use: price and title labels, coupon, VIP and item-bank panels,
 * payment-way rows, a protocol checkbox, and two included item-bank layouts. Every path to an
 * instance runs through bind. The inflate overloads create the view tree, optionally add it to a
 * parent, then call bind. bind looks up 38 ids in a fixed order and builds the binding only when
 * all of them resolve. The first id that is missing ends the lookups and becomes a
 * NullPointerException, so a returned binding never holds a null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.LabelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * The top view of the layout and the value getRoot returns. bind casts whatever view it receives
   * to LinearLayout, so a root of any other class fails with ClassCastException rather than with
   * the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout availableLayout;

  @NonNull
  public final TextView cardNum;

  @NonNull
  public final AppCompatCheckBox cbProtocol;

  @NonNull
  public final FrameLayout flImgContainer;

  /**
   * Held as a plain View, so it exposes only base View methods; callers that need a more specific
   * type must cast it.
   */
  @NonNull
  public final View fromLine;

  /**
   * Child binding for an included layout. includeItemBank1 and includeItemBank2 use the same
   * binding class, but each is bound separately to its own include root, so their fields point at
   * different views.
   */
  @NonNull
  public final ItemItemBankInOrderBinding includeItemBank1;

  @NonNull
  public final ItemItemBankInOrderBinding includeItemBank2;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ESNewIconView ivCoupon;

  @NonNull
  public final RoundedImageView ivCourseImage;

  @NonNull
  public final ESNewIconView ivRightArrow;

  @NonNull
  public final AppCompatImageView ivVipIcon;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LabelView lvDiscount;

  @NonNull
  public final LinearLayout rgPayWay;

  /**
   * A separate required id from rgPayWay. Both rows must exist in the layout or bind fails.
   */
  @NonNull
  public final LinearLayout rgPayWay1;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlCourseOrClassPanel;

  @NonNull
  public final RelativeLayout rlInfoCollect;

  @NonNull
  public final RelativeLayout rlItemBankBind;

  @NonNull
  public final RelativeLayout rlVipPanel;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvAvailableMoneyTitle;

  @NonNull
  public final TextView tvBelongText;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvFormTitle;

  @NonNull
  public final TextView tvFromCourse;

  @NonNull
  public final TextView tvItemBankNum;

  @NonNull
  public final TextView tvItemBankText;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Private, so bind is the only caller, and it calls this only after every required view was
   * found; that is what backs the NonNull mark on each field.
   */
  private ActivityConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availableLayout, @NonNull TextView cardNum,
      @NonNull AppCompatCheckBox cbProtocol, @NonNull FrameLayout flImgContainer,
      @NonNull View fromLine, @NonNull ItemItemBankInOrderBinding includeItemBank1,
      @NonNull ItemItemBankInOrderBinding includeItemBank2, @NonNull ImageView ivAlipay,
      @NonNull ESNewIconView ivCoupon, @NonNull RoundedImageView ivCourseImage,
      @NonNull ESNewIconView ivRightArrow, @NonNull AppCompatImageView ivVipIcon,
      @NonNull ImageView ivWxPay, @NonNull LinearLayout llProtocol, @NonNull LabelView lvDiscount,
      @NonNull LinearLayout rgPayWay, @NonNull LinearLayout rgPayWay1,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlCourseOrClassPanel,
      @NonNull RelativeLayout rlInfoCollect, @NonNull RelativeLayout rlItemBankBind,
      @NonNull RelativeLayout rlVipPanel, @NonNull TextView tvAvailableBalance,
      @NonNull TextView tvAvailableMoneyTitle, @NonNull TextView tvBelongText,
      @NonNull TextView tvCouponValue, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvFormTitle, @NonNull TextView tvFromCourse, @NonNull TextView tvItemBankNum,
      @NonNull TextView tvItemBankText, @NonNull TextView tvLive, @NonNull TextView tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvProtocol, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvVipName, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.availableLayout = availableLayout;
    this.cardNum = cardNum;
    this.cbProtocol = cbProtocol;
    this.flImgContainer = flImgContainer;
    this.fromLine = fromLine;
    this.includeItemBank1 = includeItemBank1;
    this.includeItemBank2 = includeItemBank2;
    this.ivAlipay = ivAlipay;
    this.ivCoupon = ivCoupon;
    this.ivCourseImage = ivCourseImage;
    this.ivRightArrow = ivRightArrow;
    this.ivVipIcon = ivVipIcon;
    this.ivWxPay = ivWxPay;
    this.llProtocol = llProtocol;
    this.lvDiscount = lvDiscount;
    this.rgPayWay = rgPayWay;
    this.rgPayWay1 = rgPayWay1;
    this.rlCoupon = rlCoupon;
    this.rlCourseOrClassPanel = rlCourseOrClassPanel;
    this.rlInfoCollect = rlInfoCollect;
    this.rlItemBankBind = rlItemBankBind;
    this.rlVipPanel = rlVipPanel;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableMoneyTitle = tvAvailableMoneyTitle;
    this.tvBelongText = tvBelongText;
    this.tvCouponValue = tvCouponValue;
    this.tvCourseTitle = tvCourseTitle;
    this.tvFormTitle = tvFormTitle;
    this.tvFromCourse = tvFromCourse;
    this.tvItemBankNum = tvItemBankNum;
    this.tvItemBankText = tvItemBankText;
    this.tvLive = tvLive;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVipName = tvVipName;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * Returns the same root that bind received and cast, never a new view. This is the view to place
   * on screen or into a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. The root's layout_ attributes then have no container to
   * build LayoutParams from, so the root gets whatever default params its eventual parent assigns
   * when it is added.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers that ask
    // for attaching must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below inside the labeled block. Each step first stores the id it is
   * about to search for, so a break leaves id naming exactly the view that failed. Example: if
   * available_layout and card_num resolve but cbProtocol does not, id equals R.id.cbProtocol when
   * the break runs, and the exception names that entry. Later ids are not checked, so only the
   * first missing view is ever reported.
   */
  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.available_layout;
      // findViewById is generic, and the assignment picks its type. A view that has this id but a
      // different class fails here with ClassCastException, not through the break path.
      LinearLayout availableLayout = rootView.findViewById(id);
      if (availableLayout == null) {
        break missingId;
      }

      id = R.id.card_num;
      TextView cardNum = rootView.findViewById(id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      AppCompatCheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.from_line;
      View fromLine = rootView.findViewById(id);
      if (fromLine == null) {
        break missingId;
      }

      // An include is looked up as a plain View because its own binding class handles the typed
      // children below it.
      id = R.id.include_item_bank1;
      View includeItemBank1 = rootView.findViewById(id);
      if (includeItemBank1 == null) {
        break missingId;
      }
      // The nested bind may throw its own missing-view NullPointerException for a view inside the
      // included layout. That happens before any lookup that comes later in this method.
      ItemItemBankInOrderBinding binding_includeItemBank1 = ItemItemBankInOrderBinding.bind(includeItemBank1);

      id = R.id.include_item_bank2;
      View includeItemBank2 = rootView.findViewById(id);
      if (includeItemBank2 == null) {
        break missingId;
      }
      ItemItemBankInOrderBinding binding_includeItemBank2 = ItemItemBankInOrderBinding.bind(includeItemBank2);

      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ESNewIconView ivCoupon = rootView.findViewById(id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_course_image;
      RoundedImageView ivCourseImage = rootView.findViewById(id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ESNewIconView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      AppCompatImageView ivVipIcon = rootView.findViewById(id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_wx_pay;
      ImageView ivWxPay = rootView.findViewById(id);
      if (ivWxPay == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = rootView.findViewById(id);
      if (llProtocol == null) {
        break missingId;
      }

      // LabelView, like ESNewIconView, is a project widget class, so the id must be on a view of
      // that exact class or a subclass for the assignment to succeed.
      id = R.id.lvDiscount;
      LabelView lvDiscount = rootView.findViewById(id);
      if (lvDiscount == null) {
        break missingId;
      }

      id = R.id.rg_pay_way;
      LinearLayout rgPayWay = rootView.findViewById(id);
      if (rgPayWay == null) {
        break missingId;
      }

      id = R.id.rg_pay_way1;
      LinearLayout rgPayWay1 = rootView.findViewById(id);
      if (rgPayWay1 == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = rootView.findViewById(id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_course_or_class_panel;
      RelativeLayout rlCourseOrClassPanel = rootView.findViewById(id);
      if (rlCourseOrClassPanel == null) {
        break missingId;
      }

      id = R.id.rlInfoCollect;
      RelativeLayout rlInfoCollect = rootView.findViewById(id);
      if (rlInfoCollect == null) {
        break missingId;
      }

      id = R.id.rl_item_bank_bind;
      RelativeLayout rlItemBankBind = rootView.findViewById(id);
      if (rlItemBankBind == null) {
        break missingId;
      }

      id = R.id.rl_vip_panel;
      RelativeLayout rlVipPanel = rootView.findViewById(id);
      if (rlVipPanel == null) {
        break missingId;
      }

      // From here on the lookups are TextViews. A view at one of these ids only needs to be a
      // TextView or a subclass of it.
      id = R.id.tv_available_balance;
      TextView tvAvailableBalance = rootView.findViewById(id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_available_money_title;
      TextView tvAvailableMoneyTitle = rootView.findViewById(id);
      if (tvAvailableMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_belong_text;
      TextView tvBelongText = rootView.findViewById(id);
      if (tvBelongText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      TextView tvCouponValue = rootView.findViewById(id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvFormTitle;
      TextView tvFormTitle = rootView.findViewById(id);
      if (tvFormTitle == null) {
        break missingId;
      }

      id = R.id.tv_from_course;
      TextView tvFromCourse = rootView.findViewById(id);
      if (tvFromCourse == null) {
        break missingId;
      }

      id = R.id.tv_item_bank_num;
      TextView tvItemBankNum = rootView.findViewById(id);
      if (tvItemBankNum == null) {
        break missingId;
      }

      id = R.id.tv_item_bank_text;
      TextView tvItemBankText = rootView.findViewById(id);
      if (tvItemBankText == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      // The last required lookup. Passing it means all 38 ids resolved, and control reaches the
      // constructor call.
      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many are TextView or
      // RelativeLayout, so swapping two of the same type would still compile but wire a field to
      // the wrong view.
      return new ActivityConfirmOrderBinding((LinearLayout) rootView, availableLayout, cardNum,
          cbProtocol, flImgContainer, fromLine, binding_includeItemBank1, binding_includeItemBank2,
          ivAlipay, ivCoupon, ivCourseImage, ivRightArrow, ivVipIcon, ivWxPay, llProtocol,
          lvDiscount, rgPayWay, rgPayWay1, rlCoupon, rlCourseOrClassPanel, rlInfoCollect,
          rlItemBankBind, rlVipPanel, tvAvailableBalance, tvAvailableMoneyTitle, tvBelongText,
          tvCouponValue, tvCourseTitle, tvFormTitle, tvFromCourse, tvItemBankNum, tvItemBankText,
          tvLive, tvPay, tvPrice, tvProtocol, tvTotalPrice, tvVipName, tvVipPrice);
    }
    // getResourceName gives the id's full package:type/entry form. It is computed only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing null was dereferenced, so callers that
    // want to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
