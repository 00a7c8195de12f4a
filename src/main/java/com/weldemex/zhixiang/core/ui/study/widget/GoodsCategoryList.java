/*
 * Shows up to three side-by-side category lists. Picking a level-one or level-two item that has
 * children fills and reveals the next list. Picking an item with no children, or any level-three
 * item, hides llCategoryData and passes the click to the listener stored by setOnClickListener.
 * setData preselects a category: it searches the tree for the category's id at the category's
 * depth, then fills and highlights each level down to it. Each adapter keeps its own selection,
 * which the click handlers and the init methods update.
 */
package com.weldemex.zhixiang.core.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.databinding.LayoutCategoryListBinding;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.GoodsCategoryAdapter;

import java.util.List;

/**
 * 商品分类列表，3个列表级联
 */
public class GoodsCategoryList extends LinearLayout {

    /**
     * Adapters for levels one, two and three. initView creates them, so initEvents must run after
     * it, as the constructor does.
     */
    private GoodsCategoryAdapter mAdapter1;
    private GoodsCategoryAdapter mAdapter2;
    private GoodsCategoryAdapter mAdapter3;
    private final LayoutCategoryListBinding mBinding;
    /**
     * Receives leaf clicks with the adapter and position of the list that was tapped, not a flat
     * index over the tree. It must be set before the first leaf click, because the handlers call
     * it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public GoodsCategoryList(Context context) {
        this(context, null);
    }

    public GoodsCategoryList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsCategoryList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as root attaches the layout to this widget, so the returned view is the
        // widget itself and the binding resolves its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_category_list, this);
        mBinding = LayoutCategoryListBinding.bind(view);

        initView(context);
        initEvents();
    }

    private void initView(Context context) {
        // 一级分类列表
        mBinding.rvCategory1.setLayoutManager(new LinearLayoutManager(context));
        // The three levels differ only in the second and fourth colors: level one passes F5F5F5
        // and white, level two EDEDED and F5F5F5, and level three EDEDED for both.
        mAdapter1 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.bg_3DCD7F),
                ColorUtils.getColor(R.color.bg_F5F5F5), ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.white));
        mBinding.rvCategory1.setAdapter(mAdapter1);

        // 二级分类列表
        mBinding.rvCategory2.setLayoutManager(new LinearLayoutManager(context));
        mAdapter2 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.bg_3DCD7F),
                ColorUtils.getColor(R.color.bg_EDEDED), ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.bg_F5F5F5));
        mBinding.rvCategory2.setAdapter(mAdapter2);

        // 三级分类列表
        mBinding.rvCategory3.setLayoutManager(new LinearLayoutManager(context));
        mAdapter3 = new GoodsCategoryAdapter(ColorUtils.getColor(R.color.bg_3DCD7F),
                ColorUtils.getColor(R.color.bg_EDEDED), ColorUtils.getColor(R.color.font_333333),
                ColorUtils.getColor(R.color.bg_EDEDED));
        mBinding.rvCategory3.setAdapter(mAdapter3);
    }

    private void initEvents() {
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory item = mAdapter1.getItem(position);
            // A null children list and an empty one both count as a leaf. Opening level two also
            // hides level three, so a third column left from an earlier branch does not stay on
            // screen.
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                // 该分类下还有二级分类
                mAdapter2.setList(item.getChildren());
                mBinding.rvCategory2.setVisibility(VISIBLE);
                mBinding.rvCategory3.setVisibility(GONE);
            } else {
                // 该分类下没有其他分类，不显示其他分类
                mBinding.rvCategory2.setVisibility(GONE);
                mBinding.rvCategory3.setVisibility(GONE);
                mBinding.llCategoryData.setVisibility(GONE);
                // The position indexes mAdapter1, so the receiver must read the item through the
                // adapter argument.
                mOnItemClickListener.onItemClick(adapter, view, position);
            }
            // Selection is set after both branches, so the highlight moves even when the item only
            // opened a sublist.
            mAdapter1.setSelected(position);
        });
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategory item = mAdapter2.getItem(position);
            // This branch changes nothing in level one; it only replaces the third list's data and
            // shows it.
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                // 该分类下还有三级分类
                mAdapter3.setList(item.getChildren());
                mBinding.rvCategory3.setVisibility(VISIBLE);
            } else {
                // 该分类下没有其他分类，不显示三级分类
                mBinding.rvCategory3.setVisibility(GONE);
                mBinding.llCategoryData.setVisibility(GONE);
                mOnItemClickListener.onItemClick(adapter, view, position);
            }
            mAdapter2.setSelected(position);
        });
        // There is no deeper list, so every level-three click is treated as a leaf.
        mAdapter3.setOnItemClickListener((adapter, view, position) -> {
            mBinding.llCategoryData.setVisibility(GONE);
            mAdapter3.setSelected(position);
            mOnItemClickListener.onItemClick(adapter, view, position);
        });
    }

    /**
     * initCategory must be non-null, because its depth is read at once. list is the full level-one
     * tree.
     */
    public void setData(List<GoodsCategory> list, GoodsCategory initCategory) {
        initCategoryList(list, initCategory);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void initCategoryList(List<GoodsCategory> list, GoodsCategory category) {
        // Depth 0 or 1 only fills and selects level one; lists two and three keep whatever
        // visibility they had.
        if (category.getDepth() <= 1) {
            initFirst(list, category);
        }

        if (category.getDepth() == 2) {
            // Example: if id 12 is a child of parent 3, level one selects parent 3, and level two
            // is filled with parent 3's children and selects 12. The break leaves only the inner
            // loop, so the remaining parents are still scanned.
            for (GoodsCategory one : list) {
                if (one.getChildren() == null) {
                    continue;
                }
                for (GoodsCategory two : one.getChildren()) {
                    if (two.getId() == category.getId()) {
                        initFirst(list, one);
                        initSecond(one.getChildren(), category);
                        break;
                    }
                }
            }
        }

        if (category.getDepth() == 3) {
            // Walks two levels of children the same way, skipping any node whose children are
            // null, and fills all three lists along the path it finds.
            for (GoodsCategory one : list) {
                if (one.getChildren() == null) {
                    continue;
                }
                for (GoodsCategory two : one.getChildren()) {
                    if (two.getChildren() == null) {
                        continue;
                    }
                    for (GoodsCategory three : two.getChildren()) {
                        if (three.getId() == category.getId()) {
                            initFirst(list, one);
                            initSecond(one.getChildren(), two);
                            initThird(two.getChildren(), category);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置一级分类
     */
    private void initFirst(List<GoodsCategory> list, GoodsCategory initCategory) {
        // setList replaces the data before the lookup, so findItemById searches the new list. The
        // selected index is the found item's position in getData().
        mAdapter1.setList(list);
        GoodsCategory model = mAdapter1.findItemById(initCategory.getId());
        mAdapter1.setSelected(mAdapter1.getData().indexOf(model));
    }

    /**
     * 设置二级分类
     */
    private void initSecond(List<GoodsCategory> list, GoodsCategory initCategory) {
        mAdapter2.setList(list);
        // Unlike level one, this shows the column, because an earlier leaf click may have hidden
        // it.
        mBinding.rvCategory2.setVisibility(VISIBLE);
        GoodsCategory model = mAdapter2.findItemById(initCategory.getId());
        mAdapter2.setSelected(mAdapter2.getData().indexOf(model));
    }

    /**
     * 设置三级分类
     */
    private void initThird(List<GoodsCategory> list, GoodsCategory initCategory) {
        mAdapter3.setList(list);
        // Shown here because a leaf click in level one or two hides this column.
        mBinding.rvCategory3.setVisibility(VISIBLE);
        GoodsCategory model = mAdapter3.findItemById(initCategory.getId());
        mAdapter3.setSelected(mAdapter3.getData().indexOf(model));
    }
}
