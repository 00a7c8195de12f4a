/*
 * Shows a grid of image-and-text menu entries and sends each tap to a screen chosen by the entry's
 * link type. onFinishInflate builds the decoration, the grid layout manager and the adapter once,
 * and sets a click handler that reads the tapped entry back from the adapter. setData later
 * replaces the entries and adjusts the column count. The layout manager is a field so that setData
 * can change its span after setup.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverFeatureMenuItemAdapter;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryCourseActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryItemBankActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryOpenCourseActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面--功能菜单
 */
public class DiscoverFeatureMenuView extends LinearLayout {

    /**
     * Backing list handed to the adapter; setData clears and refills this same instance.
     */
    private final List<DiscoverItemRes.ImageTextMenuBean> mDataList = new ArrayList<>();
    private final GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 4);
    private DiscoverFeatureMenuItemAdapter mAdapter;

    public DiscoverFeatureMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscoverFeatureMenuView(Context context) {
        this(context, null);
    }

    public DiscoverFeatureMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        int space = ConvertUtils.dp2px(16);
        RecyclerView.ItemDecoration itemDecoration =
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            @NonNull Rect outRect,
                            @NonNull View view,
                            @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        // Positions 0 to 3 form the first row of a four-column grid, so every
                        // later row gets 16dp above it; with three or fewer entries there is only
                        // one row and no offset is added.
                        if (position >= 4) {
                            outRect.top = space;
                        }
                    }
                };

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(mGridLayoutManager);//GridLayoutManager
        mAdapter = new DiscoverFeatureMenuItemAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscoverItemRes.ImageTextMenuBean bean = mAdapter.getItem(position);
            int categoryId = 0;
            try {
                // Reads link.conditions["categoryId"]. A missing link, map or key, or a
                // non-numeric value, throws and is logged, which leaves categoryId at 0; for
                // example "12" becomes 12 but "abc" gives 0.
                categoryId = Integer.parseInt(bean.link.conditions.get("categoryId"));
            } catch (Exception e) {
                LogUtils.d("TAG", "onFinishInflate: " + e.toString());
            }

            if (bean.getLinkType() == DiscoverItemRes.LinkBean.Type.vip) {
                // The context is cast to Activity, so this view must sit in an Activity for the
                // VIP entry; the market opens only when isLoginOrTarget returns true.
                if (UserHelper.isLoginOrTarget((Activity) getContext())) {
                    VIPMarketActivity.launch(getContext());
                }
            } else if (bean.getLinkType() == DiscoverItemRes.LinkBean.Type.course) {
                CategoryCourseActivity.launch(categoryId, "");
            } else if (bean.getLinkType() == DiscoverItemRes.LinkBean.Type.classroom) {
                CategoryClassroomActivity.launch(categoryId, "");
            } else if (bean.getLinkType() == DiscoverItemRes.LinkBean.Type.openCourse) {
                CategoryOpenCourseActivity.launch(categoryId);
            } else if (bean.getLinkType() == DiscoverItemRes.LinkBean.Type.questionBank) {
                CategoryItemBankActivity.launch(categoryId, "");
            } else if (bean.getLinkType() == DiscoverItemRes.LinkBean.Type.customLink) {//自定义链接
                // An empty or null custom link shows a toast instead of opening the web view.
                if (!TextUtils.isEmpty(bean.customLink)) {
                    HTML5WebViewActivity.toActivity(getContext(), bean.customLink);
                } else {
                    ToastUtils.showShort("链接为空");
                }
            } else {
                ToastUtils.showShort("不支持该类型");
            }

        });
    }

    public void setData(List<DiscoverItemRes.ImageTextMenuBean> data) {
        // Null or empty input returns early and keeps the entries already shown.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        // Four or more entries use four columns. One to three entries use exactly that many
        // columns so they fill a single row; for example 2 entries give 2 columns.
        if (data.size() > 3) {
            mGridLayoutManager.setSpanCount(4);
        } else {
            mGridLayoutManager.setSpanCount(data.size());
        }
        mAdapter.setList(mDataList);
    }

}
