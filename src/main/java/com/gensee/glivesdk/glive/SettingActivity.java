/*
 * Shows the settings screen, built through a SettingHolder that is told whether the INITHOST extra
 * was set (false when it is absent). On back press, the holder's back runs first, then the default
 * handling finishes the activity.
 */
package com.gensee.glivesdk.glive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.SettingHolder;

public class SettingActivity extends BaseActivity {
    private SettingHolder mSettingHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean isInitHost = intent.getBooleanExtra("INITHOST", false);

        View rootView = LayoutInflater.from(this).inflate(R.layout.gl_setting_layout, null);
        mSettingHolder = new SettingHolder(rootView, Boolean.valueOf(isInitHost));
        setContentView(mSettingHolder.getRootView());
    }

    @Override
    public void onBackPressed() {
        if (null != mSettingHolder) {
            mSettingHolder.back();
        }
        super.onBackPressed();
    }
}
