/*
 * Presenter for the article browser. subscribe loads the whole category list once, caches it in
 * mTotalList and hands it to the view. Later lookups for a parent and depth filter that cache
 * locally without another request, and article pages are fetched per category and passed to
 * showArticleList.
 */
package com.weldemex.zhixiang.core.ui.school;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ArticlePresenter extends BaseRecyclePresenter<ArticleContract.View> implements ArticleContract.Presenter {
    /**
     * Every category from the last successful load; it is set only in getCategory's onNext.
     */
    private List<ArticleCategory> mTotalList;
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public ArticlePresenter(ArticleContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        getCategory();
    }


    @Override
    public void getCategory() {
        // Subscribers are built with mSubscriptions from the base presenter; only onNext is
        // overridden here.
        mSchoolService.getArticleCategory().subscribe(new BaseSubscriber<List<ArticleCategory>>(mSubscriptions) {
            @Override
            public void onNext(List<ArticleCategory> articleCategories) {
                mTotalList = articleCategories;
                getView().showCategory(articleCategories);
            }
        });
    }

    @Override
    public void getArticleList(int parentId, int start, int limit) {
        mSchoolService.getArticleList(parentId, start, limit)
                .subscribe(new BaseSubscriber<DataPageResult<Article>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<Article> articleDataPageResult) {
                        // Only the page's data list reaches the view.
                        getView().showArticleList(articleDataPageResult.data);
                    }
                });
    }

    @Override
    public List<ArticleCategory> getCategory(int parentId, int depth) {
        List<ArticleCategory> list = new ArrayList<>();
        for (ArticleCategory category : mTotalList) {
            if (category.getParentId() == parentId && category.getDepth() == depth) {
                list.add(category);
            }
        }
        return list;
    }
}
