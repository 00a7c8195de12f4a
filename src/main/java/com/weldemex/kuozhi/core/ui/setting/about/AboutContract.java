/*
 * Declares empty presenter and view interfaces for the about screen, adding nothing to the base
 * contracts.
 */
package com.weldemex.kuozhi.core.ui.setting.about;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface AboutContract {

    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {

    }

}
