/*
 * Pushes the app's current locale to the view on subscribe and hands saved language strings to its
 * own app service.
 */
package com.weldemex.zhixiang.core.ui.setting.language;

import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.i18n.I18NHelper;

public class LanguagePresenter extends BaseRecyclePresenter<LanguageContract.View> implements LanguageContract.Presenter {
    private final IAppService mAppService = new AppServiceImpl();

    public LanguagePresenter(LanguageContract.View v) {
        super(v);
    }

    @Override
    public void subscribe() {
        // Needs the view passed to the constructor, which the activity supplies as itself.
        getView().setAppCurrentLocale(I18NHelper.getCurrentAppLocale());
    }

    @Override
    public void saveLang(String lang) {
        // Only stores the string; restarting the UI afterwards is left to the caller.
        mAppService.saveLocaleLanguage(lang);
    }
}
