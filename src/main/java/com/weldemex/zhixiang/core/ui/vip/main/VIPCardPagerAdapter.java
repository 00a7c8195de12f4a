/*
 * ViewPager adapter that inflates one card per VIPCardItem and binds its icon, name, price and
 * unit. It remembers each live CardView so that CardAdapter callers and
 * updateCourseAndClassroomNums can reach it. mViews and mItems keep the same length:
 * addVipCardItem appends a null slot, instantiateItem fills it, and destroyItem empties it again.
 * The base elevation is taken from the first inflated card.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.Utils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VIPCardItem;
import com.weldemex.zhixiang.core.module.Constants;

import java.util.ArrayList;
import java.util.List;

public class VIPCardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Indexed like mItems; a slot holds null while its page is not instantiated.
     */
    private List<CardView> mViews;
    private List<VIPCardItem> mItems;
    private float mBaseElevation;

    public VIPCardPagerAdapter() {
        mViews = new ArrayList<>();
        mItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Both lists are emptied together so their indexes stay aligned.
     */
    public void clear() {
        mViews.clear();
        mItems.clear();
    }

    public void addVipCardItem(VIPCardItem vipCardItem) {
        // The null placeholder keeps view indexes equal to item indexes until the page is built.
        mViews.add(null);
        mItems.add(vipCardItem);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_vip_card, container, false);

        container.addView(view);
        bindCardViews(mItems.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cv_vip_level);

        // Zero means not read yet, so the first card's elevation becomes the base for all later
        // cards; a layout elevation of zero is read again on every page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // For example, a base of 4px gives each card a maximum elevation of 16px.
        cardView.setMaxCardElevation(mBaseElevation * CardAdapter.MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Guards against a list shortened by clear before the pager destroys its old pages.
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
        // Returns null for a page that is not currently instantiated.
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void updateCourseAndClassroomNums(int position, int courseNum, int classroomNum) {
        // The page at position must be instantiated, otherwise cardView is null and the lookups
        // below throw.
        CardView cardView = mViews.get(position);
        TextView textViewFreeCourse = cardView.findViewById(R.id.tv_vip_free_course);
        TextView textViewFreeClassroom = cardView.findViewById(R.id.tv_vip_free_classroom);
        // For example, 3 and 2 give "3 门免费课程" and "2 个免费班级".
        textViewFreeCourse.setText(String.format("%d 门免费课程", courseNum));
        textViewFreeClassroom.setText(String.format("%d 个免费班级", classroomNum));
    }

    private void bindCardViews(VIPCardItem vipCardItem, View view) {
        ImageView imageViewVipIcon = (ImageView) view.findViewById(R.id.iv_vip_icon);
        TextView tvVipName = (TextView) view.findViewById(R.id.tv_vip_name);
        TextView tvVipPrice = (TextView) view.findViewById(R.id.tv_vip_price);
        TextView tvVipPriceUnit = (TextView) view.findViewById(R.id.tv_vip_price_unit);

        // The icon is loaded through the application context and cropped to a circle before the
        // VIP image options are applied.
        GlideApp.with(Utils.getApp())
                .load(vipCardItem.getIcon())
                .circleCrop()
                .apply(Constants.IMAGE_VIP_OPTION)
                .into(imageViewVipIcon);

        tvVipName.setText(vipCardItem.getVipName());
        tvVipPrice.setText(vipCardItem.getVipPrice());
        tvVipPriceUnit.setText(vipCardItem.getUnit());
    }
}
