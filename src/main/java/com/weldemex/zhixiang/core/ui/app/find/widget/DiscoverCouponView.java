/*
 * Shows the Discover coupon section: an optional title, then either one full-size coupon card or a
 * horizontal list of compact cards. The child views and the adapter are set up once in
 * onFinishInflate, so setData must come after inflation and can be called again to rebind.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverCouponItemAdapter;

/**
 * <p>Desc: 发现页优惠券
 */
public class DiscoverCouponView extends LinearLayout {

    private Context mContext;

    private TextView tvCouponTitle;
    private DiscoverCouponSubItemContentView flSingle;
    private RecyclerView mRecyclerView;

    private DiscoverCouponItemAdapter mAdapter;

    public DiscoverCouponView(Context context) {
        this(context, null);
    }

    public DiscoverCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvCouponTitle = findViewById(R.id.tvCouponTitle);
        flSingle = findViewById(R.id.flContent);
        mRecyclerView = findViewById(R.id.recyclerView);

        initRecyclerView();
    }

    /**
     * The list is made non-focusable and laid out horizontally, and a single adapter is reused
     * across all setData calls.
     */
    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        mAdapter = new DiscoverCouponItemAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A null coupon hides the whole section; the title shows only when titleShow equals "show".
     */
    public void setData(DiscoverItemRes.Coupon coupon) {
        if (coupon == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        if (StringUtils.equals("show", coupon.titleShow)) {
            tvCouponTitle.setVisibility(VISIBLE);
        } else {
            tvCouponTitle.setVisibility(GONE);
        }

        // Empty or missing items hide both children. For example, three items go to the horizontal
        // list, while exactly one is bound to the single card with isItem false, so it shows its
        // name and expiry date.
        if (CollectionUtils.isEmpty(coupon.items)) {
            flSingle.setVisibility(GONE);
            mRecyclerView.setVisibility(GONE);
        } else {
            if (coupon.items.size() > 1) {
                flSingle.setVisibility(GONE);
                mRecyclerView.setVisibility(VISIBLE);
                mAdapter.setData(coupon.items);
            } else {
                flSingle.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(GONE);
                flSingle.setData(coupon.items.get(0), false);
            }
        }
    }
}
