/*
 * Renders one discover-page card of courses or classrooms: a title, a "more" link and a
 * RecyclerView of items. After XML inflation, onFinishInflate looks up the child views and builds
 * a grid layout manager plus a spacing decoration. setDiscoveryCardEntity then binds a
 * CourseClassroom, wires the more link and, when items exist, lets setListData choose the layout
 * manager and adapter. The item type held in mData decides both which adapter is built and which
 * list page the more link opens. The column count comes from getSpanCount, which is read again on
 * every offset calculation, so spacing follows the current device and orientation.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverClassroomItemAdapter;
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverCourseItemAdapter;
import com.weldemex.zhixiang.core.util.RouterHelper;

/**
 * 发现--课程/班级
 */
public class DiscoverCourseClassroomView extends LinearLayout {

    /**
     * 标题
     */
    private TextView mTitleView;

    private View mMore;

    private RecyclerView mRecyclerView;

    private RecyclerView.Adapter mAdapter;

    private DiscoverItemRes.CourseClassroom mData;

    /**
     * 上下文
     */
    private Context mContext;

    private GridLayoutManager mGridLayoutManager;

    private int position;

    public DiscoverCourseClassroomView(Context context) {
        this(context, null);
    }

    public DiscoverCourseClassroomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverCourseClassroomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    protected void initView() {
        mTitleView = findViewById(R.id.card_title);
        mMore = findViewById(R.id.llayout_more);
        mRecyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Created once here and reused by setListData, which resets its span count on each bind.
        mGridLayoutManager = new GridLayoutManager(mContext, getSpanCount());
        mRecyclerView.setFocusable(false);
        // Each cell gets 8dp on each inner side, so two neighbouring grid cells end up 16dp apart.
        int space = ConvertUtils.dp2px(8);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int orientation = 0;
                int position = parent.getChildAdapterPosition(view);
                int itemSize = parent.getAdapter().getItemCount();
                // The grid branch gives each cell spacing only on the sides that face another
                // cell. With 2 columns and 5 items, item 0 gets right and bottom, item 1 left and
                // bottom, item 2 top, right and bottom, item 3 left, top and bottom, and item 4,
                // alone on the last row, gets top and right.
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    // This test runs before the last-row test, so when every item fits on one row
                    // the cells still get bottom offsets from this branch.
                    if (position / getSpanCount() == orientation) {//首行
                        if (position % getSpanCount() == 0) {//首列
                            outRect.right = space;
                            outRect.bottom = space;
                        } else if (position % getSpanCount() == getSpanCount() - 1) {//最后一列
                            outRect.left = space;
                            outRect.bottom = space;
                        } else {
                            outRect.left = space;
                            outRect.right = space;
                            outRect.bottom = space;
                        }
                    } else {
                        // Turns the count into the last index, so itemSize / span is the last
                        // row's index; with 5 items and 2 columns that is 4 / 2 = 2.
                        itemSize = itemSize - 1;
                        if (itemSize / getSpanCount() == position / getSpanCount()) {//末行
                            if (position % getSpanCount() == 0) {//首列
                                outRect.top = space;
                                outRect.right = space;
                            } else if (position % getSpanCount() == getSpanCount() - 1) {//最后一列
                                outRect.top = space;
                                outRect.left = space;
                            } else {//中间
                                outRect.top = space;
                                outRect.left = space;
                                outRect.right = space;
                            }
                        } else {
                            if (position % getSpanCount() == 0) {//首列
                                outRect.top = space;
                                outRect.right = space;
                                outRect.bottom = space;
                            } else if (position % getSpanCount() == getSpanCount() - 1) {//最后一列
                                outRect.left = space;
                                outRect.top = space;
                                outRect.bottom = space;
                            } else {
                                outRect.left = space;
                                outRect.top = space;
                                outRect.right = space;
                                outRect.bottom = space;
                            }
                        }
                    }
                } else {
                    // In the vertical list each item except the last gets 16dp below it, so no
                    // space is added after the final item.
                    if ( position != (itemSize - 1)) {
                        outRect.bottom = space * 2;
                    }
                }
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setDiscoveryCardEntity(DiscoverItemRes.CourseClassroom data, int position) {
        // A null card hides the whole view instead of showing an empty frame.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        mData = data;
        this.position = position;
        mTitleView.setText(mData.title);
        // sort and categoryId are captured now, but the type test inside the listener reads mData
        // at click time, so it sees the card bound most recently.
        setMoreClickListener(mData.getSort(), mData.categoryId);
        // With no items the title and more link are still updated, but the list keeps whatever
        // layout manager and adapter an earlier bind left on it.
        if (CollectionUtils.isEmpty(data.items)) {
            return;
        }
        setListData(data);
    }

    public void setMoreClickListener(String sort, int categoryId) {
        mMore.setOnClickListener(v -> {
            if (mData.type == DiscoverItemRes.Type.course_list) {
                RouterHelper.getInstance().toCourseListPage(getContext(), sort, categoryId);
            } else if (mData.type == DiscoverItemRes.Type.classroom_list) {
                RouterHelper.getInstance().toClassRoomListPage(sort, categoryId);
            }
        });
    }

    public void setListData(DiscoverItemRes.CourseClassroom data) {
        // displayStyle "row" selects a vertical list; any other value, including null, selects the
        // grid.
        if (StringUtils.equals("row", data.displayStyle)) {//单行展示
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {//网格展示
            mGridLayoutManager.setSpanCount(getSpanCount());
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }
        // Every type other than course_list, not only classroom_list, is shown with the classroom
        // adapter.
        if (mData.type == DiscoverItemRes.Type.course_list) {
            mAdapter = new DiscoverCourseItemAdapter(mContext);
            mRecyclerView.setAdapter(mAdapter);
            ((DiscoverCourseItemAdapter) mAdapter).setData(data);
        } else {
            mAdapter = new DiscoverClassroomItemAdapter(mContext);
            mRecyclerView.setAdapter(mAdapter);
            ((DiscoverClassroomItemAdapter) mAdapter).setData(data);
        }
    }

    /**
     * 列数：平板横屏且屏幕高度大于 2048 时为 5，其他平板为 4，手机为 2
     */
    private int getSpanCount() {
        boolean isTablet = DeviceUtils.isTablet();
        if (isTablet) {
            // The screen height comes from ScreenUtils in pixels, so 2048 is a pixel threshold and
            // is checked only in landscape.
            if (ScreenUtils.isLandscape() && ScreenUtils.getScreenHeight() > 2048) {
                return 5;
            }
            return 4;
        }
        return 2;
    }
}
