/*
 * Binds the course grid card layout to typed references, so callers can fill in the cover, price,
 * title, live-status and label views without searching the tree again. Either inflate overload
 * inflates find_card_item_layout_course_grid and passes the new tree to bind. bind finds each
 * required child by ID, rejects the first missing one, and builds a single instance. Every field
 * is set once in the private constructor and points into that one view tree, so a binding is only
 * useful while its tree is the one on screen.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds seventeen public view references plus the private root; none can be null, because bind is
 * the only path to the constructor and checks each lookup first.
 */
public final class FindCardItemLayoutCourseGridBinding implements ViewBinding {
    public final RoundedImageView cardCover;
    public final TextView cardPrice;
    public final TextView cardTitle;
    public final TextView cardUnit;
    public final FrameLayout flImgContainer;
    public final RoundedImageView ivLivePoint;
    public final LottieAnimationView lavCourseLiveIcon;
    public final LinearLayout llCourseLiveStatus;
    public final LinearLayout llTopTitle;
    /**
     * Same object as rootView: bind casts the root view itself to LinearLayout and passes it into
     * both constructor slots, so a change made through either name affects the whole card.
     */
    public final LinearLayout llayoutFindCardLayout;
    private final LinearLayout rootView;
    public final TextView tvCertificateIcon;
    public final TextView tvHitNum;
    public final TextView tvLiveStatus;
    public final TextView tvPlaneName;
    public final TextView tvSales;
    public final TextView tvVideoMaxLevel;
    public final TextView tvVipFree;

    /**
     * Private, so instances come only from bind, which guarantees that every argument is non-null
     * by this point.
     */
    private FindCardItemLayoutCourseGridBinding(LinearLayout rootView, RoundedImageView cardCover, TextView cardPrice, TextView cardTitle, TextView cardUnit, FrameLayout flImgContainer, RoundedImageView ivLivePoint, LottieAnimationView lavCourseLiveIcon, LinearLayout llCourseLiveStatus, LinearLayout llTopTitle, LinearLayout llayoutFindCardLayout, TextView tvCertificateIcon, TextView tvHitNum, TextView tvLiveStatus, TextView tvPlaneName, TextView tvSales, TextView tvVideoMaxLevel, TextView tvVipFree) {
        this.rootView = rootView;
        this.cardCover = cardCover;
        this.cardPrice = cardPrice;
        this.cardTitle = cardTitle;
        this.cardUnit = cardUnit;
        this.flImgContainer = flImgContainer;
        this.ivLivePoint = ivLivePoint;
        this.lavCourseLiveIcon = lavCourseLiveIcon;
        this.llCourseLiveStatus = llCourseLiveStatus;
        this.llTopTitle = llTopTitle;
        this.llayoutFindCardLayout = llayoutFindCardLayout;
        this.tvCertificateIcon = tvCertificateIcon;
        this.tvHitNum = tvHitNum;
        this.tvLiveStatus = tvLiveStatus;
        this.tvPlaneName = tvPlaneName;
        this.tvSales = tvSales;
        this.tvVideoMaxLevel = tvVideoMaxLevel;
        this.tvVipFree = tvVipFree;
    }

    /**
     * The return type is narrowed from View to LinearLayout, so callers get the card root without
     * a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes have no container to build LayoutParams
     * against; prefer the three-argument overload when the card goes into a RecyclerView or
     * another ViewGroup.
     */
    public static FindCardItemLayoutCourseGridBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FindCardItemLayoutCourseGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can create matching LayoutParams for the
        // root, and attaching is kept false; this way inflate returns the card root rather than
        // the parent, which is what bind expects.
        View inflate = layoutInflater.inflate(R.layout.find_card_item_layout_course_grid, viewGroup, false);
        // attachToParent true needs a non-null viewGroup; with a null one, the addView call throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the children in a fixed order and stops at the first null. id always holds the ID
     * being checked, so the exception below names that exact view. For example, if card_cover and
     * card_price exist but card_title does not, id is R.id.card_title when control reaches the
     * throw.
     */
    public static FindCardItemLayoutCourseGridBinding bind(View view) {
        View priceView;
        int id = R.id.card_cover;
        // A view that has the right ID but a different class fails here with ClassCastException,
        // not with the NullPointerException below.
        RoundedImageView cardCover = (RoundedImageView) view.findViewById(id);
        // The && short-circuits: card_price is looked up, and id switched to it, only after
        // card_cover is found, so a missing cover still reports card_cover.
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
                                        // The root is cast only here, after nine children have
                                        // been found; a root that is not a LinearLayout therefore
                                        // throws ClassCastException at this point instead of
                                        // earlier.
                                        LinearLayout llayoutFindCardLayout = (LinearLayout) view;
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
                                                                    return new FindCardItemLayoutCourseGridBinding(llayoutFindCardLayout, cardCover, cardPrice, cardTitle, cardUnit, flImgContainer, ivLivePoint, lavCourseLiveIcon, llCourseLiveStatus, llTopTitle, llayoutFindCardLayout, tvCertificateIcon, tvHitNum, tvLiveStatus, tvPlaneName, tvSales, tvVideoMaxLevel, tvVipFree);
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
        // Reached whenever any lookup returned null; getResourceName turns the stored int ID into
        // its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
