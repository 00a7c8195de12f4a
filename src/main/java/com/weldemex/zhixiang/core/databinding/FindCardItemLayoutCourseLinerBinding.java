/*
 * Binds a course card layout whose LinearLayout root holds a cover image, price and title text, a
 * discount label, live-status views and several text labels. Both inflate overloads inflate
 * find_card_item_layout_course_liner and hand the tree to bind. bind resolves seventeen children
 * by ID, one after another, and throws on the first that is absent. The resulting instance keeps
 * final references into that single tree, and getRoot returns the outer LinearLayout that a list
 * or parent container will host.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESLabelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FindCardItemLayoutCourseLinerBinding implements ViewBinding {
    public final RoundedImageView cardCover;
    public final TextView cardPrice;
    public final TextView cardTitle;
    public final TextView cardUnit;
    /**
     * Typed as the project widget ESLabelView, so bind requires the view with ID eslv_discount to
     * be that class or a subclass of it.
     */
    public final ESLabelView eslvDiscount;
    public final FrameLayout flImgContainer;
    public final RoundedImageView ivLivePoint;
    public final LottieAnimationView lavCourseLiveIcon;
    public final LinearLayout llCourseLiveStatus;
    public final LinearLayout llTopTitle;
    /**
     * Set only from the view passed to bind; it is cast to LinearLayout at construction time and
     * is reachable only through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView tvCertificateIcon;
    public final TextView tvHitNum;
    public final TextView tvLiveStatus;
    public final TextView tvPlaneName;
    public final TextView tvSales;
    public final TextView tvVideoMaxLevel;
    public final TextView tvVipFree;

    /**
     * Private, so bind is the single way to build an instance, and it passes this constructor only
     * views it has already checked for null.
     */
    private FindCardItemLayoutCourseLinerBinding(LinearLayout rootView, RoundedImageView cardCover, TextView cardPrice, TextView cardTitle, TextView cardUnit, ESLabelView eslvDiscount, FrameLayout flImgContainer, RoundedImageView ivLivePoint, LottieAnimationView lavCourseLiveIcon, LinearLayout llCourseLiveStatus, LinearLayout llTopTitle, TextView tvCertificateIcon, TextView tvHitNum, TextView tvLiveStatus, TextView tvPlaneName, TextView tvSales, TextView tvVideoMaxLevel, TextView tvVipFree) {
        this.rootView = rootView;
        this.cardCover = cardCover;
        this.cardPrice = cardPrice;
        this.cardTitle = cardTitle;
        this.cardUnit = cardUnit;
        this.eslvDiscount = eslvDiscount;
        this.flImgContainer = flImgContainer;
        this.ivLivePoint = ivLivePoint;
        this.lavCourseLiveIcon = lavCourseLiveIcon;
        this.llCourseLiveStatus = llCourseLiveStatus;
        this.llTopTitle = llTopTitle;
        this.tvCertificateIcon = tvCertificateIcon;
        this.tvHitNum = tvHitNum;
        this.tvLiveStatus = tvLiveStatus;
        this.tvPlaneName = tvPlaneName;
        this.tvSales = tvSales;
        this.tvVideoMaxLevel = tvVideoMaxLevel;
        this.tvVipFree = tvVipFree;
    }

    /**
     * Declared to return LinearLayout rather than View, so callers can use LinearLayout methods on
     * the root directly.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated without LayoutParams from any
     * container.
     */
    public static FindCardItemLayoutCourseLinerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FindCardItemLayoutCourseLinerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup serves only as the LayoutParams source for the root during inflation;
        // attaching is left to the explicit addView, so inflate returns the card itself and not
        // the parent.
        View inflate = layoutInflater.inflate(R.layout.find_card_item_layout_course_liner, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Walks the required IDs in declaration order and keeps the current ID in id. If all earlier
     * views exist but eslv_discount is missing, id equals R.id.eslv_discount at the throw, and the
     * message names that view.
     */
    public static FindCardItemLayoutCourseLinerBinding bind(View view) {
        View priceView;
        int id = R.id.card_cover;
        RoundedImageView cardCover = (RoundedImageView) view.findViewById(id);
        // The lookup of card_price, together with the reassignment of id, runs only when
        // card_cover was found, because && short-circuits.
        if (cardCover != null && (priceView = view.findViewById((id = R.id.card_price))) != null) {
            TextView cardPrice = (TextView) priceView;
            id = R.id.card_title;
            View titleView = view.findViewById(id);
            if (titleView != null) {
                TextView cardTitle = (TextView) titleView;
                id = R.id.card_unit;
                View unitView = view.findViewById(id);
                if (unitView != null) {
                    TextView cardUnit = (TextView) unitView;
                    id = R.id.eslv_discount;
                    // If the view with this ID is some other class, this cast throws
                    // ClassCastException before the null check runs.
                    ESLabelView eslvDiscount = (ESLabelView) view.findViewById(id);
                    if (eslvDiscount != null) {
                        id = R.id.flImgContainer;
                        FrameLayout flImgContainer = (FrameLayout) view.findViewById(id);
                        if (flImgContainer != null) {
                            id = R.id.iv_live_point;
                            RoundedImageView ivLivePoint = (RoundedImageView) view.findViewById(id);
                            if (ivLivePoint != null) {
                                id = R.id.lav_course_live_icon;
                                LottieAnimationView lavCourseLiveIcon = (LottieAnimationView) view.findViewById(id);
                                if (lavCourseLiveIcon != null) {
                                    id = R.id.ll_course_live_status;
                                    LinearLayout llCourseLiveStatus = (LinearLayout) view.findViewById(id);
                                    if (llCourseLiveStatus != null) {
                                        id = R.id.ll_top_title;
                                        LinearLayout llTopTitle = (LinearLayout) view.findViewById(id);
                                        if (llTopTitle != null) {
                                            id = R.id.tv_certificateIcon;
                                            TextView tvCertificateIcon = (TextView) view.findViewById(id);
                                            if (tvCertificateIcon != null) {
                                                id = R.id.tv_hit_num;
                                                TextView tvHitNum = (TextView) view.findViewById(id);
                                                if (tvHitNum != null) {
                                                    id = R.id.tv_live_status;
                                                    TextView tvLiveStatus = (TextView) view.findViewById(id);
                                                    if (tvLiveStatus != null) {
                                                        id = R.id.tv_plane_name;
                                                        TextView tvPlaneName = (TextView) view.findViewById(id);
                                                        if (tvPlaneName != null) {
                                                            id = R.id.tv_sales;
                                                            TextView tvSales = (TextView) view.findViewById(id);
                                                            if (tvSales != null) {
                                                                id = R.id.tv_video_max_level;
                                                                TextView tvVideoMaxLevel = (TextView) view.findViewById(id);
                                                                if (tvVideoMaxLevel != null) {
                                                                    id = R.id.tv_vip_free;
                                                                    TextView tvVipFree = (TextView) view.findViewById(id);
                                                                    if (tvVipFree != null) {
                                                                        // The root is cast only here, after all seventeen
                                                                        // children are found, so a root of another class
                                                                        // shows up as ClassCastException at the very end.
                                                                        return new FindCardItemLayoutCourseLinerBinding((LinearLayout) view, cardCover, cardPrice, cardTitle, cardUnit, eslvDiscount, flImgContainer, ivLivePoint, lavCourseLiveIcon, llCourseLiveStatus, llTopTitle, tvCertificateIcon, tvHitNum, tvLiveStatus, tvPlaneName, tvSales, tvVideoMaxLevel, tvVipFree);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup above falls through to here, and the message uses the resource name of
        // the ID stored last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
