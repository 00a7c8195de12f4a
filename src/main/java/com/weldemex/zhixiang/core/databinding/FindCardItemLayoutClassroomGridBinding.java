/*
 * Binds the views of find_card_item_layout_classroom_grid to typed public fields. inflate builds
 * the tree and hands it to bind, which looks up sixteen children by id in a fixed order. bind uses
 * the root itself as the seventeenth reference, llayoutFindCardLayout, so that field and getRoot
 * return the same object. A binding is either complete, with every field non-null, or never
 * created, because bind throws naming the first absent id.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 发现页班级网格卡片项
 */
public final class FindCardItemLayoutClassroomGridBinding implements ViewBinding {
    /**
     * Same object as llayoutFindCardLayout; bind sets both from the view it was given.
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
    public final FrameLayout flImgContainer;

    @NonNull
    public final RoundedImageView ivLivePoint;

    @NonNull
    public final LottieAnimationView lavCourseLiveIcon;

    @NonNull
    public final LinearLayout llCourseLiveStatus;

    @NonNull
    public final LinearLayout llTopTitle;

    /**
     * Not a child view: bind assigns the root here, so changes made through this field, such as
     * padding or background, apply to the whole card.
     */
    @NonNull
    public final LinearLayout llayoutFindCardLayout;

    @NonNull
    public final TextView tvCertificateIcon;

    @NonNull
    public final TextView tvHitNum;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final TextView tvPlaneName;

    @NonNull
    public final TextView tvSales;

    @NonNull
    public final TextView tvVideoMaxLevel;

    @NonNull
    public final TextView tvVipFree;

    /**
     * Called only from bind, which passes the same reference for rootView and
     * llayoutFindCardLayout.
     */
    private FindCardItemLayoutClassroomGridBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView cardCover, @NonNull TextView cardPrice,
            @NonNull TextView cardTitle, @NonNull TextView cardUnit,
            @NonNull FrameLayout flImgContainer, @NonNull RoundedImageView ivLivePoint,
            @NonNull LottieAnimationView lavCourseLiveIcon,
            @NonNull LinearLayout llCourseLiveStatus, @NonNull LinearLayout llTopTitle,
            @NonNull LinearLayout llayoutFindCardLayout, @NonNull TextView tvCertificateIcon,
            @NonNull TextView tvHitNum, @NonNull TextView tvLiveStatus,
            @NonNull TextView tvPlaneName, @NonNull TextView tvSales,
            @NonNull TextView tvVideoMaxLevel, @NonNull TextView tvVipFree) {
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

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FindCardItemLayoutClassroomGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied until the
        // caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindCardItemLayoutClassroomGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout params are built from it; attachToRoot is
        // false, so the returned view is the card root, not the parent.
        View root = inflater.inflate(R.layout.find_card_item_layout_classroom_grid, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException; on
        // success, the root is attached before bind runs its checks.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindCardItemLayoutClassroomGridBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed. For example, if tv_plane_name is
        // missing but every earlier view exists, id equals R.id.tv_plane_name and that name is
        // reported.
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

            id = R.id.flImgContainer;
            FrameLayout flImgContainer = rootView.findViewById(id);
            if (flImgContainer == null) {
                break missingId;
            }

            id = R.id.iv_live_point;
            RoundedImageView ivLivePoint = rootView.findViewById(id);
            if (ivLivePoint == null) {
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

            // The root view itself is the llayout_find_card_layout container
            LinearLayout llayoutFindCardLayout = (LinearLayout) rootView;

            // The root cast just above runs before this lookup. A root that is not a LinearLayout
            // therefore fails with ClassCastException there, before tv_certificateIcon and the
            // later ids are checked.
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

            id = R.id.tv_plane_name;
            TextView tvPlaneName = rootView.findViewById(id);
            if (tvPlaneName == null) {
                break missingId;
            }

            id = R.id.tv_sales;
            TextView tvSales = rootView.findViewById(id);
            if (tvSales == null) {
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

            // The root is passed twice, once as rootView and once as llayoutFindCardLayout,
            // through the value cast above.
            return new FindCardItemLayoutClassroomGridBinding((LinearLayout) rootView, cardCover,
                    cardPrice, cardTitle, cardUnit, flImgContainer, ivLivePoint, lavCourseLiveIcon,
                    llCourseLiveStatus, llTopTitle, llayoutFindCardLayout, tvCertificateIcon,
                    tvHitNum, tvLiveStatus, tvPlaneName, tvSales, tvVideoMaxLevel, tvVipFree);
        }
        // Reached only through a break; getResourceName gives the full name of the id that failed,
        // so the exception points at the exact view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
