/*
 * Submits user feedback through the school service and routes the outcome to the view: an emitted
 * Boolean goes to sendSuggestion, and an error's message text goes to sendSuggestionError.
 */
package com.weldemex.zhixiang.core.ui.setting;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class SuggestionPresenter extends BaseRecyclePresenter<SuggestionContract.View> implements SuggestionContract.Presenter {
    private ISchoolService schoolService = new SchoolServiceImpl();
    private SuggestionContract.View mView;

    SuggestionPresenter(SuggestionContract.View view) {
        mView = view;
    }

    @Override
    public void sendSuggestion(String content, String type, String contact) {
        schoolService.sendSuggestion(content, type, contact)
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error errorResult) {
                        mView.sendSuggestionError(errorResult.message);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        mView.sendSuggestion(success);
                    }
                });
    }
}
