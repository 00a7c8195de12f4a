/*
 * Shows a paged list of item banks filtered by a category tab and a sort tab, opened with an
 * initial category id and sort key. The presenter first loads the category tree. init then adds a
 * "全部" entry at each level, resolves the launch id into the selected category and requests the
 * first page. getGoodsItems reads the current filters from the two tabs' tags, so each filter
 * change stores its choice in a tag, resets mOffset to zero and fetches again. setGoodsItem
 * replaces the list when mOffset is zero and appends otherwise, advancing mOffset for load-more.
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
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.ActivityCategoryItemBankBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.CategoryItemBankAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

import java.util.List;

public class CategoryItemBankActivity extends BaseActivity<ActivityCategoryItemBankBinding, CategoryItemBankContract.Presenter> implements CategoryItemBankContract.View {

  /**
   * Intent extra keys written by launch and read back in initIntentData.
   */
  private static final String SPECIFIED_ID = "specified_id";
  private static final String SPECIFIED_SORT = "specified_sort";
  private CategoryItemBankAdapter mItemBankAdapter;
  private int mSpecifiedId;
  private String mSpecifiedSort;
  /**
   * Offset of the next request; zero means the next response replaces the list instead of
   * appending to it.
   */
  private int mOffset = 0;
  private int mTotal = 0;

  /**
   * Uses the top activity as the context, so callers need none; specifiedId picks the initially
   * selected category and specifiedSort the initial sort tag.
   */
  public static void launch(int specifiedId, String specifiedSort) {
    Context context = ActivityUtils.getTopActivity();
    Intent intent = new Intent(context, CategoryItemBankActivity.class);
    intent.putExtra(SPECIFIED_ID, specifiedId);
    intent.putExtra(SPECIFIED_SORT, specifiedSort);
    context.startActivity(intent);
  }

  @Override
  protected void doBeforeSetContentView() {
    // Tablets rotate with the sensor and get the two-column grid from setRecyclerViewProperty;
    // phones stay portrait with a single column.
    if (DeviceUtils.isTablet()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override
  protected void initIntentData(Intent intent) {
    super.initIntentData(intent);
    // A missing id defaults to 0, the id given to the top-level "全部" entry in init, so no id
    // selects every category.
    mSpecifiedId = intent.getIntExtra(SPECIFIED_ID, 0);
    mSpecifiedSort = intent.getStringExtra(SPECIFIED_SORT);
  }

  @Override
  protected void initView() {
    super.initView();
    initToolBar("所有题库", true);
    setToolbarDivider(false);
    // The adapter must exist before initEvents, which registers its item-click and load-more
    // listeners.
    mItemBankAdapter = new CategoryItemBankAdapter(this);
    setRecyclerViewProperty();
    getBinding().rvGoodsItems.setAdapter(mItemBankAdapter);
    initEvents();
  }

  private void initEvents() {
    getBinding().gctCategory.setOnClickListener(v -> setTabDropSelected(v.getId()));
    getBinding().gctSort.setOnClickListener(v -> setTabDropSelected(v.getId()));
    // Each sort option's tag is its sort key; choosing one highlights it, closes the panel, copies
    // label and key onto the sort tab, and restarts paging from offset 0.
    for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
      TextView textView = (TextView) getBinding().llSort.getChildAt(i);
      textView.setOnClickListener(v -> {
        setPanelSelect(getBinding().llSort, v.getId());
        getBinding().llSort.setVisibility(View.GONE);
        getBinding().gctSort.setTabText(textView.getText().toString());
        getBinding().gctSort.setNormal();
        getBinding().gctSort.setTag(v.getTag());
        mOffset = 0;
        mTotal = 0;
        getGoodsItems();
      });
    }
    // The whole GoodsCategory is stored as the tab's tag, and getGoodsItems reads its id back from
    // there.
    getBinding().llCategoryData.setOnClickListener((adapter, view, position) -> {
      GoodsCategory category = (GoodsCategory) adapter.getItem(position);
      getBinding().gctCategory.setTabText(category.getName());
      getBinding().gctCategory.setNormal();
      getBinding().gctCategory.setTag(category);
      mOffset = 0;
      mTotal = 0;
      getGoodsItems();
    });
    mItemBankAdapter.setOnItemClickListener((adapter, view, position) -> {
      ItemBankExercisesProject item = mItemBankAdapter.getItem(position);
      ItemBankExerciseActivity.launch(mContext, item.getId(), "learn");
    });
    // Load-more reuses mOffset, which setGoodsItem has already moved past the rows shown.
    mItemBankAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> this.getGoodsItems());
  }

  @Override
  protected void loadData() {
    // Starts the category request; its result arrives in init, which makes the first item request.
    mPresenter.subscribe();
  }

  @Override
  protected CategoryItemBankContract.Presenter createPresenter() {
    return new CategoryItemBankPresenter(this);
  }

  @Override
  public void init(List<GoodsCategory> categoryBean) {
    // Blank holder that addAllItem fills from the category matching mSpecifiedId; it then serves
    // as the panel's selection and the tab's tag.
    GoodsCategory goodsCategory = new GoodsCategory();
    addAllItem(categoryBean, new GoodsCategory(0, "全部"), goodsCategory);
    getBinding().llCategoryData.setData(categoryBean, goodsCategory);
    getBinding().gctCategory.setTag(goodsCategory);
    getBinding().gctCategory.setTabText(goodsCategory.getName());
    getBinding().gctCategory.setNormal();
    // Default sort key, kept when setSortDropDown finds no option whose tag equals mSpecifiedSort.
    getBinding().gctSort.setTag("recommendedSeq");
    setSortDropDown();
    mOffset = 0;
    mTotal = 0;
    getGoodsItems();
  }

  @Override
  public void setGoodsItem(List<ItemBankExercisesProject> dataList, int offset, int total) {
    // An empty result clears the list and shows the empty view; mOffset is left as it was and the
    // load-more state is not updated.
    if (total == 0) {
      mItemBankAdapter.getData().clear();
      mItemBankAdapter.setList(null);
      mItemBankAdapter.setEmptyView(R.layout.view_empty_transparent);
      return;
    }
    // Tests the field, not the response offset: filter changes zero it before requesting, so the
    // first page replaces the old rows.
    if (mOffset == 0) {
      mItemBankAdapter.setList(dataList);
    } else {
      mItemBankAdapter.addData(dataList);
    }
    // With limit 10 and total 25, offsets 0 and 10 each return 10 rows and end in
    // loadMoreComplete; offset 20 returns 5, mOffset becomes 25 >= 25, and loadMoreEnd stops
    // further loading.
    mOffset = offset + dataList.size();
    mTotal = total;
    if (mOffset >= total) {
      mItemBankAdapter.getLoadMoreModule().loadMoreEnd();
    } else {
      mItemBankAdapter.getLoadMoreModule().loadMoreComplete();
    }
  }

  private void setSortDropDown() {
    for (int i = 0; i < getBinding().llSort.getChildCount(); i++) {
      TextView textView = (TextView) getBinding().llSort.getChildAt(i);
      if (StringUtils.equals(textView.getTag().toString(), mSpecifiedSort)) {
        setPanelSelect(getBinding().llSort, textView.getId());
        getBinding().llSort.setVisibility(View.GONE);
        getBinding().gctSort.setTabText(textView.getText().toString());
        getBinding().gctSort.setNormal();
        getBinding().gctSort.setTag(textView.getTag());
      }
    }
  }

  /**
   * Recursively inserts a "全部" entry at the head of each list, using the parent's id for child
   * lists so that choosing it filters by the parent. The walk is pre-order, and goodsCategory
   * copies only the first entry whose id equals mSpecifiedId while its name is still empty, so a
   * parent wins over its own "全部" child with the same id.
   */
  private void addAllItem(List<GoodsCategory> bean, GoodsCategory item, GoodsCategory goodsCategory) {
    bean.add(0, item);
    for (GoodsCategory item2 : bean) {
      if (StringUtils.isEmpty(goodsCategory.getName())) {
        if (item2.getId() == mSpecifiedId) {
          goodsCategory.setId(item2.getId());
          goodsCategory.setName(item2.getName());
          goodsCategory.setParentId(item2.getParentId());
          goodsCategory.setDepth(item2.getDepth());
          goodsCategory.setChildren(item2.getChildren());
        }
      }
      if (item2.getChildren() != null && item2.getChildren().size() > 0) {
        addAllItem(item2.getChildren(), new GoodsCategory(item2.getId(), "全部"), goodsCategory);
      }
    }
  }

  /**
   * Toggles the two drop-down tabs: tapping a closed tab opens its panel and closes the other,
   * while tapping an open tab closes both.
   */
  private void setTabDropSelected(int id) {
    if (getBinding().gctCategory.getId() == id && getBinding().gctCategory.isNormal()) {
      getBinding().gctCategory.setSelected();
      getBinding().llCategoryData.setVisibility(View.VISIBLE);
    } else {
      getBinding().gctCategory.setNormal();
      getBinding().llCategoryData.setVisibility(View.GONE);
    }
    if (getBinding().gctSort.getId() == id && getBinding().gctSort.isNormal()) {
      getBinding().gctSort.setSelected();
      getBinding().llSort.setVisibility(View.VISIBLE);
    } else {
      getBinding().gctSort.setNormal();
      getBinding().llSort.setVisibility(View.GONE);
    }
  }

  /**
   * Gives the child with the given id the selected colour and every other child the default
   * colour; every child is cast to TextView.
   */
  private void setPanelSelect(ViewGroup viewGroup, int id) {
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      TextView textView = (TextView) viewGroup.getChildAt(i);
      if (textView.getId() == id) {
        textView.setTextColor(ColorUtils.getColor(R.color.main_color));
      } else {
        textView.setTextColor(ColorUtils.getColor(R.color.font_333333));
      }
    }
  }

  private void getGoodsItems() {
    GoodsCategory goodsCategory = (GoodsCategory) getBinding().gctCategory.getTag();
    // A null tag falls back to id 0, the top-level "全部" entry.
    int goodsCategoryId = goodsCategory == null ? 0 : goodsCategory.getId();
    String sort = getBinding().gctSort.getTag().toString();
    // Page size is fixed at 10.
    mPresenter.getGoodsCategoryItems(goodsCategoryId, sort, mOffset, 10);
  }

  private void setRecyclerViewProperty() {
    // 8dp base spacing in pixels, captured by both decorations.
    int space = ConvertUtils.dp2px(8);
    if (DeviceUtils.isTablet()) {
      getBinding().rvGoodsItems.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
          super.getItemOffsets(outRect, view, parent, state);
          // Tablet grid: positions 0 and 1 form the first row and get a double top gap; odd
          // positions (right column) get a left gap and even ones a right gap, leaving 16dp
          // between columns. Position 3 gets top 8dp, left 8dp and bottom 8dp.
          if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.top = space * 2;
          } else {
            outRect.top = space;
          }
          if ((parent.getChildAdapterPosition(view) % 2) == 1) {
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
          // Phone list: only the first row gets the double top gap, and every row has 8dp at the
          // bottom.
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
