/*
 * Implements the activity lifecycle callbacks so that I18NHelper.applyAppLanguage runs once for
 * each activity at its creation; every other lifecycle event is an empty method the interface
 * requires.
 */
package com.weldemex.zhixiang.core.util.i18n;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Applies the school's app language to every activity as it is created.
 */
public class I18NLanguageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Runs from within the activity's onCreate, so the language is set before the activity
        // builds its views if they are built after super.onCreate.
        I18NHelper.applyAppLanguage(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
