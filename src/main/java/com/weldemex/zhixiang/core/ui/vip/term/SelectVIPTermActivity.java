/*
 * Lets the user pick a purchase term for one VIP level and passes the choice to order
 * confirmation. The level and a buy-or-renew flag arrive in the intent. The site's VIP setting
 * then chooses, by its buy type, the term labels, the term counts and three matching prices, and
 * one clickable row is inflated per term. Clicking a row records its position as the selected
 * index, and the confirm button turns that index into a count and a month or year unit for
 * ConfirmOrderActivity. Until a row is chosen, the confirm button does nothing.
 */
package com.weldemex.zhixiang.core.ui.vip.term;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;
import com.weldemex.zhixiang.core.databinding.ActivitySelectVipTermBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;

public class SelectVIPTermActivity extends BaseActivity<ActivitySelectVipTermBinding, IBasePresenter> {

    private static final String MONTH = "month";

    private static final String YEAR = "year";

    public static final String VIP_LEVEL = "vip_level";

    public static final String VIP_BUY_TYPE = "vip_buy_type";

    private static final String YEAR_AND_MONTH = "year_and_month";

    private VipLevel mVipLevel;

    private String[] mVipTerms;

    private int[] mVipNums;

    /**
     * Always has three slots, filled in the switch below; the row loop indexes it by term
     * position, so the chosen term array may hold at most three entries.
     */
    private String[] mVipPrices = new String[3];

    private String mVipBuyType;

    /**
     * -1 means no term has been chosen yet, and the confirm listener ignores clicks while it is
     * negative.
     */
    private int mCurrentVipTermIndex = -1;

    private ISchoolService mSchoolService;

    private VIPSetting mVipSetting;

    public SelectVIPTermActivity() {
        mSchoolService = new SchoolServiceImpl();
    }

    public static void launch(Context context, VipLevel vipLevel, String buyType) {
        Intent intent = new Intent(context, SelectVIPTermActivity.class);
        intent.putExtra(VIP_LEVEL, vipLevel);
        intent.putExtra(VIP_BUY_TYPE, buyType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The level must be present in the intent, since its name, prices and icon are read below
        // without a check.
        mVipLevel = (VipLevel) getIntent().getSerializableExtra(VIP_LEVEL);
        mVipBuyType = getIntent().getStringExtra(VIP_BUY_TYPE);
        initToolBar(getTitle(mVipBuyType));

        getBinding().tvVipName.setText(mVipLevel.getName());

        mVipSetting = (VIPSetting) mSchoolService.getSetting(VIPSetting.class);
        String buyType = mVipSetting.getBuyType();
        // Only the three known buy types fill mVipTerms, mVipNums and the prices that the row loop
        // and confirm handler need. For year_and_month, the first two prices come from the month
        // price and the third from the year price, matching the term order getVipOrderInfoListener
        // assumes.
        switch (buyType) {
            case MONTH:
                mVipTerms = getResources().getStringArray(R.array.vip_month);
                mVipNums = getResources().getIntArray(R.array.vip_month_num);
                mVipPrices[0] = mVipLevel.getMonthPrice().getPriceWithUnit();
                mVipPrices[1] = mVipLevel.getMonthPrice().getPriceWithUnit(3);
                mVipPrices[2] = mVipLevel.getMonthPrice().getPriceWithUnit(12);
                break;
            case YEAR:
                mVipTerms = getResources().getStringArray(R.array.vip_year);
                mVipNums = getResources().getIntArray(R.array.vip_year_num);
                mVipPrices[0] = mVipLevel.getYearPrice().getPriceWithUnit();
                mVipPrices[1] = mVipLevel.getYearPrice().getPriceWithUnit(2);
                mVipPrices[2] = mVipLevel.getYearPrice().getPriceWithUnit(3);
                break;
            case YEAR_AND_MONTH:
                mVipTerms = getResources().getStringArray(R.array.vip_year_and_month);
                mVipNums = getResources().getIntArray(R.array.vip_year_and_month_num);
                mVipPrices[0] = mVipLevel.getMonthPrice().getPriceWithUnit();
                mVipPrices[1] = mVipLevel.getMonthPrice().getPriceWithUnit(3);
                mVipPrices[2] = mVipLevel.getYearPrice().getPriceWithUnit();
                break;
        }

        // Row i shows mVipTerms[i] with mVipPrices[i], so the label and price arrays must be in
        // the same order; rows are added in order, which makes each row's child position equal to
        // its term index.
        for (int i = 0; i < mVipTerms.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_select_vip_term, getBinding().llVipSelectTermPanel, false);
            ((TextView) view.findViewById(R.id.tv_vip_term)).setText(mVipTerms[i]);
            ((TextView) view.findViewById(R.id.tv_vip_term_price)).setText(mVipPrices[i]);
            getBinding().llVipSelectTermPanel.addView(view);
            view.setOnClickListener(getVipTermListener());
        }
        GlideApp.with(SelectVIPTermActivity.this)
                .load(mVipLevel.getIcon())
                .apply(Constants.IMAGE_VIP_OPTION)
                .into(getBinding().ivVipIcon);
        getBinding().tvConfirmBuy.setOnClickListener(getVipOrderInfoListener());
    }

    private View.OnClickListener getVipTermListener() {
        return (v) -> {
            // Every sibling is tagged with its child index on each click, so the clicked row's tag
            // is its position; clicking the third row, for example, sets mCurrentVipTermIndex to
            // 2. This relies on the panel holding only term rows, because the index is later used
            // with mVipNums.
            LinearLayout parent = (LinearLayout) v.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setBackgroundResource(R.drawable.select_vip_term_bg_normal);
                parent.getChildAt(i).setTag(i);
            }
            // The confirm button gets a new background once any term is selected, and every row is
            // reset before the clicked one is marked, so only one row shows as checked.
            getBinding().tvConfirmBuy.setBackgroundColor(getResources().getColor(R.color.secondary3_color));
            v.setBackground(getResources().getDrawable(R.drawable.select_vip_term_bg_checked));
            mCurrentVipTermIndex = (int) v.getTag();
        };
    }

    private View.OnClickListener getVipOrderInfoListener() {
        return (v) -> {
            if (mCurrentVipTermIndex < 0) {
                return;
            }

            // The count comes from the _num resource at the same index, so that array must be at
            // least as long as the term list.
            int num = mVipNums[mCurrentVipTermIndex];
            String buyType;
            if (StringUtils.equals(MONTH, mVipSetting.getBuyType()) ||
                    StringUtils.equals(YEAR, mVipSetting.getBuyType())) {
                buyType = mVipSetting.getBuyType();
            } else {
                // for year_and_month the first two terms are monthly, the last one yearly
                if (mCurrentVipTermIndex == 0 || mCurrentVipTermIndex == 1) {
                    buyType = MONTH;
                } else {
                    buyType = YEAR;
                }
            }
            ConfirmOrderActivity.launchVIPOrder(SelectVIPTermActivity.this, mVipLevel, num, buyType);
        };
    }

    /**
     * Only the exact value "buy" gives the buy title; any other value, including null, shows the
     * renew title.
     */
    private String getTitle(String type) {
        if (StringUtils.equals("buy", type)) {
            return getString(R.string.buy_vip);
        } else {
            return getString(R.string.renew_vip);
        }
    }
}
