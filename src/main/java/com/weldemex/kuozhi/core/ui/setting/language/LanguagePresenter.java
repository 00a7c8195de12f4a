/*
 * Presenter for the language screen. On `subscribe` it pushes the app's current locale to the
 * view, and `saveLang` hands the chosen locale string to the app service for storage.
 */
package com.weldemex.kuozhi.core.ui.setting.language;

import com.weldemex.kuozhi.core.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.core.module.app.service.IAppService;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.i18n.I18NHelper;

public class LanguagePresenter extends BaseRecyclePresenter<LanguageContract.View> implements LanguageContract.Presenter {

    /**
     * A new service instance is created for each presenter, and only `saveLang` uses it.
     */
    private final IAppService mAppService = new AppServiceImpl();

    public LanguagePresenter(LanguageContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        //set current locale
        getView().setAppCurrentLocale(I18NHelper.getCurrentAppLocale());
    }

    @Override
    public void saveLang(String language) {
        mAppService.saveLocaleLanguage(language);
    }
}
