/*
 * Lets the user choose between simplified Chinese and English for the app and save the choice. The
 * locale in effect when the view is built is kept as the reference, and the save button stays
 * disabled while the selection matches it. The selection is held only by which check icon is
 * visible: row taps switch the icons, and `getSelectedLocale` reads them back. Saving passes the
 * locale string to the presenter and restarts the default page in a fresh task.
 */
package com.weldemex.kuozhi.core.ui.setting.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityLanguageBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.i18n.I18NHelper;

import java.util.Locale;

public class LanguageActivity extends BaseActivity<ActivityLanguageBinding, LanguagePresenter> implements LanguageContract.View {
    /**
     * Locale in effect when the screen opened; every row tap is compared against it to decide
     * whether saving is allowed.
     */
    private Locale mOriginalLocale;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }

    @Override
    protected LanguagePresenter createPresenter() {
        return new LanguagePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter marks the row for the current app locale again through
        // `setAppCurrentLocale`.
        mPresenter.subscribe();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(R.string.lang_title, true);

        // Must be read before the `setItemClick` call below, which calls `equals` on this field.
        mOriginalLocale = I18NHelper.getCurrentAppLocale();

        Button btnSaveLang = getBinding().getRoot().findViewById(R.id.btn_save_lang);
        // Marks the current locale and starts with the save button disabled, because the selection
        // equals the original.
        setItemClick(btnSaveLang, mOriginalLocale);

        // `Locale.toString` gives the string that is saved, for example "zh_CN" for simplified
        // Chinese or "en" for English.
        btnSaveLang.setOnClickListener(view -> {
            ((LanguagePresenter) mPresenter).saveLang(getSelectedLocale().toString());
            CoreEngine.create(this).runNormalPlugin("DefaultPageActivity", LanguageActivity.this, intent -> {
                // NEW_TASK together with CLEAR_TASK finishes the activities already in the task,
                // so the default page starts alone under the new language.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);    //清空当前Task
            });

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        getBinding().rlLangZhCN.setOnClickListener(view -> setItemClick(btnSaveLang, Locale.SIMPLIFIED_CHINESE));

        getBinding().rlLangEn.setOnClickListener(view -> setItemClick(btnSaveLang, Locale.ENGLISH));
    }

    @Override
    public void setAppCurrentLocale(Locale locale) {
        // Any locale other than exactly SIMPLIFIED_CHINESE, such as "zh_TW" or "fr", falls into
        // the English branch and shows the English check.
        if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            getBinding().ivLangZhCN.setVisibility(View.VISIBLE);
            getBinding().ivLangEn.setVisibility(View.INVISIBLE);
        } else {
            getBinding().ivLangZhCN.setVisibility(View.INVISIBLE);
            getBinding().ivLangEn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initCustomToolbarView(String title, boolean isBack) {
        super.initCustomToolbarView(title, isBack);
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.toolbar_language;
    }

    /**
     * The visible check icon is the only record of the selection, so this must stay consistent
     * with `setAppCurrentLocale`.
     */
    private Locale getSelectedLocale() {
        return getBinding().ivLangZhCN.getVisibility() == View.VISIBLE ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    /**
     * Moves the check to the tapped locale, then enables the save button and gives it the main
     * colour only when that locale differs from the original.
     */
    private void setItemClick(Button btnSaveLang, Locale locale) {
        setAppCurrentLocale(locale);

        if (mOriginalLocale.equals(locale)) {
            btnSaveLang.setEnabled(false);
            btnSaveLang.setBackgroundColor(getResources().getColor(R.color.disabled_color));
        } else {
            btnSaveLang.setEnabled(true);
            btnSaveLang.setBackgroundColor(getResources().getColor(R.color.main_color));
        }
    }
}
