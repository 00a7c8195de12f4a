/*
 * Defines the view and presenter pair for the language screen: the view shows a locale, and the
 * presenter saves one.
 */
package com.weldemex.kuozhi.core.ui.setting.language;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.Locale;

public class LanguageContract{

    interface View extends IBaseView {
        void setAppCurrentLocale(Locale language);
    }

    interface Presenter extends IBasePresenter {
        void saveLang(String language);
    }
}
