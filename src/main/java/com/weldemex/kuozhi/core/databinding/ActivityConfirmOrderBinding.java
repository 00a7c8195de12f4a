/*
 * Binds the confirm-order screen's layout to typed view references. Callers either call inflate,
 * which inflates the layout resource and may add it to a parent, or hand an already inflated root
 * to bind. Both paths end in bind, which looks up every required child by id and passes them all
 * to the private constructor. The resulting object holds one final field per child plus the root,
 * which getRoot returns and which the caller still has to place on screen. If any lookup fails,
 * bind throws a NullPointerException naming the missing id instead of returning a partly filled
 * object.
 */
package com.weldemex.kuozhi.core.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.LabelView;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to LinearLayout, and bind
   * is the only caller of the constructor, so this is always the root the layout was bound from.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final, assigned once in the constructor from a lookup in bind, and typed
   * with the view's concrete class so callers reach widget-specific methods without casting; none
   * can be null once the binding exists.
   */
  @NonNull
  public final LinearLayout availableLayout;

  @NonNull
  public final TextView cardNum;

  @NonNull
  public final AppCompatCheckBox cbProtocol;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final View fromLine;

  @NonNull
  public final ImageView ivAlipay;

  /**
   * Typed as a custom widget class, so the view under iv_coupon in the layout must be that class
   * or a subclass; otherwise the assignment in bind fails with ClassCastException rather than with
   * the missing-view error.
   */
  @NonNull
  public final ESNewIconView ivCoupon;

  @NonNull
  public final RoundedImageView ivCourseImage;

  @NonNull
  public final CircleImageView ivVipIcon;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LabelView lvDiscount;

  @NonNull
  public final LinearLayout rgPayWay;

  @NonNull
  public final LinearLayout rgPayWay1;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlCourseOrClassPanel;

  @NonNull
  public final RelativeLayout rlInfoCollect;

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
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null; the argument order must match the call at the end of bind.
   */
  private ActivityConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availableLayout, @NonNull TextView cardNum,
      @NonNull AppCompatCheckBox cbProtocol, @NonNull FrameLayout flImgContainer,
      @NonNull View fromLine, @NonNull ImageView ivAlipay, @NonNull ESNewIconView ivCoupon,
      @NonNull RoundedImageView ivCourseImage, @NonNull CircleImageView ivVipIcon,
      @NonNull ImageView ivWxPay, @NonNull LinearLayout llProtocol, @NonNull LabelView lvDiscount,
      @NonNull LinearLayout rgPayWay, @NonNull LinearLayout rgPayWay1,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlCourseOrClassPanel,
      @NonNull RelativeLayout rlInfoCollect, @NonNull RelativeLayout rlVipPanel,
      @NonNull TextView tvAvailableBalance, @NonNull TextView tvAvailableMoneyTitle,
      @NonNull TextView tvBelongText, @NonNull TextView tvCouponValue,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvFormTitle, @NonNull TextView tvFromCourse,
      @NonNull TextView tvLive, @NonNull TextView tvPay, @NonNull TextView tvPrice,
      @NonNull TextView tvProtocol, @NonNull TextView tvTotalPrice, @NonNull TextView tvVipName,
      @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.availableLayout = availableLayout;
    this.cardNum = cardNum;
    this.cbProtocol = cbProtocol;
    this.flImgContainer = flImgContainer;
    this.fromLine = fromLine;
    this.ivAlipay = ivAlipay;
    this.ivCoupon = ivCoupon;
    this.ivCourseImage = ivCourseImage;
    this.ivVipIcon = ivVipIcon;
    this.ivWxPay = ivWxPay;
    this.llProtocol = llProtocol;
    this.lvDiscount = lvDiscount;
    this.rgPayWay = rgPayWay;
    this.rgPayWay1 = rgPayWay1;
    this.rlCoupon = rlCoupon;
    this.rlCourseOrClassPanel = rlCourseOrClassPanel;
    this.rlInfoCollect = rlInfoCollect;
    this.rlVipPanel = rlVipPanel;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableMoneyTitle = tvAvailableMoneyTitle;
    this.tvBelongText = tvBelongText;
    this.tvCouponValue = tvCouponValue;
    this.tvCourseTitle = tvCourseTitle;
    this.tvFormTitle = tvFormTitle;
    this.tvFromCourse = tvFromCourse;
    this.tvLive = tvLive;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVipName = tvVipName;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * Returns the same root that was passed to bind, so adding it to a hierarchy or setting it as
   * the content view shows every view this binding refers to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_ attributes on the layout's root are not
   * turned into layout params; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    // A true flag requires a non-null parent, since parent.addView is then called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView, which may be the root itself or any descendant,
   * in a fixed order; the first null result stops the lookup, and the id variable still holds that
   * view's id for the error message.
   */
  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it, skipping
    // the return; only a run where all 32 lookups succeed reaches the constructor call.
    missingId: {
      id = R.id.available_layout;
      LinearLayout availableLayout = rootView.findViewById(id);
      if (availableLayout == null) {
        break missingId;
      }

      // Example: if available_layout is found but card_num is not, id is left at R.id.card_num
      // when the break runs, so the thrown message names card_num and no later id is looked up.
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
      // Looked up as a plain View, so any widget class under from_line passes; only its absence
      // fails.
      View fromLine = rootView.findViewById(id);
      if (fromLine == null) {
        break missingId;
      }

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

      id = R.id.iv_vip_icon;
      CircleImageView ivVipIcon = rootView.findViewById(id);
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

      // rg_pay_way and rg_pay_way1 are separate ids bound to separate fields, and both must exist
      // in the layout.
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

      id = R.id.rl_vip_panel;
      RelativeLayout rlVipPanel = rootView.findViewById(id);
      if (rlVipPanel == null) {
        break missingId;
      }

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

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The unchecked cast runs only after all lookups succeed, so a root that is not a
      // LinearLayout yields ClassCastException rather than the missing-view error.
      return new ActivityConfirmOrderBinding((LinearLayout) rootView, availableLayout, cardNum,
          cbProtocol, flImgContainer, fromLine, ivAlipay, ivCoupon, ivCourseImage, ivVipIcon,
          ivWxPay, llProtocol, lvDiscount, rgPayWay, rgPayWay1, rlCoupon, rlCourseOrClassPanel,
          rlInfoCollect, rlVipPanel, tvAvailableBalance, tvAvailableMoneyTitle, tvBelongText,
          tvCouponValue, tvCourseTitle, tvFormTitle, tvFromCourse, tvLive, tvPay, tvPrice,
          tvProtocol, tvTotalPrice, tvVipName, tvVipPrice);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message identifies the view by its layout name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time with its name, instead of surfacing
    // later as a dereference of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
