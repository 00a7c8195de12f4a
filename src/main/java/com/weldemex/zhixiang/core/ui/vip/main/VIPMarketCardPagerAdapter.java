/*
 * Supplies one inflated card page per VIP card item to a ViewPager and exposes each page's
 * CardView and the base elevation through CardAdapter, so other code can vary card elevation by
 * position. mItems holds the data and mViews holds a slot list of the same length. instantiateItem
 * fills a slot and destroyItem nulls it, so getCardViewAt returns null for pages not currently
 * built. Items are added through addVipCardItem, which grows both lists together. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.Utils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VIPCardItem;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.app.webview.WebViewDataActivity;

import java.util.ArrayList;
import java.util.List;

public class VIPMarketCardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Parallel to mItems: index i holds the CardView of page i while that page is instantiated,
     * otherwise null.
     */
    private final List<CardView> mViews;
    /**
     * Stays zero until the first page is built, then holds that card's layout elevation for every
     * later page.
     */
    private float mBaseElevation;
    private final List<VIPCardItem> mItems;
    private User mUser;

    public VIPMarketCardPagerAdapter(User user) {
        mUser = user;
        mViews = new ArrayList<>();
        mItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Empties both lists together so their sizes stay equal.
     */
    public void clear() {
        mItems.clear();
        mViews.clear();
    }

    public void addVipCardItem(VIPCardItem vipCardItem) {
        // The null placeholder gives instantiateItem a slot at the same index as the item, so
        // mViews.set(position, ...) does not go out of bounds.
        mViews.add(null);
        mItems.add(vipCardItem);
    }

    /**
     * notifyDataSetChanged together with POSITION_NONE makes the pager destroy and recreate every
     * page.
     */
    public void updateUser(User user) {
        mUser = user;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View cardView = LayoutInflater.from(context).inflate(R.layout.item_market_vip_card, container, false);
        container.addView(cardView);
        bindCardViews(mItems.get(position), cardView);
        CardView cv = (CardView) cardView.findViewById(R.id.cv_vip_level);
        // Only the first card's elevation is captured. Max elevation is then four times that base,
        // for example 2 gives 8, so the card's shadow space fits elevations raised up to that
        // level.
        if (mBaseElevation == 0) {
            mBaseElevation = cv.getCardElevation();
        }
        cv.setMaxCardElevation(mBaseElevation * 4.0F);
        mViews.set(position, cv);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // After clear() the list can be shorter than the position of a page the pager is still
        // removing, and this check keeps set() in range.
        if (position < mViews.size()) {
            mViews.set(position, null);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }


    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated root view itself as the page object, so an identity
        // check is enough.
        return view == o;
    }

    /**
     * The background loads asynchronously and is applied to the ConstraintLayout only when ready.
     * The icon is loaded circle-cropped straight into its ImageView. Tapping the intro opens
     * WebViewDataActivity with the item's description, a fixed title and the literal 2.
     */
    private void bindCardViews(VIPCardItem vipInfo, View cardView) {
        ImageView ivVipIcon = cardView.findViewById(R.id.iv_vip_icon);
        TextView tvVipName = cardView.findViewById(R.id.tv_vip_name);
        final ConstraintLayout llVipCardBg = cardView.findViewById(R.id.cl_vip_card_bg);
        LinearLayout llVipIntro = cardView.findViewById(R.id.ll_vip_intro);

        // Loading through the application context ties the request to the application's lifecycle
        // rather than to the pager's host screen.
        GlideApp
                .with(Utils.getApp())
                .load(vipInfo.getBackground())
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(
                        new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                llVipCardBg.setBackground(resource);
                            }
                        }
                );

        llVipIntro.setOnClickListener(v -> {
            WebViewDataActivity.launch(
                    vipInfo.getDescription(),
                    "专属介绍",
                    2);
        });

        GlideApp
                .with(Utils.getApp())
                .load(vipInfo.getIcon())
                .circleCrop()
                .apply(Constants.IMAGE_VIP_OPTION)
                .into(ivVipIcon);

        tvVipName.setText(vipInfo.getVipName());
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as stale makes notifyDataSetChanged re-instantiate, and so rebind,
        // all pages.
        return POSITION_NONE;
    }
}
