/*
 * Holds typed references to the eight views of the item_relative_course_project layout that sit
 * under a CardView root. These are one LinearLayout, one RelativeLayout and six TextViews. Both
 * inflate overloads build the tree and end in bind. bind looks up each ID in declaration order and
 * either returns a binding with every view set or throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemRelativeCourseProjectBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout llPromiseLayout;

    @NonNull
    public final RelativeLayout priceLayout;

    @NonNull
    public final TextView tvCourseTasks;

    @NonNull
    public final TextView tvCourseTitle;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvSalePrice;

    @NonNull
    public final TextView tvSaleWord;

    @NonNull
    public final TextView tvVipAd;

    @NonNull
    public static ItemRelativeCourseProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelativeCourseProjectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent with attach set to false gives the root layout params matching
        // the parent's type, while the flag below decides attachment.
        View root = inflater.inflate(R.layout.item_relative_course_project, parent, false);
        // A true flag with a null parent cannot work here, because the root is added through
        // parent itself.
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemRelativeCourseProjectBinding.bind(root);
    }

    @NonNull
    public static ItemRelativeCourseProjectBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the throw below, skipping construction entirely, so a
        // binding is never built with a null field.
        missingId:
        {
            // The order of these checks decides which ID is reported. If ll_promise_layout and
            // tv_vip_ad were both absent, only ll_promise_layout would appear in the message.
            id = R.id.ll_promise_layout;
            // The lookup searches the root and its whole subtree. A view found under this ID but
            // of an incompatible class fails with ClassCastException at this assignment, not
            // through the null path.
            LinearLayout llPromiseLayout = rootView.findViewById(id);
            if (llPromiseLayout == null) {
                break missingId;
            }

            id = R.id.price_layout;
            RelativeLayout priceLayout = rootView.findViewById(id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.tv_course_tasks;
            TextView tvCourseTasks = rootView.findViewById(id);
            if (tvCourseTasks == null) {
                break missingId;
            }

            id = R.id.tv_course_title;
            TextView tvCourseTitle = rootView.findViewById(id);
            if (tvCourseTitle == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = rootView.findViewById(id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_sale_price;
            TextView tvSalePrice = rootView.findViewById(id);
            if (tvSalePrice == null) {
                break missingId;
            }

            id = R.id.tv_sale_word;
            TextView tvSaleWord = rootView.findViewById(id);
            if (tvSaleWord == null) {
                break missingId;
            }

            id = R.id.tv_vip_ad;
            TextView tvVipAd = rootView.findViewById(id);
            if (tvVipAd == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast throws ClassCastException if
            // the layout's top view is not a CardView.
            return new ItemRelativeCourseProjectBinding((CardView) rootView, llPromiseLayout, priceLayout, tvCourseTasks, tvCourseTitle, tvOriginalPrice, tvSalePrice, tvSaleWord, tvVipAd);
        }
        // Resolves the numeric ID to its resource name so the error names the view instead of a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so only bind can create instances, after checking every argument for null.
     */
    private ItemRelativeCourseProjectBinding(
        @NonNull CardView rootView,
        @NonNull LinearLayout llPromiseLayout,
        @NonNull RelativeLayout priceLayout,
        @NonNull TextView tvCourseTasks,
        @NonNull TextView tvCourseTitle,
        @NonNull TextView tvOriginalPrice,
        @NonNull TextView tvSalePrice,
        @NonNull TextView tvSaleWord,
        @NonNull TextView tvVipAd
    ) {
        this.rootView = rootView;
        this.llPromiseLayout = llPromiseLayout;
        this.priceLayout = priceLayout;
        this.tvCourseTasks = tvCourseTasks;
        this.tvCourseTitle = tvCourseTitle;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvSalePrice = tvSalePrice;
        this.tvSaleWord = tvSaleWord;
        this.tvVipAd = tvVipAd;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
