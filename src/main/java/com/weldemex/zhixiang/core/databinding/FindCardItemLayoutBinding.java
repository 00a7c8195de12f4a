/*
 * Binds the six named views of find_card_item_layout to typed fields along the same path as the
 * other card bindings. inflate creates the tree and passes it to bind, and bind either returns a
 * fully populated binding or throws for the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 发现页卡片项-基础
 */
public final class FindCardItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView cardCover;

    @NonNull
    public final TextView cardNum;

    @NonNull
    public final TextView cardPrice;

    @NonNull
    public final TextView cardTitle;

    /**
     * Found by id like the other views, so it is whichever view in the tree carries
     * llayout_find_card_layout; findViewById also matches the root itself.
     */
    @NonNull
    public final LinearLayout llayoutFindCardLayout;

    @NonNull
    public final TextView tvTotalPrice;

    private FindCardItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView cardCover, @NonNull TextView cardNum,
            @NonNull TextView cardPrice, @NonNull TextView cardTitle,
            @NonNull LinearLayout llayoutFindCardLayout, @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.cardCover = cardCover;
        this.cardNum = cardNum;
        this.cardPrice = cardPrice;
        this.cardTitle = cardTitle;
        this.llayoutFindCardLayout = llayoutFindCardLayout;
        this.tvTotalPrice = tvTotalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FindCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size the root from the parent's layout params, while
        // attachToRoot set to false keeps the returned view as the new root; addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.find_card_item_layout, parent, false);
        // Requires a non-null parent when true, otherwise addView throws a NullPointerException;
        // the view is added before bind can fail.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindCardItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this block with id still set to that lookup's id and skips the
        // return. For example, if card_num is missing, card_cover has already passed and the
        // exception names card_num.
        missingId: {
            id = R.id.card_cover;
            RoundedImageView cardCover = rootView.findViewById(id);
            if (cardCover == null) {
                break missingId;
            }

            id = R.id.card_num;
            TextView cardNum = rootView.findViewById(id);
            if (cardNum == null) {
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

            id = R.id.llayout_find_card_layout;
            LinearLayout llayoutFindCardLayout = rootView.findViewById(id);
            if (llayoutFindCardLayout == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = rootView.findViewById(id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast requires the bound view to be
            // a LinearLayout.
            return new FindCardItemLayoutBinding((LinearLayout) rootView, cardCover, cardNum,
                    cardPrice, cardTitle, llayoutFindCardLayout, tvTotalPrice);
        }
        // Converts the failing id into its resource name so that the exception text identifies the
        // view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
