/*
 * Defines the feedback contract: the presenter takes the content, type and contact text, and the
 * view gets back either the Boolean result or an error message.
 */
package com.weldemex.kuozhi.core.ui.setting;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface SuggestionContract {

    interface Presenter extends IBasePresenter {

        void sendSuggestion(String content, String type, String contactInfo);

    }

    interface View extends IBaseView {

        void sendSuggestion(Boolean aBoolean);

        void sendSuggestionError(String message);

    }

}
