/*
 * Switches the app to a chosen school and then leaves the current screen for that school's start
 * page. selectSchool shuts down the IM client, makes the site current, saves it to history, and
 * clears and re-syncs the per-school course and classroom settings. It then logs out any current
 * user and logs in with the result's token if one is present, registers the device, routes through
 * ApiSignHelper to either the school's splash screens or the main page, and requests the school's
 * API token. Of the network calls, only the token request acts on its result.
 */
package com.weldemex.zhixiang.core.ui.app.searchschool.helper;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.SchoolToken;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.start.SchoolSplashActivity;
import com.weldemex.zhixiang.core.util.BaseLifecycleObserverHelper;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.ApiSignHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.imserver.IMClient;

public class SchoolChangeHelper extends BaseLifecycleObserverHelper {

    private FragmentActivity mActivity;
    private ISchoolService mSchoolService;
    private IUserService mUserService;

    private SchoolChangeHelper(Builder builder) {
        mSchoolService = new SchoolServiceImpl();
        mUserService = new UserServiceImpl();
        mActivity = builder.activity;
        addLifecycleObserver(mActivity);
    }

    /**
     * The site is made current before the user, device and token calls below; with an empty token,
     * a previously signed-in user ends up logged out after the switch.
     */
    public void selectSchool(UserResult result) {
        IMClient.getClient().destory();
        SiteInfo site = result.site;
        WeldemexApp.app.setCurrentSchool(site);
        mSchoolService.saveSchoolHistory(site);
        syncSchoolConfig();
        // Any existing session is ended with that user's info, so a user from the old school is
        // not carried into the new one.
        if (UserHelper.isLogin()) {
            UserHelper.executeLogoutAction(mUserService.getUserInfo());
        }
        if (!StringUtils.isEmpty(result.token)) {
            UserHelper.executeLoginAction(result);
        }
        mSchoolService.registerDevice()
                .subscribe(new BaseSubscriber());
        // Navigation is started before the API token is requested, so the token may arrive after
        // mActivity has been finished.
        checkApiSignAndStartSchoolActivity(site);
        bindApiToken(site);
    }

    private void checkApiSignAndStartSchoolActivity(SiteInfo info) {
        // The callback ignores the reported state, so startSchoolActivity runs whenever
        // ApiSignHelper calls back.
        ApiSignHelper.check(state -> startSchoolActivity(info.name, info.splashs));
    }

    private void startSchoolActivity(String name, String[] splashs) {
        // Splashes show only once per school name: with none, or with the name already saved, the
        // main page opens; otherwise they are shown and the name is saved so the next switch skips
        // them.
        if (splashs == null || splashs.length <= 0 || mSchoolService.isSplashExist(name)) {
            toMainPage();
        } else {
            showSchoolSplash(splashs);
            mSchoolService.saveSplash(name);
        }
    }

    /**
     * Launches DefaultPageActivity through a CoreEngine plugin in a fresh task that clears the
     * back stack, then finishes the current activity with a fade.
     */
    public void toMainPage() {
        CoreEngine core = CoreEngine.create(mActivity);
        // A goods page asked for by a scheme link that needed this school switch is opened by the
        // main page.
        int goodsId = com.tencent.mmkv.MMKV.defaultMMKV().decodeInt("jump_goods_id", 0);
        core.runNormalPlugin("DefaultPageActivity", mActivity, intent -> {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (goodsId != 0) {
                intent.putExtra("jump_goods_id", goodsId);
                // The key is removed once passed on, so a later main-page launch does not reopen
                // the same goods.
                com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey("jump_goods_id");
            }
        });
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        mActivity.finish();
    }

    private void showSchoolSplash(String[] splashs) {
        SchoolSplashActivity.start(mActivity, splashs);
    }

    private void syncSchoolConfig() {
        // The old school's settings are wiped before the sync starts, so none of its values remain
        // under the new school even if the sync fails.
        clearSchoolConfigData();
        mSchoolService.SyncSchoolConfig()
                .subscribe(new BaseSubscriber());
    }

    private void clearSchoolConfigData() {
        // commit writes synchronously, so both settings files are already empty when
        // SyncSchoolConfig is called.
        SharedPrefsUtils.getInstance("course_setting", MODE_PRIVATE)
                .edit().clear().commit();
        SharedPrefsUtils.getInstance("classroom_setting", MODE_PRIVATE)
                .edit().clear().commit();
        LogUtils.d("清除设置数据成功～ ");
    }

    /**
     * 获取网校API Token并保存
     */
    protected void bindApiToken(SiteInfo info) {
        // A null or empty token is ignored, and the empty onError drops failures, so any token
        // saved earlier stays in place in both cases.
        mSchoolService.getSchoolToken(info.host).subscribe(new BaseSubscriber<SchoolToken>() {
            @Override
            public void onNext(SchoolToken token) {
                if (token != null && !TextUtils.isEmpty(token.token)) {
                    mSchoolService.saveApiToken(mActivity, token.token);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
            }
        });
    }

    public static class Builder {
        private FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public SchoolChangeHelper build() {
            return new SchoolChangeHelper(this);
        }
    }
}
