/*
 * Declares empty presenter and view contracts for the about screen that extend only the base
 * interfaces.
 */
package com.weldemex.zhixiang.core.ui.setting.about;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface AboutContract {

    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {
    }

}
