/*
 * Chooses the app locale from the school's language setting and applies it. getSchoolSettingLocale
 * parses the setting, and getCurrentAppLocale narrows it to English or Simplified Chinese.
 * applyAppLanguage applies that locale through LanguageUtils, while updateAppContextLanguage
 * pushes the already-applied language into a context's resources.
 */
package com.weldemex.zhixiang.core.util.i18n;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;

import java.util.Locale;

/**
 * 通用语言包辅助 处理语言包的应用、更新
 */
public class I18NHelper {

    /**
     * 应用当前的语言到应用中
     */
    public static void applyAppLanguage(Activity activity) {
        Locale currentAppLocale = getCurrentAppLocale();
        // Skips reapplying only when both the activity's language and the chosen locale already
        // count as applied.
        if (LanguageUtils.isAppliedLanguage(LanguageUtils.getContextLanguage(activity)) && LanguageUtils.isAppliedLanguage(currentAppLocale)) {
            return;
        }
        LanguageUtils.applyLanguage(currentAppLocale);
    }

    public static void updateAppContextLanguage(Context context) {
        updateConfiguration(context, getAppliedLanguage());
        LanguageUtils.updateAppContextLanguage(getAppliedLanguage(), null);
    }

    private static Locale getAppliedLanguage() {
        return LanguageUtils.getAppliedLanguage();
    }

    /**
     * 获取当前应用的语言
     */
    public static Locale getCurrentAppLocale() {
        Locale appLocal = getSchoolSettingLocale();
        Locale local;
        // Only the language part is compared, so "en_US" and "en" both give ENGLISH. Any other or
        // missing setting falls back to SIMPLIFIED_CHINESE.
        if (appLocal != null && StringUtils.equals(Locale.ENGLISH.getLanguage(), appLocal.getLanguage())) {
            local = Locale.ENGLISH;
        } else {
            local = Locale.SIMPLIFIED_CHINESE;
        }
        return local;
    }

    private static void updateConfiguration(Context context, Locale locale) {
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();

        setLocal(configuration, locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        context.createConfigurationContext(configuration);
    }

    private static void setLocal(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }

    /**
     * 获取学校设置的语言
     */
    public static Locale getSchoolSettingLocale() {

        String localeLanguage = new AppServiceImpl().getLocaleLanguage();
        // "zh_CN" splits into two parts and gives Locale("zh","CN"), and "en" gives Locale("en").
        // An empty or one-character setting gives null, and three or more parts keep only the
        // first.
        String[] split = localeLanguage.split("_");
        if (split.length == 2) {
            return new Locale(split[0], split[1]);
        } else if (localeLanguage.length() > 1) {
            return new Locale(split[0]);
        } else {
            return null;
        }
    }
}
