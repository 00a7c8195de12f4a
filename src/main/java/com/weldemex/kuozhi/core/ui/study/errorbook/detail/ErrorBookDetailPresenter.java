/*
 * Requests one page of wrong-question items for a pool and target type from the error-book service
 * and reports the outcome to the view. On success the whole DataPageResult is handed over; on
 * failure SimpleSubscriber's own error handling runs first, then the view is told so it can update
 * its state.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.kuozhi.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.HashMap;
import java.util.Map;

public class ErrorBookDetailPresenter extends BaseRecyclePresenter<ErrorBookDetailContract.View> implements ErrorBookDetailContract.Presenter {
    private IErrorBookService mErrorBookService = new ErrorBookServiceImpl();

    public ErrorBookDetailPresenter(ErrorBookDetailContract.View view) {
        super(view);
    }

    @Override
    public void getWrongBookDetail(int poolId, TargetType targetType, Map<String, String> params, int offset) {
        // A null filter map becomes an empty one here, so callers may pass null when no filter is
        // set; the caller's own field stays null.
        if (params == null) {
            params = new HashMap<>();
        }
        // The page size is fixed at 10 and offset is passed through unchanged, so the caller
        // decides where each page starts. targetType must be non-null because its enum name is
        // sent as the type string.
        mErrorBookService.getWrongBookDetail(poolId, targetType.name(), params, offset, 10)
                .subscribe(new SimpleSubscriber<DataPageResult<Item>>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(DataPageResult<Item> result) {
                        getView().getWrongBookDetailSuc(result);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        getView().getWrongBookDetailFail();
                    }
                });
    }
}
