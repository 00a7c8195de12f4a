/*
 * Shows a paged list of open courses, filtered by a category tree and by a live, replay or all
 * type, with two drop-down tabs that open selection panels. On load the presenter fetches the
 * category tree. init then adds an "all" entry to each level, picks the starting category from the
 * launch id and the type from the launch type, and requests the first page. Each filter change
 * resets mOffset and mTotal to zero before getGoodsItems, so setGoodsItem replaces the list, while
 * load-more calls reuse the current mOffset and append. The current filters live in the tags of
 * the two drop-down tabs, which getGoodsItems reads on every request.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.SparseArray;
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
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.ActivityCategoryOpenCourseBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.CategoryOpenCourseAdapter;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.List;

public class CategoryOpenCourseActivity extends BaseActivity<ActivityCategoryOpenCourseBinding, CategoryOpenCourseContract.Presenter> implements CategoryOpenCourseContract.View {

    /**
     * Intent extra keys. An activity started by launch gets type 2 (all), and one started by
     * launchByType gets specified id 0.
     */
    private static final String SPECIFIED_ID = "specified_id";
    private static final String TYPE = "type";
    private CategoryOpenCourseAdapter mCategoryOpenCourseAdapter;
    /**
     * Labels keyed by type: 0 live, 1 replay, 2 all. They set the type tab text and pick which
     * panel tab starts highlighted, by comparing texts.
     */
    private final SparseArray<String> mLiveTypeArray = new SparseArray<>(3);
    /**
     * Start of the next page to request. It is set to offset plus the returned count after each
     * page and reset to 0 whenever a filter changes.
     */
    private int mOffset = 0;
    private int mTotal = 0;
    private int mSpecifiedId;
    private int mType = 2;
    private LessonLearnTaskHelper mLessonLearnTaskHelper;



    public static void launch(int specifiedId) {
        Context activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, CategoryOpenCourseActivity.class);
        intent.putExtra(SPECIFIED_ID, specifiedId);
        activity.startActivity(intent);
    }

    /**
     * 列表类型直接进入（全部，直播，回放）
     * @param type【0直播，1回放】
     */
    public static void launchByType(int type) {
        Context activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, CategoryOpenCourseActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        // Missing extras fall back to 0 for the category and 2 for the type. With mSpecifiedId 0,
        // addAllItem matches the top-level "全部" entry, whose id is 0.
        mSpecifiedId = intent.getIntExtra(SPECIFIED_ID, 0);
        mType = intent.getIntExtra(TYPE, 2);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets rotate with the sensor and phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // These labels must be filled before initEvents, which compares panel tab texts against
        // mLiveTypeArray.get(mType).
        mLiveTypeArray.put(0, getString(R.string.live_broadcast));
        mLiveTypeArray.put(1, getString(R.string.goods_category_status_replay));
        mLiveTypeArray.put(2, getString(R.string.my_study_tab_all));
        initToolBar("所有公开课");
        setVisible(false);

        // The adapter is created before initEvents because that method attaches the item click and
        // load-more listeners to it.
        mCategoryOpenCourseAdapter = new CategoryOpenCourseAdapter(this);
        setRecyclerViewProperty();
        getBinding().rvGoodsItems.setAdapter(mCategoryOpenCourseAdapter);

        mLessonLearnTaskHelper = new LessonLearnTaskHelper.Builder(mContext)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.open).build();

        initEvents();
    }

    private void initEvents() {
        //下拉框
        getBinding().gctCategory.setOnClickListener(v -> {
            // Both drop-down tabs go through setTabDropSelected, which opens the clicked tab's
            // panel and closes the other.
            setTabDropSelected(v.getId());
        });

        getBinding().gctReplay.setOnClickListener(v -> {
            setTabDropSelected(v.getId());
        });

        for (int i = 0; i < getBinding().llReplay.getChildCount(); i++) {
            TextView tab = (TextView) getBinding().llReplay.getChildAt(i);
            // Highlights the panel tab whose text equals the label of the starting type.
            if (StringUtils.equals(tab.getText().toString(), mLiveTypeArray.get(mType))) {
                tab.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                tab.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
            tab.setOnClickListener(v -> {
                setPanelSelect(getBinding().llReplay, v.getId());
                getBinding().llReplay.setVisibility(View.GONE);
                getBinding().gctReplay.setTabText(tab.getText().toString());
                getBinding().gctReplay.setNormal();
                // The clicked tab's tag becomes the type filter. getGoodsItems parses it with
                // Integer.parseInt, so each panel tab's tag must be numeric.
                getBinding().gctReplay.setTag(v.getTag());
                // Resetting paging makes the next setGoodsItem replace the list instead of
                // appending to it.
                mOffset = 0;
                mTotal = 0;
                getGoodsItems();
            });
        }

        getBinding().llCategoryData.setOnClickListener((adapter, view, position) -> {
            GoodsCategory goodsCategory = (GoodsCategory) adapter.getItem(position);
            getBinding().gctCategory.setTabText(goodsCategory.getName());
            getBinding().gctCategory.setNormal();
            // The selected category is stored as the tab tag, where getGoodsItems reads its id.
            getBinding().gctCategory.setTag(goodsCategory);
            mOffset = 0;
            mTotal = 0;
            getGoodsItems();
        });

        //item点击
        mCategoryOpenCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseProject courseProject = mCategoryOpenCourseAdapter.getItem(position);
            // Items without a lesson do nothing on click. When
            // CompatibleUtils.isSupportVersion(38) is true the course list screen opens; otherwise
            // the learning task for the lesson starts directly.
            if (courseProject.lesson != null) {
                if (CompatibleUtils.isSupportVersion(38)) {
                    OpenCourseListActivity.launch(courseProject.lesson.courseId, courseProject.getTitle(),courseProject.getCoverUrl());
                } else {
                    mLessonLearnTaskHelper.toLearnTask(courseProject.lesson.courseId, courseProject.lesson.id);
                }
            }
        });
        // Load-more requests the page at the current mOffset with the filters unchanged.
        mCategoryOpenCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getGoodsItems();
        });
    }

    /**
     * Colors the child with the given id in the main color and all others in the default text
     * color. Every child of the panel is cast to TextView.
     */
    private void setPanelSelect(ViewGroup panel, int id) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView tab = (TextView) panel.getChildAt(i);
            if (tab.getId() == id) {
                tab.setTextColor(ColorUtils.getColor(R.color.main_color));
            } else {
                tab.setTextColor(ColorUtils.getColor(R.color.font_333333));
            }
        }
    }


    private void setTabDropSelected(int id) {
        // A tab opens its panel only when it was clicked while normal; clicking an open tab, or
        // clicking the other tab, closes it. For example, with the category panel open, clicking
        // the type tab closes the category panel and opens the type panel.
        if (getBinding().gctCategory.getId() == id && getBinding().gctCategory.isNormal()) {
            getBinding().gctCategory.setSelected();
            getBinding().llCategoryData.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctCategory.setNormal();
            getBinding().llCategoryData.setVisibility(View.GONE);
        }

        if (getBinding().gctReplay.getId() == id && getBinding().gctReplay.isNormal()) {
            getBinding().gctReplay.setSelected();
            getBinding().llReplay.setVisibility(View.VISIBLE);
        } else {
            getBinding().gctReplay.setNormal();
            getBinding().llReplay.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts an "all" entry at index 0 of each level, carrying the id of that level's parent (0
     * at the top), and recurses into non-empty children lists in place. While topOfTwoLevel's name
     * is still empty, the first visited item whose id equals mSpecifiedId is copied into it.
     * Parents are checked before their children, so a parent beats its own child "全部" entry, which
     * shares its id.
     */
    private void addAllItem(List<GoodsCategory> goodsCategories, GoodsCategory allTab, GoodsCategory topOfTwoLevel) {
        goodsCategories.add(0, allTab);
        for (GoodsCategory item : goodsCategories) {
            if (StringUtils.isEmpty(topOfTwoLevel.getName()) && item.getId() == mSpecifiedId) {
                topOfTwoLevel.setId(item.getId());
                topOfTwoLevel.setName(item.getName());
                topOfTwoLevel.setParentId(item.getParentId());
                topOfTwoLevel.setDepth(item.getDepth());
                topOfTwoLevel.setChildren(item.getChildren());
            }
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                addAllItem(item.getChildren(), new GoodsCategory(item.getId(), "全部"), topOfTwoLevel);
            }
        }
    }

    @Override
    protected void loadData() {
        // Starts the category request; the presenter answers through init.
        mPresenter.subscribe();
    }

    @Override
    protected CategoryOpenCourseContract.Presenter createPresenter() {
        return new CategoryOpenCoursePresenter(this);
    }

    @Override
    public void init(List<GoodsCategory> data) {
        // If no category matches mSpecifiedId, topOfTwoLevel stays a fresh GoodsCategory, and its
        // id and name become the initial filter and tab text.
        GoodsCategory topOfTwoLevel = new GoodsCategory();
        GoodsCategory allTab = new GoodsCategory(0, "全部");
        addAllItem(data, allTab, topOfTwoLevel);
        getBinding().llCategoryData.setData(data, topOfTwoLevel);
        getBinding().gctCategory.setTag(topOfTwoLevel);
        getBinding().gctCategory.setTabText(topOfTwoLevel.getName());
        getBinding().gctCategory.setNormal();
        // The type tag is the int mType here. getGoodsItems turns whatever tag it finds into an
        // int through toString and parseInt.
        getBinding().gctReplay.setTag(mType);
        getBinding().gctReplay.setTabText(mLiveTypeArray.get(mType));
        getBinding().gctReplay.setNormal();
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
    }

    @Override
    public void setGoodsItem(List<CourseProject> result, int offset, int total) {
        // A total of zero empties the list and shows the empty layout, without touching mOffset or
        // the load-more state.
        if (total == 0) {
            mCategoryOpenCourseAdapter.getData().clear();
            mCategoryOpenCourseAdapter.setList(null);
            mCategoryOpenCourseAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }

        // mOffset is checked before it is updated, so a reset to 0 by a filter change leads to
        // replacing the list.
        if (mOffset == 0) {
            mCategoryOpenCourseAdapter.setList(result);
        } else {
            mCategoryOpenCourseAdapter.addData(result);
        }
        // Example: offset 10 with 10 items and total 25 gives mOffset 20, still below 25, so
        // loading more stays enabled. The next page at 20 returns 5 items, mOffset reaches 25, and
        // loading ends.
        mOffset = offset + result.size();
        this.mTotal = total;
        if (mOffset >= total) {
            mCategoryOpenCourseAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mCategoryOpenCourseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    private void getGoodsItems() {
        GoodsCategory goodsCategory = (GoodsCategory) getBinding().gctCategory.getTag();
        // A missing category tag means category 0.
        int categoryId = goodsCategory == null ? 0 : goodsCategory.getId();
        int replay = Integer.parseInt(getBinding().gctReplay.getTag().toString());
        // Pages are requested 10 items at a time.
        mPresenter.getGoodsCategoryItems(categoryId, replay, mOffset, 10);
    }

    private void setRecyclerViewProperty() {
        // 12dp converted to pixels, shared by both decorations.
        int space = ConvertUtils.dp2px(12);
        if (DeviceUtils.isTablet()) {
            getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the two-column grid, positions 0 and 1 form the first row and get double
                    // top spacing.
                    if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                        outRect.top = space * 2;
                    } else {
                        outRect.top = space;
                    }
                    // Odd positions sit in the right column and get left spacing; even positions
                    // sit in the left column and get right spacing. The gap between columns is
                    // therefore two spaces, while the outer edges get none.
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
                    // Phones use a single column with a gap above each item.
                    outRect.top = space;
                }
            });
            getBinding().rvGoodsItems.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

}
