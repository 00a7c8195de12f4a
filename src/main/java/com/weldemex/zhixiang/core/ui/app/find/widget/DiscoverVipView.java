/*
 * Shows a title over a horizontal RecyclerView of VIP level cards from DiscoverVipItemAdapter.
 * onFinishInflate wires up the list, and setData then fills the block or hides it.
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
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverVipItemAdapter;

/**
 * <p>Desc: 发现页会员：标题和横向滑动的会员等级卡片
 */
public class DiscoverVipView extends LinearLayout {

    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private DiscoverVipItemAdapter mAdapter;

    public DiscoverVipView(Context context) {
        this(context, null);
    }

    public DiscoverVipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * tvTitle and the RecyclerView are looked up here, so setData depends on this having run on an
     * inflated layout. In a view built only in code these fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvTitle = findViewById(R.id.tvTitle);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new DiscoverVipItemAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Null or no levels hides the block. The title shows only when titleShow is "show".
     */
    public void setData(DiscoverItemRes.Vip vip) {
        if (vip == null || CollectionUtils.isEmpty(vip.items)) {
            setVisibility(GONE);
            return;
        }
        // The block is shown again here because an earlier empty call may have hidden it.
        setVisibility(VISIBLE);
        tvTitle.setText(vip.title);
        // StringUtils.equals treats null as unequal, so a missing titleShow hides the title.
        tvTitle.setVisibility(StringUtils.equals("show", vip.titleShow) ? VISIBLE : GONE);
        mAdapter.setData(vip.items);
    }
}
