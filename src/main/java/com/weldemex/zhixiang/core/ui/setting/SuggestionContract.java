/*
 * Defines the feedback screen's contract: the presenter submits content, type and contact text,
 * and the view hears either the Boolean outcome or an error message.
 */
package com.weldemex.zhixiang.core.ui.setting;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface SuggestionContract {

    interface View extends IBaseView {

        void sendSuggestion(Boolean success);

        void sendSuggestionError(String message);
    }

    interface Presenter extends IBasePresenter {

        void sendSuggestion(String content, String type, String contact);
    }
}
