/*
 * Screen that browses articles through up to three rows of category tabs above an article list.
 * The presenter loads the full category tree once, and showCategory fills the top row from its
 * root entries and selects the first. A click in the first or second row asks the presenter for
 * that category's children at the next depth, shows or hides the rows below, and requests articles
 * from start 0, limit 10. Results come back through showArticleList, which replaces the list
 * contents.
 */
package com.weldemex.zhixiang.core.ui.school;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;
import com.weldemex.zhixiang.core.databinding.ActivityArticleBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

import java.util.List;

public class ArticleActivity extends BaseActivity<ActivityArticleBinding, ArticleContract.Presenter> implements
        ArticleContract.View {

    /**
     * Starts this screen from whatever activity is on top, with no extras.
     */
    public static void launch() {
        Context topActivity = ActivityUtils.getTopActivity();
        Intent launchIntent = new Intent();
        launchIntent.setClass(ActivityUtils.getTopActivity(), ArticleActivity.class);
        topActivity.startActivity(launchIntent);
    }

    /**
     * Kept as a field because showCategory and performParentClick both use it; the lower rows
     * reach their adapters through the binding.
     */
    private ArticleParentCategoryAdapter mParentAdapter;

    @Override
    protected void initView() {
        super.initView();
        initToolBar(R.string.article_title, true);
        setToolbarDivider(false);

        // The row adapters are set up before subscribe() starts the category load, whose result
        // calls performParentClick, which casts rvCategory2's adapter.
        initParentCategory();
        initFirstChildCategory();
        initSecondChildCategory();
        initArticleList();
        mPresenter.subscribe();

    }

    private void initParentCategory() {
        getBinding().rvCategory1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().rvCategory1.addItemDecoration(new ItemCategoryDecoration(24));

        mParentAdapter = new ArticleParentCategoryAdapter();
        mParentAdapter.setOnItemClickListener((adapter1, view, position) -> {
            performParentClick(position);
        });
        getBinding().rvCategory1.setAdapter(mParentAdapter);
    }

    /**
     * Selects a top tab and looks up its depth-2 children. Example: root id 5 at depth 1 with
     * children gets a "全部" entry (id 5, depth 2) at index 0, the second row shows, the third
     * hides, and articles for id 5 load; with no children both lower rows hide and id 5 is queried
     * directly.
     */
    private void performParentClick(int position) {
        mParentAdapter.setCurrentItem(position);
        ArticleCategory parentItem = mParentAdapter.getItem(position);
        List<ArticleCategory> categoryList = mPresenter.getCategory(parentItem.getId(), 2);
        if (categoryList.size() == 0) {
            getBinding().rvCategory2.setVisibility(View.GONE);
            getBinding().rvCategory3.setVisibility(View.GONE);
            mPresenter.getArticleList(parentItem.getId(), 0, 10);
        } else {
            getBinding().rvCategory2.setVisibility(View.VISIBLE);
            getBinding().rvCategory3.setVisibility(View.GONE);
            // The inserted entry reuses the parent id, so the query at index 0 is the parent's own
            // article list; setData on the next line also moves the highlight back to index 0.
            categoryList.add(0, new ArticleCategory(parentItem.getId(), "全部", parentItem.getDepth() + 1));
            ((ArticleChildCategoryAdapter) getBinding().rvCategory2.getAdapter()).setData(categoryList);
            mPresenter.getArticleList(categoryList.get(0).getId(), 0, 10);
        }
    }

    /**
     * Second row: a click selects the tab and repeats the parent logic one level down at depth 3,
     * showing the third row with its own leading "全部" entry, or hiding it when the tab has no
     * children.
     */
    private void initFirstChildCategory() {
        ArticleChildCategoryAdapter adapter = new ArticleChildCategoryAdapter();
        getBinding().rvCategory2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().rvCategory2.addItemDecoration(new ItemCategoryDecoration(24));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setCurrentItem(position);
            ArticleCategory parentItem = ((ArticleChildCategoryAdapter) adapter1).getItem(position);
            List<ArticleCategory> categoryList = mPresenter.getCategory(parentItem.getId(), 3);
            if (categoryList.size() == 0) {
                getBinding().rvCategory3.setVisibility(View.GONE);
                mPresenter.getArticleList(parentItem.getId(), 0, 10);
            } else {
                getBinding().rvCategory3.setVisibility(View.VISIBLE);
                categoryList.add(0, new ArticleCategory(parentItem.getId(), "全部", parentItem.getDepth() + 1));
                ((ArticleChildCategoryAdapter) getBinding().rvCategory3.getAdapter()).setData(categoryList);
                mPresenter.getArticleList(categoryList.get(0).getId(), 0, 10);
            }
        });
        getBinding().rvCategory2.setAdapter(adapter);
    }

    /**
     * Third row is the deepest; a click only selects the tab and loads its articles.
     */
    private void initSecondChildCategory() {
        ArticleChildCategoryAdapter adapter = new ArticleChildCategoryAdapter();
        getBinding().rvCategory3.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().rvCategory3.addItemDecoration(new ItemCategoryDecoration(24));
        getBinding().rvCategory3.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setCurrentItem(position);
            ArticleCategory parentItem = adapter.getItem(position);
            mPresenter.getArticleList(parentItem.getId(), 0, 10);
        });
    }

    /**
     * Tapping an article row opens the detail screen with that article's id.
     */
    private void initArticleList() {
        ArticleListAdapter adapter = new ArticleListAdapter(this);
        getBinding().rvArticleContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getBinding().rvArticleContent.addItemDecoration(new ItemArticleDecoration(12));
        getBinding().rvArticleContent.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ArticleDetailActivity.launch(adapter.getItem(position).getId());
        });
    }

    @Override
    protected ArticleContract.Presenter createPresenter() {
        return new ArticlePresenter(this);
    }

    @Override
    protected int getStatusColor() {
        return R.color.white;
    }

    @Override
    public void showCategory(List<ArticleCategory> list) {
        // Roots are taken from the presenter's cached list (parentId 0, depth 1), which is the
        // same list passed in; the first root is auto-selected when any exist.
        List<ArticleCategory> rootList = mPresenter.getCategory(0, 1);
        mParentAdapter.setList(rootList);
        if (!rootList.isEmpty()) {
            performParentClick(0);
        }
    }

    @Override
    public void showArticleList(List<Article> list) {
        ((ArticleListAdapter) getBinding().rvArticleContent.getAdapter()).setList(list);
        // setList runs first, so an empty result clears the old rows before the placeholder is
        // attached.
        if (list.isEmpty()) {
            ((ArticleListAdapter) getBinding().rvArticleContent.getAdapter()).setEmptyView(R.layout.view_article_adapter_empty);
        }
    }

    /**
     * Spacing between horizontal tabs: the dp size is converted to pixels once, and every item
     * except adapter position 0 gets that gap on its left, so 24 dp separates tabs with none
     * before the first.
     */
    private static class ItemCategoryDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public ItemCategoryDecoration(int space) {
            mSpace = ConvertUtils.dp2px(space);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = mSpace;
            }


        }
    }

    /**
     * Same pattern vertically: each article after the first gets a top gap, 12 dp as used here.
     */
    private static class ItemArticleDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public ItemArticleDecoration(int space) {
            mSpace = ConvertUtils.dp2px(space);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = mSpace;
            }

        }
    }
}
