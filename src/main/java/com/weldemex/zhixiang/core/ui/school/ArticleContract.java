/*
 * MVP contract for the article browser. The presenter loads categories and article pages and
 * filters the cached categories by parent id and depth; the view receives the category list and
 * each article page.
 */
package com.weldemex.zhixiang.core.ui.school;

import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ArticleContract {
    interface Presenter extends IBasePresenter {

        List<ArticleCategory> getCategory(int parentId, int depth);
        void getCategory();

        void getArticleList(int parentId, int start, int limit);

    }

    interface View extends IBaseView {
        void showCategory(List<ArticleCategory> list);

        void showArticleList(List<Article> list);
    }
}
