/*
 * Fetches pages of the wrong-book list for the contract's view and reports either the page result
 * or an error status to it.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

/*
 *
 * @desc 我的错题本Presenter
 */
public class MyErrorBookPresenter extends BaseRecyclePresenter<MyErrorBookContract.View> implements MyErrorBookContract.Presenter{
    private IErrorBookService mErrorBookService = new ErrorBookServiceImpl();

    /**
     * The view is handed to the base presenter and later read back with getView.
     */
    public MyErrorBookPresenter(MyErrorBookContract.View view) {
        super(view);
    }

    @Override
    public void getWrongBookList(int page,TargetType targetType) {
        // Each request asks for 10 items of the given page and target type. The service takes the
        // type first and the page second.
        mErrorBookService.getWrongBookList(targetType,page,10).subscribe(new SimpleSubscriber<DataPageResult<WrongBookItem>>(mSubscriptions, true) {
            @Override
            public void onSuccess(DataPageResult<WrongBookItem> dataPageResult) {
                getView().getWrongBookListSuc(dataPageResult);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // The base error handling runs first, then the view switches to its error status,
                // and nothing is retried.
                super.onError(error);
                getView().showErrorStatusView();
            }
        });
    }
}
