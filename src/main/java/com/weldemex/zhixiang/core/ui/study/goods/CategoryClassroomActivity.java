/*
 * Shows a paged list of classrooms that the user can filter by category, VIP level and sort order
 * through three drop-down tabs. launch puts the preselected category id and sort key into the
 * intent, and initIntentData reads them back. loadData starts the presenter, which calls
 * initVIPLevels and then init; init builds the category tree, applies the preselections and
 * fetches the first page. Each tab holds its current choice in its view tag, which getGoodsItems
 * reads when it builds a request. Every filter change resets mOffset and mTotal before fetching,
 * and setGoodsItem advances them as pages arrive.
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
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.databinding.ActivityCategoryClassroomBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.CategoryClassroomAdapter;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.VIPCategoryAdapter;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.List;

/**
 * @des ：班级列表类型分类Activity
 */
public class CategoryClassroomActivity extends BaseActivity<ActivityCategoryClassroomBinding, CategoryClassroomContract.Presenter> implements CategoryClassroomContract.View {

    private static final String SPECIFIED_ID = "specified_id";//指定分类
    private static final String SPECIFIED_SORT = "specified_sort";//指定排序

    private int mSpecifiedId;//指定分类ID
    private String mSpecifiedSort;//指定排序
    /**
     * Offset of the next item to request. It is reset to 0 when a filter changes, and setGoodsItem
     * then sets it to the returned offset plus the page size.
     */
    private int mOffset = 0;
    private int mTotal = 0;

    private VIPCategoryAdapter mAdapterVip;
    private CategoryClassroomAdapter mCategoryClassroomAdapter;

    /**
     * Starts from the activity currently on top, so callers need no Context of their own.
     */
    public static void launch(int specifiedId,String specifiedSort) {
        Context topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, CategoryClassroomActivity.class);
        intent.putExtra(SPECIFIED_ID,specifiedId);
        intent.putExtra(SPECIFIED_SORT,specifiedSort);
        topActivity.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor and use the two-column grid that setRecyclerViewProperty sets
        // up; phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        // Defaults to 0 when the extra is absent, which matches the id of the top-level "全部" entry
        // that init inserts.
        mSpecifiedId = intent.getIntExtra(SPECIFIED_ID, 0);
        mSpecifiedSort = intent.getStringExtra(SPECIFIED_SORT);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("所有班级", true);
        setToolbarDivider(false);
        getBinding().rvVip.setLayoutManager(new LinearLayoutManager(mContext));//vip列表适配
        mAdapterVip = new VIPCategoryAdapter();
        getBinding().rvVip.setAdapter(mAdapterVip);

        mCategoryClassroomAdapter = new CategoryClassroomAdapter(this);
        setRecyclerViewProperty();
        getBinding().rvGoodsItems.setAdapter(mCategoryClassroomAdapter);

