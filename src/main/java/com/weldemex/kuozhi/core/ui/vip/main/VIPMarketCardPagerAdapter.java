/*
 * Supplies the pages of a ViewPager of VIP level cards, one page per VIPCardItem. Each card shows
 * the user's avatar and nickname, the level's icon, name and background, and a line comparing the
 * user's VIP level with that card. Items are appended with addVipCardItem before the pager asks
 * for pages. instantiateItem inflates and binds a page and records its CardView, so the
 * CardAdapter methods can report the base elevation and the card at a position.
 */
package com.weldemex.kuozhi.core.ui.vip.main;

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
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.commonlib.utils.Utils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.plugin.VIPCardItem;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.Constants;

import java.util.ArrayList;
import java.util.List;

public class VIPMarketCardPagerAdapter extends PagerAdapter implements CardAdapter {
    /**
     * Replaced by updateUser; every page bound after that uses the new user.
     */
    private User mUser;

    private float mBaseElevation;
    /**
     * Parallel to mItems: slot i holds the CardView of page i while that page is instantiated, and
     * null otherwise.
     */
    private final List<CardView> mViews;
    private final List<VIPCardItem> mItems;

    public VIPMarketCardPagerAdapter(User user) {
        this.mUser = user;
        mViews = new ArrayList<>();
        mItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Empties the item list, so getCount drops to zero.
     */
    public void clear(){
        mItems.clear();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    public void addVipCardItem(VIPCardItem item){
        // A null slot is reserved so that instantiateItem and destroyItem can call set at this
        // item's index without going out of bounds.
        mViews.add(null);
        mItems.add(item);
    }

    public void updateUser(User user){
        this.mUser = user;
        // Works with getItemPosition returning POSITION_NONE: the pager discards every page and
        // instantiates them again, so each card is rebound with the new user.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_market_vip_card, container, false);

        container.addView(itemView);
        bindCardViews(mItems.get(position), itemView, mUser);
        CardView cardView = itemView.findViewById(R.id.cv_vip_level);

        // The first card inflated supplies the base elevation from the layout's card elevation,
        // and later cards reuse it; while that value is 0 the check repeats on every page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Allows elevation up to eight times the base; for example, a base of 2 gives a maximum of
        // 16.
        cardView.setMaxCardElevation(mBaseElevation * 8.0F);
        mViews.set(position, cardView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for pages the pager has dropped.
        mViews.set(position, null);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as changed makes notifyDataSetChanged recreate all pages instead of
        // keeping the old ones.
        return POSITION_NONE;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Null for a position whose page is not currently instantiated.
        return mViews.get(position);
    }

    /**
     * Images load asynchronously through Glide with the application context. The background goes
     * to a LinearLayout rather than an ImageView, so it is set as a Drawable once the load is
     * ready.
     */
    private void bindCardViews(VIPCardItem item, View view, User user) {
        ImageView ivAvatar = view.findViewById(R.id.civ_avatar);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);
        ImageView ivVipIcon = view.findViewById(R.id.iv_vip_icon);
        TextView tvVipName = view.findViewById(R.id.tv_vip_name);
        TextView tvVipDeadline = view.findViewById(R.id.tv_vip_deadline);
        LinearLayout llVipCardBg = view.findViewById(R.id.ll_vip_card_bg);

        GlideApp.with(Utils.getApp())
                .load(user.getAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(ivAvatar);

        GlideApp.with(Utils.getApp())
                .load(item.getBackground())
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        llVipCardBg.setBackground(resource);
                    }
                });

        tvNickname.setText(user.nickname);

        GlideApp.with(Utils.getApp())
                .load(item.getIcon())
                .apply(Constants.IMAGE_VIP_OPTION)
                .into(ivVipIcon);

        tvVipName.setText(item.getVipName());

        // The deadline line compares the user's VIP seq with the card's seq. If they are equal and
        // the VIP is active, it shows the deadline date. A higher user seq shows the higher-level
        // text, and a lower one shows the lower-level text. An expired VIP on the same seq shows
        // the expired text, and anything else, such as no VIP, shows the not-VIP tip. For example,
        // an active user at seq 2 viewing the seq 1 card sees the higher-level text.
        if (mUser.isVIP() && mUser.vip.seq == item.getSeq()) {
            tvVipDeadline.setText(Utils.getApp().getString(R.string.vip_deadline1, TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, user.vip.getDeadlineWithMillisecond())));
        } else if (mUser.isVIP() && mUser.vip.seq > item.getSeq()) {
            tvVipDeadline.setText(R.string.vip_level_high_than_specific);
        } else if (mUser.isVIP() && mUser.vip.seq < item.getSeq()) {
            tvVipDeadline.setText(R.string.vip_level_low_than_specific);
        } else if (mUser.isVIPExpired() && mUser.vip.seq == item.getSeq()) {
            tvVipDeadline.setText(R.string.vip_expired1);
        } else {
            tvVipDeadline.setText(R.string.not_vip_tips1);
        }
    }
}
