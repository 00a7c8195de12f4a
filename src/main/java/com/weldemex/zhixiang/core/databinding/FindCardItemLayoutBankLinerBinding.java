/*
 * Binds the fourteen child views of find_card_item_layout_bank_liner to typed public final fields,
 * so callers can fill a card without looking views up again. Both inflate overloads end in bind,
 * and bind can also be called on its own with a view tree that is already inflated. bind resolves
 * each required id in a fixed order. It either builds the binding with every reference set or
 * throws an exception that names the first id it could not find. No field changes after
 * construction, and getRoot exposes the root.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESLabelView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 发现页题库列表卡片项
 */
public final class FindCardItemLayoutBankLinerBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is set from the view given to bind after
     * that view is cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView cardCover;

    @NonNull
    public final TextView cardPrice;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final TextView cardUnit;

    @NonNull
    public final ESLabelView eslvDiscount;

    @NonNull
    public final FrameLayout flImgContainer;

    @NonNull
    public final LottieAnimationView lavCourseLiveIcon;

    @NonNull
    public final LinearLayout llCourseLiveStatus;

    @NonNull
    public final LinearLayout llTopTitle;

    @NonNull
    public final TextView tvCertificateIcon;

    @NonNull
    public final TextView tvHitNum;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final TextView tvSales;

    @NonNull
    public final TextView tvVipFree;

    private FindCardItemLayoutBankLinerBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView cardCover, @NonNull TextView cardPrice,
            @NonNull TextView cardTitle, @NonNull TextView cardUnit,
            @NonNull ESLabelView eslvDiscount, @NonNull FrameLayout flImgContainer,
            @NonNull LottieAnimationView lavCourseLiveIcon,
            @NonNull LinearLayout llCourseLiveStatus, @NonNull LinearLayout llTopTitle,
            @NonNull TextView tvCertificateIcon, @NonNull TextView tvHitNum,
            @NonNull TextView tvLiveStatus, @NonNull TextView tvSales, @NonNull TextView tvVipFree) {
        this.rootView = rootView;
        this.cardCover = cardCover;
        this.cardPrice = cardPrice;
        this.cardTitle = cardTitle;
        this.cardUnit = cardUnit;
        this.eslvDiscount = eslvDiscount;
        this.flImgContainer = flImgContainer;
        this.lavCourseLiveIcon = lavCourseLiveIcon;
        this.llCourseLiveStatus = llCourseLiveStatus;
        this.llTopTitle = llTopTitle;
        this.tvCertificateIcon = tvCertificateIcon;
        this.tvHitNum = tvHitNum;
        this.tvLiveStatus = tvLiveStatus;
        this.tvSales = tvSales;
        this.tvVipFree = tvVipFree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FindCardItemLayoutBankLinerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params, and the caller must add the view to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindCardItemLayoutBankLinerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it. Because
        // attachToRoot is false, the call returns the inflated root rather than the parent, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.find_card_item_layout_bank_liner, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if an id is missing, the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FindCardItemLayoutBankLinerBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when a lookup fails and control leaves the block,
        // it identifies the missing view.
        int id;
        // break missingId skips the return and falls through to the throw. Because the checks run
        // in a fixed order, only the first missing view is reported: with both card_title and
        // tv_sales absent, the message names card_title.
        missingId: {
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

            id = R.id.lav_course_live_icon;
            LottieAnimationView lavCourseLiveIcon = rootView.findViewById(id);
            if (lavCourseLiveIcon == null) {
                break missingId;
            }

            id = R.id.ll_course_live_status;
            LinearLayout llCourseLiveStatus = rootView.findViewById(id);
            if (llCourseLiveStatus == null) {
                break missingId;
            }

            id = R.id.ll_top_title;
            LinearLayout llTopTitle = rootView.findViewById(id);
            if (llTopTitle == null) {
                break missingId;
            }

            id = R.id.tv_certificateIcon;
            TextView tvCertificateIcon = rootView.findViewById(id);
            if (tvCertificateIcon == null) {
                break missingId;
            }

            id = R.id.tv_hit_num;
            TextView tvHitNum = rootView.findViewById(id);
            if (tvHitNum == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            TextView tvLiveStatus = rootView.findViewById(id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_sales;
            TextView tvSales = rootView.findViewById(id);
            if (tvSales == null) {
                break missingId;
            }

            id = R.id.tv_vip_free;
            TextView tvVipFree = rootView.findViewById(id);
            if (tvVipFree == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the cast throws ClassCastException
            // if the bound root is not a LinearLayout.
            return new FindCardItemLayoutBankLinerBinding((LinearLayout) rootView, cardCover,
                    cardPrice, cardTitle, cardUnit, eslvDiscount, flImgContainer, lavCourseLiveIcon,
                    llCourseLiveStatus, llTopTitle, tvCertificateIcon, tvHitNum, tvLiveStatus,
                    tvSales, tvVipFree);
        }
        // getResourceName turns the numeric id into its full resource name, for example one ending
        // in id/card_price when that lookup failed, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