        initEvents();
    }

    private void initEvents() {
        //创建筛选控件的点击展开监听事件
        getBinding().gctCategory.setOnClickListener(view -> setTabDropSelected(view.getId()));
        getBinding().gctVip.setOnClickListener(view -> setTabDropSelected(view.getId()));
        getBinding().gctSort.setOnClickListener(view -> setTabDropSelected(view.getId()));
        //创建当分类和类型面板选中时的选中事件
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            TextView childAt = (TextView) getBinding().llSort.getChildAt(i);
            childAt.setOnClickListener(v -> {
                setPanelSelect(getBinding().llSort, v.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(childAt.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(v.getTag());

                // With mOffset at 0, setGoodsItem replaces the list instead of appending to it.
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }

        mAdapterVip.setOnItemClickListener((adapter, view, position) -> {
            mAdapterVip.setSelected(position);
            getBinding().rvVip.setVisibility(View.GONE);
            VipLevel item = mAdapterVip.getItem(position);
            getBinding().gctVip.setTabText(item.getName());
            getBinding().gctVip.setNormal();
            // The tag holds the whole VipLevel; getGoodsItems reads its id from it.
            getBinding().gctVip.setTag(item);

            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });

        // Category choices come from the panel's own callback, which hands back the adapter, view
        // and position of the tapped entry.
        getBinding().llCategoryData.setOnClickListener((adapter, view, position) -> {
            GoodsCategory item = (GoodsCategory) adapter.getItem(position);
            getBinding().gctCategory.setTabText(item.getName());
            getBinding().gctCategory.setNormal();
            getBinding().gctCategory.setTag(item);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });

        mCategoryClassroomAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassroomBean item = mCategoryClassroomAdapter.getItem(position);
            // CompatibleUtils.isSupportVersion(17) chooses the target: when it is true the goods
            // page opens with the goods and specs ids, and otherwise the classroom page opens with
            // the classroom id.
            if(CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext,item.getGoodsId(),item.getSpecsId());
            }else {
                ClassroomActivity.launch(mContext, item.id);
            }
        });

        // Load-more reuses getGoodsItems with the current mOffset, so each page starts where the
        // previous one ended.
        mCategoryClassroomAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getGoodsItems);
    }

    @Override
    protected void loadData() {
        // The presenter loads categories and VIP levels together, then calls back initVIPLevels
        // and init.
        mPresenter.subscribe();
    }

    @Override
    protected CategoryClassroomContract.Presenter createPresenter() {
        return new CategoryClassroomPresenter(this);
    }

    @Override
    public void init(List<GoodsCategory> goodsCategories, VipLevel vipLevel) {
        // An empty holder that addAllItem fills by copying the category whose id equals
        // mSpecifiedId. It then becomes the panel's selection and the category tab's tag. Example:
        // for [A(3, children [B(5)])] with id 5, the list becomes [全部(0), A(3, [全部(3), B(5)])] and
        // B is copied.
        GoodsCategory goodsCategory = new GoodsCategory();
        addAllItem(goodsCategories, new GoodsCategory(0, "全部"), goodsCategory);
        getBinding().llCategoryData.setData(goodsCategories, goodsCategory);

        getBinding().gctCategory.setTag(goodsCategory);
        getBinding().gctCategory.setTabText(goodsCategory.getName());
        getBinding().gctCategory.setNormal();
        // When vipLevel is null, initVIPLevels has already hidden the VIP tab and left its tag
        // unset, so getGoodsItems sends vipId 0.
        if (vipLevel != null) {
            getBinding().gctVip.setTag(vipLevel);
        }
        // The raw specified sort is stored first; setSortDropDown then replaces it with the
        // matching option's tag and highlights that option, if one matches.
        getBinding().gctSort.setTag(mSpecifiedSort);
        setSortDropDown();
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    @Override
    public void setGoodsItem(List<ClassroomBean> classroomBeans, int offset, int total) {
        // An empty result clears the list and shows the empty layout; the paging fields keep their
        // values.
        if (total == 0) {
            mCategoryClassroomAdapter.getData().clear();
            mCategoryClassroomAdapter.setList(null);
            mCategoryClassroomAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }
        // An offset of 0 means a reset has just happened, so the list is replaced; any other
        // offset means a load-more, so the page is appended.
        if (mOffset == 0) {
            mCategoryClassroomAdapter.setList(classroomBeans);
        } else {
            mCategoryClassroomAdapter.addData(classroomBeans);
        }
        // Example: a request at offset 10 returns 10 items of 25, so mOffset becomes 20 and
        // load-more stays open. The next page returns 5 items, so 25 >= 25 and load-more ends.
        mOffset = offset + classroomBeans.size();
        mTotal = total;
        if (mOffset >= mTotal) {
            mCategoryClassroomAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCategoryClassroomAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void initVIPLevels(List<VipLevel> vipLevelList) {
        // The first level becomes the default choice. A null or empty list hides the VIP tab.
        if (vipLevelList != null && vipLevelList.size() > 0) {
            VipLevel vipLevel = vipLevelList.get(0);
            getBinding().gctVip.setTabText(vipLevel.getName());
            getBinding().gctVip.setNormal();
            getBinding().gctVip.setTag(vipLevel);
            mAdapterVip.setList(vipLevelList);
        } else {
            getBinding().gctVip.setVisibility(View.GONE);
        }
    }

    //设置排序条件
    private void setSortDropDown() {
        for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
            TextView childAt = (TextView) getBinding().llSort.getChildAt(i);
            // The tag string is compared with mSpecifiedSort; a null mSpecifiedSort matches no
            // option, so the sort tab keeps the raw value.
            if (StringUtils.equals(childAt.getTag().toString(), mSpecifiedSort)) {
                setPanelSelect(getBinding().llSort, childAt.getId());
                getBinding().llSort.setVisibility(View.GONE);
                getBinding().gctSort.setTabText(childAt.getText().toString());
                getBinding().gctSort.setNormal();
                getBinding().gctSort.setTag(childAt.getTag());
            }
        }
    }

    //递归添加每层全部
    private void addAllItem(List<GoodsCategory> list, GoodsCategory allItems, GoodsCategory goodsCategory) {
        // Inserts "全部" at the front of this level in place. The top level gets id 0, and each
        // child level gets its parent's id, so picking a sub-level "全部" filters by the parent
        // category. The inserted items have no children, so the recursion does not descend into
        // them. A copy is made only while the holder's name is still empty, so the first named
        // match wins.
        list.add(0, allItems);
        for (GoodsCategory goodsCategories : list) {
            if (StringUtils.isEmpty(goodsCategory.getName()) && goodsCategories.getId() == mSpecifiedId) {
                goodsCategory.setId(goodsCategories.getId());
                goodsCategory.setName(goodsCategories.getName());
                goodsCategory.setParentId(goodsCategories.getParentId());
                goodsCategory.setDepth(goodsCategories.getDepth());
                goodsCategory.setChildren(goodsCategories.getChildren());
            }
            if (goodsCategories.getChildren() != null && goodsCategories.getChildren().size() > 0) {
                addAllItem(goodsCategories.getChildren(), new GoodsCategory(goodsCategories.getId(), "全部"), goodsCategory);
            }
        }
    }

    //用来实现当分类面板、vip等级面板和类型面板出现时被点击后收回功能
    private void setTabDropSelected(int id) {
        // All three blocks follow one rule. The tapped tab opens its panel only if it was closed;
        // every other tab, and a tapped tab that was already open, is closed. At most one panel is
        // open at a time.
        if (getBinding().gctCategory.getId() == id && getBinding().gctCategory.isNormal()) {
            getBinding().gctCategory.setSelected();
            getBinding().llCategoryData.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }

        if (getBinding().gctVip.getId() == id && getBinding().gctVip.isNormal()) {
            getBinding().gctVip.setSelected();
            getBinding().rvVip.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctVip.setNormal();
            getBinding().rvVip.setVisibility(View.GONE);
        }

        if (getBinding().gctSort.getId() == id && getBinding().gctSort.isNormal()) {
            getBinding().gctSort.setSelected();
            getBinding().llSort.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctSort.setNormal();
            getBinding().llSort.setVisibility(View.GONE);
        }
    }

    //被选中时的状态
    private void setPanelSelect(ViewGroup viewGroup, int viewId) {
        // Colours the child whose id matches in the main colour and resets every other child to
        // the default font colour.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            TextView selectTv = (TextView) viewGroup.getChildAt(i);
            if (selectTv.getId() == viewId) {
                selectTv.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                selectTv.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
        }
    }

    //加载商品列表数据
    private void getGoodsItems() {
        // An absent category or VIP tag falls back to 0, the same id as the top-level "全部" entry.
        GoodsCategory tag = (GoodsCategory) getBinding().gctCategory.getTag();
        int categoryId = 0;
        if (tag != null) {
            categoryId = tag.getId();
        }
        int vipId = 0;
        if (getBinding().gctVip.getTag() != null) {
            vipId = ((VipLevel) getBinding().gctVip.getTag()).getId();
        }
        // Expects init to have set the sort tag before any fetch. Pages are requested 10 items at
        // a time from mOffset.
        String sort = getBinding().gctSort.getTag().toString();
        mPresenter.getGoodsCategoryItems(categoryId, vipId, sort, mOffset, 10);
    }

    private void setRecyclerViewProperty() {
        // The 8dp base gap, used for both layouts.
        int space = ConvertUtils.dp2px(8f);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Two-column grid: positions 0 and 1 form the first row and get a double top
                    // gap. Odd positions, in the right column, get a left inset, and even
                    // positions get a right inset, leaving 2 × space between the columns. Example:
                    // position 3 gets top = space and left = space.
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
                    // In the single-column phone list only the first item gets the double top gap.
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
