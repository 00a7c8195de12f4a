/*
 * Fetches classroom discussion threads for one classroom, 20 at a time, and passes the result to
 * the view. Each call to getListData subscribes to the thread service. On success it forwards the
 * resources with the response's paging offset and total. On failure it reports an error, and in
 * both cases it closes the loading indicator.
 */
package com.weldemex.zhixiang.core.ui.study.thread.classroom;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.module.study.thread.service.IThreadService;
import com.weldemex.zhixiang.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ClassroomQAPresenter extends BaseRecyclePresenter<ClassroomQAContract.View> implements ClassroomQAContract.Presenter {
    private final IThreadService mThreadService;
    private int mClassroomId;

    public ClassroomQAPresenter(int id, ClassroomQAContract.View view) {
        super(view);
        mThreadService = new ThreadServiceImpl();
        mClassroomId = id;
    }

    @Override
    public void getListData(int start) {
        // The page size is fixed at 20; start is passed through unchanged as the offset.
        mThreadService.getClassroomQAList(mClassroomId, start, 20)
                .doOnTerminate(() -> getView().dismissLoadingDialog())
                .subscribe(new BaseSubscriber<QAResultBean>(true) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().setListDataError();
                    }

                    @Override
                    public void onNext(QAResultBean bean) {
                        // Passes the response's own paging offset rather than the requested start,
                        // and the total as the view's limit.
                        getView().setListDataSuccess(bean.getResources(), bean.getPaging().getOffset(), bean.getPaging().getTotal());
                    }
                });
    }


    @Override
    public void subscribe() {

    }
}
