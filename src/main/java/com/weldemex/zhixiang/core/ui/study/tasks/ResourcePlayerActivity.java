/*
 * Shows a resource in the bound resourcePlayer view. initIntentData stores resNo, token and title
 * from the intent, which initView uses for the toolbar and loadData uses to build a PlayerParam
 * and load it. The fields must be set before those two methods read them. The player is released
 * before each load and again on destroy.
 */
package com.weldemex.zhixiang.core.ui.study.tasks;

import com.weldemex.cloud.core.http.HttpUtils;
import android.content.Intent;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityCloudDocumentBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class ResourcePlayerActivity extends BaseActivity<ActivityCloudDocumentBinding, IBasePresenter> {
    private String mResNo;
    private String mToken;
    private String mTitle;

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        // Missing extras leave these fields null, which then go straight into the toolbar and
        // builder.
        mResNo = intent.getStringExtra("resNo");
        mToken = intent.getStringExtra("token");
        mTitle = intent.getStringExtra("title");
    }

    @Override
    protected void initView() {
        this.initToolBar(mTitle, true, ColorUtils.getColor(R.color.primary_font_color));
    }

    @Override
    protected void loadData() {
        loadPlayer(mResNo, mToken);
    }

    private void loadPlayer(String resNo, String token) {
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(resNo);
        builder.setToken(token);
        // The user id is passed as a string.
        builder.setUserId(String.valueOf(UserHelper.getUserId()));
        // SSL is set as the string "1", not a boolean.
        builder.setSSL("1");
        builder.setDebugHost(HttpUtils.getPlayHost());
        builder.addPlayerEventListener(new PlayerEventListener() {
            // The prepared callback is empty, so nothing happens when the resource is ready.
            @Override
            public void onPrepared(String resNo) {

            }
        });
        // Releasing first frees any earlier load before the new one starts.
        getBinding().resourcePlayer.release();
        getBinding().resourcePlayer.load(builder.build());
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy while the binding is still available.
        getBinding().resourcePlayer.release();
        super.onDestroy();
    }
}
