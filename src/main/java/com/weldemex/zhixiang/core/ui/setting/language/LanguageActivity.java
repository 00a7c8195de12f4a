/*
 * Lets the user choose Simplified Chinese or English and saves the choice. The pending choice
 * lives only in which of two tick icons is visible: setAppCurrentLocale shows one, and
 * getSelectedLocale reads it back. setItemClick marks a row and enables the save button only when
 * that row differs from the locale read when the view was built. Saving stores the locale string
 * through the presenter and then starts DefaultPageActivity as the root of a fresh task.
 */
package com.weldemex.zhixiang.core.ui.setting.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityLanguageBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.i18n.I18NHelper;

import java.util.Locale;

public class LanguageActivity extends BaseActivity<ActivityLanguageBinding, LanguagePresenter> implements LanguageContract.View {

    /**
     * Locale in effect when the view was built; every row tap is compared with it to decide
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
        // subscribe makes the presenter push the app's current locale into setAppCurrentLocale.
        mPresenter.subscribe();
    }

    @Override
    protected void initView() {
        super.initView();

        initToolBar(StringUtils.getString(R.string.lang_title), true, ColorUtils.getColor(R.color.primary_font_color));

        mOriginalLocale = I18NHelper.getCurrentAppLocale();
        Button btnSaveLang = getBinding().getRoot().findViewById(R.id.btn_save_lang);
        // The first call marks the original locale and, since it equals itself, leaves the save
        // button disabled.
        setItemClick(btnSaveLang, mOriginalLocale);
        btnSaveLang.setOnClickListener(view -> {
            // Locale.toString yields "zh_CN" for SIMPLIFIED_CHINESE and "en" for ENGLISH.
            mPresenter.saveLang(getSelectedLocale().toString());
            // NEW_TASK with CLEAR_TASK finishes the activities already in the task and makes the
            // started page its new root.
            CoreEngine.create(this).runNormalPlugin("DefaultPageActivity", this, intent -> intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            ));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        getBinding().rlLangZhCN.setOnClickListener(view -> setItemClick(btnSaveLang, Locale.SIMPLIFIED_CHINESE));
        getBinding().rlLangEn.setOnClickListener(view -> setItemClick(btnSaveLang, Locale.ENGLISH));
    }

    @Override
    public void setAppCurrentLocale(Locale locale) {
        // Only an exact zh_CN match ticks Chinese; any other locale, e.g. zh_TW or fr, ticks
        // English.
        if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            getBinding().ivLangZhCN.setVisibility(View.VISIBLE);
            getBinding().ivLangEn.setVisibility(View.INVISIBLE);
        } else {
            getBinding().ivLangZhCN.setVisibility(View.INVISIBLE);
            getBinding().ivLangEn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.toolbar_language;
    }

    private Locale getSelectedLocale() {
        // Relies on setAppCurrentLocale leaving exactly one icon visible.
        return getBinding().ivLangZhCN.getVisibility() == View.VISIBLE ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    private void setItemClick(Button button, Locale locale) {
        setAppCurrentLocale(locale);
        // Example: original zh_CN, tap English and the button is enabled in main_color; tap
        // Chinese again and it is disabled and greyed.
        if (mOriginalLocale.equals(locale)) {
            button.setEnabled(false);
            button.setBackgroundColor(getResources().getColor(R.color.disabled_color));
        } else {
            button.setEnabled(true);
            button.setBackgroundColor(getResources().getColor(R.color.main_color));
        }
    }
}
