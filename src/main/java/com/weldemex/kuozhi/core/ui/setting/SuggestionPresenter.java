/*
 * Sends feedback through the school service and forwards the outcome to the view given to the
 * constructor. Each call to sendSuggestion starts one request whose subscriber reports either an
 * error message or the emitted Boolean.
 */
package com.weldemex.kuozhi.core.ui.setting;

import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class SuggestionPresenter extends BaseRecyclePresenter<SuggestionContract.View> implements SuggestionContract.Presenter {

    private SuggestionContract.View mView;
    private ISchoolService schoolService;

    SuggestionPresenter(SuggestionContract.View mView) {
        this.schoolService = new SchoolServiceImpl();
        this.mView = mView;
    }

    @Override
    public void sendSuggestion(String content, String type, String contactInfo) {
        // The subscriber is built with the inherited mSubscriptions, which attaches this request
        // to the presenter's subscription container. The view is called through its own mView
        // field.
        schoolService.sendSuggestion(content, type, contactInfo).subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
            @Override
            public void onError(ErrorResult.Error e) {
                SuggestionPresenter.this.mView.sendSuggestionError(e.message);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The Boolean is passed on unchecked, so the view decides what a false value
                // means.
                SuggestionPresenter.this.mView.sendSuggestion(aBoolean);
            }
        });
    }
}
