/*
 * Declares the presenter's one save call, taking a locale string, and the view callback that marks
 * a locale as selected.
 */
package com.weldemex.zhixiang.core.ui.setting.language;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.Locale;

public class LanguageContract {
    interface Presenter extends IBasePresenter {
        void saveLang(String lang);
    }

    interface View extends IBaseView {
        void setAppCurrentLocale(Locale locale);
    }
}
