/*
 * Loads error-book question pages and attachment details through the error-book and assessment
 * services, reporting to the detail view. getWrongBookDetail fetches a fixed-size page and signals
 * success or failure to the view; getResource looks up an attachment and either asks the view to
 * show a document or hands a video or audio token back through the callback.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.HashMap;
import java.util.Map;

public class ErrorBookDetailPresenter extends BaseRecyclePresenter<ErrorBookDetailContract.View> implements ErrorBookDetailContract.Presenter {

    private final IErrorBookService mErrorBookService = new ErrorBookServiceImpl();
    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();

    public ErrorBookDetailPresenter(ErrorBookDetailContract.View view) {
        super(view);
    }

    @Override
    public void getWrongBookDetail(int exercise_id, TargetType targetType, Map<String, String> wrongBookDetailDada, int page) {
        // A null filter map is replaced with an empty one so the service always receives a map.
        if (wrongBookDetailDada == null) {
            wrongBookDetailDada = new HashMap<>();
        }
        // The target type is sent by its enum constant name, with a fixed page size of 10; the
        // subscriber is registered in the inherited mSubscriptions.
        mErrorBookService.getWrongBookDetail(exercise_id, targetType.name(), wrongBookDetailDada, page, 10)
                .subscribe(new SimpleSubscriber<DataPageResult<Item>>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(DataPageResult<Item> data) {
                        getView().getWrongBookDetailSuc(data);
                    }

                    @Override
                    public void onError(ErrorResult.Error exception) {
                        // The base error handling runs first, then the view is told the load
                        // failed.
                        super.onError(exception);
                        getView().getWrongBookDetailFail();
                    }
                });
    }

    @Override
    public void getResource(String resNo, String fileName, CallBackListener<Map<String, String>> callBackListener) {
        mAssessmentService.getItemDetail(resNo).subscribe(new BaseSubscriber<ItemDetail>(true) {

            @Override
            public void onNext(ItemDetail item) {
                // A failed lookup only toasts the server message; types other than document, video
                // or audio do nothing, and the callback is called only for video or audio.
                if (item.isResult()) {
                    if (StringUtils.equals(item.getData().getType(), "document")) {
                        getView().showDoc(item, fileName);
                    } else if (StringUtils.equals(item.getData().getType(), "video") || StringUtils.equals(item.getData().getType(), "audio")) {
                        // The map holds the requested resNo and the token taken from the detail.
                        Map map = new HashMap();
                        map.put("resNo", resNo);
                        map.put("token", item.getData().getToken());
                        callBackListener.success(map);
                    }
                } else {
                    ToastUtils.showShort(item.getMsg());
                }
            }
        });
    }

}
