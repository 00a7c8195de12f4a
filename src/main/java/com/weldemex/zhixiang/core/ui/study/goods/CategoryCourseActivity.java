/*
 * Shows a paged list of course projects filtered by four drop-down tabs: category, type, VIP level
 * and sort. Each tab keeps its current choice in its own view tag. Picking an option writes that
 * tag, resets the paging fields and calls getGoodsItems, which reads all four tags and asks the
 * presenter for ten items starting at mOffset. The presenter answers through setGoodsItem, which
 * replaces or appends rows and advances mOffset for the load-more listener. On startup loadData
 * subscribes the presenter, which calls initVIPLevels and then init; init seeds the tags and
 * issues the first request.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.ActivityUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.ActivityCategoryCourseBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.CategoryCourseAdapter;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.VIPCategoryAdapter;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.List;

public class CategoryCourseActivity
        extends BaseActivity<ActivityCategoryCourseBinding, CategoryCourseContract.Presenter>
        implements CategoryCourseContract.View {
    /**
     * Intent extra keys written by launch and read back by initIntentData.
     */
    private static final String SPECIFIED_ID = "specified_id";
    private static final String SPECIFIED_SORT = "specified_sort";

    private CategoryCourseAdapter mCategoryCourseAdapter;
    private VIPCategoryAdapter mAdapterVip;
    private int mSpecifiedId; //指定类目id
    private String mSpecifiedSort; //指定的排序方式
    // 分页相关
    private int mOffset = 0;
    private int mTotal = 0;

    /**
     * Starts the screen from whichever activity is on top, so callers need no Context; specifiedId
     * picks the preselected category and specifiedSort the preselected sort tag.
     */
    public static void launch(int specifiedId, String specifiedSort) {
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, CategoryCourseActivity.class);
        intent.putExtra(SPECIFIED_ID, specifiedId);
        intent.putExtra(SPECIFIED_SORT, specifiedSort);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Orientation is requested here, before the content view is set: tablets follow the sensor
        // while phones stay locked to portrait.
        if (DeviceUtils.isTablet()) {
            //平板随传感器旋转
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        // A missing id falls back to 0, which matches the top-level 全部 row that addAllItem inserts
        // with id 0, so the screen then starts on that row.
        mSpecifiedId = intent.getIntExtra(SPECIFIED_ID, 0);
        mSpecifiedSort = intent.getStringExtra(SPECIFIED_SORT);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("所有课程", true);
        setToolbarDivider(false);
        // 初始化 vip 列表
        getBinding().rvVip.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterVip = new VIPCategoryAdapter();
        getBinding().rvVip.setAdapter(mAdapterVip);
        // 课程列表相关
        mCategoryCourseAdapter = new CategoryCourseAdapter(this);
        // The layout manager and item spacing depend on the device type; see
        // setRecyclerViewProperty.
        setRecyclerViewProperty();
        getBinding().rvGoodsItems.setAdapter(mCategoryCourseAdapter);
        // Listeners are attached last because initEvents registers on both adapters created above,
        // which must already exist.
        initEvents();
    }

    private void initEvents() {
        // 筛选面板
        getBinding().gctCategory.setOnClickListener(view -> setTabDropSelected(view.getId()));
        getBinding().gctType.setOnClickListener(view -> setTabDropSelected(view.getId()));
        getBinding().gctVip.setOnClickListener(view -> setTabDropSelected(view.getId()));
        getBinding().gctSort.setOnClickListener(view -> setTabDropSelected(view.getId()));
        // 循环添加筛选面板的点击事件
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            final TextView childAt = (TextView) getBinding().llSort.getChildAt(i);
            childAt.setOnClickListener(view -> {
                setPanelSelect(getBinding().llSort, view.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(childAt.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(view.getTag());
                // Resetting mOffset to 0 makes the request start at the first page and makes
                // setGoodsItem replace the list instead of appending to it.
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }
        for (int i = 0; i < getBinding().llType.getChildCount(); i++) {
            final TextView childAt = (TextView) getBinding().llType.getChildAt(i);
            childAt.setOnClickListener(view -> {
                setPanelSelect(getBinding().llType, view.getId());
                getBinding().llType.setVisibility(View.GONE);
                getBinding().gctType.setTabText(childAt.getText().toString());
                getBinding().gctType.setNormal();
                getBinding().gctType.setTag(view.getTag());
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }
        // The selected VipLevel object itself becomes the tab tag, and getGoodsItems later reads
        // its id from it.
        mAdapterVip.setOnItemClickListener((adapter, view, i) -> {
            mAdapterVip.setSelected(i);
            getBinding().rvVip.setVisibility(View.GONE);
            VipLevel item = mAdapterVip.getItem(i);
            getBinding().gctVip.setTabText(item.getName());
            getBinding().gctVip.setNormal();
            getBinding().gctVip.setTag(item);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });
        // Category rows come from the tree built in init; the picked GoodsCategory becomes the
        // tag, so its id, including the parent id carried by a nested 全部 row, becomes the category
        // filter.
        getBinding().llCategoryData.setOnClickListener((adapter, view, position) -> {
            GoodsCategory item = (GoodsCategory) adapter.getItem(position);
            getBinding().gctCategory.setTabText(item.getName());
            getBinding().gctCategory.setNormal();
            getBinding().gctCategory.setTag(item);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });
        // 课程列表相关
        mCategoryCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseProject item = mCategoryCourseAdapter.getItem(position);
            // When CompatibleUtils.isSupportVersion(17) holds, the goods page opens by goods and
            // specs id; otherwise the course set page opens on this course with "learn".
            if (CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext, item.getGoodsId(), item.getSpecsId());
            } else {
                CourseSetActivity.launch(mContext, item.courseSet.id, item.id, "learn");
            }
        });
        // Load more reuses getGoodsItems, which fetches from the current mOffset that setGoodsItem
        // has already moved past the rows shown.
        mCategoryCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getGoodsItems);
    }

    @Override
    protected void loadData() {
        // The presenter ends by calling initVIPLevels and init, and init triggers the first page
        // request.
        mPresenter.subscribe();
    }

    @Override
    protected CategoryCourseContract.Presenter createPresenter() {
        return new CategoryCoursePresenter(this);
    }

    /**
     * Runs once the category tree and VIP levels have both arrived. It mutates goodsItems in place
     * by inserting 全部 rows, resolves the category matching mSpecifiedId into currentCategory, and
     * seeds all four tab tags before the first request: type starts as "all" and sort as the
     * requested sort. The VIP tag set here overwrites the one initVIPLevels just wrote; with no
     * levels the presenter passes a level with id 0.
     */
    @Override
    public void init(List<GoodsCategory> goodsItems, VipLevel vipLevel) {
        // 设置类目默认值
        GoodsCategory currentCategory = new GoodsCategory();
        // Selecting this top row sends category id 0, the same value getGoodsItems uses when no
        // category tag is set.
        GoodsCategory allItem = new GoodsCategory(0, "全部");
        addAllItem(goodsItems, allItem, currentCategory);
        getBinding().llCategoryData.setData(goodsItems, currentCategory);
        getBinding().gctCategory.setTag(currentCategory);
        getBinding().gctCategory.setTabText(currentCategory.getName());
        getBinding().gctCategory.setNormal();
        // 设置VIP默认值
        if (vipLevel != null) {
            getBinding().gctVip.setTag(vipLevel);
        }
        // 设置type默认值
        getBinding().gctType.setTag("all");
        // 设置sort默认值
        getBinding().gctSort.setTag(mSpecifiedSort);
        // Runs after the sort tag is set and rewrites it with the matching panel child's tag,
        // while highlighting that child and showing its label.
        setSortDropDown();

        // Starting at offset 0 makes setGoodsItem replace whatever list is shown.
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    /**
     * Handles one page. Example with total 25: the first page at offset 0 with 10 items sets
     * mOffset to 10 and keeps load more open; the third page at offset 20 with 5 items sets
     * mOffset to 25, which reaches the total, so load more ends.
     */
    @Override
    public void setGoodsItem(List<CourseProject> items, int offset, int total) {
        // A total of 0 empties the list and shows the transparent empty view, leaving mOffset and
        // mTotal unchanged.
        if (total == 0) {
            mCategoryCourseAdapter.getData().clear();
            mCategoryCourseAdapter.setList(null);
            mCategoryCourseAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }
        // mOffset is still 0 only for a fresh filter or the first request, so that page replaces
        // the list; later pages are appended.
        if (mOffset == 0) {
            mCategoryCourseAdapter.setList(items);
        } else {
            mCategoryCourseAdapter.addData(items);
        }
        // The next offset is built from the server's offset plus the rows received, not from the
        // adapter's row count.
        mOffset = offset + items.size();
        mTotal = total;
        if (mOffset >= total) {
            mCategoryCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCategoryCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Called by the presenter just before init. The first level becomes the default VIP filter;
     * with a null or empty list the VIP tab is hidden.
     */
    @Override
    public void initVIPLevels(List<VipLevel> vipLevels) {
        if (vipLevels != null && vipLevels.size() > 0) {
            VipLevel vipLevel = vipLevels.get(0);
            getBinding().gctVip.setTabText(vipLevel.getName());
            getBinding().gctVip.setNormal();
            getBinding().gctVip.setTag(vipLevel);
            mAdapterVip.setList(vipLevels);
        } else {
            getBinding().gctVip.setVisibility(View.GONE);
        }
    }

    /**
     * 根据默认值设置排序下拉框
     */
    private void setSortDropDown() {
        // Compares each child's tag text with mSpecifiedSort; when no child matches, the sort tab
        // keeps mSpecifiedSort as its tag and keeps its existing label.
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            final TextView childAt = (TextView) getBinding().llSort.getChildAt(i);
            if (StringUtils.equals(childAt.getTag().toString(), mSpecifiedSort)) {
                setPanelSelect(getBinding().llSort, childAt.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(childAt.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(childAt.getTag());
            }
        }
    }

    /**
     * 递归循环列表，把【全部】的 item 添加到列表中
     */
    private void addAllItem(List<GoodsCategory> goodsItems, GoodsCategory allItem, GoodsCategory currentCategory) {
        // The 全部 row is inserted at the head of the list before walking it, so the loop visits it
        // too. Example: mSpecifiedId 0 matches the top 全部 row first.
        goodsItems.add(0, allItem);
        for (GoodsCategory g : goodsItems) {
            // Once a match has copied a non-empty name, later matches are skipped; a parent is
            // checked before recursing into its children, so a nested 全部 row that reuses the
            // parent's id does not replace the parent.
            if (StringUtils.isEmpty(currentCategory.getName()) && g.getId() == mSpecifiedId) {
                currentCategory.setId(g.getId());
                currentCategory.setName(g.getName());
                currentCategory.setParentId(g.getParentId());
                currentCategory.setDepth(g.getDepth());
                // Fields are copied into the caller's object instead of swapping the reference,
                // because the same currentCategory is shared by every recursive call and read by
                // init afterwards.
                currentCategory.setChildren(g.getChildren());
            }
            if (g.getChildren() != null && g.getChildren().size() > 0) {
                // Each non-empty child list gets its own 全部 row carrying the parent's id, so
                // choosing it filters by the parent category.
                addAllItem(g.getChildren(), new GoodsCategory(g.getId(), "全部"), currentCategory);
            }
        }
    }

    /**
     * 设置筛选项展开与折叠
     *
     * @param viewId 被点击的 viewId
     */
    private void setTabDropSelected(int viewId) {
        // 类目
        if (getBinding().gctCategory.getId() == viewId && getBinding().gctCategory.isNormal()) {
            // A tab opens its panel only when it is clicked while closed; clicking an open tab, or
            // any other tab, closes it, so at most one panel is open at a time.
            getBinding().gctCategory.setSelected();
            getBinding().llCategoryData.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }
        // 类型
        if (getBinding().gctType.getId() == viewId && getBinding().gctType.isNormal()) {
            getBinding().gctType.setSelected();
            getBinding().llType.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctType.setNormal();
            getBinding().llType.setVisibility(View.GONE);
        }
        // vip
        if (getBinding().gctVip.getId() == viewId && getBinding().gctVip.isNormal()) {
            getBinding().gctVip.setSelected();
            getBinding().rvVip.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctVip.setNormal();
            getBinding().rvVip.setVisibility(View.GONE);
        }
        // 排序
        if (getBinding().gctSort.getId() == viewId && getBinding().gctSort.isNormal()) {
            getBinding().gctSort.setSelected();
            getBinding().llSort.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctSort.setNormal();
            getBinding().llSort.setVisibility(View.GONE);
        }
    }

    /**
     * 设置筛选项展开后，内容项被点击后的颜色切换
     *
     * @param viewGroup 各个筛选面板
     * @param viewId    被点击的 viewId
     */
    private void setPanelSelect(ViewGroup viewGroup, int viewId) {
        // Gives only the child with viewId the main colour and resets every other child, so the
        // panel shows a single current choice.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            TextView childAt = (TextView) viewGroup.getChildAt(i);
            if (childAt.getId() == viewId) {
                childAt.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                childAt.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
        }
    }

    private void getGoodsItems() {
        // Missing tags fall back to 0 for both category and VIP level.
        GoodsCategory category = (GoodsCategory) getBinding().gctCategory.getTag();
        int categoryId = category == null ? 0 : category.getId();
        String type = getBinding().gctType.getTag().toString();
        int vipLevelId = 0;
        if (getBinding().gctVip.getTag() != null) {
            vipLevelId = ((VipLevel) getBinding().gctVip.getTag()).getId();
        }
        // A request is sent only when the sort tab has a tag; the page size is fixed at 10.
        if (getBinding().gctSort.getTag() != null) {
            String sort = getBinding().gctSort.getTag().toString();
            mPresenter.getGoodsCategoryItems(categoryId, type, vipLevelId, sort, mOffset, 10);
        }
    }

    private void setRecyclerViewProperty() {
        // 8dp is converted to pixels once and captured by both decorations.
        int space = ConvertUtils.dp2px(8);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the two-column grid, positions 0 and 1 form the first row and get double
                    // top spacing. Odd positions sit in the right column and get left spacing, and
                    // even ones get right spacing, leaving a gap of 16dp between the columns.
                    // Example: position 3 gets 8dp at the top, left and bottom.
                    if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = space;
                    } else {
                        outRect.right = space;
                    }
                    outRect.bottom = space;
                }
            });
            getBinding().rvGoodsItems.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the single-column list only the first item gets double top spacing.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    outRect.bottom = space;
                }
            });
            getBinding().rvGoodsItems.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }
}
