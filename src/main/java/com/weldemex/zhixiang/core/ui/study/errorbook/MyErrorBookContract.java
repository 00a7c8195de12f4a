/*
 * Defines the paged wrong-book list screen: the presenter fetches one page for a target type and,
 * on success, passes the page result to the view.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

/*
 *
 * @desc 我的错题本View/Presenter接口
 */
public interface MyErrorBookContract {
    interface View extends IBaseView {
        //获取错题本列表
        void getWrongBookListSuc(DataPageResult<WrongBookItem> dataPageResult);
    }

    /**
     * Pages are requested by number, and the page size is set by the implementation.
     */
    interface Presenter extends IBasePresenter{
        //获取错题本列表
        void getWrongBookList(int page,TargetType targetType);
    }
}
